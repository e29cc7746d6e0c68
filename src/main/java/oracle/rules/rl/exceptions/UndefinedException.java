/*
 * Adds no behavior to RLException; message text, arguments and trace handling come from the
 * superclass.
 */
package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * Undefined symbol (RUL-00020).
 */
public class UndefinedException extends RLException
{
  UndefinedException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
