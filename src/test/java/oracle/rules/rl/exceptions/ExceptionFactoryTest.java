package oracle.rules.rl.exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * An exception made by ExceptionFactory formats its message with the factory's line, column and
 * ruleset name, in English through Messages and in German through Messages_de.
 */
class ExceptionFactoryTest
{
  @Test
  void formatsWithLocationInEnglishAndGerman()
  {
    RLException en = new ExceptionFactory(Locale.ENGLISH, "main", 3, 7).createUndefinedException("foo");
    assertEquals("RUL-00020", en.getMsgID());
    assertEquals("Symbol \"foo\" is not defined. at line 3 column 7 in main", en.getMessage());

    RLException de = new ExceptionFactory(Locale.GERMAN, "main", 3, 7).createUndefinedException("foo");
    assertEquals("Das Symbol \"foo\" ist undefiniert. at line 3 column 7 in main", de.getMessage());
  }
}
