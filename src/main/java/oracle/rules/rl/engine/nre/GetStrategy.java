package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ToSrc;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/**
 * A user function that implements the get-strategy function.  It names the current depth
 * or breadth strategy 'stack' and 'queue'.
 */
class GetStrategy implements Userfunction, Serializable
{
  /** 
   *  Name of the function.
   */
  public String getName()
  {
    return "get-strategy"; 
  }
  
  /**
   *  Code that does the actual work of get-strategy. 
   * 
   * @param args  the arguments of the function call.
   * @param ctx The context to run the function in.
   * 
   * @return the result value.
   * @throws RLException  On errors.  
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    String strat = ctx.getRT().getStrategy().getName();
    // Depth is reported as "stack" and breadth as "queue". Any other strategy name passes through
    // unchanged.
    if (strat.equals("depth")) {
      strat = "stack";
    } else if (strat.equals("breadth")) {
      strat = "queue";
    }
    // The name is returned as a symbol, not as a string.
    return ctx.getRT().getValueFactory().getSymbolValue(strat);
  }
  
  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "getStrategy", ctx);
  }

}
