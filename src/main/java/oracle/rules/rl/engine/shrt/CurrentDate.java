/*
 * Holds the engine's current date as a Calendar that only moves forward: setDate keeps the later
 * of the stored and the new date. explicitDate also rejects an earlier date once one has been set
 * explicitly. getDate hands out a cached clone, rebuilt after the date advances, so callers get a
 * copy rather than the stored instance.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Calendar;

import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.extensions.JavaDate;

public class CurrentDate implements Serializable {
  private Calendar  date;
  private Calendar clonedDate;
  private boolean   explicit;

  /* public constructors */
  public CurrentDate()
  {
  }

  /* public methods */

  public Calendar getDate()
  {
    if (date != null && clonedDate == null)
      clonedDate = (Calendar) date.clone();

    return clonedDate;
  }
  
  public void explicitDate(Calendar date, ExceptionFactory ef) throws RLException
  {
    // A null date, or an earlier date after an explicit one, is rejected with an illegal-argument
    // exception naming setCurrentDate.
    if (date != null && (!explicit || date.compareTo(this.date) >= 0))
    {
      setDate(date);
      explicit = true;
    }
    else
    {
      String value;
      if (date == null)
        value = "null";
      else
      {
        value  = JavaDate.toDateTimeTzString(date);
      }
      throw ef.createIllegalArgumentException(value, "setCurrentDate");
    }
  }

  public void setDate(Calendar date)
  {
    if (this.date == null)
    {
      this.date = (Calendar) date.clone();
    }
    else if (date.compareTo(this.date) > 0)
    {
      this.date = (Calendar) date.clone();

      // Drops the stale copy so the next getDate clones the new date.
      clonedDate = null;
    }
  }

  public boolean isExplicit()
  {
    return explicit;
  }

}
