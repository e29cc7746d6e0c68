/*
 * Multiplies every argument from index 1 to the end as a double and passes the product to
 * resultValue for the float or double code.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLMultFP
 *
 * @brief Implementation of floating point multiplication
 */
class RLMultFP extends RLFPOp implements Userfunction
{
  RLMultFP(int which)
  {
    super(which, " * ", 3);
  }

  static final String[] names =
    {"rl-multFloat", "rl-multDouble"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v;
    // Starting from 1 means a call with no operands returns 1, and a call with one operand returns
    // that operand.
    double result = 1;
    int len = argv.size();

    for ( int i = 1; i < len; i++ )
    {
      v = argv.get(i).resolveValue(cx);
      result *= v.doubleValue(cx);
    }
    return resultValue(result);
  }

}
