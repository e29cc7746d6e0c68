package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * A fact class that would extend two fact classes (RUL-00024).
 */
public class MultipleInheritanceException extends TypeCheckException
{
  MultipleInheritanceException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
