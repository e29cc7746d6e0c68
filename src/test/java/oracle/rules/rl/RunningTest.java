/*
 * Runs RL text and Java calls against a session and checks what they print, return or throw. The
 * areas covered are statements and try/catch, overloaded functions, globals, RL classes and their
 * reflection, Java interop, built-ins, fact ids and queries, assertTree and retractTree, named
 * rulesets, arithmetic, concatenation and comparison. A fresh session without logging is created
 * before each test, with its output captured. run returns the printed lines joined by '|', and
 * error returns the id and message of the expected RLException.
 */
package oracle.rules.rl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Statements, functions, globals, RL classes, Java calls, built-ins and facts run from RL text and
 * from Java, and the translator's typing rules.
 */
class RunningTest
{
  private RuleSession session;
  private StringWriter out;

  @BeforeEach
  void newSession() throws RLException
  {
    // This runs before each test, so no globals, facts or functions carry over from one test to
    // the next.
    session = new RuleSession(Collections.singletonMap(RuleSession.CFG_LOGGING, false));
    out = new StringWriter();
    session.setOutputWriter(out);
  }

  /** Runs the text and returns what it printed, one line per println, joined by '|'. */
  private String run(String text) throws RLException
  {
    // Clears the buffer so the result holds only what this call printed.
    out.getBuffer().setLength(0);
    session.executeRuleset(text);
    // Each println ends in the platform separator, so every printed line ends in '|', as in "sum
    // 6|caught / by zero|done|".
    return out.toString().replace(System.lineSeparator(), "|");
  }

  /**
   * Order refers to Line through a field and through an array; assertTree and retractTree follow
   * these references.
   */
  private static final String ORDERS = "fact class Line { int qty; }\n"
    + "fact class Order { String id; Line line; Line[] more; }\n";

  private static List<Object> list(Iterator it)
  {
    List<Object> l = new ArrayList<Object>();
    while (it.hasNext())
      l.add(it.next());
    return l;
  }

  private String error(String text)
  {
    // Fails the test unless executeRuleset throws. The message id and the message text are joined
    // so a test can compare position and wording exactly.
    RLException e = assertThrows(RLException.class, () -> session.executeRuleset(text));
    return e.getMsgID() + " " + e.getMessage();
  }

  @Test
  void textWithGlobalLoopAndTryCatchPrints() throws RLException
  {
    // sum(3) adds 1 + 2 + 3 = 6. Division by zero throws ArithmeticException, which the RL catch
    // handles, and the finally block still prints.
    assertEquals("sum 6|caught / by zero|done|", run(
      "int total = 0;\n"
      + "function sum(int n) returns int {\n"
      + "  int s = 0;\n"
      + "  for (int i = 1; i <= n; i = i + 1) { s = s + i; }\n"
      + "  return s;\n"
      + "}\n"
      + "total = sum(3);\n"
      + "println(\"sum \" + total);\n"
      + "try { println(total / 0); } catch (ArithmeticException e) { println(\"caught \" + e.getMessage()); }\n"
      + "finally { println(\"done\"); }\n"));
    // Uncaught in RL, the same error surfaces as RUL-00089, with the line and column where it
    // occurred in the text.
    assertEquals("RUL-00089 Error: / by zero at line 1 column 22 in main",
                 error("int zero = 0;println(1 / zero);"));
  }

  @Test
  void callFunctionWithArguments() throws RLException
  {
    session.executeRuleset("function f(int a, int b) returns int { return a + b; }");
    assertEquals(5, session.callFunctionWithArguments("f", 2, 3));
    assertEquals("RUL-00020", assertThrows(RLException.class,
                                           () -> session.callFunction("g")).getMsgID());
    // A String argument for an int parameter is refused with RUL-00012 instead of being converted.
    assertEquals("RUL-00012", assertThrows(RLException.class,
      () -> session.callFunctionWithArguments("f", "2", 3)).getMsgID());
    // This adds an overload of f rather than replacing it: f("x") calls f(1, 1) = 2 and gives
    // "x2", while f(2, 3) still returns 5.
    session.executeRuleset("function f(String s) returns String { return s + f(1, 1); }");
    assertEquals("x2", session.callFunctionWithArgument("f", "x"));
    assertEquals(5, session.callFunctionWithArguments("f", 2, 3));
    // Redefining f(int, int) replaces the sum with a product, and the String overload picks up the
    // new body: 1×1 gives "x1".
    session.executeRuleset("function f(int a, int b) returns int { return a * b; }");
    assertEquals("x1", session.callFunctionWithArgument("f", "x"));
  }

  @Test
  void setAndGetVariable() throws RLException
  {
    session.executeRuleset("double rate = 1.5; String who = \"me\";");
    assertEquals(1.5, session.getVariable("rate"));
    // The int 2 is widened to the double 2.0, and the qualified name "main.rate" names the same
    // global.
    session.setVariable("rate", 2);
    assertEquals(2.0, session.getVariable("main.rate"));
    session.setVariable("who", "you");
    assertEquals("you|", run("println(who);"));
    // A String cannot be assigned to a double global, so the setter throws RUL-00010.
    assertEquals("RUL-00010", assertThrows(RLException.class,
      () -> session.setVariable("rate", "high")).getMsgID());
  }

  @Test
  void rlClassObjectsCarryTheirDefaults() throws RLException
  {
    // Dog inherits age 3 from Animal's default. When the owner refers to the object itself, the
    // nested value prints as main.Dog(...) rather than recursing. The owner is set back to null at
    // the end.
    assertEquals("main.Dog(name: Rex, age: 3, owner: null)|"
                 + "main.Dog(name: Rex, age: 3, owner: main.Dog(...))|", run(
      "class Animal { String name; int age = 3; }\n"
      + "class Dog extends Animal { Animal owner; }\n"
      + "Dog rex = new Dog(name: \"Rex\");\n"
      + "println(rex); rex.owner = rex; println(rex); rex.owner = null;\n"));
    RLObject rex = (RLObject) session.getVariable("rex");
    RLClass dog = RLClass.forName("main.Dog", session);
    assertEquals("Rex", dog.getProperty("name").get(rex));
    RLObject other = dog.newInstance(session);
    assertEquals(3, dog.getProperty("age").getInt(other));
    dog.getProperty("owner").set(other, rex);
    assertEquals(rex, dog.getProperty("owner").get(other));
    assertEquals("RUL-00020", assertThrows(RLException.class,
      () -> RLClass.forName("main.Cat", session)).getMsgID());
    // Only owner is declared in Dog; name and age come from Animal.
    assertEquals(1, dog.getDeclaredProperties().length);
    run("function dogs() returns Dog[] { return new Dog[2]; }");
    // An RL array is returned as an RLObject whose class reports null for its declared properties,
    // not an empty array.
    assertEquals(null, ((RLObject) session.callFunction("dogs")).getRLClass().getDeclaredProperties());
  }

  @Test
  void javaInterop() throws RLException
  {
    // list.empty reads the bean property isEmpty(). String[] is not an instance of int[], so the
    // last value printed is false.
    assertEquals("2 false b|true 1|2147483647|7 3|ab 2 false|", run(
      "java.util.ArrayList list = new java.util.ArrayList();\n"
      + "list.add(\"a\"); list.add(\"b\");\n"
      + "println(list.size() + \" \" + list.empty + \" \" + list.get(1));\n"
      + "Object o = list;\n"
      + "java.util.List l = (java.util.List) o;\n"
      + "println((o instanceof java.util.List) + \" \" + l.indexOf(\"b\"));\n"
      + "println(Integer.MAX_VALUE);\n"
      + "int[] a = new int[3]; a[1] = 7;\n"
      + "println(a[1] + \" \" + a.length);\n"
      + "String[] s = new String[] {\"a\", \"b\"};\n"
      + "Object z = s; println(s[0] + s[1] + \" \" + s.length + \" \" + (z instanceof int[]));\n"));
    // An index past the array's end becomes an RL error; only the RUL- prefix is checked.
    assertTrue(error("int[] b = new int[1]; b[2] = 1;").startsWith("RUL-"));
    assertEquals("RUL-00081 Cannot cast to class \"int[]\". at line 2 column 11 in main",
                 error("Object y = new String[] {\"x\"};\nint[] i = (int[]) y;"));
  }

  @Test
  void builtInsWithoutRules() throws RLException
  {
    // pushRuleset("main") gives a stack of length 1, and popRuleset returns "main". After
    // clearRulesetStack the length is 0. The years read back as those of the dates just set.
    assertEquals("true|true|1|main|0|2021|2020|true|", run(
      "println(getCurrentDate().after(new GregorianCalendar(2021, 0, 1))"
      + " && getEffectiveDate() != null);\n"
      + "java.util.ArrayList l = new java.util.ArrayList(); l.add(\"x\");\n"
      + "println(contains(l, \"x\"));\n"
      + "pushRuleset(\"main\"); println(getRulesetStack().length); println(popRuleset());\n"
      + "setRulesetStack(new String[] {\"main\"}); clearRulesetStack();\n"
      + "println(getRulesetStack().length);\n"
      + "setCurrentDate(new GregorianCalendar(2021, 0, 1));\n"
      + "println(getCurrentDate().get(Calendar.YEAR));\n"
      + "setEffectiveDate(new GregorianCalendar(2020, 0, 1));\n"
      + "println(getEffectiveDate().get(Calendar.YEAR));\n"
      + "println(getRuleSession() != null);\n"));
    // Popping an empty ruleset stack raises an RL error.
    assertTrue(error("popRuleset();").startsWith("RUL-"));
  }

  @Test
  void assertRetractIdAndObjectFromRL() throws RLException
  {
    // Ids follow assert order, 1 and 2. After a is retracted, showFacts lists only f-2 and id(a)
    // is -1. The next fact gets id 3, so id 1 is not reused.
    assertEquals("1|2|true|f-2   main.Line(qty : 2)|For a total of 1 fact.|-1|3|",
                 run(ORDERS + "Line a = new Line(qty: 1); Line b = new Line(qty: 2);"
                     + " assert(a); assert(b); println(id(a)); println(id(b));"
                     + " println(object(2) == b); retract(a);"
                     + " showFacts(); println(id(a)); assert(\"s\"); println(id(\"s\"));"));
  }

  @Test
  void getFactsByTypeListsTheFactsOfAClass() throws RLException
  {
    // The asserted ArrayList is not a main.Line, so the count is 2. Index 1 holds the second Line,
    // with qty 3.
    assertEquals("2|3|", run(ORDERS + "assert(new Line(qty: 2)); assert(new Line(qty: 3));"
                             + " assert(new java.util.ArrayList());"
                             + " println(getFactsByType(\"main.Line\").size());"
                             + " println(((Line) getFactsByType(\"main.Line\").get(1)).qty);"));
    // The asserted empty ArrayList is the only fact of its type and prints as "[]". main.Line has
    // two facts, so asking for a single one throws RUL-00102.
    assertEquals("[]|", run("println(getFactByType(\"java.util.ArrayList\"));"));
    assertEquals("RUL-00102", assertThrows(RLException.class,
      () -> session.executeRuleset("println(getFactByType(\"main.Line\"));")).getMsgID());
  }

  @Test
  void getFactObjectsListsAllFactsOrThoseOfOnePackage() throws RLException
  {
    List<String> fromJava = new ArrayList<String>();
    // Asserting through the RL built-in from Java makes fromJava fact 1, so it comes first in
    // getFactObjects.
    session.callFunctionWithArgument("assert", fromJava);
    run(ORDERS + "assert(new Line(qty: 1)); assert(new java.util.HashMap());");
    List<Object> all = list(session.getFactObjects());
    assertEquals(3, all.size());
    assertEquals(fromJava, all.get(0));
    // The "java.util" filter matches the ArrayList and the HashMap, in assert order; the "main"
    // filter matches the one Line.
    List<Object> util = list(session.getFactObjects(session.getClassFilter("java.util")));
    assertEquals(2, util.size());
    assertEquals(java.util.HashMap.class, util.get(1).getClass());
    assertEquals(1, list(session.getFactObjects(session.getClassFilter("main"))).size());
    assertEquals(List.of(1, 2, 3), list(session.getFactIds()));
  }

  @Test
  void assertTreeAssertsTheReachableFactObjectsAndRetractTreeRetractsThem() throws RLException
  {
    run(ORDERS + "Order o = new Order(id: \"o1\", line: new Line(qty: 4));"
        + " Order p = new Order(id: \"o2\", line: new Line(qty: 5),"
        + " more: new Line[] {new Line(qty: 6)});");
    Object o = session.getVariable("o");
    // assertTree returns its argument and asserts o together with the Line it refers to, giving 2
    // facts.
    assertEquals(o, session.assertTree(o));
    assertEquals(2, list(session.getFactObjects()).size());
    // p, its line and the one Line in its more array add 3 facts, bringing the total to 5.
    session.assertTree("main.Order", session.getVariable("p"));
    assertEquals(5, list(session.getFactObjects()).size());
    session.callFunctionWithArgument("retractTree", o);
    // retractTree(o) removes o and its Line. retractTree(null) from RL prints nothing and does not
    // throw, which leaves p's two Lines as the only main.Line facts.
    assertEquals("[main.Line(qty: 5), main.Line(qty: 6)]|",
                 run("retractTree(null); println(getFactsByType(\"main.Line\"));"));
    // From Java, a null tree is refused with RUL-00052.
    assertEquals("RUL-00052", assertThrows(RLException.class, () -> session.assertTree(null)).getMsgID());
  }

  @Test
  void rulesetsByName() throws RLException
  {
    // Text run after setRulesetName("shop") defines n and f in shop. Once the name is back to
    // main, only the qualified name shop.f resolves.
    session.setRulesetName("shop");
    run("int n = 1; function f() returns int { return n; }");
    assertEquals("shop", session.getRulesetName());
    assertEquals(1, session.callFunction("f"));
    session.setRulesetName("main");
    assertEquals(1, session.callFunction("shop.f"));
    assertEquals("RUL-00020", assertThrows(RLException.class,
                                           () -> session.callFunction("f")).getMsgID());
    assertEquals("[main, shop]", session.getRulesets().keySet().toString());
    assertEquals("shop", session.getRuleset("shop").getName());
    RuleSession.ParsedRulesetInfo info =
      session.parseRuleset("fact class Item { int q; } class Note { } function g() { }");
    assertEquals("[main.Item]", info.getFactClasses().getFactClassNames().toString());
    assertTrue(info.getSymbols().getFunctionNames().contains("main.g"));
  }

  @Test
  void integralAndFloatingArithmetic() throws RLException
  {
    // 7/2 = 3 and -7/2 = -3 truncate toward zero, and -7 % 3 = -1. The int sum wraps to
    // -2147483648, while the long sum keeps 2147483648. 1/3.0F prints in float precision, 10 % 3.5
    // = 3.0, 2 ** 10 = 1024 and 'a' + 1 = 98.
    assertEquals("3|-3|-1|-2147483648|2147483648|3.5|2.2|0.33333334|3.0|1024|98|", run(
      "println(7 / 2); println(-7 / 2); println(-7 % 3);\n"
      + "println(2147483647 + 1); println(2147483647L + 1);\n"
      + "println(7.0 / 2); println(1.1F * 2); println(1 / 3.0F); println(10 % 3.5);\n"
      + "println(2 ** 10); println('a' + 1);\n"));
  }

  @Test
  void stringConcatenation() throws RLException
  {
    assertEquals("ab12.01.53truenull|3x12|main.P(n: 1)|", run(
      "class P { int n = 1; }\n"
      + "String s = null;\n"
      + "println(\"a\" + 'b' + 1 + 2.0 + 1.5F + 3L + true + s);\n"
      + "println(1 + 2 + \"x\" + 1 + 2);\n"
      + "println(\"\" + new P());\n"));
  }

  @Test
  void comparisons() throws RLException
  {
    // 5L == 5.5 is false and 3 == 3.0 is true after widening. Strings take relational operators,
    // so "b" >= "a" is true.
    assertEquals("false true true true|true false true|true true|", run(
      "println((5L == 5.5) + \" \" + (5L < 5.5) + \" \" + ('a' < 'b') + \" \" + (3 == 3.0));\n"
      + "println((\"b\" >= \"a\") + \" \" + (\"x\" == \"y\") + \" \" + (\"x\" != \"y\"));\n"
      + "println((1 < 2 && 2.5 >= 2.5 || false) + \" \" + !(1 > 2));\n"));
  }
}
