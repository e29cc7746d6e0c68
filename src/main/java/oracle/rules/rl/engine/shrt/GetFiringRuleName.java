/*
 * Returns the full name of the rule whose activation the runtime is now executing, as a
 * StringValue.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/*************************************************************************

  (getFiringRuleName) - get the full name of a rule whose RHS is currently
  being executed.

 *************************************************************************/

class
  GetFiringRuleName
  implements Userfunction, Serializable
{
  GetFiringRuleName()
  {
  }

  public String
    getName()
  {
    return "getFiringRuleName";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();
    Activation thisAct = rt.getThisActivation();
    // Outside a firing rule there is no current activation, so the shared NULL value is returned
    // in place of a string.
    if (thisAct != null) {
      return new StringValue(thisAct.getFullRuleName());
    } else {
      return Funcall.NULL;
    }
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    // Uses getName so the generated call always matches the RL function name.
    return ToSrc.functionToSrc(args, getName(), ctx);
  }
}
