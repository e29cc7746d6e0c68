package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `and` function.
 */

class And implements Userfunction, Serializable
{
  public String getName() { return "and"; }

  /**
   * Arguments are evaluated left to right and evaluation stops at the first false; no arguments
   * give TRUE. While errors are suppressed, a failing operand makes the result UNKNOWN unless a
   * later operand is false, as in Or.
   */
  public Value call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    BooleanValue b;
    int sz = args.size();
    BooleanValue v = BooleanValue.TRUE;
    for (int i = 1; i < sz; ++i) {
	if (ctx.getRT().suppressErrors()) {
	    try {
		b = (BooleanValue)args.get(i).resolveValue(ctx);
		if (!b.booleanValue(ctx)) { return BooleanValue.FALSE; }
	    } catch (RLException e) {
		v = BooleanValue.UNKNOWN;
	    }
	} else {
	    b = (BooleanValue)args.get(i).resolveValue(ctx);
	    if (!b.booleanValue(ctx)) { return BooleanValue.FALSE; }
	}
    }
    return v;
  }

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.binPlusOpToSrc(args, " && ", ctx); }
}
