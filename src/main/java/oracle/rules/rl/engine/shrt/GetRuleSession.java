/*
 * Returns the runtime's rule session as an ObjectValue; arguments are ignored.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/*************************************************************************

  (getRuleSession) - get the current rule session.

 *************************************************************************/

class
  GetRuleSession
  implements Userfunction, Serializable
{
  GetRuleSession()
  {
  }

  public String
    getName()
  {
    return "getRuleSession";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();

    // The session object is wrapped directly, not copied.
    return new ObjectValue(rt.getRLSession());
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "getRuleSession", ctx);
  }

}
