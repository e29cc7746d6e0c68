/*
 * Converts the runtime's focus stack list into a Java String array for RL code.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.rules.rl.exceptions.RLException;

/*************************************************************************

  (getRulesetStack) - Get the current ruleset stack as a Java String Array.

 *************************************************************************/

class
  GetRulesetStack
  implements Userfunction, Serializable
{
  GetRulesetStack()
  {
  }

  public String
    getName()
  {
    return "getRulesetStack";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();
    ArrayList stack = rt.listFocusStack();

    // An empty stack gives a zero-length array; a stack element that is not a String would make
    // toArray throw ArrayStoreException.
    return new ObjectValue((String[])stack.toArray(new String[stack.size()]));
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    // Generated source calls getRulesetStack.
    return ToSrc.functionToSrc(args, "getRulesetStack", ctx);
  }

}
