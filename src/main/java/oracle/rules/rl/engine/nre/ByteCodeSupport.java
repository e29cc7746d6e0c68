package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import oracle.rules.rl.RLObject;
import oracle.rules.rl.engine.shrt.Activation;
import oracle.rules.rl.engine.shrt.CurrentDate;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ReflectFunctions;
import oracle.rules.rl.exceptions.RLException;

/**
 * Run-time support for the code made by the ByteCodeGenerator. The generated classes call these
 * methods by name and descriptor, so none of them may be renamed or have its parameters changed.
 */
public class ByteCodeSupport {

  private ByteCodeSupport() {
  }


  /**
   * Turns a throwable caught in generated code into the RLException to throw.
   */
  public static RLException userException(Throwable t, RTCtx ctx) {
    return ReflectFunctions.userException(t, ctx);
  }


  // ---------- variables, read and written by name ----------

  public static byte getByteVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static char getCharVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static short getShortVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static int getIntVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static long getLongVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static float getFloatVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static double getDoubleVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static boolean getBooleanVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static Object getObjectVar(String name, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setByteVar(String name, byte value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setCharVar(String name, char value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setShortVar(String name, short value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setIntVar(String name, int value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setLongVar(String name, long value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setFloatVar(String name, float value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setDoubleVar(String name, double value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setBooleanVar(String name, boolean value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void setObjectVar(String name, Object value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  // ---------- object comparison and access checks ----------

  public static boolean objectEquality(Object o1, Object o2) {
    throw new UnsupportedOperationException();
  }


  public static boolean objectInequality(Object o1, Object o2) {
    throw new UnsupportedOperationException();
  }


  public static void checkMethodAccess(Object target, String className, String methodName,
                                       NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void checkFieldAccess(Object target, String className, String fieldName,
                                      NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void checkPropertyAccess(Object target, String className, String propertyName,
                                         NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void checkCast(Object obj, String className, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void checkNull(Object obj, NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void checkArrayAccess(Object array, NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void returnFromRule(String rulesetName, NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  // ---------- output ----------

  public static void println(byte value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(char value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(short value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(int value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(long value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(float value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(double value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(boolean value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void println(Object value, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void showAgenda(RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  public static void showFacts(RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  // ---------- working memory ----------

  /**
   * Returns the object of the one fact of the given class (or RL class), null when there is
   * none; more than one such fact is an error (K_MULTRES).
   */
  public static Object getFactByType(String javaClassName, RTCtx ctx) throws RLException {
    List facts = getFactsByType(javaClassName, ctx);
    if (facts.size() > 1) {
      throw ctx.getExceptionFactory().createMultipleResultException(javaClassName);
    }
    return facts.isEmpty() ? null : facts.get(0);
  }


  /**
   * Returns the objects of the facts of the given class (or RL class), in fact-id order.
   */
  public static List getFactsByType(String javaClassName, RTCtx ctx) throws RLException {
    return ((NRE)ctx.getRT()).getFactsByType(javaClassName);
  }


  // ---------- run control, as shrt.HaltEtc does it ----------

  public static int run(RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.run(ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int run(String rulesetName, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.run(rulesetName, ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int step(int max, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.run(max, ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int step(int max, String rulesetName, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.run(max, rulesetName, ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int step(int max, boolean limitError, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.run(max, limitError, ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int step(int max, String rulesetName, boolean limitError, RTCtx ctx)
    throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.run(max, rulesetName, limitError, ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int runUntilHalt(RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.runUntilHalt(ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  public static int runUntilHalt(String rulesetName, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    setFiringRules(rt);
    try {
      return rt.runUntilHalt(rulesetName, ctx);
    } finally {
      rt.setFiringRules(false);
    }
  }


  /**
   * A run started while rules are firing is an error; otherwise the flag is set. It is set only
   * when the check passes, so a rejected run leaves the outer run's flag alone.
   */
  private static void setFiringRules(RT rt) throws RLException {
    if (rt.isFiringRules()) {
      throw rt.getExceptionFactory().createRecursiveRunException();
    }
    rt.setFiringRules(true);
  }


  // ---------- ruleset stack ----------

  /**
   * Sets the flag and returns its previous value.
   */
  public static boolean setRulesetsOnStackOnce(boolean value, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    boolean old = rt.isRulesetsOnStackOnce();
    rt.setRulesetsOnStackOnce(value);
    return old;
  }


  public static boolean isRulesetsOnStackOnce(RTCtx ctx) throws RLException {
    return ctx.getRT().isRulesetsOnStackOnce();
  }


  /**
   * Returns the ruleset names, top of the stack first.
   */
  public static String[] getRulesetStack(RTCtx ctx) throws RLException {
    ArrayList stack = ctx.getRT().listFocusStack();
    return (String[])stack.toArray(new String[stack.size()]);
  }


  /**
   * Replaces the ruleset stack; element 0 ends on top.
   */
  public static void setRulesetStack(String[] stack, RTCtx ctx) throws RLException {
    RT rt = ctx.getRT();
    rt.clearRulesetStack();
    for (int i = stack.length - 1; i >= 0; i--) {
      rt.pushRuleset(stack[i]);
    }
  }


  // ---------- miscellaneous built-ins ----------

  public static RLObject newRLArray(int length, String className, NRECtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }


  /**
   * Returns the current date, or null when the engine has none.
   */
  public static Calendar getCurrentDate(RTCtx ctx) throws RLException {
    CurrentDate date = ctx.getRT().getCurrentDate();
    if (date != null) {
      return date.getDate();
    }
    return null;
  }


  public static boolean rlContains(Collection collection, Object obj) {
    throw new UnsupportedOperationException();
  }


  /**
   * Returns the full name of the rule whose actions are running, or null outside a firing.
   */
  public static String getFiringRuleName(RTCtx ctx) throws RLException {
    Activation thisAct = ctx.getRT().getThisActivation();
    if (thisAct != null) {
      return thisAct.getFullRuleName();
    }
    return null;
  }


  public static boolean instanceOf(Object obj, String className, RTCtx ctx) throws RLException {
    throw new UnsupportedOperationException();
  }
}
