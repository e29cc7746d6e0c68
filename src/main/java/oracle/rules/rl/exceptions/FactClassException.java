package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * A fact class used before it is declared (RUL-00022).
 */
public class FactClassException extends TypeCheckException
{
  FactClassException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
