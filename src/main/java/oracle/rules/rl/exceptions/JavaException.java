package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * An exception thrown in called Java code (RUL-00026); the cause is the Java throwable.
 */
public class JavaException extends RLException
{
  JavaException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
