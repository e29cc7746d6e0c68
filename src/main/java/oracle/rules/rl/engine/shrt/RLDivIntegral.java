/*
 * Divides the first operand by the second with long integer division, which truncates toward zero
 * (7 / -2 gives -3), and wraps the quotient through resultValue.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
  Source for dividing two RL integers in the general (slow) case
*/

class RLDivIntegral extends RLIntegralOp implements Userfunction
{
  RLDivIntegral(int which)
  {
    // 2: binary operator
    super(which, " / ", 2);
  }

  static final String names[] =
   { "rl-divByte", "rl-divShort", "rl-divInt", "rl-divLong", "rl-divChar" };

  public String getName() { return names[which]; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
      Value val1;
      Value val2;

      try {
	  val1 = args.get(1).resolveValue(ctx);
	  val2 = args.get(2).resolveValue(ctx);
	  return resultValue(val1.longValue(ctx) / val2.longValue(ctx));
      } catch (ArithmeticException e) {
	  // Division by zero raises Java's ArithmeticException, which is rethrown as an RL arithmetic
	  // exception through the context's factory.
	  throw ctx.getExceptionFactory().createArithmeticException(e);
      }
  }
}
