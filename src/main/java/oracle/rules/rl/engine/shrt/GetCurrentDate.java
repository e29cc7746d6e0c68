/*
 * Returns the runtime's current date as a Calendar wrapped in an ObjectValue; arguments are
 * ignored.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Calendar;

import oracle.rules.rl.exceptions.RLException;

/*************************************************************************

  (getCurrentDate) - get the current date

 *************************************************************************/

class
  GetCurrentDate
  implements Userfunction, Serializable
{
  GetCurrentDate()
  {
  }

  public String getName()
  {
    return "getCurrentDate";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();
    Calendar calendar = null;

    CurrentDate date = rt.getCurrentDate();
    // With no CurrentDate set on the runtime, calendar stays null and a wrapped Java null is
    // returned.
    if (date != null) {
      calendar = date.getDate();
    }

    return new ObjectValue(calendar);
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    // Generated source calls getCurrentDate with the call's arguments.
    return ToSrc.functionToSrc(args, "getCurrentDate", ctx);
  }

}
