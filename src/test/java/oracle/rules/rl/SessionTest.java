/*
 * Checks how a RuleSession is built. A default session is valid, not frozen, named with a
 * generated prefix and given a logger. Each entry of a configuration map takes effect, and bad
 * values are refused with RLIllegalArgumentException RUL-00082. A fact class naming a missing Java
 * class invalidates the session.
 */
package oracle.rules.rl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.exceptions.RLIllegalArgumentException;

import org.junit.jupiter.api.Test;

/**
 * A session starts with or without a configuration.
 */
class SessionTest
{
  @Test
  void defaultSessionIsValidWithAGeneratedNameAndALogger() throws RLException
  {
    RuleSession s = new RuleSession();
    assertTrue(s.isValid());
    assertFalse(s.isFrozen());
    assertTrue(s.getName().startsWith("ruleSession_"));
    assertNotNull(s.getLogger());
  }

  @Test
  void configIsHonoured() throws RLException
  {
    Map cfg = new HashMap();
    cfg.put(RuleSession.CFG_SESSION_NAME, "s1");
    cfg.put(RuleSession.CFG_LOCALE, Locale.GERMAN);
    cfg.put(RuleSession.CFG_LOGGING, false);
    cfg.put(RuleSession.CFG_WATCH, RuleSession.WATCH_FACTS);
    cfg.put(RuleSession.CFG_DECISION_TRACE_LEVEL, RuleSession.DECISION_TRACE_DEVELOPMENT);
    cfg.put(RuleSession.CFG_DECISION_TRACE_LIMIT, 50);
    cfg.put(RuleSession.CFG_ALGORITHM, RuleSession.ALGORITHM_NRE);
    cfg.put(RuleSession.CFG_GENERATE_BYTE_CODE, false);
    cfg.put(RuleSession.CFG_ALLOW_ERROR_SUPPRESSION, false);
    RuleSession s = new RuleSession(cfg);
    StringWriter out = new StringWriter();
    s.setOutputWriter(out);

    assertEquals("s1", s.getName());
    assertEquals(Locale.GERMAN, s.getLocale());
    // With CFG_LOGGING false the session has no logger at all.
    assertNull(s.getLogger());
    // DECISION_TRACE_DEVELOPMENT reads back as 2 through the RL built-in.
    assertEquals(2, s.callFunction("getDecisionTraceLevel"));
    assertEquals(50, s.callFunction("getDecisionTraceLimit"));
    s.executeRuleset("assert(\"x\");");
    // WATCH_FACTS makes each assert print a "==>" line with its fact id to the output writer.
    assertTrue(out.toString().startsWith("==> f-1 java.lang.String"), out.toString());
    s.executeRuleset("setErrorInRuleConditionSuppressed(true);");
    // With CFG_ALLOW_ERROR_SUPPRESSION false, the setter called from RL leaves the flag false.
    assertEquals(false, s.callFunction("isErrorInRuleConditionSuppressed"));
    RLException e = assertThrows(RLException.class, () -> s.callFunction("nope"));
    // The German locale selects the German message text.
    assertEquals("Das Symbol \"nope\" ist undefiniert. in main", e.getMessage());
  }

  @Test
  void badConfigValuesAreRefused()
  {
    Map cfg = new HashMap();
    // CFG_WATCH takes the WATCH_ constants, so the plain string "all" is refused, as is a negative
    // trace level.
    cfg.put(RuleSession.CFG_WATCH, "all");
    RLException e = assertThrows(RLIllegalArgumentException.class, () -> new RuleSession(cfg));
    assertEquals("RUL-00082", e.getMsgID());

    cfg.clear();
    cfg.put(RuleSession.CFG_DECISION_TRACE_LEVEL, -1);
    e = assertThrows(RLIllegalArgumentException.class, () -> new RuleSession(cfg));
    assertEquals("RUL-00082", e.getMsgID());
  }

  @Test
  void factClassOfAJavaClassLoadsAndAnUnknownOneInvalidatesTheSession() throws RLException
  {
    RuleSession s = new RuleSession();
    // Declaring an existing Java class as a fact class keeps the session valid. An unknown class
    // throws RUL-00020 and leaves isValid false afterwards.
    s.executeRuleset("fact class java.util.Date;");
    assertTrue(s.isValid());
    assertEquals("RUL-00020", assertThrows(RLException.class,
      () -> s.executeRuleset("fact class no.such.Cls;")).getMsgID());
    assertFalse(s.isValid());
  }
}
