package oracle.rules.rl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.rules.rl.exceptions.RLException;

/**
 * The facts of a rule session (issue 5): asserted from RL and from Java, listed, found by type
 * and filtered by package, and whole object graphs asserted and retracted.
 */
class WorkingMemoryTest
{
  private RuleSession session;
  private StringWriter out;

  /** A session without logging whose output goes to out, with the classes Line and Order. */
  private RuleSession session() throws RLException
  {
    Map<String, Object> config = new HashMap<String, Object>();
    config.put(RuleSession.CFG_LOGGING, Boolean.FALSE);
    session = new RuleSession(config);
    out = new StringWriter();
    session.setOutputWriter(out);
    session.executeRuleset("fact class Line { int qty; }\n"
                           + "fact class Order { String id; Line line; Line[] more; }\n");
    return session;
  }

  private String exec(String text) throws RLException
  {
    out.getBuffer().setLength(0);
    session.executeRuleset(text);
    return out.toString().replace("\r\n", "\n");
  }

  private static List<Object> list(Iterator it)
  {
    List<Object> l = new ArrayList<Object>();
    while (it.hasNext())
      l.add(it.next());
    return l;
  }

  @Test
  void assertRetractIdAndObjectFromRL() throws RLException
  {
    session();
    assertEquals("1\n2\ntrue\nf-2   main.Line(qty : 2)\nFor a total of 1 fact.\n-1\n3\n",
                 exec("Line a = new Line(qty: 1); Line b = new Line(qty: 2);"
                      + " assert(a); assert(b); println(id(a)); println(id(b));"
                      + " println(object(2) == b); retract(a);"
                      + " showFacts(); println(id(a)); assert(\"s\"); println(id(\"s\"));"));
  }

  @Test
  void getFactsByTypeListsTheFactsOfAClass() throws RLException
  {
    session();
    assertEquals("2\n3\n", exec("assert(new Line(qty: 2)); assert(new Line(qty: 3));"
                                + " assert(new java.util.ArrayList());"
                                + " println(getFactsByType(\"main.Line\").size());"
                                + " println(((Line) getFactsByType(\"main.Line\").get(1)).qty);"));
    assertEquals("[]\n", exec("println(getFactByType(\"java.util.ArrayList\"));"));
    RLException e = assertThrows(RLException.class,
                                 () -> exec("println(getFactByType(\"main.Line\"));"));
    assertEquals("RUL-00102", e.getMsgID());
  }

  @Test
  void getFactObjectsListsAllFactsOrThoseOfOnePackage() throws RLException
  {
    session();
    List<String> fromJava = new ArrayList<String>();
    session.callFunctionWithArgument("assert", fromJava);
    exec("assert(new Line(qty: 1)); assert(new java.util.HashMap());");
    List<Object> all = list(session.getFactObjects());
    assertEquals(3, all.size());
    assertEquals(fromJava, all.get(0));
    List<Object> util = list(session.getFactObjects(session.getClassFilter("java.util")));
    assertEquals(2, util.size());
    assertEquals(java.util.HashMap.class, util.get(1).getClass());
    assertEquals(1, list(session.getFactObjects(session.getClassFilter("main"))).size());
    assertEquals(List.of(1, 2, 3), list(session.getFactIds()));
  }

  @Test
  void assertTreeAssertsTheReachableFactObjectsAndRetractTreeRetractsThem() throws RLException
  {
    session();
    exec("Order o = new Order(id: \"o1\", line: new Line(qty: 4));"
         + " Order p = new Order(id: \"o2\", line: new Line(qty: 5),"
         + " more: new Line[] {new Line(qty: 6)});");
    Object o = session.getVariable("o");
    assertEquals(o, session.assertTree(o));
    assertEquals(2, list(session.getFactObjects()).size());
    session.assertTree("main.Order", session.getVariable("p"));
    assertEquals(5, list(session.getFactObjects()).size());
    session.callFunctionWithArgument("retractTree", o);
    assertEquals("[main.Line(qty: 5), main.Line(qty: 6)]\n",
                 exec("println(getFactsByType(\"main.Line\"));"));
  }
}
