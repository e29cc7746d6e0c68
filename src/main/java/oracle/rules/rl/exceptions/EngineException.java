package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * Internal or engine error (RUL-00090): the only kind whose Java stack trace is logged. Also the
 * base of the shared break and continue signals.
 */
public class EngineException extends RLException
{
  EngineException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }

  /**
   * An internal error in the default locale. The text at {5} is detail, led by "routine: " and
   * followed by " data" when those are not null; source, line and column give the location.
   */
  public EngineException(String detail, String routine, String data, String source, int line,
                         int column)
  {
    this(Messages.K_INTERNALE, args(detail, routine, data, source, line, column),
         Locale.getDefault(), null);
  }

  private static Object[] args(String detail, String routine, String data, String source,
                               int line, int column)
  {
    Object[] args = new Object[Messages.WHERE_ARGS + 1];
    where(args, source, line, column);
    args[Messages.WHERE_ARGS] = (routine == null ? "" : routine + ": ") + detail
      + (data == null ? "" : " " + data);
    return args;
  }
}
