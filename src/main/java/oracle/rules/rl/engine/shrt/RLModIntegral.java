/*
 * Computes the remainder for the five integral codes: both arguments are read as long, combined
 * with Java's %, and narrowed by resultValue.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLModIntegral
 *
 * @brief Implementation of integral modulo
 */
class RLModIntegral extends RLIntegralOp implements Userfunction
{
  RLModIntegral(int which)
  {
    super(which, " % ", 2);
  }

  static final String[] names =
    {"rl-modByte", "rl-modShort", "rl-modInt", "rl-modLong", "rl-modChar"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    try
    {
      Value v0, v1;
      v0 = argv.get(1).resolveValue(cx);
      v1 = argv.get(2).resolveValue(cx);

      long val0 = v0.longValue(cx);
      long val1 = v1.longValue(cx);

      // The sign follows the dividend, e.g. -7 % 3 gives -1. A zero divisor throws
      // ArithmeticException, which the catch converts into the engine's arithmetic exception.
      long result = val0 % val1;
      return resultValue(result);
    }
    catch (ArithmeticException e)
    {
      throw cx.getExceptionFactory().createArithmeticException(e);
    }
  }
}
