/*
 * Returns the runtime's effective date, a Calendar, wrapped as an ObjectValue; the call's
 * arguments are not read.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Calendar;

import oracle.rules.rl.exceptions.RLException;

/*************************************************************************

  (getEffectiveDate) - get the effective date

 *************************************************************************/

class
  GetEffectiveDate
  implements Userfunction, Serializable
{
  GetEffectiveDate()
  {
  }

  public String getName()
  {
    return "getEffectiveDate";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();
    Calendar effectiveDate = rt.getEffectiveDate();
    // The Calendar from the runtime is wrapped without a null check.
    return new ObjectValue(effectiveDate);
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    // Generated source calls getEffectiveDate.
    return ToSrc.functionToSrc(args, "getEffectiveDate", ctx);
  }

}
