/*
 * Computes the floating point remainder for the float or double code: the first two arguments are
 * resolved, read as double and combined with Java's %.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLModFP
 *
 * @brief Implementation of floating point modulo
 */
class RLModFP extends RLFPOp implements Userfunction
{

  RLModFP(int which)
  {
    super(which, " % ", 2);
  }

  static final String[] names =
    {"rl-modFloat", "rl-modDouble"};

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

      double val0 = v0.doubleValue(cx);
      double val1 = v1.doubleValue(cx);

      // The sign follows the dividend, e.g. -7.5 % 2 gives -1.5, and a zero divisor yields NaN.
      double result = val0 % val1;
      return resultValue(result);
    }
    catch (ArithmeticException e)
    {
      throw cx.getExceptionFactory().createArithmeticException(e);
    }
  }


}
