/*
 * Sums any number of integer-typed operands into a long and hands the total to resultValue, with
 * which selecting the byte, short, int, long or char variant name.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
  Source for adding RL Integers in general (slow) case
*/

class RLAddIntegral extends RLIntegralOp implements Userfunction
{
  RLAddIntegral(int which)
  {
    // 3: n-ary arithmetic operator
    super(which, " + ", 3);
  }

  static final String names[] =
   { "rl-addByte", "rl-addShort", "rl-addInt", "rl-addLong", "rl-addChar" };

  public String getName() { return names[which]; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    long result = 0;

    int sz = args.size();
    for (int i = 1; i < sz; ++i) {
	// Each operand is widened through longValue. A byte 3 and an int 4 therefore give a long 7.
	result += args.get(i).resolveValue(ctx).longValue(ctx);
    }

    return resultValue(result);
  }
  }
