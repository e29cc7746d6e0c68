package oracle.rules.rl.exceptions;

import java.util.Locale;

/**
 * An error found while the analyzer checks a ruleset.
 */
public class TypeCheckException extends RLException
{
  TypeCheckException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, args, locale, cause);
  }
}
