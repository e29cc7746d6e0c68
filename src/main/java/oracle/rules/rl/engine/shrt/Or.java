package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `or` function.
 */

class Or implements Userfunction, Serializable
{
  /**
   * Return the name keyword of the or function.
   */

  public String getName() { return "or"; }


  /**
   * Implement the 'or' function
   *
   * @param args  The arguments to the function
   * @param ctx    The runtime RTCtx
   * @return The result of calling the function
   */

  public Value call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    BooleanValue b;
    int sz = args.size();
    BooleanValue v = BooleanValue.FALSE;
    // Arguments are evaluated left to right and evaluation stops at the first true. No arguments
    // gives FALSE.
    for (int i = 1; i < sz; ++i) {
	// A failing operand makes the result UNKNOWN unless a later operand is true. For example,
	// (error, true) gives TRUE and (error, false) gives UNKNOWN.
	if (ctx.getRT().suppressErrors()) {
	    try {
		b = (BooleanValue)args.get(i).resolveValue(ctx);
		if (b.booleanValue(ctx)) { return BooleanValue.TRUE; }
	    } catch (RLException e) {
		v = BooleanValue.UNKNOWN;
	    }
	} else {
	    b = (BooleanValue)args.get(i).resolveValue(ctx);
	    if (b.booleanValue(ctx)) { return BooleanValue.TRUE; }
	}
    }
    return v;
  }

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.binPlusOpToSrc(args, " || ", ctx); } 

}
