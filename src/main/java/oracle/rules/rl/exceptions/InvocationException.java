package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * A function or method exists but no overload fits the call (RUL-00011, RUL-00012).
 */
public class InvocationException extends RLException
{
  InvocationException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
