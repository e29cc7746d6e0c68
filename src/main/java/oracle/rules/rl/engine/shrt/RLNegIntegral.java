/*
 * Negates a single argument, read as a long, and narrows the result through resultValue.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLNegIntegral
 *
 * @brief Implementation of integer negation
 */
class RLNegIntegral  extends RLIntegralOp implements Userfunction
{
  RLNegIntegral(int which)
  {
    super(which, " - ", 1);
  }

  static final String[] names =
    {"rl-negByte", "rl-negShort", "rl-negInt", "rl-negLong", "rl-negChar"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v0;
    v0 = argv.get(1).resolveValue(cx);

    long val0 = v0.longValue(cx);

    // The negation happens in long. For int, -(-2147483648) gives 2147483648, which the int cast
    // in resultValue turns back into -2147483648.
    long result = -val0;
    return resultValue(result);
  }

}
