package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `not` function for the short RTCtx
 *
 */

class Not implements Userfunction, Serializable
{
  /**
   * Return the name keyword of the not function.
   */

  public String getName() { return "not"; }


  /**
   * Implement the `not` function
   *
   * @param args  The arguments to the function
   * @param ctx   The runtime RTCtx
   * @return The result of calling the function
   */

  public Value call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    BooleanValue b;
    // With error suppression on, a failing operand makes the result UNKNOWN instead of throwing.
    // Only RLException is caught; a non-boolean operand still fails the cast.
    if (ctx.getRT().suppressErrors()) {
	try {
	    b = (BooleanValue)args.get(1).resolveValue(ctx);
	} catch (RLException e) {
	    return BooleanValue.UNKNOWN;
	}
    } else {
	b = (BooleanValue)(args.get(1).resolveValue(ctx));
    }
    if (!(b.booleanValue(ctx))) {
      return BooleanValue.TRUE;
    } else {
      return BooleanValue.FALSE;
    }
  }
  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.unaryOpToSrc(args, "!", ctx); } 
}
