/*
 * Negates a single argument, read as a double, for the float or double code.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLNegFP
 *
 * @brief Implementation of floating point negation
 */
class RLNegFP extends RLFPOp implements Userfunction
{
  RLNegFP(int which)
  {
    super(which, " - ", 1);
  }

  static final String[] names =
    {"rl-negFloat", "rl-negDouble"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v0;
    v0 = argv.get(1).resolveValue(cx);

    double val0 = v0.doubleValue(cx);

    // Unary minus flips the sign, so 0.0 becomes -0.0 and NaN stays NaN.
    double result = -val0;
    return resultValue(result);
  }

}
