/*
 * Tests three ways of sharing a RuleSession that is built from RULES. A frozen session refuses new
 * ruleset text. A peer created from a session shares the rules but keeps its own facts and
 * globals. A serialized session is read back and keeps running as the original does. The peer and
 * round-trip scenarios each run twice, once with byte code generation off and once with it on, so
 * both settings are covered.
 */
package oracle.rules.rl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.rules.rl.exceptions.RLException;

/**
 * Frozen sessions, peers and serialization, through RuleSession as a program uses it.
 */
class PeerSerializationTest
{
  /**
   * Rule none fires only while no Item exists. Rule sum fires for each Item with v > 1, adds twice
   * its v to total and prints the name with the new total. For example, with total 100 and Items
   * of v 2 and 4, it prints 104 and then 112.
   */
  private static final String RULES =
    "fact class Item { String n; int v; }\n"
    + "int total = 0;\n"
    + "function add(String n, int v) { assert(new Item(n: n, v: v)); }\n"
    + "function twice(int x) returns int { return x * 2; }\n"
    + "rule none { if (!(fact Item i)) { println(\"none\"); } }\n"
    + "rule sum { if (fact Item i && i.v > 1) { total = total + twice(i.v);"
    + " println(i.n + \" \" + total); } }\n";

  private static Map<String, Object> config(boolean byteCode)
  {
    Map<String, Object> config = new HashMap<String, Object>();
    config.put(RuleSession.CFG_LOGGING, Boolean.FALSE);
    // Each helper caller passes both values of this flag in separate tests, so the same scenario
    // is checked with and without byte code.
    config.put(RuleSession.CFG_GENERATE_BYTE_CODE, byteCode);
    return config;
  }

  /** A frozen session loaded with RULES. */
  private static RuleSession frozen(boolean byteCode) throws RLException
  {
    // Building the session from a list of ruleset texts yields a frozen session, as the tests
    // assert through isFrozen.
    return new RuleSession(Collections.singletonList(RULES), config(byteCode));
  }

  /** Runs the session's rules and returns what they printed. */
  private static String run(RuleSession s) throws RLException
  {
    StringWriter out = new StringWriter();
    s.setOutputWriter(out);
    // Invokes the RL built-in run by name, which fires the agenda; whatever the rules print goes
    // to the writer set just above.
    s.callFunction("run");
    // Normalizes Windows line ends so that expected strings can use "\n" on any platform.
    return out.toString().replace("\r\n", "\n");
  }

  private static int count(Iterator it)
  {
    int n = 0;
    // The loop calls next in its update clause, so the iterator is used up by counting.
    for (; it.hasNext(); it.next())
      n++;
    return n;
  }

  @Test
  void frozenSessionRefusesExecuteRuleset() throws RLException
  {
    RuleSession s = frozen(false);
    assertTrue(s.isFrozen());
    assertTrue(s.isSafeToHavePeers());
    RLException e = assertThrows(RLException.class, () -> s.executeRuleset("int x = 1;"));
    assertEquals("RUL-00108", e.getMsgID());
  }

  @Test
  void sessionWithPeersRefusesExecuteRuleset() throws RLException
  {
    RuleSession parent = new RuleSession(config(false));
    parent.executeRuleset(RULES);
    // A session filled through executeRuleset is not frozen, yet a peer can still be made from it.
    // After that it refuses further text with RUL-00095, not the RUL-00108 that a frozen session
    // gives.
    assertFalse(parent.isSafeToHavePeers());
    assertFalse(parent.hasPeers());
    new RuleSession(parent);
    assertTrue(parent.hasPeers());
    RLException e = assertThrows(RLException.class, () -> parent.executeRuleset("int x = 1;"));
    assertEquals("RUL-00095", e.getMsgID());
  }

  @Test
  void peerRunsTheParentsRulesOnItsOwnFactsWithoutByteCode() throws RLException
  {
    peer(false);
  }

  @Test
  void peerRunsTheParentsRulesOnItsOwnFactsWithByteCode() throws RLException
  {
    peer(true);
  }

  private static void peer(boolean byteCode) throws RLException
  {
    RuleSession parent = frozen(byteCode);
    parent.callFunctionWithArguments("add", "p", 5);
    RuleSession peer = new RuleSession(parent);
    assertTrue(peer.isFrozen());
    assertTrue(peer.hasPeers());
    // The parent's fact p is not shared, so the peer starts with no facts and only rule none
    // fires.
    assertEquals(0, count(peer.getFactObjects()));
    assertEquals("none\n", run(peer));
    peer.callFunctionWithArguments("add", "q", 3);
    peer.callFunctionWithArguments("add", "r", 1);
    // q has v 3, so total goes from 0 to 6 and "q 6" is printed. r has v 1 and does not match sum,
    // and none stays quiet because Items now exist.
    assertEquals("q 6\n", run(peer));
    assertEquals(6, peer.getVariable("total"));
    assertEquals(2, count(peer.getFactObjects()));

    // The parent's own total starts at 0 and takes 2×5 = 10 from p, while the peer's total stays
    // at 6, so each session keeps its own globals.
    assertEquals("p 10\n", run(parent));
    assertEquals(10, parent.getVariable("total"));
    assertEquals(1, count(parent.getFactObjects()));
    assertEquals(6, peer.getVariable("total"));
  }

  @Test
  void deserializedSessionRunsOnWithoutByteCode() throws Exception
  {
    roundTrip(false);
  }

  @Test
  void deserializedSessionRunsOnWithByteCode() throws Exception
  {
    roundTrip(true);
  }

  /** Serializes a frozen session after asserting facts; the copy runs as the original does. */
  private static void roundTrip(boolean byteCode) throws Exception
  {
    RuleSession s = frozen(byteCode);
    s.callFunctionWithArguments("add", "a", 2);
    s.callFunctionWithArguments("add", "b", 4);
    // Set before serializing, so the copy must carry the value 100 and the two asserted facts with
    // it.
    s.setVariable("total", 100);

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
      oos.writeObject(s);
    }
    // As in a fresh JVM, no session has filled the static primitive and wrapper type maps yet.
    for (String name : new String[] { "toPrimitive", "toWrapper", "toMapsInitialized" }) {
      Field f = RuleSession.class.getDeclaredField(name);
      f.setAccessible(true);
      // The map fields are emptied and the flag is reset through reflection on the static fields,
      // so readObject has to rebuild them rather than find them already filled.
      if (f.getType() == Map.class)
        ((Map) f.get(null)).clear();
      else
        f.set(null, false);
    }
    RuleSession copy;
    try (ObjectInputStream ois =
           new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      copy = (RuleSession) ois.readObject();
    }

    assertEquals(2, count(copy.getFactObjects()));
    // The original runs first to give the expected text: a adds 4 (100 → 104) and b adds 8 (→
    // 112). The copy must print exactly the same from its own state.
    String expected = run(s);
    assertEquals("a 104\nb 112\n", expected);
    assertEquals(expected, run(copy));
    assertEquals(112, copy.getVariable("total"));
    assertEquals(14, copy.callFunctionWithArgument("twice", 7));
    copy.callFunctionWithArguments("add", "c", 9);
    // Only the new fact c fires, since a and b have already fired in the copy: 112 + 2×9 = 130.
    assertEquals("c 130\n", run(copy));
    assertEquals(3, count(copy.getFactObjects()));
  }
}
