package oracle.rules.rl.extensions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date texts.
 */
public class JavaDate
{
  /**
   * The date, time and time zone offset of cal in its own time zone, in ISO 8601 form, e.g.
   * "2024-01-31T10:15:30.000+01:00".
   */
  public static String toDateTimeTzString(Calendar cal)
  {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    f.setTimeZone(cal.getTimeZone());
    return f.format(cal.getTime());
  }
}
