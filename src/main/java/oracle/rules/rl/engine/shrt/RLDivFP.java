package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
  Source for dividing two RL reals in the general (slow) case
*/

class RLDivFP extends RLFPOp implements Userfunction
{
  RLDivFP(int which)
  {
    // 2: binary operator
    super(which, " / ", 2);
  }

  static final String names[] = {"rl-divFloat", "rl-divDouble"};

  public String getName() { return names[which]; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
      Value val1 = args.get(1).resolveValue(ctx);
      Value val2 = args.get(2).resolveValue(ctx);

      // A zero divisor raises no exception: IEEE division yields infinity or NaN.
      return resultValue(val1.doubleValue(ctx) / val2.doubleValue(ctx));
  }
}
