/*
 * Drives the analyzer only through RuleSession.parseRuleset on RL source text, each time in a
 * fresh session with logging off. Tests that expect success inspect the returned parse tree: node
 * classes, qualified names, member and name kinds, and static types. Tests that expect failure
 * compare the RLException message id and, in some places, its arguments (line, column, ruleset,
 * name). Some tests first execute a ruleset in one session and then parse against it, to show that
 * names and overloads resolve against loaded code and that definitions which were only parsed
 * neither persist nor replace loaded ones.
 */
package oracle.rules.rl.analyze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.rules.rl.RuleSession;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.BinaryType;
import oracle.rules.rl.xml.CallType;
import oracle.rules.rl.xml.CastType;
import oracle.rules.rl.xml.ClassType;
import oracle.rules.rl.xml.ExistsType;
import oracle.rules.rl.xml.ExpressionStatementType;
import oracle.rules.rl.xml.ExpressionType;
import oracle.rules.rl.xml.FactPatternType;
import oracle.rules.rl.xml.ForType;
import oracle.rules.rl.xml.FunctionType;
import oracle.rules.rl.xml.MemberType;
import oracle.rules.rl.xml.NameType;
import oracle.rules.rl.xml.NodeType;
import oracle.rules.rl.xml.RuleType;
import oracle.rules.rl.xml.RulesetType;
import oracle.rules.rl.xml.VariableType;

/**
 * Type checking as a program sees it through RuleSession.parseRuleset: the analyzed tree, the
 * symbols, and the errors of each family with their ids.
 */
class RulesetAnalyzerTest
{
  /**
   * Every call builds a new session, so no symbol from one text or test can satisfy a name in
   * another.
   */
  private static RuleSession session() throws RLException
  {
    return new RuleSession(Collections.singletonMap(RuleSession.CFG_LOGGING, false));
  }

  /**
   * Parses without executing and returns the analyzed tree; any analysis error propagates as
   * RLException and fails the calling test.
   */
  private static RulesetType tree(String text) throws RLException
  {
    return session().parseRuleset(text).getParseTree();
  }

  /** Checks that each text fails to analyze with that id. */
  private static void assertError(String id, String... texts)
  {
    // Each text gets its own session, so an earlier text in the list cannot define a name that a
    // later one relies on; the text is passed as the failure message so a failing case can be
    // identified.
    for (String text : texts)
      assertEquals(id, assertThrows(RLException.class, () -> session().parseRuleset(text), text)
        .getMsgID(), text);
  }

  /** Checks that each text analyzes. */
  private static void assertValid(String... texts) throws RLException
  {
    // Stops at the first text that throws, and that exception becomes the test failure.
    for (String text : texts)
      tree(text);
  }

  /** The operands of a chain of &&, left to right. */
  private static List<ExpressionType> conjuncts(ExpressionType e)
  {
    List<ExpressionType> list = new ArrayList<ExpressionType>();
    // Recursing into both sides makes grouping irrelevant: ((a && b) && c) and (a && (b && c))
    // both yield [a, b, c], while an || or any other node stays a single element.
    if (e instanceof BinaryType && ((BinaryType) e).getOperator().equals("&&"))
    {
      list.addAll(conjuncts(((BinaryType) e).getLeft()));
      list.addAll(conjuncts(((BinaryType) e).getRight()));
    }
    else
      list.add(e);
    return list;
  }

  /**
   * Casts the item to VariableType, so the index must point at a variable declaration; an import
   * also occupies an item, as namesResolveInPlace shows with the import at 0.
   */
  private static ExpressionType init(RulesetType t, int item)
  {
    return ((VariableType) t.getItems().get(item)).getInit();
  }

  @Test
  void rulesetWithClassFunctionGlobalAndRuleAnalyzes() throws RLException
  {
    // Items come back in source order: class, global, function, rule, then the top-level for loop.
    List<NodeType> items = tree(
      "ruleset shop {\n"
      + "  class Item { String name; double price = 1.5; }\n"
      + "  int sold = 0;\n"
      + "  function discount(double p, int pct) returns double { return p - p * pct / 100; }\n"
      + "  rule cheap {\n"
      + "    if (fact Item i && i.price < 10 && fact Item j && j.name == i.name\n"
      + "        && exists(fact java.util.Date d)) {\n"
      + "      sold = sold + 1;\n"
      + "      println(i.name + discount(i.price, 5));\n"
      + "    }\n"
      + "  }\n"
      + "  for (int k = 0; k < 2; k = k + 1) { println(k); }\n"
      + "}").getItems();
    assertEquals("shop.Item", ((ClassType) items.get(0)).getQname());
    assertEquals("shop.sold", ((VariableType) items.get(1)).getName());
    // The numeric suffix follows declaration order among same-named functions, as the overload
    // test's f0, f1, f2 show.
    assertEquals("shop.discount0", ((FunctionType) items.get(2)).getQname());
    RuleType rule = (RuleType) items.get(3);
    assertEquals("shop.cheap", rule.getQname());
    assertTrue(items.get(4) instanceof ForType);

    // The condition splits into five conjuncts: a pattern, a test, a pattern, a test, and an
    // exists.
    List<ExpressionType> c = conjuncts(rule.getCondition());
    assertEquals(Arrays.asList(FactPatternType.class, BinaryType.class, FactPatternType.class,
                               BinaryType.class, ExistsType.class),
                 Arrays.asList(c.get(0).getClass(), c.get(1).getClass(), c.get(2).getClass(),
                               c.get(3).getClass(), c.get(4).getClass()));
    assertEquals("shop.Item", ((FactPatternType) c.get(0)).getClassName());
    BinaryType test = (BinaryType) c.get(1);
    // i.price < 10 is compared as double, so the int literal on the right is wrapped in a CastType
    // while the left stays an RL property access.
    assertEquals("double", test.getOperandType().getName());
    assertTrue(test.getRight() instanceof CastType);
    assertEquals(MemberType.Kind.RL_PROPERTY, ((MemberType) test.getLeft()).getKind());
    // Action index 0 is the assignment to sold, so index 1 is the println call.
    CallType println = (CallType) ((ExpressionStatementType) rule.getAction().get(1)).getExpression();
    assertEquals("main.println7", println.getSignatureName());
  }

  @Test
  void undefinedNameConversionAndArgumentTypeErrors()
  {
    RLException e = assertThrows(RLException.class,
                                  () -> session().parseRuleset("int a = 1;\nint x = y;"));
    assertEquals(Arrays.asList("RUL-00020", 2, 9, "main", "y"),
                 Arrays.asList(e.getMsgID(), e.getArgs()[1], e.getArgs()[2], e.getArgs()[4],
                               e.getArgs()[5]));
    // named as written: a class is no variable, and a chain that names nothing is undefined whole
    for (String[] c : new String[][] {{"Object o = Object;", "Object"}, {"int x = main.nope;", "main.nope"}})
      assertEquals(c[1], assertThrows(RLException.class, () -> session().parseRuleset(c[0])).getArgs()[5]);
    // A String literal cannot convert to int.
    assertError("RUL-00010", "int x = \"a\";");
    // f takes int, so a String argument fails with the argument-type id rather than the conversion
    // id.
    assertError("RUL-00012", "function f(int a) { }\nf(\"x\");");
  }

  @Test
  void namesResolveInPlace() throws RLException
  {
    RulesetType t = tree("import java.util.*;\n"
                         + "int m = java.lang.Integer.MAX_VALUE;\n"
                         + "List list = new ArrayList();");
    // The dotted chain java.lang.Integer.MAX_VALUE resolves to a static field whose target is a
    // NameType of kind CLASS for java.lang.Integer.
    MemberType m = (MemberType) init(t, 1);
    assertEquals(MemberType.Kind.STATIC_FIELD, m.getKind());
    assertEquals(NameType.Kind.CLASS, ((NameType) m.getTarget()).getKind());
    assertEquals("java.lang.Integer", ((NameType) m.getTarget()).getName());
    // The wildcard import makes the bare List resolve to java.util.List.
    assertEquals("java.util.List", ((VariableType) t.getItems().get(2)).getType().getName());

    RuleSession s = session();
    // Executing r1 loads its symbols into s, so the parse below can resolve r1.twice and r1.total
    // from another ruleset.
    s.executeRuleset("ruleset r1 { int total = 1; function twice(int x) returns int { return 2 * x; } }");
    RulesetType q = s.parseRuleset("int v = r1.twice(r1.total);").getParseTree();
    CallType call = (CallType) init(q, 0);
    assertEquals(Arrays.asList("r1.twice0", "r1.total"),
                 Arrays.asList(call.getSignatureName(),
                               ((NameType) call.getArgument().get(0)).getName()));
  }

  @Test
  void overloadsPickTheMostSpecificPrimitiveFirst() throws RLException
  {
    RuleSession s = session();
    s.executeRuleset("function f(int x) returns String { return \"int\"; }\n"
                     + "function f(long x) returns String { return \"long\"; }\n"
                     + "function f(Object x) returns String { return \"Object\"; }");
    // 'c' is a char, which picks f(int) over f(long) and f(Object); 1L picks f(long); "s" only
    // fits f(Object).
    RulesetType t = s.parseRuleset("String a = f('c'); String b = f(1L); String c = f(\"s\");")
      .getParseTree();
    assertEquals(Arrays.asList("main.f0", "main.f1", "main.f2"),
                 Arrays.asList(((CallType) init(t, 0)).getSignatureName(),
                               ((CallType) init(t, 1)).getSignatureName(),
                               ((CallType) init(t, 2)).getSignatureName()));
    // An Integer argument passed from Java selects the int overload, returning "int".
    assertEquals("int", s.callFunctionWithArgument("f", 5));
    // Passing int 5 to an Integer parameter is rejected, as is a call or constructor with no
    // overload whose parameter types match.
    assertError("RUL-00012", "function g(Integer x) { }\ng(5);", "Math.max(\"a\", 1);",
                "java.util.List l = new java.util.ArrayList(\"x\");");
    // A wrong number of arguments gets its own id, distinct from wrong argument types.
    assertError("RUL-00011", "function g(int x) { }\ng(1, 2);", "Math.max(1);");
    // Covers new on an RL class with a positional argument, and new on an abstract Java class.
    assertError("RUL-00084", "class A { }\nA a = new A(1);", "Object o = new java.util.AbstractList();");
  }

  @Test
  void parsedButNotExecutedSymbolsDoNotLinger() throws RLException
  {
    RuleSession s = session();
    // Parsing Q twice raises no duplicate-definition error, and the later execute can still define
    // Q, so a parse keeps none of its classes.
    s.parseRuleset("class Q { int z; }");
    s.parseRuleset("class Q { int z; }");
    s.executeRuleset("class Q { int z; }\nint v = new Q(z: 3).z;");
    assertEquals(3, s.getVariable("v"));
    // nor stand in for the loaded ones when Java looks names up
    s.executeRuleset("int before = 1; function old() returns int { return 41; }");
    // The parsed redefinitions change nothing loaded: before stays int 1, old still returns 41,
    // old(int) is unknown to the call, and before still rejects a String.
    s.parseRuleset("String before = \"x\"; function old() returns String { return \"s\"; }"
                   + " function old(int x) returns int { return x; }");
    assertEquals(1, s.getVariable("before"));
    assertEquals(41, s.callFunction("old"));
    assertEquals("RUL-00012", assertThrows(RLException.class,
                                           () -> s.callFunctionWithArgument("old", 5)).getMsgID());
    assertEquals("RUL-00010", assertThrows(RLException.class,
                                           () -> s.setVariable("before", "text")).getMsgID());
    // shop was only parsed, so shop.f is undefined when called.
    s.parseRuleset("ruleset shop { function f(int x) returns int { return x; } }");
    assertEquals("RUL-00020", assertThrows(RLException.class,
                                           () -> s.callFunctionWithArgument("shop.f", 1)).getMsgID());
  }

  @Test
  void operatorOperandTypes()
  {
    // Each line below pins one operator-error family to its id; + on boolean and int is RUL-00002.
    assertError("RUL-00002", "boolean b = true + 1;");
    // A non-boolean operand of &&, !, or a rule-condition conjunct.
    assertError("RUL-00003", "boolean b = 1 && true;", "boolean b = !1;",
                "rule r { if (fact String s && 1) { } }");
    // Arithmetic or unary minus on a String or boolean operand.
    assertError("RUL-00004", "int x = \"a\" - 1;", "boolean b = -true;");
    // == between int and String.
    assertError("RUL-00006", "boolean b = 1 == \"a\";");
    // Ordering comparisons on booleans, or between a String and an int.
    assertError("RUL-00007", "boolean b = true < false;", "boolean b = \"a\" < 1;");
    // exists given a plain boolean test instead of a fact pattern.
    assertError("RUL-00008", "rule r { if (exists(1 > 2)) { } }");
    // instanceof applied to a primitive.
    assertError("RUL-00009", "boolean b = 1 instanceof Object;");
  }

  @Test
  void conversions() throws RLException
  {
    // Boxing int to Integer, narrowing long to int, return without a value from an int function, a
    // value returned from a function without returns, a cast from int to String, throwing a
    // String, and a non-boolean rule condition all share one conversion id.
    assertError("RUL-00010", "Integer i = 5;", "int x = 5L;", "function f() returns int { return; }",
                "function f() { return 1; }", "String s = (String) 5;", "function f() { throw \"x\"; }",
                "rule r { if (1) { } }");
    // Widening and upcasting are accepted: int to Object, char to double, a downcast from Object
    // to String, and a cast of int to Object.
    assertValid("Object o = 5;", "double d = 'c';", "Object o = \"a\"; String s = (String) o;",
                "Object o = (Object) 5;");
  }

  @Test
  void definedTwice()
  {
    // Same-type overloads clash even with different parameter names; a subclass property clashes
    // with an inherited one; an action local clashes with a pattern variable.
    assertError("RUL-00027", "int x = 1; int x = 2;", "function f(int a) { } function f(int b) { }",
                "class A { } class A { }", "class A { int p; } class B extends A { int p; }",
                "function f() { int a = 1; int a = 2; }", "rule r { if (fact String s) { } } "
                + "rule r { if (fact String s) { } }",
                "rule r { if (fact String s && fact Object s) { } }",
                "rule r { if (fact String s) { int s = 1; } }");
  }

  @Test
  void noSuchMember()
  {
    // Unknown properties of RL classes, unknown named constructor arguments of Java classes, and
    // hidden fact-class properties all report RUL-00030.
    assertError("RUL-00030", "class A { int x; } function f(A a) returns int { return a.y; }",
                "Object o = new java.util.Date(nope: 5L);",
                "fact class java.util.Date { hide property time; }\n"
                + "rule r { if (fact java.util.Date d && d.time > 0) { } }",
                // the runtime holds no hidden property of a fact class, so it is missing everywhere
                "fact class java.util.Date { hide property time; }\nlong t = new java.util.Date().time;",
                "fact class java.util.Date { hide property time; }\nObject o = new java.util.Date(time: 5L);",
                "fact class java.util.Date { hide property time; }\nmodify(new java.util.Date(), time: 5L);");
    // Missing static field or static method on a Java class.
    assertError("RUL-00031", "int x = Integer.NOPE;", "int x = Math.nope();");
    // A field accessed on a String instance gets RUL-00032 rather than RUL-00030.
    assertError("RUL-00032", "function f(String s) { Object v = s.value; }");
  }

  @Test
  void returnsAndTry() throws RLException
  {
    // Each function can end without returning: an if without an else, and a loop that breaks.
    assertError("RUL-00086", "function f() returns int { if (true) { return 1; } }",
                "function f() returns int { while (true) { break; } }");
    // An endless loop with no break, if/else branches that both return, and a catch that rethrows
    // need no final return; a bare return is allowed in a rule action.
    assertValid("function f() returns int { while (true) { } }",
                "function f(int x) returns int { if (x > 0) return 1; else return 2; }",
                "function f() returns int { try { return 1; } catch (Exception e) { throw e; } }",
                "rule r { if (fact String s) { return; } }");
    // return at the top level, outside any function or rule.
    assertError("RUL-00087", "return;");
    // try with neither catch nor finally.
    assertError("RUL-00088", "function f() { try { } }");
  }

  @Test
  void patternsAndConditions()
  {
    // fact applied to a literal, to a new expression, and to a call get three distinct ids.
    assertError("RUL-00017", "rule r { if (fact \"x\") { } }");
    assertError("RUL-00018", "rule r { if (fact new Object()) { } }");
    assertError("RUL-00019", "rule r { if (fact foo()) { } }");
    // A fact pattern outside a rule condition, in a global initializer or a function's if.
    assertError("RUL-00016", "boolean b = exists(fact Object);", "function f() { if (fact String s) { } }");
    // Assignment inside a rule condition.
    assertError("RUL-00015", "class A { int x; } rule r { if (fact A a && (a.x = 2) > 1) { } }");
  }

  @Test
  void patternVariablesAreSeenOnlyWhereBound() throws RLException
  {
    // A variable bound under ||, inside a negation, or inside exists is not visible afterwards; an
    // aggregate result used before its aggregate is unbound, since binding runs left to right; an
    // aggregate's own fact variable is not visible in the action.
    assertError("RUL-00020", "rule r { if (fact Object o || fact String s) { println(o); } }",
                "rule r { if (!(fact Object o) && o != null) { } }",
                "rule r { if (exists(fact Object o)) { println(o); } }",
                "rule r { if (fact String s && s.length() > n && aggregate fact Object o : count() as n) { } }",
                "class A { int x; } rule r { if (aggregate fact A b : count() as n) { println(b); } }");
    // Inside the aggregate, the test b.x > a.x sees the outer a; the aggregate's inner && stays
    // within the aggregate node, so conjunct 2 is n > 2.
    RulesetType t = tree("class A { int x; }\n"
                         + "rule r { if (fact A a && aggregate fact A b && b.x > a.x : sum(b.x) as n"
                         + " && n > 2) { println(n + a.x); } }");
    NameType n = (NameType) ((BinaryType) conjuncts(((RuleType) t.getItems().get(1)).getCondition())
      .get(2)).getLeft();
    // n is of kind AGGREGATE and has type int, being a sum of the int property b.x.
    assertEquals(Arrays.asList(NameType.Kind.AGGREGATE, "int"),
                 Arrays.asList(n.getKind(), n.getStaticType().getName()));
  }

  @Test
  void factClassHideAndExpose()
  {
    // Exposing and hiding properties in one fact-class declaration is rejected.
    assertError("RUL-00043", "fact class java.util.Date { property time; hide property day; }");
    // Cases 294–298 pair java.util.Date with its subclass java.sql.Date, each checking that the
    // subclass's declaration conflicts with the superclass's. Here the subclass exposes a property
    // its superclass does not.
    assertError("RUL-00044", "fact class java.util.Date { property time; }\n"
                + "fact class java.sql.Date { property day; }");
    // The subclass hides a property its superclass exposes.
    assertError("RUL-00045", "fact class java.util.Date { property time; }\n"
                + "fact class java.sql.Date { hide property time; }");
    // The subclass exposes a property its superclass hides.
    assertError("RUL-00046", "fact class java.util.Date { hide property time; }\n"
                + "fact class java.sql.Date { property time; }");
    // An RL class cannot extend a Java class.
    assertError("RUL-00083", "class A extends java.util.Date { }");
  }

  @Test
  void logical() throws RLException
  {
    // logical must be at least 1.
    assertError("RUL-00077", "rule r { logical = 0; if (fact String s) { } }",
                "rule r { logical = -1; if (fact String s) { } }");
    // logical = 2 exceeds the single fact pattern; logical = true with only an exists has no
    // pattern to count.
    assertError("RUL-00014", "rule r { logical = 2; if (fact String s) { } }",
                "rule r { logical = true; if (exists(fact String s)) { } }");
    RulesetType t = tree("rule r { logical = true; if (fact String s && exists(fact Object o) "
                         + "&& fact Object p) { } }\n"
                         + "rule q { logical = 1; if (fact String s && fact Object p) { } }");
    // logical = true counts the top-level fact patterns s and p but not the exists, giving 2; an
    // explicit 1 stays 1.
    assertEquals(Arrays.asList(2, 1), Arrays.asList(((RuleType) t.getItems().get(0)).getLogicalCount(),
                                                    ((RuleType) t.getItems().get(1)).getLogicalCount()));
  }

  @Test
  void actionsAssignmentsAndAggregates()
  {
    // Statements without effect (1 + 2, a bare x) and continue outside a loop.
    assertError("RUL-00034", "function f() { 1 + 2; }", "function f(int x) { x; }",
                "rule r { if (fact String s) { while (true) { } continue; } }");
    RLException e = assertThrows(RLException.class,
                                 () -> session().parseRuleset("function f() { println(\"a\"); break; }"));
    assertEquals(Arrays.asList("RUL-00034", 1, 30), Arrays.asList(e.getMsgID(), e.getArgs()[1], e.getArgs()[2]));
    // Assigning a final global, assigning a final property directly or through modify, and
    // assigning a pattern variable in an action.
    assertError("RUL-00001", "final int x = 1; function f() { x = 2; }",
                "class A { final int x; } function f(A a) { a.x = 2; }",
                "class A { final int x; } function f(A a) { modify(a, x: 6); }",
                "rule r { if (fact String s) { s = \"a\"; } }");
    // String(...) is not accepted as an aggregate function.
    assertError("RUL-00091", "class A { int x; } rule r { if (aggregate fact A a : String(a.x) as n) { } }");
  }
}
