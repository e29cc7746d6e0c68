package oracle.rules.rl.analyze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import oracle.rules.rl.RuleSession;
import oracle.rules.rl.exceptions.RLException;

/**
 * Syntax errors as a program sees them through RuleSession.parseRuleset: RUL-00040 when one
 * thing was expected, RUL-00041 when several were, with the token found and its line and column.
 */
class RulesetParserTest
{
  /** Checks the id, the token found and the position of the syntax error in text. */
  private static void assertSyntaxError(String text, String id, String found, int line, int column)
  {
    RLException e = assertThrows(RLException.class, () -> new RuleSession().parseRuleset(text), text);
    Object[] args = e.getArgs();
    assertEquals(Arrays.asList(id, found, line, column),
      Arrays.asList(e.getMsgID(), args[5], args[1], args[2]), text);
  }

  @Test
  void syntaxErrorReportsIdLineAndColumn()
  {
    assertSyntaxError("ruleset r {\n  function f() {\n    println(1)\n  }\n}", "RUL-00040", "}", 4, 3);
    assertSyntaxError("int x = f(1,\n  2;", "RUL-00041", ";", 2, 4);
    // inside "ruleset r { }" the error names r, not the session's current ruleset
    assertEquals("r", assertThrows(RLException.class,
      () -> new RuleSession().parseRuleset("ruleset r { int x = ; }")).getArgs()[4]);
    // a word that starts no expression stands where a statement was expected
    assertEquals("a statement", assertThrows(RLException.class,
      () -> new RuleSession().parseRuleset("function f() { else { } }")).getArgs()[6]);
  }

  @Test
  void forDeclarationsAndParenthesizedArrays() throws RLException
  {
    RuleSession s = new RuleSession();
    // j is declared by the for, as in Java; a new array in parentheses takes [i] and .length
    s.executeRuleset("int n = 0; for (int i = 0, j = 3; i < j; i = i + 1) { n = n + j; }\n"
                     + "int m = (new int[] {4, 5})[1] + (new int[2]).length;");
    assertEquals(Arrays.asList(9, 7), Arrays.asList(s.getVariable("n"), s.getVariable("m")));
  }

  @Test
  void errorsOfTokensCommentsAndConditions()
  {
    // Strings and comments that do not end.
    assertSyntaxError("String s = \"abc", "RUL-00040", "end of input", 1, 16);
    assertSyntaxError("String s = \"abc\n\";", "RUL-00040", "end of line", 1, 16);
    assertSyntaxError("int x; /* a\n b", "RUL-00040", "end of input", 2, 3);
    // A missing ";": a declaration could still take "=", an initialized one only ";".
    assertSyntaxError("int x\nint y;", "RUL-00041", "int", 2, 1);
    assertSyntaxError("/* a\n */ int x = 1\nint y;", "RUL-00040", "int", 3, 1);
    // A bad token in a rule condition, and a rule without its if.
    assertSyntaxError("rule r {\n  if (fact P p && p.x > # 3) { }\n}", "RUL-00040", "#", 2, 25);
    assertSyntaxError("rule r { prio = 1; }", "RUL-00041", "prio", 1, 10);
    // An int literal out of range unless negated.
    assertSyntaxError("int x = 2147483648;", "RUL-00040", "2147483648", 1, 9);
  }
}
