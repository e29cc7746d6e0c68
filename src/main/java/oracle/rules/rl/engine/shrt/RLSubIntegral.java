/*
 * Subtracts the second argument from the first, both read as long, and narrows the difference
 * through resultValue.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLSubIntegral
 *
 * @brief Implementation of integer subtraction
 */
class RLSubIntegral extends RLIntegralOp implements Userfunction
{
  RLSubIntegral(int which)
  {
    super(which, " - ", 2);
  }

  static final String[] names =
    {"rl-subByte", "rl-subShort", "rl-subInt", "rl-subLong", "rl-subChar"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v0 = argv.get(1).resolveValue(cx);
    Value v1 = argv.get(2).resolveValue(cx);
    // Only elements 1 and 2 are read. The difference is cast to int by resultValue for every code
    // except LONG.
    return resultValue(v0.longValue(cx) - v1.longValue(cx));
  }

}
