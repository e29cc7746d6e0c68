/*
 * Hands the runtime's decision trace back to RL code, wrapped as an ObjectValue; the call's
 * arguments are not read.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.trace.DecisionTrace;

/*************************************************************************

  (getDecisionTrace) - get the details of the decison trace

 *************************************************************************/

class
  GetDecisionTrace
  implements Userfunction, Serializable
{
  GetDecisionTrace()
  {
  }

  public String getName()
  {
    return "getDecisionTrace";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();
    DecisionTrace trace = rt.getDecisionTrace();
    // The trace object is wrapped as it is, with no copy or check made here.
    return new ObjectValue(trace);
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    // Generated source calls getDecisionTrace.
    return ToSrc.functionToSrc(args, "getDecisionTrace", ctx);
  }

}
