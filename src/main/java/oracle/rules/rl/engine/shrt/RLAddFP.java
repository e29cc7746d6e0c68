/*
 * Sums any number of operands as doubles and wraps the total as a float or double value, chosen by
 * which.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
  Source for adding RL reals in general (slow) case
*/

class RLAddFP extends RLFPOp implements Userfunction
{
  RLAddFP(int which)
  {
    // 3: n-ary arithmetic operator
    super(which, " + ", 3);
  }

  static final String names[] = {"rl-addFloat", "rl-addDouble"};

  public String getName() { return names[which]; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    // Operands start at index 1. For example, arguments 1.5 and 2 give 3.5.
    double result = 0.0;

    int sz = args.size();
    for (int i = 1; i < sz; ++i) {
	result += args.get(i).resolveValue(ctx).doubleValue(ctx);
    }

    return resultValue(result);
  }
  }
