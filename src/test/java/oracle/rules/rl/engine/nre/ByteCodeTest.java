/*
 * Runs the same RL programs in two frozen sessions, one interpreted and one with generated byte
 * code, and requires that everything go() writes to the output writer be identical, including the
 * text of any error. session() loads ITEM before the given texts and checks through rule seen that
 * the chosen mode actually took effect. The TEXTS programs must finish without error, and the
 * ERRORS programs must fail with an error located by line, in both modes. A final test checks
 * that, in compiled rule tests, suppressed condition errors skip the offending fact, and that
 * unsuppressed ones surface from assert.
 */
package oracle.rules.rl.engine.nre;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.rules.rl.RuleSession;
import oracle.rules.rl.exceptions.RLException;

/**
 * The compiled path: a frozen session runs its functions, rule tests and rule actions
 * through generated code, with the output the interpreted session gives.
 */
class ByteCodeTest
{
  /** Loaded first in every session; the rule shows whether the actions were compiled. */
  private static final String ITEM = "fact class Item { String n; int v; }\n"
    + "rule seen { if (fact Item a && a.v < 0) { println(\"seen \" + a.n); } }";

  /** Each entry: the texts of one session, whose function go() prints. */
  private static final String[][] TEXTS = {
    // arithmetic of each primitive type
    {"function go() {\n"
     + " byte b = (byte) 100; b = (byte) (b + b); short s = (short) 30000; s = (short) (s * 2);\n"
     + " char c = (char) 97; c = (char) (c + 1); int i = 7; long l = 1234567890123L;\n"
     + " float f = 1.5F; double d = 2.5;\n"
     + " println(b + \" \" + s + \" \" + c + \" \" + -b + \" \" + i / 2 + \" \" + i % 3 + \" \" + -i);\n"
     + " println((i * i - 3) + \" \" + 2 ** 10 + \" \" + l * 3 + \" \" + l / 7 + \" \" + -l);\n"
     + " println(f * 3 + \" \" + f / 4 + \" \" + -f + \" \" + d * d + \" \" + d % 2 + \" \" + d / 3);\n"
     + " long m = i; double e = i; float g = l; println(m + e + g);\n"
     + " println((int) d + \" \" + (byte) 300 + \" \" + (char) 66 + \" \" + (long) f + \" \" + (short) 70000);\n"
     + " println((short) l);\n"
     + "}"},
    // string concatenation and comparisons
    {"function go() {\n"
     + " String s = \"a\" + 1 + 'c' + 2.5 + 3L + true + 1.5F; String n = null; String x = \"x\";\n"
     + " println(s + \" \" + n + \" \" + s.length() + \" \" + s.substring(1, 3));\n"
     + " int i = 3; long l = 4L; double d = 2.5; float f = 2.5F; char c = 'b';\n"
     + " println((i < l) + \" \" + (i >= d) + \" \" + (f == d) + \" \" + (c > 'a') + \" \" + (0 < i));\n"
     + " println((x < \"y\") + \" \" + (x >= \"y\") + \" \" + (x == \"y\") + \" \" + (n == null)"
     + " + \" \" + (i != 3 && !false || false));\n"
     + "}"},
    // Java calls and arrays
    {"import java.util.*;\n"
     + "function go() {\n"
     + " List l = new ArrayList(); l.add(\"a\"); l.add(5); println(l + \" \" + contains(l, \"a\"));\n"
     + " Object o = l; List k = (List) o; println((o instanceof List) + \" \" + k.get(1));\n"
     + " println(Math.max(3, 4) + Integer.parseInt(\"42\"));\n"
     + " int[] a = new int[3]; a[0] = 5; a[1] = a[0] * 2; String[] t = new String[] {\"x\", \"y\"};\n"
     + " Object[] os = new Object[] {1, \"b\"};\n"
     + " println(a[1] + \" \" + a.length + \" \" + t + \" \" + t[1] + \" \" + os[0]);\n"
     + " int[] none = null; println(\"none \" + none);\n"
     + " Object e = Map.entry(\"k\", 1); Object b = (Object) 5; Object ts = t;\n"
     + " println(e + \" \" + (b instanceof Integer) + \" \" + (ts instanceof int[]));\n"
     + "}"},
    // RL classes and properties
    {"class P { int x = 1; String n; double w = 2; P next; }\n"
     + "class Q extends P { String s = \"q\"; }\n"
     + "function go() {\n"
     + " P p = new P(); p.x = p.x + 4; p.n = \"nm\"; Q q = new Q(x: 9, n: \"q\"); p.next = q;\n"
     + " println(p.x + p.n + p.next.x + q.w + q.s + (p.next instanceof Q));\n"
     + " P[] ps = new P[2]; ps[0] = q; Q r = (Q) ps[0]; println(ps[0].n + ps.length + r.s);\n"
     + "}"},
    // try/catch/finally, loops, break and continue, synchronized, recursion
    {"function div(int a, int b) returns int { return a / b; }\n"
     + "function f(int n) returns int {\n"
     + " try { if (n > 0) { return 1; } println(\"body\"); } finally { println(\"fin \" + n); }\n"
     + " return 0;\n"
     + "}\n"
     + "function g(int n) returns String {\n"
     + " for (int i = 0; i < 5; i = i + 1) {\n"
     + "  try { if (i == n) { break; } if (i == 1) { continue; } println(\"g \" + i); }\n"
     + "  finally { println(\"gf \" + i); }\n"
     + " }\n"
     + " int j = 0; while (true) { j = j + 1; synchronized (\"L\") { if (j > 2) { break; } } }\n"
     + " int k; int m; for (k = 0, m = 9; k < m; k = k + 1, m = m - 1) { }\n"
     + " if (k > 0) { int v = 1; } int w = k; if (k > 0) { long v = 5L; println(v + w); }\n"
     + " return \"g \" + j + k + m;\n"
     + "}\n"
     + "function fac(int n) returns int { if (n <= 1) { return 1; } return n * fac(n - 1); }\n"
     + "function h(int n) returns int {\n"
     + " try { try { if (n > 0) { return 1; } } finally { synchronized (\"L\") { println(\"s\"); }\n"
     + "  try { println(1 / n); } catch (ArithmeticException e) { println(\"inner\"); } } }\n"
     + " catch (ArithmeticException e) { println(\"outer\"); }\n"
     + " return 0;\n"
     + "}\n"
     + "function blocks() { { int v = 1; println(v); } int w = 2;\n"
     + " { double v = 2.5; println(v + w); } }\n"
     + "function go() {\n"
     + " try { println(div(1, 0)); } catch (ArithmeticException e) { println(\"caught \""
     + " + e.getMessage()); } finally { println(\"fin\"); }\n"
     + " try { throw new IllegalStateException(\"boom\"); } catch (IllegalArgumentException e) {"
     + " println(\"wrong\"); } catch (RuntimeException e) { println(\"rt \" + e.getMessage()); }\n"
     + " try { int[] a = new int[1]; a[2] = 1; } catch (RLException e) { println(e.getMsgID()); }\n"
     + " try { Object[] o = new Integer[1]; o[0] = \"s\"; } catch (RLException e) { println(e.getMsgID()); }\n"
     + " try { RuntimeException r = null; throw r; } catch (RLException e) { println(e.getMsgID()); }\n"
     + " println(f(1) + f(0)); println(g(3)); println(fac(5) + h(1) + h(0)); blocks();\n"
     + "}"},
    // rules: join, not, exists, or, logical, aggregate, modify, return
    {"fact class Flag { String n; }\n"
     + "rule lower { priority = 1; if (fact Item a && fact Item b && a.v < b.v) {"
     + " println(a.n + \"<\" + b.n); } }\n"
     + "rule none { if (fact Item a && !(fact Flag f && f.n == a.n)) { println(\"none \" + a.n); } }\n"
     + "rule some { if (exists(fact Flag f)) { println(\"some\"); } }\n"
     + "rule any { if (fact Item a && a.v == 0 || fact Flag f) { println(\"any\"); } }\n"
     + "rule flag { priority = 2; logical = true; if (fact Item a && a.v > 1) {"
     + " assert(new Flag(n: a.n)); } }\n"
     + "rule total { if (aggregate fact Item a && a.v > 0 : sum(a.v) as s"
     + " && aggregate fact Item b : count() as c) { println(s + \"/\" + c); } }\n"
     + "rule first { if (aggregate fact Item a : minimum(a.n) as m) { println(m.toUpperCase()); } }\n"
     + "rule mark { if (fact Item a && a.v > 5) { modify(a, n: a.n + \"!\"); println(a.n);"
     + " if (a.v > 6) { return; } println(\"not reached\"); } }\n"
     + "function go() {\n"
     + " Item x = new Item(n: \"x\", v: 2); assert(x); assert(new Item(n: \"y\", v: 0));"
     + " assert(new Item(n: \"z\", v: 7)); run();\n"
     + " modify(x, v: 1); println(getFactsByType(\"main.Flag\").size()); run(); retract(x); run();\n"
     + "}"},
    // built-ins, rulesets, globals and a Java fact class
    {"ruleset second { rule r { if (fact main.Item a) { println(\"second \" + a.n"
     + " + \" \" + getFiringRuleName()); return; } } }",
     "import java.util.*;\n"
     + "fact class Date;\n"
     + "function init() returns int { return 40; }\n"
     + "int g = init() + 2;\n"
     + "rule late { if (fact Date d && d.time > 1000L) { println(\"late \" + d.time); halt(); } }\n"
     + "function go() {\n"
     + " g = g + 1; println(g + getStrategy()); setStrategy(\"stack\"); println(getStrategy());\n"
     + " Item x = new Item(n: \"x\", v: 1); assert(x); assert(new Item(n: \"y\", v: 2));\n"
     + " pushRuleset(\"second\"); println(getRulesetStack()[0]); println(run());\n"
     + " println(run(\"second\") + \" \" + id(x) + \" \" + (object(id(x)) == x));\n"
     + " assert(new Date(5000L)); assert(new Date(10L)); println(runUntilHalt());\n"
     + " clearRulesetStack(); setRulesetStack(new String[] {\"second\"}); println(popRuleset());\n"
     + " watchAll(); assert(new Item(n: \"w\", v: 3)); println(step(1)); clearWatchAll();\n"
     + " showFacts(); showActivations(); viewReteNetwork(); clearRule(\"second.r\");\n"
     + " println(setRulesetsOnStackOnce(true) + \" \" + isRulesetsOnStackOnce());\n"
     + " Calendar cal = new GregorianCalendar(2020, 1, 2); setCurrentDate(cal); setEffectiveDate(cal);\n"
     + " println(getCurrentDate().get(Calendar.YEAR) + getEffectiveDate().get(Calendar.MONTH));\n"
     + " setDecisionTraceLevel(1); println(getDecisionTraceLevel() + \" \" + (getDecisionTrace() != null));\n"
     + " retractTree(x); println(getFactsByType(\"main.Item\").size()); reset(); println(g);\n"
     + " retractTree(null); clearRule(null);\n"
     + "}"},
  };

  /** Each entry: a text whose go() raises an error located at its call, the same in both modes. */
  private static final String[] ERRORS = {
    // the generated arithmetic, in a function called by a function
    "function f(int a) returns int { return 10 / a; }\nfunction go() { println(f(0)); }",
    // the generated array store, in a rule action
    "rule r { if (fact Item a) {\n int[] x = new int[1];\n x[a.v] = 1; } }\n"
    + "function go() { assert(new Item(n: \"x\", v: 3)); run(); }",
    // a rule test
    "rule r { if (fact Item a && 10 % a.v > 1) { println(a.n); } }\n"
    + "function go() { assert(new Item(n: \"x\", v: 0)); run(); }",
    // the division, not the call before it in the same expression
    "function one() returns int { return 1; }\n"
    + "function go() { int z = 0;\n println(one() + 10 / (z * one())); }",
    // a null check of ByteCodeSupport
    "function go() { String s = null;\n println(s.length()); }",
    // a failing Java method, and an error of the runtime
    "function go() { println(\"n\" + Integer.parseInt(\"x\")); }",
    "function go() { clearRulesetStack();\n  println(popRuleset()); }",
    // RL arrays, casts to a primitive array, null arguments of built-ins
    "class Pet { String name; }\nfunction go() { Pet[] ps = new Pet[2];\n ps[2] = new Pet(name: \"x\"); }",
    "function go() { Object o = new String[] {\"x\"};\n int[] i = (int[]) o; }",
    "function go() {\n assertTree(\"main.Item\", null); }",
    "function go() {\n setStrategy(null); }",
  };

  /**
   * Builds a fresh map per session so the two modes never share configuration; only the byte-code
   * flag differs between them.
   */
  private static Map<String, Object> config(boolean byteCode)
  {
    Map<String, Object> config = new HashMap<String, Object>();
    config.put(RuleSession.CFG_LOGGING, Boolean.FALSE);
    config.put(RuleSession.CFG_GENERATE_BYTE_CODE, byteCode);
    return config;
  }

  /** A frozen session of ITEM and the texts, with byte code or not. */
  private static RuleSession session(boolean byteCode, String... texts) throws RLException
  {
    // ITEM goes first so that class Item and rule seen exist before any text that uses them.
    List<String> all = new ArrayList<String>();
    all.add(ITEM);
    all.addAll(Arrays.asList(texts));
    RuleSession s = new RuleSession(all, config(byteCode));
    NRRule seen = ((NRRuleset)s.getRuleset("main")).getRule("seen");
    // A class number of zero or more appears exactly when byte code is on, so this catches a
    // session that silently fell back to the interpreter, or compiled when it should not have.
    assertEquals(byteCode, seen.getClassNumber() >= 0);
    return s;
  }

  /** What go() prints in a frozen session of the texts, then any error it raises, in full. */
  private static String output(boolean byteCode, String... texts) throws RLException
  {
    RuleSession s = session(byteCode, texts);
    StringWriter out = new StringWriter();
    s.setOutputWriter(out);
    // Catching RLException and writing it into the same buffer makes the error's full text part of
    // the comparison, so the message and location must match across modes; any other exception
    // fails the test.
    try {
      s.callFunction("go");
    } catch (RLException e) {
      out.write("error " + e);
    }
    return out.toString();
  }

  @Test
  void compiledSessionsPrintWhatInterpretedSessionsPrint() throws RLException
  {
    for (String[] texts : TEXTS) {
      String interpreted = output(false, texts);
      // The last text of the entry labels the failure, since it holds go().
      assertEquals(interpreted, output(true, texts), texts[texts.length - 1]);
      // Prevents two sessions that fail identically from passing as a match.
      assertFalse(interpreted.contains("error "), interpreted);
    }
    for (String text : ERRORS) {
      String interpreted = output(false, text);
      assertEquals(interpreted, output(true, text), text);
      // Requires the error to carry a location at its call, not merely to be equal in both modes.
      assertTrue(interpreted.contains(" at line "), interpreted);
    }
  }

  @Test
  void suppressedErrorsInCompiledTestsSkipTheFact() throws RLException
  {
    // half(0) divides by zero inside the rule test; neither item has a negative v, so rule seen
    // stays silent.
    RuleSession s = session(true, "function half(int x) returns int { return 10 / x; }\n"
      + "rule r { if (fact Item a && half(a.v) > 1) { println(a.n); } }\n"
      + "function go() { setErrorInRuleConditionSuppressed(true); assert(new Item(n: \"x\", v: 0));"
      + " assert(new Item(n: \"y\", v: 2)); run(); setErrorInRuleConditionSuppressed(false); }\n"
      + "function fail() { assert(new Item(n: \"z\", v: 0)); }");
    StringWriter out = new StringWriter();
    s.setOutputWriter(out);
    s.callFunction("go");
    // With suppression on, item x is skipped, and only y fires, since half(2) is 5 > 1; println
    // ends with the platform line separator.
    assertEquals("y" + System.lineSeparator(), out.toString());
    // With suppression off again, asserting an item with v 0 raises the condition error from the
    // assert itself.
    assertEquals("RUL-00089", assertThrows(RLException.class, () -> s.callFunction("fail")).getMsgID());
  }
}
