package oracle.rules.rl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.trace.DecisionTrace;
import oracle.rules.rl.trace.RuleTrace;

/**
 * Rules defined in RL text fire on the facts a program asserts, and the branches of the condition
 * elements.
 */
class RuleFiringTest
{
  private static final String ITEM = "fact class Item { String n; int v; }\n";

  private RuleSession session;
  private StringWriter out;

  /** A session without logging whose output goes to out, with the class Item defined. */
  private RuleSession session() throws RLException
  {
    Map<String, Object> config = new HashMap<String, Object>();
    config.put(RuleSession.CFG_LOGGING, Boolean.FALSE);
    session = new RuleSession(config);
    out = new StringWriter();
    session.setOutputWriter(out);
    session.executeRuleset(ITEM);
    return session;
  }

  /** Runs the text and returns what it printed. */
  private String exec(String text) throws RLException
  {
    out.getBuffer().setLength(0);
    session.executeRuleset(text);
    return out.toString().replace("\r\n", "\n");
  }

  @Test
  void twoPatternsJoinedByATestFireOncePerPairInPriorityOrder() throws RLException
  {
    session();
    exec("rule lower { priority = 1; if (fact Item a && fact Item b && a.v < b.v) {"
         + " println(a.n + \"<\" + b.n); } }\n"
         + "rule small { if (fact Item a && a.v < 2) { println(\"small \" + a.n); } }\n"
         + "assert(new Item(n: \"x\", v: 1)); assert(new Item(n: \"y\", v: 2));"
         + " assert(new Item(n: \"z\", v: 3));");
    assertEquals("x<y\nx<z\ny<z\nsmall x\n", exec("run();"));
    assertEquals("", exec("run();"));
  }

  @Test
  void modifyRefiresARuleAndRetractRemovesAnActivation() throws RLException
  {
    session();
    exec("rule big { if (fact Item a && a.v > 5) { println(\"big \" + a.n); } }\n"
         + "Item x = new Item(n: \"x\", v: 1); Item y = new Item(n: \"y\", v: 9);"
         + " assert(x); assert(y);");
    assertEquals("big y\n", exec("run();"));
    assertEquals("big x\n", exec("modify(x, v: 7); run();"));
    assertEquals("", exec("modify(x, v: 8); retract(x); run();"));
  }

  @Test
  void notExistsOrAndLogicalBehaveAsInJava() throws RLException
  {
    session();
    exec("fact class Flag { String n; }\n"
         + "rule none { if (fact Item a && !(fact Flag f && f.n == a.n)) { println(\"none \" + a.n); } }\n"
         + "rule some { if (exists(fact Flag f)) { println(\"some\"); } }\n"
         + "rule any { if (fact Item a && a.v == 0 || fact Flag f) { println(\"any\"); } }\n"
         + "rule flag { priority = 1; logical = true; if (fact Item a && a.v > 1) {"
         + " assert(new Flag(n: a.n)); } }\n"
         + "Item x = new Item(n: \"x\", v: 2); assert(x); assert(new Item(n: \"y\", v: 0));");
    // flag fires first; its flag takes the activation of none for x.
    assertEquals("some\nnone y\nany\nany\n", exec("run();"));
    assertEquals("1\n", exec("println(getFactsByType(\"main.Flag\").size());"));
    // Without its support the flag goes, and x matches none.
    assertEquals("0\nnone x\n", exec("modify(x, v: 1); println(getFactsByType(\"main.Flag\").size());"
                                     + " run();"));
  }

  @Test
  void aggregatesSumAndCountOverFacts() throws RLException
  {
    session();
    exec("rule total { if (aggregate fact Item a && a.v > 0 : sum(a.v) as s"
         + " && aggregate fact Item b : count() as c) { println(s + \"/\" + c); } }\n"
         + "Item x = new Item(n: \"x\", v: 2); assert(x); assert(new Item(n: \"y\", v: 3));"
         + " assert(new Item(n: \"z\", v: 0));");
    assertEquals("5/3\n", exec("run();"));
    assertEquals("3/2\n", exec("retract(x); run();"));
    // An argument the aggregate cannot take is a type error, not a failure while matching.
    for (String f : new String[] {"sum(a.n)", "average(a.n)", "minimum(a)", "collection()"}) {
      RLException e = assertThrows(RLException.class,
                                   () -> exec("rule bad { if (aggregate fact Item a : " + f
                                              + " as r) { println(r); } }"));
      assertEquals("RUL-00012", e.getMsgID(), f);
    }
  }

  @Test
  void pushRulesetAndRunGiveTheFocusAndSetStrategyOrdersTheAgenda() throws RLException
  {
    session();
    exec("ruleset second { rule r { if (fact main.Item a) { println(\"second \" + a.n); } } }");
    exec("rule r { if (fact Item a) { println(\"main \" + a.n); } }\n"
         + "assert(new Item(n: \"x\", v: 1)); assert(new Item(n: \"y\", v: 2));");
    assertEquals("queue\nstack\n", exec("println(getStrategy()); setStrategy(\"stack\");"
                                        + " println(getStrategy());"));
    assertEquals("second y\nsecond x\nmain y\nmain x\n", exec("pushRuleset(\"second\"); run();"));
    RLException e = assertThrows(RLException.class, () -> exec("run(\"third\");"));
    assertEquals("RUL-00056", e.getMsgID());
  }

  @Test
  void stepFiresOneRuleWatchAndShowPrintAndATraceListsTheFirings() throws RLException
  {
    session();
    exec("rule r { if (fact Item a) { println(a.n); } }\n"
         + "assert(new Item(n: \"x\", v: 1)); assert(new Item(n: \"y\", v: 2));"
         + " setDecisionTraceLevel(1);");
    assertEquals("main:\nmain.r f-1\nmain.r f-2\nFor a total of 2 activations.\n",
                 exec("showActivations();"));
    assertEquals("Fire 1 main.r f-1\nx\n1\n", exec("watchRules(); println(step(1));"));
    RLException e = assertThrows(RLException.class, () -> exec("step(0, true);"));
    assertEquals("RUL-00109", e.getMsgID());
    assertEquals("Fire 1 main.r f-2\ny\n", exec("run(); clearWatchRules();"));
    DecisionTrace trace = (DecisionTrace)session.callFunction("getDecisionTrace");
    int firings = 0;
    for (Object entry : trace.getTraceEntries())
      if (entry instanceof RuleTrace)
        firings++;
    assertEquals(2, firings);
    // The limit counts trace entries (function calls make none).
    exec("setDecisionTraceLimit(3);");
    session.callFunction("getDecisionTrace");
    exec("assert(new Item(n: \"z\", v: 3)); run();");
    trace = (DecisionTrace)session.callFunction("getDecisionTrace");
    assertEquals(3, trace.getTraceEntries().size());
  }

  @Test
  void conditionElementBranches() throws RLException
  {
    // exists: once, not again for a second match.
    session();
    exec("fact class Flag { String n; }\n"
         + "rule some { if (fact Item a && exists(fact Flag f && f.n == a.n)) { println(\"some\"); } }\n"
         + "assert(new Item(n: \"p\", v: 1)); assert(new Flag(n: \"p\"));");
    assertEquals("some\n", exec("run(); assert(new Flag(n: \"p\")); run();"));

    // logical retraction: the flags go with the items that support them.
    session();
    exec("fact class Flag { String n; }\n"
         + "rule mark { logical = 1; if (fact Item a && a.v > 0) { assert(new Flag(n: a.n)); } }\n"
         + "Item x = new Item(n: \"x\", v: 1); assert(x); assert(new Item(n: \"y\", v: 1)); run();");
    assertEquals("1\n", exec("retract(x); println(getFactsByType(\"main.Flag\").size());"));

    // logical over an or that is not its first element: the mark goes with the flag it rests on.
    session();
    exec("fact class Flag { String n; } fact class Mark { String n; }\n"
         + "rule mark { logical = 2; if (fact Item a && (fact Flag f && f.n == a.n || a.v > 5)"
         + " && fact Item b && b.v == 0) { assert(new Mark(n: a.n)); } }\n"
         + "Flag f = new Flag(n: \"x\"); assert(f); assert(new Item(n: \"x\", v: 1));"
         + " assert(new Item(n: \"z\", v: 0));");
    assertEquals("1\n0\n", exec("run(); println(getFactsByType(\"main.Mark\").size()); retract(f);"
                                + " println(getFactsByType(\"main.Mark\").size());"));

    // The range of a condition begins at its first pattern.
    session();
    assertEquals("main.pair\n    AndCE [0, -1] []\n      TestCE [0, 0] [main.Item]\n"
                 + "      TestCE [1, 1] [main.Item]\n",
                 exec("rule pair { if (fact Item a && fact Item b) { } } viewReteNetwork();"));

    // aggregate: a new maximum fires again; an equal result does not.
    session();
    exec("rule max { if (aggregate fact Item a : maximum(a.v) as m) { println(\"max \" + m); } }\n"
         + "assert(new Item(n: \"x\", v: 3));");
    assertEquals("max 3\nmax 7\n",
                 exec("run(); assert(new Item(n: \"y\", v: 2)); run(); assert(new Item(n: \"z\", v: 7)); run();"));

    // reset: a rule that holds without facts is activated again.
    session();
    exec("rule empty { if (!(fact Item a)) { println(\"empty\"); } }");
    assertEquals("empty\nempty\n", exec("run(); assert(new Item()); reset(); run();"));

    // modify of a property no rule tests does not match again, so this rule does not loop.
    session();
    exec("rule mark { if (fact Item a && a.v > 0) { modify(a, n: a.n + \"!\"); println(a.n); } }\n"
         + "assert(new Item(n: \"x\", v: 1));");
    assertEquals("x!\n", exec("run();"));
  }
}
