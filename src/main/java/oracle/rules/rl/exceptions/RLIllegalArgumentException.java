package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * An invalid argument passed to an operation (RUL-00082).
 */
public class RLIllegalArgumentException extends RLException
{
  RLIllegalArgumentException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
