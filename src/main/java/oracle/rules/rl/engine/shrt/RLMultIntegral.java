/*
 * Multiplies every argument from index 1 to the end, accumulating in long, and narrows the product
 * through resultValue.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLMultIntegral
 *
 * @brief Implementation of integer multiplication
 */
class RLMultIntegral extends RLIntegralOp implements Userfunction
{
  RLMultIntegral(int which)
  {
    super(which, " * ", 3);
  }

  static final String[] names =
    {"rl-multByte", "rl-multShort", "rl-multInt", "rl-multLong", "rl-multChar"};

  @Override
  public String getName() { return names[which]; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v;
    long result = 1L;
    int len = argv.size();

    for ( int i = 1; i < len; i++ )
    {
      v = argv.get(i).resolveValue(cx);
      // The product wraps only past the long range. For int, 65536 * 65536 is 4294967296 in long,
      // and resultValue's int cast turns that into 0.
      result *= v.longValue(cx);
    }
    return resultValue(result);
  }
}
