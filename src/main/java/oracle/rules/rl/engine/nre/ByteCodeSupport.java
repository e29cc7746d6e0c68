package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBElement;

import oracle.rules.rl.RLArray;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.engine.shrt.Activation;
import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.ByteValue;
import oracle.rules.rl.engine.shrt.CharValue;
import oracle.rules.rl.engine.shrt.CurrentDate;
import oracle.rules.rl.engine.shrt.DoubleValue;
import oracle.rules.rl.engine.shrt.FloatValue;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.IntValue;
import oracle.rules.rl.engine.shrt.LongValue;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ReflectFunctions;
import oracle.rules.rl.engine.shrt.ShortValue;
import oracle.rules.rl.engine.shrt.StringValue;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/**
 * Run-time support for the code made by the ByteCodeGenerator. The generated classes call these
 * methods by name and descriptor, so none of them may be renamed or have its parameters changed.
 */
public class ByteCodeSupport {

  /**
   * Turns a throwable caught in generated code into the RLException to throw, located as the
   * interpreter locates it: at the call that the line number of the innermost generated frame
   * stands for. One that has a line already (argument 1), e.g. from the handler of a generated
   * method it passed, is left as it is.
   */
  public static RLException userException(Throwable t, RTCtx ctx) {
    RLException e = rlException(t, ctx);
    for (StackTraceElement frame : t.getStackTrace()) {
      String name = frame.getClassName();
      if (name.startsWith(ByteCodeGenerator.GC_BASE)) {
        if (frame.getLineNumber() > 0 && ((Number)e.getArgs()[1]).intValue() <= 0) {
          int classNo = Integer.parseInt(name.substring(ByteCodeGenerator.GC_BASE.length()));
          Funcall call = ((NRE)ctx.getRT()).getSourceCall(classNo, frame.getLineNumber());
          e.addSrcTrace(call, call.getRLStackTraceElement(), ctx);
        }
        break;
      }
    }
    return e;
  }


  /**
   * The errors of the generated code's own arithmetic and array instructions, and of RLArray's,
   * which index RL arrays for it, get the messages the interpreter's functions give them.
   */
  private static RLException rlException(Throwable t, RTCtx ctx) {
    StackTraceElement[] trace = t.getStackTrace();
    String top = trace.length > 0 ? trace[0].getClassName() : "";
    if (top.startsWith(ByteCodeGenerator.GC_BASE) || top.equals(RLArray.class.getName())) {
      if (t instanceof ArithmeticException) {
        return ctx.getExceptionFactory().createArithmeticException((ArithmeticException)t);
      } else if (t instanceof NegativeArraySizeException) {
        return ctx.getExceptionFactory().createNegativeArraySizeException();
      } else if (t instanceof ArrayIndexOutOfBoundsException) {
        // The JVM's message names the index first: "Index 5 out of bounds for length 2".
        return ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(
          Integer.parseInt(t.getMessage().replaceAll("^\\D*?(-?\\d+).*$", "$1")));
      } else if (t instanceof ArrayStoreException) {
        return ctx.getExceptionFactory().createArrayStoreException();
      } else if (t instanceof NullPointerException) {
        return ctx.getExceptionFactory().createNullPointerException();
      }
    }
    return ReflectFunctions.userException(t, ctx);
  }


  // ---------- variables, read and written by name ----------

  public static byte getByteVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).byteValue(ctx);
  }


  public static char getCharVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).charValue(ctx);
  }


  public static short getShortVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).shortValue(ctx);
  }


  public static int getIntVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).intValue(ctx);
  }


  public static long getLongVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).longValue(ctx);
  }


  public static float getFloatVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).floatValue(ctx);
  }


  public static double getDoubleVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).doubleValue(ctx);
  }


  public static boolean getBooleanVar(String name, RTCtx ctx) throws RLException {
    return ctx.getVariable(name).booleanValue(ctx);
  }


  public static Object getObjectVar(String name, RTCtx ctx) throws RLException {
    Value v = ctx.getVariable(name).resolveValue(ctx);
    return v.isNull() ? null : v.javaObjectValue(ctx);
  }


  public static void setByteVar(String name, byte value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new ByteValue(value));
  }


  public static void setCharVar(String name, char value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new CharValue(value));
  }


  public static void setShortVar(String name, short value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new ShortValue(value));
  }


  public static void setIntVar(String name, int value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new IntValue(value));
  }


  public static void setLongVar(String name, long value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new LongValue(value));
  }


  public static void setFloatVar(String name, float value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new FloatValue(value));
  }


  public static void setDoubleVar(String name, double value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, new DoubleValue(value));
  }


  public static void setBooleanVar(String name, boolean value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, BooleanValue.valueOf(value));
  }


  public static void setObjectVar(String name, Object value, RTCtx ctx) throws RLException {
    ctx.setVariable(name, toValue(value));
  }


  // ---------- object comparison and access checks ----------

  public static boolean objectEquality(Object o1, Object o2) {
    return new ObjectValue(o2).equals(new ObjectValue(o1));
  }


  public static boolean objectInequality(Object o1, Object o2) {
    return !objectEquality(o1, o2);
  }


  /**
   * Compares two objects as the interpreted function of that name (==(comparable) ...
   * &gt;=(comparable)) does.
   */
  public static boolean objectComparison(Object o1, Object o2, String name, RTCtx ctx)
    throws RLException {
    return call(name, ctx, new ObjectValue(o1), new ObjectValue(o2)) == BooleanValue.TRUE;
  }


  public static void checkMethodAccess(Object target, String className, String methodName,
                                       NRECtx ctx) throws RLException {
    if (target == null) {
      throw ctx.getExceptionFactory().createMethodAccessRLNPE(methodName, className);
    }
  }


  public static void checkFieldAccess(Object target, String className, String fieldName,
                                      NRECtx ctx) throws RLException {
    if (target == null) {
      throw ctx.getExceptionFactory().createFieldAccessRLNPE(fieldName, className);
    }
  }


  public static void checkPropertyAccess(Object target, String className, String propertyName,
                                         NRECtx ctx) throws RLException {
    if (target == null) {
      throw ctx.getExceptionFactory().createPropertyAccessRLNPE(propertyName, className);
    }
  }


  public static void checkCast(Object obj, String className, RTCtx ctx) throws RLException {
    if (obj != null && !ReflectFunctions.instanceOf(obj, className, ctx)) {
      throw ctx.getExceptionFactory().createClassCastException(className);
    }
  }


  public static void checkNull(Object obj, NRECtx ctx) throws RLException {
    if (obj == null) {
      throw ctx.getExceptionFactory().createNullPointerException();
    }
  }


  public static void checkArrayAccess(Object array, NRECtx ctx) throws RLException {
    if (array == null) {
      throw ctx.getExceptionFactory().createArrayAccessRLNPE();
    }
  }


  public static void returnFromRule(String rulesetName, NRECtx ctx) throws RLException {
    List stack = ctx.getRT().listFocusStack();
    if (!stack.isEmpty() && stack.get(0).equals(rulesetName)) {
      ctx.getRT().popRuleset(null);
    }
  }


  // ---------- output ----------

  public static void println(byte value, RTCtx ctx) throws RLException {
    call("println", ctx, new ByteValue(value));
  }


  public static void println(char value, RTCtx ctx) throws RLException {
    call("println", ctx, new CharValue(value));
  }


  public static void println(short value, RTCtx ctx) throws RLException {
    call("println", ctx, new ShortValue(value));
  }


  public static void println(int value, RTCtx ctx) throws RLException {
    call("println", ctx, new IntValue(value));
  }


  public static void println(long value, RTCtx ctx) throws RLException {
    call("println", ctx, new LongValue(value));
  }


  public static void println(float value, RTCtx ctx) throws RLException {
    call("println", ctx, new FloatValue(value));
  }


  public static void println(double value, RTCtx ctx) throws RLException {
    call("println", ctx, new DoubleValue(value));
  }


  public static void println(boolean value, RTCtx ctx) throws RLException {
    call("println", ctx, BooleanValue.valueOf(value));
  }


  public static void println(Object value, RTCtx ctx) throws RLException {
    call("println", ctx, toValue(value));
  }


  public static void showAgenda(RTCtx ctx) throws RLException {
    call("agenda", ctx);
  }


  public static void showFacts(RTCtx ctx) throws RLException {
    call("facts", ctx);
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
    return firing(ctx, rt -> rt.run(ctx));
  }


  public static int run(String rulesetName, RTCtx ctx) throws RLException {
    return firing(ctx, rt -> rt.run(rulesetName, ctx));
  }


  public static int step(int max, RTCtx ctx) throws RLException {
    return firing(ctx, rt -> rt.run(max, ctx));
  }


  public static int step(int max, String rulesetName, RTCtx ctx) throws RLException {
    return firing(ctx, rt -> rt.run(max, rulesetName, ctx));
  }


  public static int step(int max, boolean limitError, RTCtx ctx) throws RLException {
    return firing(ctx, rt -> rt.run(max, limitError, ctx));
  }


  public static int step(int max, String rulesetName, boolean limitError, RTCtx ctx)
    throws RLException {
    return firing(ctx, rt -> rt.run(max, rulesetName, limitError, ctx));
  }


  public static int runUntilHalt(RTCtx ctx) throws RLException {
    return firing(ctx, rt -> rt.runUntilHalt(ctx));
  }


  public static int runUntilHalt(String rulesetName, RTCtx ctx) throws RLException {
    return firing(ctx, rt -> rt.runUntilHalt(rulesetName, ctx));
  }


  /** A run of the engine's rules. */
  private interface Run {
    int run(RT rt) throws RLException;
  }


  /**
   * Runs the rules with the firing flag set, and clears it after. A run started while rules are
   * firing is an error; the flag is set only when the check passes, so a rejected run leaves the
   * outer run's flag alone.
   */
  private static int firing(RTCtx ctx, Run run) throws RLException {
    RT rt = ctx.getRT();
    if (rt.isFiringRules()) {
      throw rt.getExceptionFactory().createRecursiveRunException();
    }
    rt.setFiringRules(true);
    try {
      return run.run(rt);
    } finally {
      rt.setFiringRules(false);
    }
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
    if (length < 0) {
      throw ctx.getExceptionFactory().createNegativeArraySizeException();
    }
    return RLArray.newInstance(ctx.getRT().getRLSymbols().getClass(className).getRLClass(), length);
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
    if (collection == null) {
      return false;
    }
    for (Object element : collection) {
      if (element instanceof JAXBElement) {
        element = ((JAXBElement)element).getValue();
      }
      if (element == obj || (element != null && element.equals(obj))) {
        return true;
      }
    }
    return false;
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
    return obj != null && ReflectFunctions.instanceOf(obj, className, ctx);
  }


  /**
   * A Java object as the interpreter holds it: a String as a StringValue, anything else (null
   * included) as an ObjectValue.
   */
  private static Value toValue(Object o) {
    return (o instanceof String) ? new StringValue((String)o) : new ObjectValue(o);
  }


  /**
   * Calls a function for which no code is generated, as the interpreter does, with the arguments
   * the generated code evaluated; returns the result as a Java object (null for none).
   */
  public static Object callFunction(String name, Value[] arguments, RTCtx ctx)
    throws RLException {
    Value v = call(name, ctx, arguments).resolveValue(ctx);
    return v.isNull() ? null : v.javaObjectValue(ctx);
  }


  /**
   * Calls the interpreted function of that name with the arguments given.
   */
  private static Value call(String name, RTCtx ctx, Value... arguments)
    throws RLException {
    RT rt = ctx.getRT();
    ValueVector args = new ValueVector(arguments.length + 1);
    args.add(rt.getValueFactory().getSymbolValue(name));
    for (Value arg : arguments) {
      args.add(arg);
    }
    return rt.findUserfunction(name).call(args, ctx);
  }
}
