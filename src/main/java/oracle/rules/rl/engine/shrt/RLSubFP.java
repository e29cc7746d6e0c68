/*
 * Subtracts the second argument from the first, both read as double, for the float or double code.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLSubFP
 *
 * @brief Implementation of floating point subtraction
 */
class RLSubFP extends RLFPOp implements Userfunction
{
  RLSubFP(int which)
  {
    super(which, " - ", 2);
  }
  static final String[] names =
    {"rl-subFloat", "rl-subDouble"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v0 = argv.get(1).resolveValue(cx);
    Value v1 = argv.get(2).resolveValue(cx);
    // Only elements 1 and 2 are read, so any further arguments are ignored.
    return resultValue(v0.doubleValue(cx) - v1.doubleValue(cx));
  }
}
