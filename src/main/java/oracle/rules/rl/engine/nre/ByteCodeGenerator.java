/*
 * Compiles the rule engine's deffunctions, rule conditions and rule actions into JVM classes with
 * ASM, and hands them to NRE, which loads them. generateByteCode drives the work: deffunction
 * methods go into the first class, then each rule gets an action method and one test method per
 * condition element, and a new class is started whenever ClassCtx estimates the current one is
 * near the class-file limits. The generate overloads turn each value tree into stack code,
 * dispatching on the called function's name or kind, and report in a GeneratedInfo the type they
 * left on the stack. Statements are first analysed into a Block tree that registers exception
 * ranges for try, catch, finally and synchronized, and every return, break or continue splits
 * those ranges; generation must then walk the tree in the same order, using up the ranges as
 * analysis laid them out. Each generated method body is wrapped so that any Exception becomes an
 * RLException through ByteCodeSupport.userException.
 */
package oracle.rules.rl.engine.nre;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.Rule;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.engine.RLRuleset;
import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.ByteValue;
import oracle.rules.rl.engine.shrt.CharValue;
import oracle.rules.rl.engine.shrt.ConstructorFunction;
import oracle.rules.rl.engine.shrt.Deffunction;
import oracle.rules.rl.engine.shrt.Defglobal;
import oracle.rules.rl.engine.shrt.DoubleValue;
import oracle.rules.rl.engine.shrt.FieldFunction;
import oracle.rules.rl.engine.shrt.FloatValue;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.IntValue;
import oracle.rules.rl.engine.shrt.JavaPropertyFunction;
import oracle.rules.rl.engine.shrt.LoadedClass;
import oracle.rules.rl.engine.shrt.LocalPD;
import oracle.rules.rl.engine.shrt.LongValue;
import oracle.rules.rl.engine.shrt.MethodFunction;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RLPropertyFunction;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.ShortValue;
import oracle.rules.rl.engine.shrt.StringValue;
import oracle.rules.rl.engine.shrt.SymbolValue;
import oracle.rules.rl.engine.shrt.TLV;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.Variable;
import oracle.rules.rl.engine.shrt.WatchConstants;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.trace.DecisionTrace;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class ByteCodeGenerator implements Opcodes
{
  /**
   * Generated classes are named by this base plus a running class number, e.g. GeneratedCode0 for
   * the first class and GeneratedCode1 for the next; the internal form swaps dots for slashes, as
   * ASM expects in owner names.
   */
  static final String GC_BASE = "oracle.rules.rl.engine.nre.bytecode.GeneratedCode";
  static final String GC_BASE_INTERNAL = GC_BASE.replace('.', '/');
  /**
   * The TLV type name and descriptors are built once for use in generated calls: the AND and OR
   * descriptors take two TLVs and return one, and NOT takes one and returns one.
   */
  static final String TLV_INTERNAL_NAME = Type.getInternalName(TLV.class);
  static final String TLV_DESCRIPTOR = Type.getDescriptor(TLV.class);
  static final String TLV_AND_DESCRIPTOR = "(" + TLV_DESCRIPTOR + TLV_DESCRIPTOR + ")" + TLV_DESCRIPTOR;
  static final String TLV_OR_DESCRIPTOR = TLV_AND_DESCRIPTOR;
  static final String TLV_NOT_DESCRIPTOR = "(" + TLV_DESCRIPTOR + ")" + TLV_DESCRIPTOR;
  /**
   * Jumps that test one int against zero, keyed by comparison name. They are used after LCMP,
   * DCMPx or FCMPx, which leave -1, 0 or 1, and when the right operand of an int comparison is the
   * literal 0.
   */
  static Map<String, Integer> ifConds = new HashMap<String, Integer>();
  /**
   * Used when the zero is the left operand, so the jump tests the right one: 0 > x holds exactly
   * when x < 0, hence > maps to IFLT and <= to IFGE; == and != are symmetric and keep their
   * opcode.
   */
  static Map<String, Integer> ifCondsInverted = new HashMap<String, Integer>();
  /**
   * Jumps that compare two ints on the stack, left operand pushed first, keyed by comparison name;
   * e.g. < gives IF_ICMPLT, which jumps when the left is smaller.
   */
  static Map<String, Integer> iCmps = new HashMap<String, Integer>();
  /**
   * The same swap for two-operand compares, for operands pushed in reverse order: a > b is the
   * same test as b < a, so > maps to IF_ICMPLT.
   */
  static Map<String, Integer> iCmpsInverted = new HashMap<String, Integer>();

  static
  {
    ifConds.put("==", IFEQ);
    ifConds.put("!=", IFNE);
    ifConds.put(">", IFGT);
    ifConds.put(">=", IFGE);
    ifConds.put("<", IFLT);
    ifConds.put("<=", IFLE);

    ifCondsInverted.put("==", IFEQ);
    ifCondsInverted.put("!=", IFNE);
    ifCondsInverted.put(">", IFLT);
    ifCondsInverted.put(">=", IFLE);
    ifCondsInverted.put("<", IFGT);
    ifCondsInverted.put("<=", IFGE);

    iCmps.put("==", IF_ICMPEQ);
    iCmps.put("!=", IF_ICMPNE);
    iCmps.put(">", IF_ICMPGT);
    iCmps.put(">=", IF_ICMPGE);
    iCmps.put("<", IF_ICMPLT);
    iCmps.put("<=", IF_ICMPLE);

    iCmpsInverted.put("==", IF_ICMPEQ);
    iCmpsInverted.put("!=", IF_ICMPNE);
    iCmpsInverted.put(">", IF_ICMPLT);
    iCmpsInverted.put(">=", IF_ICMPLE);
    iCmpsInverted.put("<", IF_ICMPGT);
    iCmpsInverted.put("<=", IF_ICMPGE);
  }

  /**
   * Looks primitives up by the name Class.getName() gives, e.g. int for int.class. Any other name,
   * including a class name, gives null, and callers take that as the signal to use the Object form
   * of an accessor.
   */
  private static class PrimitiveHelper
  {
    static Map<String, Primitive> primitives = new HashMap<String, Primitive>();

    static
    {
      primitives.put("byte", new Primitive(byte.class, "Byte", 'B', T_BYTE));
      primitives.put("char", new Primitive(char.class, "Char", 'C', T_CHAR));
      primitives.put("short", new Primitive(short.class, "Short", 'S', T_SHORT));
      primitives.put("int", new Primitive(int.class, "Int", 'I', T_INT));
      primitives.put("long", new Primitive(long.class, "Long", 'J', T_LONG));
      primitives.put("float", new Primitive(float.class, "Float", 'F', T_FLOAT));
      primitives.put("double", new Primitive(double.class, "Double", 'D', T_DOUBLE));
      primitives.put("boolean", new Primitive(boolean.class, "Boolean", 'Z', T_BOOLEAN));
    }

    static Primitive getPrimitive(String name)
    {
      return primitives.get(name);
    }
  }

  /**
   * Per primitive: its class, the capitalised stem that forms accessor names (getInt, setInt,
   * getIntVar), the JVM descriptor letter, and the element code that NEWARRAY takes.
   */
  private static class Primitive
  {
    private Class type;
    private String cc;
    private char code;
    private int atype;

    Primitive(Class type, String cc, char code, int atype)
    {
      this.type = type;
      this.cc = cc;
      this.code = code;
      this.atype = atype;
    }

    Class getType()
    {
      return type;
    }

    String getCC()
    {
      return cc;
    }

    char getCode()
    {
      return code;
    }

    int getAType()
    {
      return atype;
    }
  }

  /**
   * A local variable and its slot; a long or double occupies index and index + 1, which MethodCtx
   * accounts for when handing out the next slot.
   */
  private static class LVar
  {
    private String name;
    private int index;
    private Class type;


    LVar(String name, Class type, int index)
    {
      this.name = name;
      this.type = type;
      this.index = index;
    }

    String getName()
    {
      return name;
    }

    Class getType()
    {
      return type;
    }

    int getIndex()
    {
      return index;
    }

  }

  /**
   * State of the one generated class being written: its ClassWriter, the still open constructor,
   * the numbered test and action methods that its two dispatch methods switch over, and estimated
   * counts that tell generateByteCode when to start a new class.
   */
  private static class ClassCtx
  {
    private int classNumber;
    private String name;
    private String internalName;
    private ClassWriter cw;
    private MethodCtx constructorCtx;

    /**
     * The rule whose methods are being generated; its ruleset and rule names form the test and
     * action method names, and a return in its actions passes the ruleset name to
     * ByteCodeSupport.returnFromRule.
     */
    private NRRule rule;
    /**
     * Number of the next test method. Test method n becomes case n of the evaluateCETests switch,
     * so numbers, names and switch cases must all follow the same order.
     */
    private int testMethodNum = 0;
    private int fieldNum = 0;
    /**
     * Indexed by method number: the name added for number n must be the n-th name added, which
     * holds because each number is taken just before its method is opened and named.
     */
    private ArrayList<String> testMethodNames = new ArrayList<String>();
    private int functionMethNum = 0;
    private ArrayList<String> functionMethodNames = new ArrayList<String>();
    private int actionMethodNum = 0;
    private ArrayList<String> actionMethodNames = new ArrayList<String>();

    /**
     * Counted separately because each test method is one more case in the evaluateCETests switch;
     * isClassFull caps it at 6000.
     */
    private int ceTestMethodCount;

    /**
     * Estimate of the constant pool size. Each addition below is an estimate of what ASM will
     * write, and the sets that follow keep a constant, method, field or class from being counted
     * twice.
     */
    private int constantPoolCount;
    private int fieldCount;
    private int methodCount;
    /**
     * Keys already counted: constants by value, methods and fields as owner.name plus descriptor,
     * classes by internal name.
     */
    private Set<Object> constants = new HashSet<Object>();
    private Set<String> methodsInvoked = new HashSet<String>();
    private Set<String> fieldsAccessed = new HashSet<String>();
    private Set<String> classesReferenced = new HashSet<String>();


    ClassCtx(int classNumber)
    {
      this.classNumber = classNumber;
      // E.g. class number 2 is named oracle.rules.rl.engine.nre.bytecode.GeneratedCode2,
      // internally oracle/rules/rl/engine/nre/bytecode/GeneratedCode2.
      this.name = GC_BASE + this.classNumber;
      this.internalName = GC_BASE_INTERNAL + this.classNumber;
      
      // COMPUTE_FRAMES also makes ASM compute max stack and locals, which is why visitMaxs(-1, -1)
      // is passed later. The fact classes are looked up where the session loads them; a class
      // found nowhere (a generated one) meets other types at java/lang/Object.
      this.cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES)
      {
        protected ClassLoader getClassLoader()
        {
          ClassLoader cl = Thread.currentThread().getContextClassLoader();
          return cl != null ? cl : ByteCodeGenerator.class.getClassLoader();
        }

        protected String getCommonSuperClass(String type1, String type2)
        {
          try
          {
            return super.getCommonSuperClass(type1, type2);
          }
          catch (TypeNotPresentException e)
          {
            return "java/lang/Object";
          }
        }
      };
      // Java 8 class files, the first that may call a static method of an interface.
      this.cw.visit(V1_8, ACC_PUBLIC + ACC_SUPER, this.internalName,
                    null, "java/lang/Object", new String[]{"oracle/rules/rl/engine/nre/GeneratedCode"});
      // The constructor's code calls Object.<init> and is left open: anyOf adds calls to its set
      // initialisers later, and complete writes the RETURN and ends the method.
      MethodVisitor mv = this.cw.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
      mv.visitCode();
      mv.visitVarInsn(ALOAD, 0);
      mv.visitMethodInsn(INVOKESPECIAL, "java/lang/Object", "<init>", "()V");
      this.constructorCtx = new MethodCtx();
      this.constructorCtx.setMethodVisitor(mv);
      // Counting starts from a fixed base, and the method count starts at one for the constructor
      // just visited.
      this.constantPoolCount = 50;
      this.methodCount = 1;
      this.constantPoolCount += 7;
    }
    
    ClassWriter getClassWriter()
    {
      return this.cw;
    }

    int getClassNumber()
    {
      return this.classNumber;
    }

    String getName()
    {
      return this.name;
    }

    String getInternalName()
    {
      return this.internalName;
    }

    void setConstructorMethodContext(MethodCtx methodCtx)
    {
      this.constructorCtx = methodCtx;
    }

    MethodCtx getConstructorMethodContext()
    {
      return this.constructorCtx;
    }

    NRRule getRule()
    {
      return this.rule;
    }

    void setRule(NRRule rule)
    {
      this.rule = rule;
    }


    /**
     * Returns the current number and then advances it, so the first field is 0. One counter serves
     * the rlpField and anyOf fields alike, which keeps their names distinct within the class.
     */
    int getNewFieldNumber()
    {
      return this.fieldNum++;
    }

    int getFieldNumber()
    {
      return this.fieldNum;
    }

    /**
     * Returns the current number and advances it; createTestMethod takes the number and adds the
     * matching name before the next number can be taken.
     */
    int getNewTestMethodNumber()
    {
      return this.testMethodNum++;
    }

    /**
     * The count of test methods taken so far, which is the number of cases evaluateCETests will
     * switch over.
     */
    int getTestMethodNumber()
    {
      return this.testMethodNum;
    }

    /**
     * Each new method costs an estimated pool entry for its name, counted through incrMethodCount
     * together with the method itself.
     */
    void addTestMethodName(String methodName)
    {
      incrMethodCount();
      this.testMethodNames.add(methodName);
    }

    String getTestMethodName(int methodNumber)
    {
      return this.testMethodNames.get(methodNumber);
    }

    int getNewFunctionMethodNumber()
    {
      return this.functionMethNum++;
    }

    int getFunctionMethodNumber()
    {
      return this.functionMethNum;
    }

    void addFunctionMethodName(String methodName)
    {
      incrMethodCount();
      this.functionMethodNames.add(methodName);
    }

    String getFunctionMethodName(int methodNumber)
    {
      return this.functionMethodNames.get(methodNumber);
    }

    /**
     * Returns the current number and advances it; action method n becomes case n of the
     * executeRuleActions switch.
     */
    int getNewActionMethodNumber()
    {
      return this.actionMethodNum++;
    }

    int getActionMethodNumber()
    {
      return this.actionMethodNum;
    }

    void addActionMethodName(String methodName)
    {
      incrMethodCount();
      this.actionMethodNames.add(methodName);
    }

    String getActionMethodName(int methodNumber)
    {
      return this.actionMethodNames.get(methodNumber);
    }

    /**
     * Loads a constant with LDC and counts it once per class: long, double and String count two
     * entries (long and double take two pool slots, a String has a string entry and its UTF-8
     * text), others one; e.g. loading 42 twice adds one.
     */
    void visitLoadConstant(MethodVisitor mv, Object cst)
    {
      if (! this.constants.contains(cst))
      {
        if (cst instanceof Long || cst instanceof Double || cst instanceof String)
        {
          this.constantPoolCount += 2;
        }
        else
        {
          this.constantPoolCount++;
        }
        this.constants.add(cst);
      }
      mv.visitLdcInsn(cst);
    }

    void visitMethodInstr(MethodVisitor mv, int opcode, String owner, String name, String desc)
    {
      // Interface ownership is inferred from the opcode here, so a static call on an interface
      // must use the overload that takes itf.
      visitMethodInstr(mv, opcode, owner, name, desc, opcode == INVOKEINTERFACE);
    }

    /**
     * As above; itf tells that the owner is an interface, as it must also for a static method.
     */
    void visitMethodInstr(MethodVisitor mv, int opcode, String owner, String name, String desc,
                          boolean itf)
    {
      // A reference is identified by owner, name and descriptor together, so overloads of one name
      // count separately.
      String methodId = owner + "." + name + desc;
      if (! this.methodsInvoked.contains(methodId))
      {
        // An estimated four entries per new method reference (Methodref, NameAndType, name and
        // descriptor), and two more the first time its owner class is seen (the Class entry and
        // its name).
        this.constantPoolCount += 4;
        this.methodsInvoked.add(methodId);
        if (! this.classesReferenced.contains(owner))
        {
          this.constantPoolCount += 2;
          this.classesReferenced.add(owner);
        }
      }
      mv.visitMethodInsn(opcode, owner, name, desc, itf);
    }

    void visitFieldInstr(MethodVisitor mv, int opcode, String owner, String name, String desc)
    {
      // Counted like methods, with an estimated three entries per new field reference and two more
      // the first time its owner class is seen.
      String fieldId = owner + "." + name + desc;
      if (! this.fieldsAccessed.contains(fieldId))
      {
        this.constantPoolCount += 3;
        this.fieldsAccessed.add(fieldId);
        if (! this.classesReferenced.contains(owner))
        {
          this.constantPoolCount += 2;
          this.classesReferenced.add(owner);
        }
      }
      mv.visitFieldInsn(opcode, owner, name, desc);
    }

    /**
     * Also adds one pool entry for the method's name.
     */
    void incrMethodCount()
    {
      this.methodCount++;
      this.constantPoolCount++;
    }

    /**
     * Also adds one pool entry for the field's name.
     */
    void incrFieldCount()
    {
      this.fieldCount++;
      this.constantPoolCount++;
    }

    /**
     * One more switch case in evaluateCETests, with an estimated two pool entries for the call to
     * the test method.
     */
    void accountForCETestInvocation()
    {
      this.constantPoolCount += 2;
      this.ceTestMethodCount++;
    }

    /**
     * An estimated two pool entries for the executeRuleActions case that calls the action method.
     */
    void accountRuleActionInvocation()
    {
      this.constantPoolCount += 2;
    }

    /**
     * Caps set below the class file's limit of 65535 constant pool entries, methods and fields.
     */
    private final int cfiMAX = 65534;
    private final int methodMAX = 65434;
    private final int fieldMAX = 65434;
    private final int cpcMAX = 63534;

    /**
     * Checked only between units of work, before each rule and after all functions, so a class can
     * grow past a cap by what one rule and its subrules add before a new class is started.
     */
    boolean isClassFull()
    {
      // note conservative estimates are used or just used max
      return  (this.constantPoolCount >= this.cpcMAX ||
               this.methodCount >= this.methodMAX ||  
               this.fieldCount >= this.fieldMAX ||
               this.ceTestMethodCount >= 6000);
    }

    /**
     * Generates evaluateCETests(NRECtx, int), which calls test method n for n = 0 to count - 1
     * through a tableswitch and returns its BooleanValue; any other number, or a class with no
     * tests at all, throws RuntimeException.
     */
    void generateEvaluateMethod()
    {
      MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, "evaluateCETests",
                                        "(L" + NRECtx.class.getName().replace('.', '/') + ";I)Loracle/rules/rl/engine/shrt/BooleanValue;",
                                        null, new String[]{"oracle/rules/rl/exceptions/RLException"});
      mv.visitCode();
      int testCount = getTestMethodNumber();
      if (testCount > 0)
      {
        // Slot 0 is this, slot 1 the NRECtx and slot 2 the test number that selects the case; e.g.
        // with three tests the switch covers 0 to 2 and 3 falls to the default.
        mv.visitVarInsn(ILOAD, 2);
        Label[] labels = new Label[testCount];
        for (int i=0; i < testCount; ++i)
        {
          labels[i] = new Label();
        }
        Label defaultLabel = new Label();
        mv.visitTableSwitchInsn(0, testCount - 1, defaultLabel, labels);
        for (int i=0; i < testCount; ++i)
        {
          mv.visitLabel(labels[i]);
          // Each case passes only the NRECtx on, since test methods take only the context.
          mv.visitVarInsn(ALOAD, 0);
          mv.visitVarInsn(ALOAD, 1);
          visitMethodInstr(mv, INVOKEVIRTUAL, getInternalName(),
                                 getTestMethodName(i), "(L" + NRECtx.class.getName().replace('.', '/') + ";)Loracle/rules/rl/engine/shrt/BooleanValue;");
          mv.visitInsn(ARETURN);
        }
        mv.visitLabel(defaultLabel);
      }
      
      mv.visitTypeInsn(NEW, "java/lang/RuntimeException");
      mv.visitInsn(DUP);
      visitMethodInstr(mv, INVOKESPECIAL, "java/lang/RuntimeException", "<init>", "()V");
      mv.visitInsn(ATHROW);

      mv.visitMaxs(-1, -1);
      mv.visitEnd();
    }

    /**
     * Generates executeRuleActions(NRECtx, int), the same dispatch over the action methods by
     * number, each case returning void after its call.
     */
    void generateExecuteActionsMethod()
    {
      MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, "executeRuleActions",
                                        "(L" + NRECtx.class.getName().replace('.', '/') + ";I)V",
                                        null, new String[]{"oracle/rules/rl/exceptions/RLException"});
      mv.visitCode();

      int actionsCount = getActionMethodNumber();
      if (actionsCount > 0)
      {
        mv.visitVarInsn(ILOAD, 2);
        Label[] labels = new Label[actionsCount];
        for (int i=0; i < actionsCount; ++i)
        {
          labels[i] = new Label();
        }
        Label defaultLabel = new Label();
        mv.visitTableSwitchInsn(0, actionsCount - 1, defaultLabel, labels);
        for (int i=0; i < actionsCount; ++i)
        {
          mv.visitLabel(labels[i]);
          mv.visitVarInsn(ALOAD, 0);
          mv.visitVarInsn(ALOAD, 1);
          visitMethodInstr(mv, INVOKEVIRTUAL, getInternalName(),
                                 getActionMethodName(i), "(L" + NRECtx.class.getName().replace('.', '/') + ";)V");
          mv.visitInsn(RETURN);
        }
        mv.visitLabel(defaultLabel);
        mv.visitTypeInsn(NEW, "java/lang/RuntimeException");
        mv.visitInsn(DUP);
        visitMethodInstr(mv, INVOKESPECIAL, "java/lang/RuntimeException", "<init>", "()V");
        mv.visitInsn(ATHROW);
      }
      else
      {
        mv.visitTypeInsn(NEW, "java/lang/RuntimeException");
        mv.visitInsn(DUP);
        visitMethodInstr(mv, INVOKESPECIAL, "java/lang/RuntimeException", "<init>", "()V");
        mv.visitInsn(ATHROW);
      }

      mv.visitMaxs(-1, -1);
      mv.visitEnd();
    }

    /**
     * The constructor is finished first, after every anyOf initialiser call was appended; the two
     * dispatch methods come last so they include every test and action method; the bytes are then
     * handed to NRE under the class name for later loading.
     */
    void complete(NRE nre)
    {
      MethodVisitor mv = this.constructorCtx.getMethodVisitor();
      mv.visitInsn(RETURN);
      mv.visitMaxs(-1, -1);
      mv.visitEnd();
    
      generateExecuteActionsMethod();
      generateEvaluateMethod();
      
      cw.visitEnd();
      nre.addGeneratedByteCode(cw.toByteArray(), name);
    }
  }

  /**
   * Keeps the one class being written and numbers classes from 0 in creation order; that number is
   * what rules, CEs and functions record to find their class again at run time.
   */
  private static class CGCtx
  {
    private int classNum = 0;
    private ClassCtx classCtx;

    ClassCtx newClassCtx()
    {
      classCtx = new ClassCtx(nextClassNumber());
      return classCtx;
    }

    ClassCtx getClassCtx()
    {
      return classCtx;
    }

    boolean isClassFull()
    {
      return classCtx.isClassFull();
    }

    /**
     * The context is cleared so no more code goes into a finished class; newClassCtx must be
     * called before the next getClassCtx.
     */
    void completeClass(NRE nre)
    {
      classCtx.complete(nre);
      classCtx = null;
    }
    
    int nextClassNumber()
    {
      return this.classNum++;
    }
  }

  /**
   * One exception-table range: start and end bound the covered code, target is the handler, and
   * type is an internal class name, or null for a handler that catches everything, as finally and
   * synchronized use.
   */
  private static class ExTblEntry
  {
    Label start;
    Label end;
    Label target;
    String type;
  }

  /**
   * Puts a NOP before the end of each exception range, so that no range is empty (a return that
   * starts a try block closes its range at once), which the JVM rejects. The ranges are written
   * at the end, narrowest first, since the JVM takes the first range that covers an instruction:
   * a try in finally code, whose copies are analysed when generated, is registered after the
   * ranges around it. A line number is written once code follows it: of two at one offset the
   * JVM would take the first for an exception thrown there, so the later one replaces it.
   */
  private static class RangeVisitor extends MethodVisitor
  {
    /**
     * End labels of all ranges, so visitLabel can put a NOP before each of them.
     */
    private Set<Label> ends = new HashSet<Label>();
    /**
     * Ranges are held back, as start, end, handler and type, until visitMaxs, when every label has
     * an offset and ranges can be ordered by length.
     */
    private List<Object[]> ranges = new ArrayList<Object[]>();
    /**
     * The pending line number and its label; it is written only once a label at another offset
     * arrives, or at visitMaxs.
     */
    private Label lineStart;
    private int line;

    RangeVisitor(MethodVisitor mv)
    {
      super(ASM9, mv);
    }

    public void visitTryCatchBlock(Label start, Label end, Label handler, String type)
    {
      ends.add(end);
      ranges.add(new Object[] {start, end, handler, type});
    }

    /**
     * Writes the buffered ranges, narrowest first, and the last pending line, then lets ASM
     * compute frames and maxima.
     */
    public void visitMaxs(int maxStack, int maxLocals)
    {
      // A stable sort: ranges of one length keep their order (a catch before its finally).
      ranges.sort(Comparator.comparingInt(r -> ((Label)r[1]).getOffset() - ((Label)r[0]).getOffset()));
      for (Object[] r : ranges)
        super.visitTryCatchBlock((Label)r[0], (Label)r[1], (Label)r[2], (String)r[3]);
      if (lineStart != null)
        super.visitLineNumber(line, lineStart);
      super.visitMaxs(maxStack, maxLocals);
    }

    public void visitLineNumber(int line, Label start)
    {
      if (lineStart != null && lineStart.getOffset() != start.getOffset())
        super.visitLineNumber(this.line, lineStart);
      this.line = line;
      lineStart = start;
    }

    public void visitLabel(Label label)
    {
      // A NOP before every range end guarantees each range covers at least one instruction.
      if (ends.contains(label))
        super.visitInsn(NOP);
      super.visitLabel(label);
    }
  }

  /**
   * A node of the statement tree built by analyzeBlocks: code holds statement Values and nested
   * Blocks in source order, and parent links let exits find the enclosing try, synchronized and
   * loop blocks.
   */
  private static class Block
  {
    Block parent;
    List<Object> code = new ArrayList<Object>();
    /**
     * True while the final statement of this block is analysed or generated; a return there leaves
     * no code in the block after it, so no new exception range is opened behind it.
     */
    boolean lastAction;
    // The targets of break and continue; set on loops only.
    Label breakLabel;
    Label continueLabel;

    void addBlock(Block block)
    {
      block.parent = this;
      code.add(block);
    }

    void addValue(Value value)
    {
      code.add(value);
    }
  }

  private static class ActionsBlock extends Block
  {
  }

  /**
   * The raw clauses of rl-for, any of which may be null: init and update run as statements and
   * test as a boolean condition; without a test the loop jumps straight back to its body until
   * left another way.
   */
  private static class ForBlock extends Block
  {
    Value init;
    Value test;
    Value update;
  }

  /**
   * Its test is evaluated at the bottom of the loop; the body is in the inherited code list.
   */
  private static class WhileBlock extends Block
  {
    Value test;
  }

  /**
   * The condition and its two branches; elseBlock stays null when there is no else part.
   */
  private static class IfElseBlock extends Block
  {
    Value condition;
    ActionsBlock ifBlock;
    ActionsBlock elseBlock;
  }

  /**
   * Branch blocks of a try statement; their class tells dupFinallyAndMonitorExit and
   * setupForFinallyMonitorExit which ranges an exit from inside must close.
   */
  private static class TryBlock extends ActionsBlock
  {
  }

  private static class CatchBlock extends ActionsBlock
  {
  }

  private static class FinallyBlock extends ActionsBlock
  {
  }

  /**
   * A try statement: tryBlock, optional catchBlock and finallyBlock, with exHandler the target of
   * the catch ranges and anyHandler that of the finally ranges.
   */
  private static class TCFBlock extends Block
  {
    Label exHandler;
    Label anyHandler;

    TryBlock tryBlock;
    CatchBlock catchBlock;
    FinallyBlock finallyBlock;
    // The finally statements, analysed afresh for each copy of the finally code.
    Value[] finallyValues;

    /**
     * Position in exEntries during generation: each return or break inside the try closes the
     * current range and the next entry takes over, matching the entries analysis added for those
     * exits.
     */
    int exIndex;
    List<ExTblEntry> exEntries = new ArrayList<ExTblEntry>();
    /**
     * The same position in anyEntries; the catch body and each split of the try get entries of
     * their own here.
     */
    int anyIndex;
    List<ExTblEntry> anyEntries = new ArrayList<ExTblEntry>();
  }

  /**
   * A synchronized statement: lock is the monitor expression, monitor the local that holds it for
   * every exit, and anyEntries the ranges covered by the releasing handler, split at each return,
   * break or continue inside.
   */
  private static class SynchBlock extends ActionsBlock
  {
    Value lock;
    LVar monitor;
    Label anyHandler;

    int anyIndex;
    List<ExTblEntry> anyEntries = new ArrayList<ExTblEntry>();
  }


  /**
   * Per-method state: the visitor, local slots by name, the action and null-check flags, the
   * statement tree and the method-wide exception range.
   */
  private static class MethodCtx
  {
    private MethodVisitor mv;
    
    /**
     * The next free slot; the first local added, methodObject, takes slot 0, which is this.
     */
    private int lvarsSize = 0;
    /**
     * Kept in insertion order, so getLocalVar(int) finds the n-th declared variable, which the for
     * loop uses to find its init variable.
     */
    private Map<String, LVar> lvMap = new LinkedHashMap<String, LVar>();
    /**
     * For a name declared again, the new variable maps to the one it hides, which is restored when
     * the new one is removed.
     */
    private Map<LVar, LVar> shadowed = new HashMap<LVar, LVar>();
    private int tempVarCount = 0;
    /**
     * Set by generateAction for one statement; the generate that reads it clears it, so only the
     * outermost call learns that its result will be dropped.
     */
    private boolean isAction;
    /**
     * Set for rule action methods, where a return must first notify the engine through
     * returnFromRule.
     */
    private boolean inRuleActions;
    /**
     * False for a method without statements, which then gets no exception range or handler.
     */
    private boolean hasCode;
    /**
     * The declared return type, to which a return's value is converted; void by default, as for
     * rule actions.
     */
    private Class returnType = void.class;

    /**
     * Values whose null check was already generated in this method, so later member accesses
     * through them skip the check.
     */
    private Set<Value> checkedForNull = new HashSet<Value>();
    private Block block;
    /**
     * The range around the whole body of a test or action method, closed and given its handler
     * when the method is completed.
     */
    private ExTblEntry exTblEntry;
    // The line number of the call being generated (see ByteCodeSupport.userException), 0 for none.
    int line;

    MethodCtx()
    {
      // Reserves slot 0 for this, so parameters follow from slot 1.
      addLocalVar("methodObject", Object.class, false);
    }

    MethodVisitor getMethodVisitor()
    {
      return this.mv;
    }

    void setMethodVisitor(MethodVisitor mv)
    {
      this.mv = mv;
    }

    int getLocalVarCount()
    {
      return lvMap.size();
    }

    /**
     * Slots are assigned in order; e.g. after this (0) and ctx (1), a long takes 2 and 3 and the
     * next variable gets 4. A name already present is hidden, not replaced, and each variable
     * keeps its own slot.
     */
    LVar addLocalVar(String name, Class type, boolean checkName)
    {
      LVar lvar = new LVar(name, type, lvarsSize);
      LVar outer = lvMap.put(name, lvar);
      if (outer != null)
        shadowed.put(lvar, outer);
      lvarsSize += lvSize(type);
      return lvar;
    }

    /**
     * Skips number entries in declaration order; e.g. 2 after this and ctx returns the third
     * variable declared.
     */
    LVar getLocalVar(int number)
    {
      Iterator<LVar> itr = lvMap.values().iterator();
      int count = 0;
      while (count++ < number)
      {
        itr.next();
      }
      return itr.next();
    }

    LVar getLocalVar(String name)
    {
      return lvMap.get(name);
    }

    /**
     * A variable of the same name that the removed one hid is visible again. The slot is freed
     * only when it is the last one, so no later variable shares a slot with a live one.
     */
    void removeLocalVar(String name)
    {
      // E.g. with this 0, ctx 1, a 2 and b 3, removing b frees slot 3; removing a first keeps slot
      // 2 taken, since b still uses slot 3 above it.
      LVar lvar = lvMap.remove(name);
      if (lvar != null)
      {
        LVar outer = shadowed.remove(lvar);
        if (outer != null)
          lvMap.put(name, outer);
        if (lvar.getIndex() + lvSize(lvar.getType()) == lvarsSize)
          lvarsSize -= lvSize(lvar.getType());
      }
    }

    private int lvSize(Class type)
    {
      return (type == long.class || type == double.class) ? 2 : 1;
    }

    String nextTempVarName()
    {
      return "_obrTemp" + tempVarCount++;
    }

    boolean isAction()
    {
      return this.isAction;
    }

    void setAction(boolean isAction)
    {
      this.isAction = isAction;
    }

    boolean inRuleActions()
    {
      return this.inRuleActions;
    }

    void setInRuleActions(boolean inRuleActions)
    {
      this.inRuleActions = inRuleActions;
    }

    boolean hasCode()
    {
      return this.hasCode;
    }

    void setHasCode(boolean hasCode)
    {
      this.hasCode = hasCode;
    }

    Class getReturnType()
    {
      return this.returnType;
    }

    void setReturnType(Class returnType)
    {
      this.returnType = returnType;
    }

    /**
     * Pattern bindings are not checked: they hold the matched fact itself. Any other value is
     * checked unless checkedForNull recorded it.
     */
    boolean mustCheckForNull(Value value)
    {
      if (value instanceof PatternBinding)
      {
        return false;
      }
      return ! this.checkedForNull.contains(value);
    }

    /**
     * Only fact property bindings and variables are remembered, since their value stays the same
     * until rebound; any other expression is checked at every access.
     */
    void checkedForNull(Value value)
    {
      if (value instanceof RLFactPropertyBinding ||
          value instanceof JavaFactPropertyBinding ||
          value instanceof Variable )
      {
        this.checkedForNull.add(value);
      }
    }

    /**
     * Called when a variable is rebound, so its new value is checked again at its next access.
     */
    void notCheckedForNull(Value value)
    {
      this.checkedForNull.remove(value);
    }

    void setBlock(Block block)
    {
      this.block = block;
    }

    Block getBlock()
    {
      return block;
    }

    void setExTblEntry(ExTblEntry entry)
    {
      this.exTblEntry = entry;
    }

    ExTblEntry getExTblEntry()
    {
      return this.exTblEntry;
    }
  }
  
  /**
   * Per-statement context: the block the statement sits in, and for exits the pending opcode, the
   * local holding a return value, the jump target and the loop where a break or continue stops.
   */
  private static class StmtCtx implements Cloneable
  {
    Block currentBlock;
    Integer op;
    LVar returnValue;
    // For break and continue: the jump target, and the loop where the exits end.
    Label target;
    Block loop;

    public Object clone() throws CloneNotSupportedException
    {
      return super.clone();
    }
  }

  /**
   * What generated code left: typeOnStack is void when nothing is on the stack, and the two flags
   * say control does not reach the next instruction, after a return, break or continue, or after a
   * throw.
   */
  private static class GeneratedInfo
  {
    private Class typeOnStack = void.class;
    private boolean actionWasReturn;
    private boolean actionWasThrow;

    Class getTypeOnStack()
    {
      return this.typeOnStack;
    }

    void setTypeOnStack(Class type)
    {
      this.typeOnStack = type;
    }

    boolean actionWasReturn()
    {
      return this.actionWasReturn;
    }

    void setActionWasReturn(boolean value)
    {
      this.actionWasReturn = value;
    }

    boolean actionWasThrow()
    {
      return this.actionWasThrow;
    }

    void setActionWasThrow(boolean value)
    {
      this.actionWasThrow = value;
    }
  }

  //----------------- code generate methods ---------------
  
  /**
   * The main method used to generate bytecode for the NRE.
   * 
   * @param nre The nre to generate bytecode from.
   * @param functions The functions to generate bytecode from.
   * @param rulesets The rulesets to generate bytecode from.
   * @throws RLException if there is an error while generating the bytecode.
   */
  static void generateByteCode(NRE nre, Collection<Userfunction> functions, Collection<RLRuleset> rulesets)
    throws RLException
  {
    // The global context resolves types and functions while generating; generated code receives
    // its NRECtx as a parameter instead.
    NRECtx ctx = nre.getGlobalContext();
    CGCtx cgCtx = new CGCtx();
    
    // Functions go into the first class; whether it is full is checked only after all of them are
    // generated.
    cgCtx.newClassCtx();

    // Every deffunction is registered before any method is generated, so that calls to functions
    // later in the collection, and recursive calls, find their method.
    for (Userfunction function : functions)
    {
      if (function instanceof Deffunction  && ! function.getName().startsWith("main.init-"))
      {
        registerFunctionMethod((Deffunction) function, ctx, cgCtx);
      }
    }
    for (Userfunction function : functions)
    {
      // Functions named with the "main.init-" prefix get no generated method. All functions go
      // to the first class, where they were registered.
      if (function instanceof Deffunction  && ! function.getName().startsWith("main.init-"))
      {
        generateFunctionMethod((Deffunction) function, ctx, cgCtx);
      }
    }
    // A fresh class for the rules if the functions filled this one.
    if (cgCtx.isClassFull())
    {
      cgCtx.completeClass(nre);
      cgCtx.newClassCtx();
    }

    // A defglobal initialised by a call to a deffunction is rebuilt as a call under the name
    // FunctionBCFunction gives for that function, with the same arguments and the original value's
    // Java type.
    for (Defglobal dg : nre.getDefglobals())
    {
      Value initVal = dg.getInitializationValue();
      if (initVal instanceof FuncallValue)
      {
        Funcall funcall = ((FuncallValue) initVal).funcallValue(ctx);
        Userfunction userfun = funcall.getUserfunction(nre);
        String userfunName = userfun.getName();
        if (userfun instanceof Deffunction && ! userfunName.startsWith("main.init-"))
        {
          String newFuncallName = FunctionBCFunction.getFunctionBCName(userfunName, nre);
          Funcall newFuncall = new Funcall(newFuncallName, nre);
          // Position 0 of a Funcall holds the function name, so the arguments are copied from
          // position 1.
          for (int i=1; i < funcall.size(); ++i)
          {
            newFuncall.add(funcall.get(i));
          }
          dg.setInitializationValue(
            new FuncallValue(newFuncall, initVal.javaType(ctx)));
        }
      }
    }
    
    // Each ruleset must be an NRRuleset; each rule's methods go into the class current when that
    // rule is reached.
    for (RLRuleset ruleset : rulesets)
    {
      generatePerRule((NRRuleset) ruleset, ctx, cgCtx);
    }
    
    // finally load the generated code
    cgCtx.completeClass(nre);
    // Only now are the generated classes loaded, after every class was completed; code in one
    // class reaches functions in another through NRE.getGeneratedCode at run time.
    nre.loadClassesFromByteCode();
  }


    /**
     * Generates each rule's action method and then its test methods, and records on the rule and
     * each subrule the class and action method number the engine will dispatch through.
     */
    static void generatePerRule(NRRuleset ruleset, NRECtx ctx, CGCtx cgCtx) throws RLException {
        for (Rule rule : ruleset.getRules().values()) {
            // Fullness is checked once per rule, so a rule, its subrules and their methods always
            // share one class, whose number they all record.
            if (cgCtx.isClassFull()) {
                // complete the current class and start a new one
                cgCtx.completeClass((NRE)ctx.getRT());
                cgCtx.newClassCtx();
            }
            NRRule nrRule = (NRRule)rule;
            cgCtx.getClassCtx().setRule(nrRule);
            int methodNumber = generateRuleActionMethod(nrRule, ctx, cgCtx);
            cgCtx.getClassCtx().accountRuleActionInvocation();
            // The rule is the first alternative of a split rule; subrules get their own test
            // methods but share the rule's action method.
            for (NRRule currentRule = nrRule; currentRule != null; currentRule = currentRule.getSubrule()) {
                cgCtx.getClassCtx().setRule(currentRule);
                generateCE(currentRule.getCE(), ctx, cgCtx);
                currentRule.setClassNumber(cgCtx.getClassCtx().getClassNumber());
                currentRule.setActionMethodNumber(methodNumber);
            }
        }
    }

    /**
     * Walks a CE tree: a CE without tests only groups children and is recursed into; one with
     * tests gets its own test method in the current class, whose number it records.
     */
    static void generateCE(CE ce, NRECtx ctx, CGCtx cgCtx) throws RLException {
        if (ce.getTests() == null) {
            for (CE child : ce.getCEs()) {
                generateCE(child, ctx, cgCtx);             
            }
        } else {
            ce.setClassNumber(cgCtx.getClassCtx().getClassNumber());
            generateTestMethod(ce, ctx, cgCtx);
            cgCtx.getClassCtx().accountForCETestInvocation();
        }
    }

    /**
     * Takes the next method number, opens the method, generates the CE's tests according to its
     * kind, closes the method and records the number on the CE; any other CE kind is rejected with
     * RuntimeException.
     */
    static void generateTestMethod(CE ce, NRECtx ctx, CGCtx cgCtx) throws RLException {
        int methodNumber = cgCtx.getClassCtx().getNewTestMethodNumber();
        MethodCtx methodCtx = createTestMethod(cgCtx, ce, methodNumber);
        if (ce instanceof AndCE) {
            generateTestMethod((AndCE)ce, ctx, cgCtx, methodCtx);
        } else if (ce instanceof TestCE || ce instanceof AggregateCE) {
            generateTestMethod(ce, ctx, cgCtx, methodCtx);
        } else if (ce instanceof ExistsCE) {
            generateTestMethod((ExistsCE)ce, ctx, cgCtx, methodCtx);
        } else if (ce instanceof NotCE) {
            generateTestMethod((NotCE)ce, ctx, cgCtx, methodCtx);
        } else {
            throw new RuntimeException("Unhandled CE: " + ce.getClass().getName());
        }
        completeTestMethod(ctx, cgCtx, methodCtx);
        ce.setMethodNumber(methodNumber, (NRE)ctx.getRT());
    }

    /**
     * Opens a test method named from ruleset, rule and number, e.g. ruleset a.b, rule R and number
     * 3 give obr_a_b_R_3_tests, taking NRECtx and returning BooleanValue. The whole body lies in
     * one range caught as Exception, and ctx gets slot 1 after this.
     */
    static MethodCtx createTestMethod(CGCtx cgCtx, CE ce, int methodNumber) {
        NRRule rule = cgCtx.getClassCtx().getRule();
        String methodName = "obr_" + rule.getRuleset().getName().replace('.', '_') + '_' + rule.getName() +
                            "_" + methodNumber + "_tests";
        cgCtx.getClassCtx().addTestMethodName(methodName);
        ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
        MethodCtx methodCtx = new MethodCtx();
        MethodVisitor mv = new RangeVisitor(cw.visitMethod(ACC_PUBLIC, methodName,
                                          "(Loracle/rules/rl/engine/nre/NRECtx;)Loracle/rules/rl/engine/shrt/BooleanValue;",
                                          null,
                                          new String[] { "oracle/rules/rl/exceptions/RLException" }));
        mv.visitCode();
        methodCtx.setMethodVisitor(mv);
        methodCtx.setBlock(new Block());
        ExTblEntry exTblEntry = new ExTblEntry();
        exTblEntry.start = new Label();
        exTblEntry.end = new Label();
        exTblEntry.target = new Label();
        exTblEntry.type = "java/lang/Exception";
        methodCtx.setExTblEntry(exTblEntry);
        // Registered now though its end label is placed only at completion; RangeVisitor holds
        // ranges until visitMaxs, when all offsets are known.
        mv.visitTryCatchBlock(exTblEntry.start, exTblEntry.end, exTblEntry.target, exTblEntry.type);
        mv.visitLabel(exTblEntry.start);
        methodCtx.addLocalVar("ctx", NRECtx.class, true);
        return methodCtx;
    }

    /**
     * Closes a test method: the tests left an int, which BooleanValue.valueOf turns into a
     * BooleanValue; the range then ends and the method returns it.
     */
    static void completeTestMethod(NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        MethodVisitor mv = methodCtx.getMethodVisitor();
        int ctxParam = methodCtx.getLocalVar("ctx").getIndex();
        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/shrt/BooleanValue", "valueOf",
            "(Z)Loracle/rules/rl/engine/shrt/BooleanValue;");
        ExTblEntry tblEntry = methodCtx.getExTblEntry();
        mv.visitLabel(tblEntry.end);
        mv.visitInsn(ARETURN);
        // The handler receives the thrown exception, converts it with
        // ByteCodeSupport.userException for this context and throws the RLException that call
        // returns.
        mv.visitLabel(tblEntry.target);
        mv.visitVarInsn(ALOAD, ctxParam);
        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "userException",
            "(Ljava/lang/Throwable;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/exceptions/RLException;");
        mv.visitInsn(ATHROW);
        mv.visitMaxs(-1, -1);
        mv.visitEnd();
    }

    /**
     * An And CE's tests are one call whose 0 or 1 result is left as it is; its bindings are loaded
     * into locals first, so the tests read them from there.
     */
    static void generateTestMethod(AndCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            StmtCtx stmtCtx = new StmtCtx();
            stmtCtx.currentBlock = methodCtx.getBlock();
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
        } else {
            throw new RuntimeException("HMMM: tests is a " + tests.getClass());
        }
    }

    /**
     * The tests of a TestCE, or of an AggregateCE (the tests on its pattern).
     */
    static void generateTestMethod(CE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = methodCtx.getBlock();

        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
            // The result is forced to exactly 0 or 1: zero jumps to push 0, and any other value
            // pushes 1.
            Label label1 = new Label();
            mv.visitJumpInsn(IFEQ, label1);
            mv.visitInsn(ICONST_1);
            Label label2 = new Label();
            mv.visitJumpInsn(GOTO, label2);
            mv.visitLabel(label1);
            mv.visitInsn(ICONST_0);
            mv.visitLabel(label2);
        } else {
            throw new RuntimeException("HMMM: tests is a " + tests.getClass());
        }
    }

    /**
     * Generated like a test CE: bindings first, then the tests, with the result forced to 0 or 1.
     */
    static void generateTestMethod(ExistsCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        Label gotoLabel = new Label();
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = methodCtx.getBlock();

        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
            mv.visitJumpInsn(IFEQ, gotoLabel);
            mv.visitInsn(ICONST_1);
            Label label2 = new Label();
            mv.visitJumpInsn(GOTO, label2);
            mv.visitLabel(gotoLabel);
            mv.visitInsn(ICONST_0);
            mv.visitLabel(label2);
        } else {
            throw new RuntimeException("HMMM: tests is a " + tests.getClass());
        }
    }

    /**
     * The same shape again; the tests are generated as given, and no negation is added here.
     */
    static void generateTestMethod(NotCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        Label gotoLabel = new Label();
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = methodCtx.getBlock();

        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
            mv.visitJumpInsn(IFEQ, gotoLabel);
            mv.visitInsn(ICONST_1);
            Label label2 = new Label();
            mv.visitJumpInsn(GOTO, label2);
            mv.visitLabel(gotoLabel);
            mv.visitInsn(ICONST_0);
            mv.visitLabel(label2);
        } else {
            throw new RuntimeException("HMMM: tests is a " + tests.getClass());
        }
    }

    /**
     * Loads every fact, fact property and aggregate result a call refers to into locals at the
     * start of the method, each once per method, recursing into nested calls; generate later reads
     * these locals by the same names.
     */
    static void generateBindings(Funcall funcall, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        ClassCtx classCtx = cgCtx.getClassCtx();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        int ctxParam = methodCtx.getLocalVar("ctx").getIndex();
        int len = funcall.size();
        // Position 0 holds the function, so arguments start at 1.
        for (int i = 1; i < len; i++) {
            Object binding = funcall.get(i);
            if (binding instanceof PatternBinding) {
                PatternBinding patternBinding = (PatternBinding)binding;
                int index = patternBinding.getIndex();
                // Fact n is held in obr_pb_fact<n>, e.g. obr_pb_fact2 for position 2 of the tuple;
                // a later binding of the same fact reuses the local.
                String lvarName = "obr_pb_fact" + index;
                if (methodCtx.getLocalVar(lvarName) == null) {
                    generateFactLocalVar(methodCtx.addLocalVar(lvarName, patternBinding.javaType(ctx), false), index, classCtx, methodCtx);
                }
            } else if (binding instanceof RLFactPropertyBinding) {
                RLFactPropertyBinding propertyBinding = (RLFactPropertyBinding)binding;
                int index = propertyBinding.getIndex();
                Class javaType = propertyBinding.getPropertyType();
                String javaTypeName = javaType.getName();
                String lvarName = "obr_pb_fact" + index;
                String propLvarName = lvarName + "_" + propertyBinding.getPropertyName();
                LVar lvar = methodCtx.getLocalVar(lvarName);
                if (lvar == null) {
                    lvar = methodCtx.addLocalVar(lvarName, RLObject.class, false);
                    generateFactLocalVar(lvar, index, classCtx, methodCtx);
                }
                int lvarIndex = lvar.getIndex();
                if (methodCtx.getLocalVar(propLvarName) == null) {
                    // Each property read gets its own field caching its RLProperty, so the class
                    // and property lookup happens once per generated object instead of at every
                    // test.
                    String fieldName = "rlpField" + classCtx.getNewFieldNumber();
                    FieldVisitor fv = classCtx.getClassWriter().visitField(ACC_PUBLIC, fieldName, Type.getDescriptor(RLProperty.class), null, null);
                    fv.visitEnd();
                    classCtx.incrFieldCount();
                    // lazy initialization of the property field on first test use
                    mv.visitVarInsn(ALOAD, 0);                                                                      // this
                    mv.visitFieldInsn(GETFIELD, classCtx.getInternalName(), fieldName, Type.getDescriptor(RLProperty.class)); // rlProperty
                    mv.visitInsn(DUP);                                                                              // rlProperty, rlProperty
                    Label gotoLabel = new Label();
                    // A cached property jumps ahead with one RLProperty on the stack; the null
                    // path pops the null, looks the property up and stores it, and also reaches
                    // the label with exactly one RLProperty.
                    mv.visitJumpInsn(IFNONNULL, gotoLabel);
                    mv.visitInsn(POP);
                    classCtx.visitLoadConstant(mv, propertyBinding.getRLClass().getName());
                    mv.visitVarInsn(ALOAD, ctxParam);
            		classCtx.visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT", "()Loracle/rules/rl/engine/shrt/RT;");
                    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getRLSession", "()Loracle/rules/rl/RuleSession;");
                    classCtx.visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/RLClass", "forName",
                                    "(Ljava/lang/String;Loracle/rules/rl/RuleSession;)Loracle/rules/rl/RLClass;");   // rlClass
                    classCtx.visitLoadConstant(mv, propertyBinding.getPropertyName());
                    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLClass", "getProperty", "(Ljava/lang/String;)Loracle/rules/rl/RLProperty;");
                    mv.visitInsn(DUP);                                                                              // rlProp, rlProp
                    mv.visitVarInsn(ALOAD, 0);                                                                      // rlProp, rlProp, this
                    mv.visitInsn(SWAP);                                                                             // rlProp, this, rlProp
                    mv.visitFieldInsn(PUTFIELD, classCtx.getInternalName(), fieldName, Type.getDescriptor(RLProperty.class));
                    mv.visitLabel(gotoLabel);

                    // property access and store as local retrieved variable
                    Primitive primitive = PrimitiveHelper.getPrimitive(javaTypeName);
                    mv.visitVarInsn(ALOAD, lvarIndex);                              // rlProperty, fact
                    if (primitive != null) {
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "get" + primitive.getCC(),
                                           "(Loracle/rules/rl/RLObject;)" + primitive.getCode());
                    } else {
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "get", "(Loracle/rules/rl/RLObject;)Ljava/lang/Object;");
                        mv.visitTypeInsn(CHECKCAST, Type.getInternalName(javaType));
                    }
                    LVar propLvar = methodCtx.addLocalVar(propLvarName, javaType, false);
                    // The store opcode follows the type, e.g. ISTORE for int, LSTORE for long,
                    // ASTORE for a reference.
                    mv.visitVarInsn(Type.getType(javaType).getOpcode(ISTORE), propLvar.getIndex());
                }
            } else if (binding instanceof AggregateResultBinding) {
                AggregateResultBinding aggregateBinding = (AggregateResultBinding)binding;
                int index = aggregateBinding.getIndex();
                String lvarName = "obr_aggregate_" + index;
                if (methodCtx.getLocalVar(lvarName) == null) {
                    Class javaType = aggregateBinding.javaType(ctx);
                    LVar lvar = methodCtx.addLocalVar(lvarName, javaType, false);
                    mv.visitVarInsn(ALOAD, ctxParam);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getFactTuple", "()Loracle/rules/rl/engine/nre/FactTuple;");
                    // Positions -1 to 5 are pushed with ICONST; larger ones, e.g. 6, go by LDC.
                    if (!iConst(index, mv)) classCtx.visitLoadConstant(mv, index);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/FactTuple", "getFact", "(I)Loracle/rules/rl/engine/nre/Fact;");
                    mv.visitTypeInsn(CHECKCAST, "oracle/rules/rl/engine/nre/AggregateFact");
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/AggregateFact", "getResult", "()Ljava/lang/Object;");
                    // Primitive aggregate results are unboxed. Numeric types go through
                    // java.lang.Number, so any Number subclass is accepted. A result of another
                    // type is cast to it.
                    if (javaType == int.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", "intValue", "()I");
                    } else if (javaType == long.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", "longValue", "()J");
                    } else if (javaType == short.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", "shortValue", "()S");
                    } else if (javaType == byte.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", "byteValue", "()B");
                    } else if (javaType == float.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", "floatValue", "()F");
                    } else if (javaType == double.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", "doubleValue", "()D");
                    } else if (javaType == char.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Character");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Character", "charValue", "()C");
                    } else if (javaType == boolean.class) {
                        mv.visitTypeInsn(CHECKCAST, "java/lang/Boolean");
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Boolean", "booleanValue", "()Z");
                    } else {
                        mv.visitTypeInsn(CHECKCAST, Type.getInternalName(javaType));
                    }
                    mv.visitVarInsn(Type.getType(javaType).getOpcode(ISTORE), lvar.getIndex());
                }
            } else if (binding instanceof JavaFactPropertyBinding) {
                JavaFactPropertyBinding javaBinding = (JavaFactPropertyBinding)binding;
                int index = javaBinding.getIndex();
                Class javaType = javaBinding.javaType(ctx);
                String lvarName = "obr_pb_fact" + index;
                String propLvarName = lvarName + "_" + javaBinding.getPropertyName();
                LVar lvar = methodCtx.getLocalVar(lvarName);
                if (lvar == null) {
                    RT rt = ctx.getRT();
                    // The fact class is resolved now, so the local's type and the getter's owner
                    // in the generated code are exact.
                    Class factClass = rt.getClassRegister().getLoadedClass(javaBinding.getFactTypeName(), rt).getJavaClass();
                    lvar = methodCtx.addLocalVar(lvarName, factClass, false);
                    generateFactLocalVar(lvar, index, classCtx, methodCtx);
                }
                int lvarIndex = lvar.getIndex();
                // read the property through its getter
                if (methodCtx.getLocalVar(propLvarName) == null) {
                    Method readMethod = javaBinding.getReadMethod((NRE)ctx.getRT());
                    LVar propLvar = methodCtx.addLocalVar(propLvarName, javaType, false);
                    int iStore = Type.getType(javaType).getOpcode(ISTORE);
                    mv.visitVarInsn(ALOAD, lvarIndex);
                    // Interface getters need INVOKEINTERFACE; all others use INVOKEVIRTUAL. The
                    // owner is the class that declares the getter.
                    int invokeOp = readMethod.getDeclaringClass().isInterface() ? INVOKEINTERFACE : INVOKEVIRTUAL;
                    cgCtx.getClassCtx().visitMethodInstr(mv, invokeOp , Type.getInternalName(readMethod.getDeclaringClass()), readMethod.getName(), Type.getMethodDescriptor(readMethod));
                    mv.visitVarInsn(iStore, propLvar.getIndex());
                }
            } else if (binding instanceof FuncallValue) {
                generateBindings(((FuncallValue)binding).funcallValue(ctx), ctx, cgCtx, methodCtx);
            }
        }
    }

  /**
   * Loads ctx.getFactTuple().getFact(n).getObject() into the given local, cast to its type; e.g. n
   * = 7 is pushed with LDC, since ICONST stops at 5.
   */
  static void generateFactLocalVar(LVar localVar, int factNum, ClassCtx classCtx, MethodCtx mcctx)
    throws RLException {
    MethodVisitor mv = mcctx.getMethodVisitor();
    mv.visitVarInsn(ALOAD, mcctx.getLocalVar("ctx").getIndex());
    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL,
     "oracle/rules/rl/engine/nre/NRECtx", "getFactTuple",
     "()Loracle/rules/rl/engine/nre/FactTuple;");
    if(!iConst(factNum, mv))
      classCtx.visitLoadConstant(mv, factNum);
    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL,
     "oracle/rules/rl/engine/nre/FactTuple", "getFact",
     "(I)Loracle/rules/rl/engine/nre/Fact;");
    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL,
     "oracle/rules/rl/engine/nre/Fact", "getObject",
     "()Ljava/lang/Object;");
    mv.visitTypeInsn(CHECKCAST, Type.getInternalName(localVar.getType()));
    mv.visitVarInsn(ASTORE, localVar.getIndex());
  }

  /**
   * Generates one operand: calls go to the FuncallValue overload, bindings and variables are
   * loaded from locals or, for globals and slot variables, through ByteCodeSupport, and literals
   * are pushed directly. A non-null void_or_type converts the result to that type afterwards; null
   * leaves the value's own type.
   */
  static GeneratedInfo generate(Value action, NRECtx ctx, CGCtx cgctx,
    MethodCtx mcctx, StmtCtx sctx, Class void_or_type)
    throws RLException {
    MethodVisitor mv = mcctx.getMethodVisitor();
    int ctxvar = mcctx.getLocalVar("ctx").getIndex();
    if (action instanceof FuncallValue) {
      GeneratedInfo genInfo = generate((FuncallValue)action, ctx, cgctx, mcctx, sctx, void_or_type);
      if (void_or_type != null)
        generateImplicitConversion(action.javaType(ctx), void_or_type, cgctx, mv);
      return genInfo;
    }
    GeneratedInfo ginfo = new GeneratedInfo();
    boolean numericLiteral = false;
    // A bare value used as a statement generates nothing, since its value would be dropped anyway;
    // the flag is cleared for the next operand.
    if (mcctx.isAction()) {
      mcctx.setAction(false);
      ginfo.setTypeOnStack(void.class);
      return ginfo;
    }
    else if (action instanceof PatternBinding) {
      PatternBinding pb = (PatternBinding)action;
      Class bindingClass = action.javaType(ctx);
      int index = pb.getIndex();
      LVar lvar = mcctx.getLocalVar("obr_pb_fact" + index);
      mv.visitVarInsn(Type.getType(bindingClass).getOpcode(ILOAD), lvar.getIndex());
    
      ginfo.setTypeOnStack(bindingClass);
    }
    else if (action instanceof JavaFactPropertyBinding) {
      JavaFactPropertyBinding jfpb = (JavaFactPropertyBinding)action;
      int index = jfpb.getIndex();
      Class bindingClass = jfpb.javaType(ctx);
      String lvname = "obr_pb_fact" + index;
      LVar lvar = mcctx.getLocalVar(lvname + "_" + jfpb.getPropertyName());

      mv.visitVarInsn(Type.getType(bindingClass).getOpcode(ILOAD), lvar.getIndex());
      ginfo.setTypeOnStack(bindingClass);
    }
    else if (action instanceof RLFactPropertyBinding) {
      RLFactPropertyBinding rlfpb = (RLFactPropertyBinding)action;
      int index = rlfpb.getIndex();
      Class propertyType = rlfpb.getPropertyType();

      String lvname = "obr_pb_fact" + index;
      LVar lvar = mcctx.getLocalVar(lvname + "_" + rlfpb.getPropertyName());

      mv.visitVarInsn(Type.getType(propertyType).getOpcode(ILOAD), lvar.getIndex());
      ginfo.setTypeOnStack(propertyType);
    }
    else if (action instanceof AggregateResultBinding) {
      AggregateResultBinding arb = (AggregateResultBinding)action;
      int index = arb.getIndex();
      String varName = "obr_aggregate_" + index;
      Class resultType = arb.javaType(ctx);

      LVar lvar = mcctx.getLocalVar(varName);
      mv.visitVarInsn(Type.getType(resultType).getOpcode(ILOAD), lvar.getIndex());

      ginfo.setTypeOnStack(resultType);
    }
    else if (action instanceof StringValue || action instanceof SymbolValue) {
      String stringValue = action.stringValue(ctx);
      cgctx.getClassCtx().visitLoadConstant(mv, stringValue);
      ginfo.setTypeOnStack(String.class);
    }
    else if (action.isNumeric(ctx)) {
      // A literal wanted as another primitive is generated in that type; one wanted as an object
      // is boxed below.
      numericLiteral = void_or_type != null && void_or_type.isPrimitive();
      // E.g. the int literal 3 wanted as double is pushed as 3.0 with LDC, instead of 3 followed
      // by I2D.
      generateNumericLiteral(action, ctx, cgctx, mv, numericLiteral ? void_or_type : null);
      ginfo.setTypeOnStack(action.javaType(ctx));
    }
    else if (action instanceof BooleanValue) {
      BooleanValue bv = (BooleanValue)action;
      if (bv.booleanValue(ctx))
        mv.visitInsn(ICONST_1);
      else
        mv.visitInsn(ICONST_0);
      ginfo.setTypeOnStack(action.javaType(ctx));
    }
    else if (action instanceof Variable) {
      Variable v = (Variable)action;
      String varName = v.variableValue(ctx);
      Class varType = v.javaType(ctx);
    
      // Globals and slot variables live outside the method and are read by name; e.g. an int
      // global calls getIntVar(String, RTCtx) returning I, and an object one calls getObjectVar
      // and is cast to the variable's class.
      if (Defglobal.isADefglobalName(varName) || v.isSlotVariable()) {
        cgctx.getClassCtx().visitLoadConstant(mv, varName);
        mv.visitVarInsn(ALOAD, ctxvar);
        
        Primitive p = PrimitiveHelper.getPrimitive(varType.getName());
        if (p != null) {
          cgctx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC,
           "oracle/rules/rl/engine/nre/ByteCodeSupport", "get" + p.getCC() + "Var",
           "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)" + p.getCode());
        } else {
          cgctx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC,
           "oracle/rules/rl/engine/nre/ByteCodeSupport", "getObjectVar",
           "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)Ljava/lang/Object;");
          mv.visitTypeInsn(CHECKCAST, varType.getName().replace('.', '/'));
        }
      }
      else {
        // Other variables are locals declared by bind, by a for init or as function parameters,
        // found by name.
        LVar lvar = mcctx.getLocalVar(varName);
        mv.visitVarInsn(Type.getType(action.javaType(ctx)).getOpcode(ILOAD), lvar.getIndex());
      }
      ginfo.setTypeOnStack(varType);
    }
    else if (action.equals(Funcall.NULL)) {
      mv.visitInsn(ACONST_NULL);
      ginfo.setTypeOnStack(Object.class);
    }
    else {
      throw new RuntimeException("NYI: Value " + action + " is a " +action.getClass());
    }
    // Literals generated in a primitive void_or_type by generateNumericLiteral skip this second
    // conversion.
    if (!numericLiteral) {
      if (void_or_type != null)
        generateImplicitConversion(action.javaType(ctx), void_or_type, cgctx, mv);
    }
    return ginfo;
  }

    /**
     * Generates bytecode for a function call.  Special forms, built-in
     * functions and Java members are handled here; any other function
     * causes a RuntimeException.
     */
    static GeneratedInfo generate(FuncallValue value, NRECtx gen,
                                  CGCtx cgCtx, MethodCtx mc, StmtCtx stmtCtx, Class argType)
            throws RLException {
        Funcall funcall = value.funcallValue(gen);
        NRE rt = (NRE) gen.getRT();
        MethodVisitor mv = mc.getMethodVisitor();
        int ctxIndex = mc.getLocalVar("ctx").getIndex();
        // op holds the jump, field or invoke opcode each branch chooses.
        int op;
        Userfunction userfunction = funcall.getUserfunction(rt);
        Value rhs;
        Value lhs;
        Class lhsClass;
        Class rhsClass;
        Primitive primitive;
        GeneratedInfo gi = new GeneratedInfo();
        // The action flag is read once and then cleared, so every operand generated below counts
        // as an expression that must leave its value. inAction alone decides whether this call's own
        // result is kept on the stack.
        boolean inAction = mc.isAction();
        mc.setAction(false);
        Label done;
        Block startingBlock = stmtCtx.currentBlock;
        // A call with a source position gets a line number that stands for it, and the code after
        // it that of the enclosing call again, so an error is located at the innermost call.
        int outerLine = mc.line;
        // The NRE assigns the call a line number in this class, and the next instruction is given
        // that line, so an exception there is reported at this call.
        if (funcall.getRLStackTraceElement() != null) {
            mc.line = rt.addSourceCall(cgCtx.getClassCtx().getClassNumber(), funcall);
            lineNumber(mc.line, mv);
        }

        // Each Userfunction that needs special processing is handled below.
        // Any Userfunction that is not handled causes an exception to be thrown.

        if (userfunction.getName().equals("and")) {
            // Short circuiting: the first operand that evaluates to false
            // jumps to pushing false; otherwise true is pushed.
            Label falseLabel = new Label();

            // E.g. (and a b c): a false a jumps straight to push 0, and b and c are not evaluated.
            for (int i = 1; i < funcall.size(); i++) {
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, null);
                mv.visitJumpInsn(IFEQ, falseLabel);
            }
            mv.visitInsn(ICONST_1);
            done = new Label();
            mv.visitJumpInsn(GOTO, done);
            mv.visitLabel(falseLabel);
            mv.visitInsn(ICONST_0);
            mv.visitLabel(done);
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("or")) {
            // see AND
            Label trueLabel = new Label();

            // The first true operand jumps to push 1 and skips the rest.
            for (int i = 1; i < funcall.size(); i++) {
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, null);
                mv.visitJumpInsn(IFNE, trueLabel);
            }
            mv.visitInsn(ICONST_0);
            done = new Label();
            mv.visitJumpInsn(GOTO, done);
            mv.visitLabel(trueLabel);
            mv.visitInsn(ICONST_1);
            mv.visitLabel(done);
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("not")) {
            // The boolean operand is negated by XOR with 1.
            generate(funcall.get(1), gen, cgCtx, mc, stmtCtx, null);
            // Relies on the operand being exactly 0 or 1: 1 XOR 1 is 0, 0 XOR 1 is 1.
            mv.visitInsn(ICONST_1);
            mv.visitInsn(IXOR);
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("==") ||
                userfunction.getName().equals("!=") ||
                userfunction.getName().equals(">") ||
                userfunction.getName().equals("<") ||
                userfunction.getName().equals(">=") ||
                userfunction.getName().equals("<=")) {
            // Numeric comparisons compare in the wider of the two operand types and leave 0 or 1.
            gi = compareNumeric(userfunction.getName(), funcall, gen, cgCtx, mc, stmtCtx);

        } else if (userfunction.getName().equals("eq") || userfunction.getName().equals("neq")) {
            // Equality and inequality handle boolean operands, comparisons
            // with null, enums (compared by reference) and other objects
            // (compared through ByteCodeSupport).
            boolean not = false;
            Label trueLabel;
            Label cont;

            if (userfunction.getName().equals("neq")) {
                not = true;
            }
            // Here rhs names the first argument and lhs the second.
            rhs = funcall.get(1);
            lhs = funcall.get(2);

            rhsClass = rhs.javaType(gen);
            lhsClass = lhs.javaType(gen);

            // Booleans are compared as 0 or 1 ints; for neq the result is flipped after this
            // branch.
            if ((rhsClass == boolean.class) && (lhsClass == boolean.class)) {
                if ((rhs instanceof BooleanValue) && (lhs instanceof BooleanValue)) {
                    // Two literals are folded into a constant by comparing the two BooleanValue
                    // references.
                    if (rhs == lhs) {
                        mv.visitInsn(ICONST_1);
                    } else
                        mv.visitInsn(ICONST_0);

                } else if (rhs instanceof BooleanValue) {
                    generate(lhs, gen, cgCtx, mc, stmtCtx, null);
                    // x eq FALSE is x XOR 1, and x eq TRUE is x itself.
                    if (rhs == BooleanValue.FALSE) {
                        mv.visitInsn(ICONST_1);
                        mv.visitInsn(IXOR);
                    }
                } else if (lhs instanceof BooleanValue) {
                    generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                    if (lhs == BooleanValue.FALSE) {
                        mv.visitInsn(ICONST_1);
                        mv.visitInsn(IXOR);
                    }
                } else {
                    generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                    generate(lhs, gen, cgCtx, mc, stmtCtx, null);
                    // a XOR b is 0 when they are equal, and XOR 1 turns that into 1 for equal and
                    // 0 otherwise; e.g. 1 and 1 give 0, then 1.
                    mv.visitInsn(IXOR);
                    mv.visitInsn(ICONST_1);
                    mv.visitInsn(IXOR);
                }

            } else
                if ((rhs == Funcall.NULL) || (lhs == Funcall.NULL)) {
                    if (rhs == Funcall.NULL) {
                        generate(lhs, gen, cgCtx, mc, stmtCtx, null);
                    } else {
                        if (lhs == Funcall.NULL)
                            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                    }
                    if (not)
                        op = IFNONNULL;
                    else
                        op = IFNULL;
                    trueLabel = new Label();
                    cont = new Label();
                    mv.visitJumpInsn(op, trueLabel);
                    mv.visitInsn(ICONST_0);
                    mv.visitJumpInsn(GOTO, cont);
                    mv.visitLabel(trueLabel);
                    mv.visitInsn(ICONST_1);
                    mv.visitLabel(cont);
                    // The jump already encodes neq, so the trailing negation is skipped.
                    not = false;

                } else {
                    // Both operands are boxed to Object, so primitives compare through their
                    // wrappers.
                    generate(rhs, gen, cgCtx, mc, stmtCtx, Object.class);
                    generate(lhs, gen, cgCtx, mc, stmtCtx, Object.class);

                    // If the values are enums, we do equality comparison
                    if (Enum.class.isAssignableFrom(rhsClass) && Enum.class.isAssignableFrom(lhsClass)) {
                        Label oneLabel;
                        cont = new Label();
                        if (not)
                            op = IF_ACMPNE;
                        else
                            op = IF_ACMPEQ;

                        oneLabel = new Label();
                        mv.visitJumpInsn(op, oneLabel);
                        mv.visitInsn(ICONST_0);
                        mv.visitJumpInsn(GOTO, cont);
                        mv.visitLabel(oneLabel);
                        mv.visitInsn(ICONST_1);
                        mv.visitLabel(cont);
                        not = false;
                    }
                    else {
                        if (not)
                            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                                    "objectInequality", "(Ljava/lang/Object;Ljava/lang/Object;)Z");
                        else
                            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                                    "objectEquality", "(Ljava/lang/Object;Ljava/lang/Object;)Z");
                        not = false;
                    }
                }

            // Only the boolean branch leaves not set, so its result is flipped here for neq.
            if (not) {
                mv.visitInsn(ICONST_1);
                mv.visitInsn(IXOR);
            }

            gi.setTypeOnStack(boolean.class);

        } else if (userfunction instanceof MethodFunction) {
            // Invokes a Java method.  The target of an instance method is
            // checked for null when needed.
            MethodFunction mf = (MethodFunction) userfunction;
            // The method is resolved now, so its declaring class, descriptor and static flag are
            // fixed in the generated code.
            Method method = mf.getMethod(rt);
            Class methodClass = method.getDeclaringClass();

            int argStart;

            // A static call takes its arguments from position 1; an instance call has its target
            // at 1 and arguments from 2.
            if (mf.isStatic()) {
                argStart = 1;

            } else {
                argStart = 2;
                rhs = funcall.get(1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                // The target is duplicated for ByteCodeSupport.checkMethodAccess, which takes it
                // with the class and method names; once checked, the same value is not checked
                // again in this method.
                if (mc.mustCheckForNull(rhs)) {
                    mv.visitInsn(DUP);
                    cgCtx.getClassCtx().visitLoadConstant(mv, methodClass.getName());
                    cgCtx.getClassCtx().visitLoadConstant(mv, method.getName());
                    mv.visitVarInsn(ALOAD, ctxIndex);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                            "checkMethodAccess",
                            "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)V");
                    mc.checkedForNull(rhs);
                }
            }

            Class[] argTypes = method.getParameterTypes();
            int numArgs = funcall.size() - argStart;

            for (int i = 0; i < numArgs; i++) {
                // Each argument is generated in its parameter's type (a primitive for an object
                // parameter is boxed).
                generate(funcall.get(i + argStart), gen, cgCtx, mc, stmtCtx, argTypes[i]);
            }

            if (mf.isStatic())
                op = INVOKESTATIC;
            else {
                if (methodClass.isInterface())
                    op = INVOKEINTERFACE;
                else
                    op = INVOKEVIRTUAL;
            }
            // The interface flag matters for INVOKEINTERFACE and for a static method declared on
            // an interface.
            cgCtx.getClassCtx().visitMethodInstr(mv, op, Type.getInternalName(methodClass), method.getName(),
                    Type.getMethodDescriptor(method), methodClass.isInterface());
            // A void method leaves void, so an action pops nothing after it.
            gi.setTypeOnStack(method.getReturnType());

        } else if (userfunction instanceof FieldFunction) {
            // Gets or sets a Java field.  The object holding the field is
            // checked for null when needed.
            FieldFunction fieldFunction = (FieldFunction) userfunction;
            Class fieldClass = fieldFunction.getContainingClass();
            String fieldName = fieldFunction.getFieldName();
            Class fieldType =  fieldFunction.getFieldType(rt);
            boolean isStatic = fieldFunction.isStatic();
            boolean isGet = fieldFunction.isGet();
            int startIndex = 1;

            // An instance access takes its object at position 1; a static get with one argument,
            // or a static set with two, also has an object there, which is evaluated and checked
            // but then popped.
            boolean requiresReference = true;
            if (isStatic) {
                requiresReference = false;
                if (isGet) {
                    if (funcall.size() == 2)
                        requiresReference = true;
                } else {
                    if (funcall.size() == 3)
                        requiresReference = true;
                }
            }
            if (requiresReference) {
                rhs = funcall.get(startIndex++);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                if (mc.mustCheckForNull(rhs)) {
                    mv.visitInsn(DUP);
                    cgCtx.getClassCtx().visitLoadConstant(mv, fieldClass.getName());
                    cgCtx.getClassCtx().visitLoadConstant(mv, fieldName);
                    mv.visitVarInsn(ALOAD, ctxIndex);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                            "checkFieldAccess",
                            "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)V");
                    mc.checkedForNull(rhs);
                }
                // A static field needs no object: the object given is only checked.
                if (isStatic)
                    mv.visitInsn(POP);
            }
            if (isGet) {
                if (isStatic)
                    op = GETSTATIC;
                else
                    op = GETFIELD;
                gi.setTypeOnStack(fieldType);
            } else {
                // For an instance set whose result is used, the object is kept under the value so
                // the field can be read back after PUTFIELD.
                if (!inAction && !isStatic) {
                    mv.visitInsn(DUP);
                }
                if (isStatic)
                    op = PUTSTATIC;
                else
                    op = PUTFIELD;
                generate(funcall.get(startIndex), gen, cgCtx, mc, stmtCtx, fieldType);
            }
            cgCtx.getClassCtx().visitFieldInstr(mv, op, Type.getInternalName(fieldClass), fieldName, Type.getDescriptor(fieldType));
            // Need to generate the return for set fields when funcall value, like (assert (get-name (set-name obj "stu")))
            if (!inAction && !isGet) {
                if (isStatic)
                    op = GETSTATIC;
                else
                    op = GETFIELD;
                cgCtx.getClassCtx().visitFieldInstr(mv, op, Type.getInternalName(fieldClass), fieldName, Type.getDescriptor(fieldType));
                gi.setTypeOnStack(fieldType);
            }

        } else if (userfunction instanceof RLPropertyFunction) {
            // Gets or sets an RL property through the RLProperty of the
            // object's RLClass.  Primitives use the typed accessors, other
            // types the Object accessors.
            RLPropertyFunction fieldFunction = (RLPropertyFunction) userfunction;
            Class fieldType = fieldFunction.getPropertyType();
            String fieldName = fieldFunction.getPropertyName();
            RLClass fieldClass = fieldFunction.getContainingClass();
            boolean isGet = fieldFunction.isGet();
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // The object is kept in a local named rlo; a nested property access declares its own
            // rlo, which hides this one until it is removed.
            LVar rloVar = mc.addLocalVar("rlo", RLObject.class, false);
            mv.visitVarInsn(ASTORE, rloVar.getIndex());
            // A temporary of the property type, used only to keep the new value of a set whose
            // result is needed.
            LVar tempVar = mc.addLocalVar(mc.nextTempVarName(), fieldType, false);
            if (mc.mustCheckForNull(rhs)) {
                mv.visitVarInsn(ALOAD, rloVar.getIndex());
                cgCtx.getClassCtx().visitLoadConstant(mv, fieldClass.getName());
                cgCtx.getClassCtx().visitLoadConstant(mv, fieldName);
                mv.visitVarInsn(ALOAD, ctxIndex);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                        "checkPropertyAccess",
                        "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)V");
                mc.checkedForNull(rhs);
            }
            primitive = PrimitiveHelper.getPrimitive(fieldType.getName());
            mv.visitVarInsn(ALOAD, rloVar.getIndex());
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLObject", "getRLClass",
                    "()Loracle/rules/rl/RLClass;");
            cgCtx.getClassCtx().visitLoadConstant(mv, fieldName);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLClass", "getProperty",
                    "(Ljava/lang/String;)Loracle/rules/rl/RLProperty;");
            // The stack now holds the RLProperty and then the object, the first two arguments of
            // its get or set.
            mv.visitVarInsn(ALOAD, rloVar.getIndex());

            if (isGet) {
                gi.setTypeOnStack(fieldType);
            } else {
                generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, fieldType);
                if (inAction)
                    gi.setTypeOnStack(void.class);
                else {
                    // Store and reload leave the value on the stack for the set while keeping a
                    // copy to push afterwards.
                    mv.visitVarInsn(Type.getType(fieldType).getOpcode(ISTORE), tempVar.getIndex());
                    mv.visitVarInsn(Type.getType(fieldType).getOpcode(ILOAD), tempVar.getIndex());
                    gi.setTypeOnStack(fieldType);
                }
            }
            if (primitive != null) {
                if (isGet) {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "get" + primitive.getCC(),
                            "(Loracle/rules/rl/RLObject;)" + primitive.getCode());
                } else {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "set" + primitive.getCC(),
                            "(Loracle/rules/rl/RLObject;" + primitive.getCode() + ")V");
                }
            } else {
                if (isGet) {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "get",
                            "(Loracle/rules/rl/RLObject;)Ljava/lang/Object;");
                    mv.visitTypeInsn(CHECKCAST, Type.getInternalName(fieldType));
                } else {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "set",
                            "(Loracle/rules/rl/RLObject;Ljava/lang/Object;)V");
                }
            }

            if (!isGet && !inAction)
                mv.visitVarInsn(Type.getType(fieldType).getOpcode(ILOAD), tempVar.getIndex());

            // Removed in reverse order of declaration, so both slots are freed; removing rlo first
            // would leave its slot counted, as tempVar still sits above it.
            mc.removeLocalVar(tempVar.getName());
            mc.removeLocalVar(rloVar.getName());

        } else if (userfunction instanceof JavaPropertyFunction) {
            // Java bean properties are accessed by invoking their getter
            // or setter directly.  The target object is checked for null
            // when needed.
            JavaPropertyFunction fieldFunction = (JavaPropertyFunction) userfunction;
            Class fieldType = fieldFunction.getPropertyType(rt);
            String fieldName = fieldFunction.getPropertyName();
            Method method = fieldFunction.getMethod(rt);
            Class methodClass = method.getDeclaringClass();
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            if (mc.mustCheckForNull(rhs)) {
                mv.visitInsn(DUP);
                cgCtx.getClassCtx().visitLoadConstant(mv, methodClass.getName());
                cgCtx.getClassCtx().visitLoadConstant(mv, fieldName);
                mv.visitVarInsn(ALOAD, ctxIndex);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                        "checkPropertyAccess",
                        "(Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)V");
                mc.checkedForNull(rhs);
            }
            // For a set outside an action, the new value is also kept below the object as the result
            if (!fieldFunction.isGet()) {
                // The new value is converted to the property type before the setter is called.
                generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, fieldType);
                if (inAction)
                    gi.setTypeOnStack(void.class);
                else {
                    // DUP_X1 turns object, value into value, object, value, so a copy stays below
                    // the setter's arguments as the result; long and double need DUP2_X1.
                    if ((fieldType == long.class) || (fieldType == double.class))
                        mv.visitInsn(DUP2_X1);
                    else
                        mv.visitInsn(DUP_X1);
                }
            }
            if (methodClass.isInterface())
                op = INVOKEINTERFACE;
            else
                op = INVOKEVIRTUAL;
            cgCtx.getClassCtx().visitMethodInstr(mv, op, Type.getInternalName(methodClass), method.getName(), Type.getMethodDescriptor(method));
            // A setter's own result is dropped; a getter's value is the result, also in an action.
            Class setterResult = fieldFunction.isGet() ? void.class : method.getReturnType();
            if (setterResult != void.class)
                mv.visitInsn((setterResult == long.class || setterResult == double.class) ? POP2 : POP);
            if (fieldFunction.isGet() || !inAction) {
                gi.setTypeOnStack(fieldType);
            }

        } else if (userfunction instanceof ConstructorFunction) {
            // Creates a Java object by invoking its constructor.
            ConstructorFunction constructorFunction = (ConstructorFunction) userfunction;
            // NEW and DUP leave two references: INVOKESPECIAL consumes one and the other is the
            // result; arguments are converted to the constructor's parameter types.
            Class constructorClass = constructorFunction.getContainingClass();
            Constructor constructor = constructorFunction.getConstructor(rt);
            mv.visitTypeInsn(NEW, Type.getInternalName(constructorClass));
            mv.visitInsn(DUP);	// one to assign and one to invoke
            Class[] argTypes = constructor.getParameterTypes();
            for (int i = 1; i < funcall.size(); i++) {
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, argTypes[(i - 1)]);
            }
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, Type.getInternalName(constructorClass), "<init>",
                    Type.getConstructorDescriptor(constructor));
            gi.setTypeOnStack(constructorClass);

        } else if (userfunction.getName().equals("anyOf")) {
            // anyOf tests whether a value is in a literal collection.  Small
            // primitive collections are compared one by one, small object
            // collections through objectEquality; otherwise a HashSet field,
            // filled once when the generated class is constructed, is used.
            Value operand = funcall.get(1);	// Get value
            Class valueClass = operand.javaType(gen);
            ObjectValue ovalue = (ObjectValue) funcall.get(2);
            Collection<Value> elements = (Collection<Value>) ovalue.javaObjectValue(gen);
            // Paths by size and type: an object operand with up to 4 elements is compared element
            // by element, as is a primitive with up to 52; an object operand with more, or a
            // primitive with more than 52, goes through a HashSet field.
            if (!valueClass.isPrimitive() || (elements.size() > 52)) {
                if (Enum.class.isAssignableFrom(valueClass)) {
                    throw new RuntimeException("ERROR: AnyOf Enums not handled");

                } else if (!valueClass.isPrimitive() && (elements.size() <= 4)) {
                    generate(operand, gen, cgCtx, mc, stmtCtx, null);
                    String tmpName = mc.nextTempVarName();
                    // The operand is stored once and reloaded for each element, so it is evaluated
                    // a single time.
                    LVar tempVar = mc.addLocalVar(tmpName, valueClass, false);
                    int store = Type.getType(valueClass).getOpcode(ISTORE);
                    int load = Type.getType(valueClass).getOpcode(ILOAD);
                    mv.visitVarInsn(store, tempVar.getIndex());
                    Label oneLabel = new Label();
                    done = new Label();
                    for (Value v : elements) {
                        mv.visitVarInsn(load, tempVar.getIndex());
                        generate(v, gen, cgCtx, mc, stmtCtx, null);
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "objectEquality", "(Ljava/lang/Object;Ljava/lang/Object;)Z");
                        mv.visitJumpInsn(IFNE, oneLabel);
                    }
                    mv.visitInsn(ICONST_0);
                    mv.visitJumpInsn(GOTO, done);
                    mv.visitLabel(oneLabel);
                    mv.visitInsn(ICONST_1);
                    mv.visitLabel(done);
                    gi.setTypeOnStack(boolean.class);
                    mc.removeLocalVar(tmpName);

                } else {
                    // E.g. field anyOf5 is filled by init_anyOf5, which the constructor calls, so
                    // the set is built once per generated object.
                    String newfieldName = "anyOf" + cgCtx.getClassCtx().getNewFieldNumber();
                    String initMethodName = "init_" + newfieldName;

                    ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
                    cw.visitField(ACC_PUBLIC, newfieldName, Type.getDescriptor(HashSet.class), null, null).visitEnd();
                    cgCtx.getClassCtx().incrFieldCount();

                    // The constructor's code is still open, so the call is appended after those
                    // earlier anyOf sets added.
                    MethodVisitor cMethodVisitor = cgCtx.getClassCtx().getConstructorMethodContext().getMethodVisitor();

                    cMethodVisitor.visitVarInsn(ALOAD, 0);
                    cgCtx.getClassCtx().visitMethodInstr(cMethodVisitor, INVOKEVIRTUAL, cgCtx.getClassCtx().getInternalName(), initMethodName, "()V");

                    MethodVisitor initMv = cw.visitMethod(ACC_PUBLIC, initMethodName, "()V", null, null);
                    initMv.visitCode();

                    String setType = Type.getType(HashSet.class).getInternalName();
                    initMv.visitTypeInsn(NEW, setType);
                    initMv.visitInsn(DUP);
                    cgCtx.getClassCtx().visitMethodInstr(initMv, INVOKESPECIAL, setType, "<init>", "()V");

                    // Elements may be numeric literals, boxed to their wrapper type, or strings;
                    // anything else raises RuntimeException. The boolean that add returns is
                    // popped.
                    Iterator<Value> it = elements.iterator();
                    while (it.hasNext()) {
                        initMv.visitInsn(DUP);
                        Value v = it.next();
                        if (v.isNumeric(gen)) {
                            generateNumericLiteral(v, gen, cgCtx, initMv, null);
                            generateWrapperFor(v.javaType(gen), cgCtx, initMv);
                        } else if (v instanceof StringValue) {
                            cgCtx.getClassCtx().visitLoadConstant(initMv, v.stringValue(gen));
                        } else {
                            throw new RuntimeException("anyOf: unexpected type: " + v.javaType(gen));
                        }

                        cgCtx.getClassCtx().visitMethodInstr(initMv, INVOKEVIRTUAL, "java/util/HashSet", "add", "(Ljava/lang/Object;)Z");
                        initMv.visitInsn(POP);
                    }
                    // The set is on the stack; this is pushed and swapped below it so PUTFIELD
                    // receives this, then the set.
                    initMv.visitVarInsn(ALOAD, 0);
                    initMv.visitInsn(SWAP);
                    initMv.visitFieldInsn(PUTFIELD, cgCtx.getClassCtx().getInternalName(), newfieldName, Type.getDescriptor(HashSet.class));
                    initMv.visitInsn(RETURN);
                    initMv.visitMaxs(-1, -1);
                    initMv.visitEnd();

                    mv.visitVarInsn(ALOAD, 0);
                    mv.visitFieldInsn(GETFIELD, cgCtx.getClassCtx().getInternalName(), newfieldName, Type.getDescriptor(HashSet.class));

                    generate(operand, gen, cgCtx, mc, stmtCtx, null);
                    // A primitive operand is boxed so contains compares it by equals against the
                    // boxed elements.
                    if (valueClass.isPrimitive())
                        generateWrapperFor(valueClass, cgCtx, mv);

                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/util/HashSet", "contains", "(Ljava/lang/Object;)Z");
                    gi.setTypeOnStack(boolean.class);
                }
            } else {
                generate(operand, gen, cgCtx, mc, stmtCtx, null);

                String tmpName = mc.nextTempVarName();
                LVar tempVar = mc.addLocalVar(tmpName, valueClass, false);
                int store = Type.getType(valueClass).getOpcode(ISTORE);
                int load = Type.getType(valueClass).getOpcode(ILOAD);
                mv.visitVarInsn(store, tempVar.getIndex());

                Label oneLabel = new Label();
                done = new Label();

                // Each element is compared with the value, both converted
                // to their common numeric type.
                for (Value v : elements) {
                    // Each comparison uses the wider type of the two, e.g. an int operand against
                    // 2.5 converts the operand with I2D and compares as double with DCMPG and
                    // IFEQ.
                    Class cmpClass = implicitNumericConversionType(valueClass, v.javaType(gen));
                    mv.visitVarInsn(load, tempVar.getIndex());
                    int conversionOp = getConversionOp(valueClass, cmpClass);
                    if (conversionOp != Integer.MIN_VALUE)
                        mv.visitInsn(conversionOp);
                    generate(v, gen, cgCtx, mc, stmtCtx, cmpClass);
                    if (cmpClass == int.class) {
                        op = getIntCompareOp("==", false);
                    } else if (cmpClass == long.class) {
                        mv.visitInsn(LCMP);
                        op = getIfCondOp("==", false);
                    } else if ((cmpClass == double.class) || (cmpClass == float.class)) {
                        mv.visitInsn(getFPCompareOp("==", cmpClass));
                        op = getIfCondOp("==", false);
                    } else
                        throw new RuntimeException("ERROR: AnyOf CMP not handled");
                    mv.visitJumpInsn(op, oneLabel);
                }
                mv.visitInsn(ICONST_0);
                mv.visitJumpInsn(GOTO, done);
                mv.visitLabel(oneLabel);
                mv.visitInsn(ICONST_1);
                mv.visitLabel(done);

                gi.setTypeOnStack(boolean.class);
                mc.removeLocalVar(tmpName);
            }

        } else if (userfunction.getName().equals("castTo")) {
            // The cast is checked at runtime by ByteCodeSupport.checkCast,
            // followed by a CHECKCAST to the static type.
            rhs = funcall.get(1);
            // The value is boxed to Object and duplicated: checkCast takes one copy with the type
            // name from position 2, and the other is cast to the call's static type and left as
            // the result.
            generate(rhs, gen, cgCtx, mc, stmtCtx, Object.class);
            mv.visitInsn(DUP);
            lhs = funcall.get(2);
            generate(lhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkCast",
                    "(Ljava/lang/Object;Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)V");
            Class castTo = value.javaType(gen);
            mv.visitTypeInsn(CHECKCAST, Type.getInternalName(castTo));
            gi.setTypeOnStack(castTo);

        } else if (userfunction.getName().equals("float")) {
            // Explicit numeric conversion of the operand.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // Explicit conversions may narrow, unlike the implicit ones; a boxed number is unboxed
            // first.
            generateExplicitNumericConversion(rhs.javaType(gen), float.class, gen, cgCtx, mc);
            gi.setTypeOnStack(float.class);

        } else if (userfunction.getName().equals("double")) {
            // See float.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            generateExplicitNumericConversion(rhs.javaType(gen), double.class, gen, cgCtx, mc);
            gi.setTypeOnStack(double.class);

        } else if (userfunction.getName().equals("int")) {
            // See float.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            generateExplicitNumericConversion(rhs.javaType(gen), int.class, gen, cgCtx, mc);
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("short")) {
            // See float.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            generateExplicitNumericConversion(rhs.javaType(gen), short.class, gen, cgCtx, mc);
            gi.setTypeOnStack(short.class);

        } else if (userfunction.getName().equals("byte")) {
            // See float.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            generateExplicitNumericConversion(rhs.javaType(gen), byte.class, gen, cgCtx, mc);
            gi.setTypeOnStack(byte.class);

        } else if (userfunction.getName().equals("char")) {
            // See float.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            generateExplicitNumericConversion(rhs.javaType(gen), char.class, gen, cgCtx, mc);
            gi.setTypeOnStack(char.class);

        } else if (userfunction.getName().equals("long")) {
            // See float.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            generateExplicitNumericConversion(rhs.javaType(gen), long.class, gen, cgCtx, mc);
            gi.setTypeOnStack(long.class);

        } else if (userfunction.getName().startsWith("rl-add")) {
            // The suffix after rl-add names the primitive, e.g. rl-addInt gives int; rl-mult has
            // seven letters, so its suffix starts at 7.
            String typeName = userfunction.getName().substring(6).toLowerCase(); // All the primitives are in lower case
            primitive = PrimitiveHelper.getPrimitive(typeName);
            // Addition takes any number of operands, folded left to right.
            binPlusOps("+", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().equals("str-cat")) {
            generateStringConcat(funcall, gen, cgCtx, mc, stmtCtx);
            gi.setTypeOnStack(String.class);

        } else if (userfunction.getName().startsWith("rl-sub")) {
            String typeName = userfunction.getName().substring(6).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(typeName);
            // Subtraction, division and remainder take exactly two operands.
            binOps("-", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-mult")) {
            String typeName = userfunction.getName().substring(7).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(typeName);
            binPlusOps("*", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-div")) {
            String typeName = userfunction.getName().substring(6).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(typeName);
            binOps("/", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-mod")) {
            String typeName = userfunction.getName().substring(6).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(typeName);
            binOps("%", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-neg")) {
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // Negation works in the int, long, float or double form of the type, and a byte, short
            // or char result is narrowed back; e.g. negating the byte -128 gives 128, and I2B
            // makes it -128 again.
            op = getNumericNegationOp(rhs.javaType(gen));
            mv.visitInsn(op);
            narrow(rhs.javaType(gen), mv);
            gi.setTypeOnStack(rhs.javaType(gen));

        } else if (userfunction.getName().startsWith("rl-pow")) {
            // Both operands go through Math.pow as doubles and the result is converted to the
            // call's type, e.g. an int 2 to the power 10 gives 1024.0 and then 1024 by D2I.
            generate(funcall.get(1), gen, cgCtx, mc, stmtCtx, double.class);
            generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, double.class);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "java/lang/Math", "pow", "(DD)D");
            Class castTo = value.javaType(gen);
            generateExplicitNumericConversion(double.class, castTo, gen, cgCtx, mc);
            gi.setTypeOnStack(castTo);

        } else if (userfunction.getName().equals("return")) {
            // The returned value, if any, is kept in a temporary variable.
            // Inside rule actions the rule is left first; then the enclosing
            // finally blocks and monitor exits are generated with the return.
            LVar tmpVar = null;
            if (funcall.size() > 1) {
                Value returned = funcall.get(1);
                // The value is converted to the method's return type.
                Class valueClass = mc.getReturnType();
                tmpVar = mc.addLocalVar(mc.nextTempVarName(), valueClass, false);
                generate(returned, gen, cgCtx, mc, stmtCtx, valueClass);
                op = Type.getType(valueClass).getOpcode(IRETURN);
                mv.visitVarInsn(Type.getType(valueClass).getOpcode(ISTORE), tmpVar.getIndex());
            } else
                op = RETURN;

            // In rule actions the engine is told the rule is being left, naming its ruleset,
            // before any finally code runs.
            if (mc.inRuleActions()) {
                cgCtx.getClassCtx().visitLoadConstant(mv, cgCtx.getClassCtx().getRule().getRulesetName());
                mv.visitVarInsn(ALOAD, ctxIndex);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                        "returnFromRule", "(Ljava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)V");
            }

            // dupFinallyAndMonitorExit emits the return only after the finally code and monitor
            // exits of every enclosing block.
            StmtCtx exitCtx = new StmtCtx();
            exitCtx.currentBlock = stmtCtx.currentBlock;
            exitCtx.op = op;
            exitCtx.returnValue = tmpVar;
            dupFinallyAndMonitorExit(funcall, gen, cgCtx, mc, exitCtx);
            // Marks that control does not fall through, so the enclosing try emits no closing
            // range or goto after it.
            gi.setActionWasReturn(true);
            if (tmpVar != null)
                mc.removeLocalVar(tmpVar.getName());

        } else if (userfunction.getName().startsWith("watch") || userfunction.getName().startsWith("unwatch")) {
            // Names ending in All call the RT method of the same name; the
            // others call RT.watch or RT.unwatch with the WatchConstants
            // field named by the rest of the function name.
            String methodName;
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            // Names ending in All, e.g. watchAll, call the RT method of that name with no
            // argument.
            if (userfunction.getName().endsWith("All")) {
                methodName = userfunction.getName();
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", methodName, "()V");

            } else {
                if (userfunction.getName().startsWith("watch"))
                    methodName = "watch";
                else
                    methodName = "unwatch";
                // The constant is the name after watch, upper-cased, e.g. unwatchFacts gives
                // FACTS.
                String constantName = userfunction.getName().substring((userfunction.getName().indexOf("watch") + 5)).toUpperCase();
                mv.visitFieldInsn(GETSTATIC, Type.getInternalName(WatchConstants.class), constantName, Type.getDescriptor(int.class));
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", methodName, "(I)V");
            }

        } else if (userfunction.getName().equals("assert-object")) {
            // Asserts the object through RT; the object stays on the stack
            // as the result.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // Stack: RT, object; DUP_X1 gives object, RT, object; assertObject consumes RT, object
            // and ctx and its Value is popped, leaving the object as the result.
            mv.visitInsn(DUP_X1);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "assertObject",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/engine/shrt/Value;");
            mv.visitInsn(POP);
            gi.setTypeOnStack(rhs.javaType(gen));

        } else if (userfunction.getName().equals("modify-object")) {
            // The property name/value pairs are collected into a list of
            // PNV instances that is passed to RT.modifyObject.
            int numOfPropVals;
            int argIndex;

            // The arguments are the object, name/value pairs and a final list; e.g. (modify-object
            // o a 1 b 2 list) has size 7, and (7 - 3) / 2 = 2 pairs.
            numOfPropVals = (funcall.size() - 3) / 2;
            // The RT, object and list are kept in temporaries, as each is needed again after the
            // pairs are built.
            LVar rtVar = mc.addLocalVar(mc.nextTempVarName(), RT.class, false);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            mv.visitVarInsn(ASTORE, rtVar.getIndex());
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            LVar objectVar = mc.addLocalVar(mc.nextTempVarName(), rhs.javaType(gen), false);
            mv.visitVarInsn(ASTORE, objectVar.getIndex());
            mv.visitVarInsn(ALOAD, objectVar.getIndex());
            mv.visitVarInsn(ALOAD, ctxIndex);
            // A null object fails here, before any property value is evaluated.
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkNull",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");
            String listClass = "java/util/ArrayList";
            mv.visitTypeInsn(NEW, listClass);
            mv.visitInsn(DUP);
            if (!iConst(numOfPropVals, mv)) {
                cgCtx.getClassCtx().visitLoadConstant(mv, numOfPropVals);
            }
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, listClass, "<init>", "(I)V");
            LVar listVar = mc.addLocalVar(mc.nextTempVarName(), ArrayList.class, false);
            mv.visitVarInsn(ASTORE, listVar.getIndex());
            argIndex = 2;

            // Generate code to instantiate and add a PNV for each
            // name/value pair to the list.
            for (int i = 0; i < numOfPropVals; i++) {
                mv.visitVarInsn(ALOAD, listVar.getIndex());
                mv.visitTypeInsn(NEW, "oracle/rules/rl/engine/shrt/PNV");
                mv.visitInsn(DUP);
                rhs = funcall.get(argIndex++);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                rhs = funcall.get(argIndex++);
                // Values are wrapped as engine Values, the form PNV takes.
                valueWrap(rhs, gen, cgCtx, mc, stmtCtx);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, "oracle/rules/rl/engine/shrt/PNV", "<init>",
                        "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/Value;)V");
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, listClass, "add", "(Ljava/lang/Object;)Z");
                mv.visitInsn(POP);
            }

            mv.visitVarInsn(ALOAD, rtVar.getIndex());
            mv.visitVarInsn(ALOAD, objectVar.getIndex());
            mv.visitVarInsn(ALOAD, listVar.getIndex());
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "modifyObject",
                    "(Ljava/lang/Object;Ljava/util/List;Loracle/rules/rl/engine/shrt/RTCtx;)Z");

            // When modifyObject returns true, the objects in the last
            // argument are also treated as modified for the listed
            // property names.
            Label skipJM = new Label();
            // The boolean from modifyObject is consumed here; when it is false the also-modified
            // objects are skipped.
            mv.visitJumpInsn(IFEQ, skipJM);
            rhs = funcall.get(funcall.size() - 1);

            // The last argument is a literal holding calls, read now at generation time; each call
            // names an object at position 1 and property names from position 2.
            List<Funcall> alsoModified = (List<Funcall>) rhs.javaObjectValue(null);

            for (Funcall modified : alsoModified) {
                // E.g. a call of size 4 lists 2 property names, each paired with a null value.
                int numOfJavaVals = modified.size() - 2;
                mv.visitTypeInsn(NEW, listClass);
                mv.visitInsn(DUP);
                if (!iConst(numOfJavaVals, mv)) {
                    cgCtx.getClassCtx().visitLoadConstant(mv, numOfJavaVals);
                }
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, listClass, "<init>", "(I)V");
                // The list local is reused for each object.
                mv.visitVarInsn(ASTORE, listVar.getIndex());
                argIndex = 2;

                for (int i = 0; i < numOfJavaVals; i++) {
                    mv.visitVarInsn(ALOAD, listVar.getIndex());
                    mv.visitTypeInsn(NEW, "oracle/rules/rl/engine/shrt/PNV");
                    mv.visitInsn(DUP);
                    rhs = modified.get(argIndex++);
                    generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                    mv.visitInsn(ACONST_NULL);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, "oracle/rules/rl/engine/shrt/PNV", "<init>",
                            "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/Value;)V");
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, listClass, "add", "(Ljava/lang/Object;)Z");
                    mv.visitInsn(POP);
                }
                mv.visitVarInsn(ALOAD, rtVar.getIndex());
                rhs = modified.get(1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                mv.visitVarInsn(ALOAD, listVar.getIndex());
                mv.visitVarInsn(ALOAD, ctxIndex);

                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "treatAsModified",
                        "(Ljava/lang/Object;Ljava/util/List;Loracle/rules/rl/engine/shrt/RTCtx;)V");
            }
            // The temporaries are freed in reverse order of declaration so their slots are reused.
            mc.removeLocalVar(listVar.getName());
            mc.removeLocalVar(objectVar.getName());
            mc.removeLocalVar(rtVar.getName());
            mv.visitLabel(skipJM);

        } else if (userfunction.getName().equals("undefinstance")) {
            // Checks the object for null and calls RT.undefinstance.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // DUP keeps the object for undefinstance after checkNull consumes one copy; the
            // returned Fact is the result.
            mv.visitInsn(DUP);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkNull",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "undefinstance",
                    "(Ljava/lang/Object;)Loracle/rules/rl/engine/shrt/Fact;");
            gi.setTypeOnStack(Object.class);

        } else if (userfunction.getName().equals("retractObject")) {
            // Retracts the object through RT.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "retractObject", "(Ljava/lang/Object;)V");

        } else if (userfunction.getName().equals("retractTree")) {
            // Retracts the object tree through RT.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "retractTree", "(Ljava/lang/Object;)V");

        } else if (userfunction.getName().equals("assertTree")) {
            // Asserts an object tree through the RuleSession, optionally
            // with a leading String argument.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getRLSession",
                    "()Loracle/rules/rl/RuleSession;");
            // With one argument only the object is passed; with two, a leading String is passed
            // first. The result type is that of the last argument.
            if (funcall.size() == 2) {
                rhs = funcall.get(1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RuleSession", "assertTree",
                        "(Ljava/lang/Object;)Ljava/lang/Object;");
            } else {
                rhs = funcall.get(1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                rhs = funcall.get(2);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RuleSession", "assertTree",
                        "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;");
            }
            gi.setTypeOnStack(rhs.javaType(gen));

        } else if (userfunction.getName().equals("new-rlobj")) {
            // Creates an RLObject of the named RLClass and sets the given
            // properties.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getRLSession",
                    "()Loracle/rules/rl/RuleSession;");
            LVar rlSessionVar = mc.addLocalVar(mc.nextTempVarName(), RuleSession.class, false);
            mv.visitVarInsn(ASTORE, rlSessionVar.getIndex());
            // The class is resolved at generation time too, to learn each property's type, and
            // again at run time through RLClass.forName.
            String cn = funcall.get(1).stringValue(null);
            RLClass rlc = RLClass.forName(cn, gen.getRT().getRLSession());
            cgCtx.getClassCtx().visitLoadConstant(mv, cn);
            mv.visitVarInsn(ALOAD, rlSessionVar.getIndex());
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/RLClass", "forName",
                    "(Ljava/lang/String;Loracle/rules/rl/RuleSession;)Loracle/rules/rl/RLClass;");
            LVar rlClassVar = mc.addLocalVar("newrlo-rlc", RLClass.class, false);
            mv.visitVarInsn(ASTORE, rlClassVar.getIndex());
            mv.visitVarInsn(ALOAD, rlClassVar.getIndex());
            mv.visitVarInsn(ALOAD, rlSessionVar.getIndex());
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLClass", "newInstance",
                    "(Loracle/rules/rl/RuleSession;)Loracle/rules/rl/RLObject;");
            // The remaining arguments are property name/value pairs
            LVar rloVar = mc.addLocalVar("new-rlo", RLObject.class, false);
            mv.visitVarInsn(ASTORE, rloVar.getIndex());
            // Pairs start at position 2: a property name, then its value, converted to the
            // property's type before the set.
            for (int i = 2; i < funcall.size(); i += 2) {
                mv.visitVarInsn(ALOAD, rlClassVar.getIndex());
                String pn = funcall.get(i).stringValue(null);
                Class rlType = rlc.getProperty(pn).getType();
                if (rlType == null)
                    rlType = RLObject.class; // properties without a Java type hold RLObjects
                cgCtx.getClassCtx().visitLoadConstant(mv, pn);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLClass", "getProperty",
                        "(Ljava/lang/String;)Loracle/rules/rl/RLProperty;");
                mv.visitVarInsn(ALOAD, rloVar.getIndex());
                generate(funcall.get(i + 1), gen, cgCtx, mc, stmtCtx, rlType);
                primitive = PrimitiveHelper.getPrimitive(rlType.getName());
                if (primitive != null) {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "set" + primitive.getCC(),
                            "(Loracle/rules/rl/RLObject;" + primitive.getCode() + ")V");
                } else {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "set",
                            "(Loracle/rules/rl/RLObject;Ljava/lang/Object;)V");
                }
            }
            mv.visitVarInsn(ALOAD, rloVar.getIndex());
            mv.visitTypeInsn(CHECKCAST, "oracle/rules/rl/RLObject");
            mc.removeLocalVar(rloVar.getName());
            mc.removeLocalVar(rlSessionVar.getName());
            mc.removeLocalVar(rlClassVar.getName());
            gi.setTypeOnStack(RLObject.class);

        } else if (userfunction.getName().equals("rl-propval-new")) {
            // Creates a Java object with its no-arg constructor and calls
            // the property setters directly.
            String jClass = funcall.get(1).stringValue(gen);
            // The class's property descriptors give each named property's write method; DUP keeps
            // the new object for each setter and as the result.
            LoadedClass loadedClass = rt.getClassRegister().getLoadedClass(jClass, rt);
            Map pdm = loadedClass.getPropertyDescriptorMap();
            Class javaC = loadedClass.getJavaClass();
            String cn = Type.getInternalName(javaC);
            mv.visitTypeInsn(NEW, cn);
            mv.visitInsn(DUP);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, cn, "<init>", "()V");
            for (int i = 2; i < funcall.size(); i = i + 2) {
                String fname = funcall.get(i).stringValue(gen);
                LocalPD localPD = (LocalPD) pdm.get(fname);
                Method method = localPD.getWriteMethod();
                mv.visitInsn(DUP);
                rhs = funcall.get(i + 1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, cn, method.getName(), Type.getMethodDescriptor(method));
                Class methodRType = method.getReturnType();
                // A setter's own result is popped, with POP2 for long or double.
                if (methodRType != void.class) {
                    if ((methodRType == long.class) || (methodRType == double.class))
                        mv.visitInsn(POP2);
                    else
                        mv.visitInsn(POP);
                }
            }
            gi.setTypeOnStack(loadedClass.getJavaClass());

        } else if (userfunction.getName().equals("bind")) {
            // Stores a value in a local variable, declaring it if needed,
            // or for a defglobal through ByteCodeSupport.  Outside an action
            // the value is also left on the stack.
            Variable variable = (Variable) funcall.get(1);
            String name = variable.variableValue(gen);
            Class varClass = variable.javaType(gen);
            boolean is_gbl = Defglobal.isADefglobalName(name);
            LVar lv = mc.getLocalVar(name);
            // A variable is declared as a local with its own type the first time it is bound, and
            // again when a declaration in another block gives the name another type.
            if (lv == null || lv.getType() != varClass)
                lv = mc.addLocalVar(name, variable.javaType(gen), false);
            mc.notCheckedForNull(variable);

            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, varClass);
            // The value is narrowed to byte, short or char, since the conversion to the variable's
            // type only widens.
            if (varClass == byte.class)
                mv.visitInsn(I2B);
            else if (varClass == short.class)
                mv.visitInsn(I2S);
            else if (varClass == char.class)
                mv.visitInsn(I2C);

            int store = Type.getType(varClass).getOpcode(ISTORE);
            int load = Type.getType(varClass).getOpcode(ILOAD);
            LVar globalTempVar = null;
            // A global's value goes through a temporary so it can be passed after its name to
            // setXVar, and reloaded as the result.
            if (is_gbl) {
                String tmpName = mc.nextTempVarName();
                globalTempVar = mc.addLocalVar(tmpName, varClass, false);
                mv.visitVarInsn(store, globalTempVar.getIndex());
            }

            if (is_gbl) {
                cgCtx.getClassCtx().visitLoadConstant(mv, name);
                mv.visitVarInsn(load, globalTempVar.getIndex());
                mv.visitVarInsn(ALOAD, ctxIndex);
                primitive = PrimitiveHelper.getPrimitive(varClass.getName());
                if (primitive != null) {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                            "set" + primitive.getCC() + "Var",
                            "(Ljava/lang/String;" + primitive.getCode() + "Loracle/rules/rl/engine/shrt/RTCtx;)V");
                } else {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                            "setObjectVar",
                            "(Ljava/lang/String;Ljava/lang/Object;Loracle/rules/rl/engine/shrt/RTCtx;)V");
                }
            } else {
                mv.visitVarInsn(store, lv.getIndex());
            }
            // In an action the value is dropped; elsewhere it is reloaded as the result.
            if (inAction)
                gi.setTypeOnStack(void.class);
            else {
                if (is_gbl)
                    mv.visitVarInsn(load, globalTempVar.getIndex());
                else
                    mv.visitVarInsn(load, lv.getIndex());
                gi.setTypeOnStack(varClass);
            }

        } else if (userfunction.getName().equals("conditional-expr")) {
            // condition ? then : else
            done = new Label();
            Label elseLabel = new Label();
            // A 0 condition jumps to the else value; both branches leave a value of the call's
            // type.
            generate(funcall.get(1), gen, cgCtx, mc, stmtCtx, null);
            mv.visitJumpInsn(IFEQ, elseLabel);
            generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, null);
            mv.visitJumpInsn(GOTO, done);
            mv.visitLabel(elseLabel);
            generate(funcall.get(3), gen, cgCtx, mc, stmtCtx, null);
            mv.visitLabel(done);
            gi.setTypeOnStack(value.javaType(gen));

        } else if (userfunction.getName().equals("println")) {
            // Prints through ByteCodeSupport.println, using the primitive
            // overload when the value is a primitive.
            rhs = funcall.get(1);
            primitive = PrimitiveHelper.getPrimitive(rhs.javaType(gen).getName());

            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            String type = "Ljava/lang/Object;";
            // A primitive picks the typed overload by its descriptor letter, e.g. int gives
            // println(I, RTCtx); anything else uses the Object one.
            if (primitive != null)
                type = Character.toString(primitive.getCode());
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "println",
                    "(" + type + "Loracle/rules/rl/engine/shrt/RTCtx;)V");

        } else if (userfunction.getName().equals("getFactsByType")) {
            // Assist function for getting multiple Fact instances.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "getFactsByType",
                    "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)Ljava/util/List;");
            gi.setTypeOnStack(java.util.List.class);

        } else if (userfunction.getName().equals("getFactByType")) {
            // Assist function for getting a Fact instance.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "getFactByType",
                    "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)Ljava/lang/Object;");
            gi.setTypeOnStack(Object.class);

        } else if (userfunction.getName().equals("push-ruleset")) {
            // Pushes a ruleset on the ruleset stack.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "pushRuleset", "(Ljava/lang/String;)V");
            gi.setTypeOnStack(void.class);

        } else if (userfunction.getName().equals("pop-ruleset")) {
            // Pops the top ruleset off the ruleset stack.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            // popRuleset is passed null here.
            mv.visitInsn(ACONST_NULL);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "popRuleset",
                    "(Ljava/lang/String;)Ljava/lang/String;");
            gi.setTypeOnStack(java.lang.String.class);

        } else if (userfunction.getName().equals("halt")) {
            // Halts rule firing through RT.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "halt", "()V");

        } else if (userfunction.getName().equals("run")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "run",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("step")) {
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "step",
                    "(ILoracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("run-until-halt")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "runUntilHalt",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("run-rs")) {
            // Runs the given ruleset.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "run",
                    "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("step-rs")) {
            // Steps the given ruleset.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "step",
                    "(ILjava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("run-until-halt-rs")) {
            // Runs the given ruleset until halted.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "runUntilHalt",
                    "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("step-limit-error")) {
            // Step with a flag controlling the handling of the step limit.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "step",
                    "(IZLoracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("step-rs-limit-error")) {
            // Steps the given ruleset with a flag controlling the handling
            // of the step limit.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            rhs = funcall.get(3);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "step",
                    "(ILjava/lang/String;ZLoracle/rules/rl/engine/shrt/RTCtx;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("reset")) {
            // Resets the engine through RT.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "reset", "()V");

        } else if (userfunction instanceof Deffunction) {
            // Calls the generated method of an optimized Deffunction, either
            // on this class or on the generated class that holds it.
            NRE.OptimizedFunction of = rt.getOptimizedFunction(funcall.getName());
            // A function without a generated method is rejected with RuntimeException.
            if (of == null)
                throw new RuntimeException("BCG: unhandled Deffunction: " + funcall);
            String implClass = of.getImplClass().replace('.', '/');
            // Functions live in the first class: code in that class calls them on this, while code
            // in later classes fetches that class's instance from the NRE by class number and
            // casts it.
            if (implClass.equals(cgCtx.getClassCtx().getInternalName())) {
                mv.visitVarInsn(ALOAD, 0);
            } else {
                mv.visitVarInsn(ALOAD, ctxIndex);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                        "()Loracle/rules/rl/engine/shrt/RT;");

                mv.visitTypeInsn(CHECKCAST, "oracle/rules/rl/engine/nre/NRE");
                if (!iConst(of.getClassNumber(), mv)) {
                    cgCtx.getClassCtx().visitLoadConstant(mv, of.getClassNumber());
                }
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRE", "getGeneratedCode",
                        "(I)Loracle/rules/rl/engine/nre/GeneratedCode;");
                mv.visitTypeInsn(CHECKCAST, implClass);
            }
            // The NRECtx is the first argument, so argTypes[0] is NRECtx and argument i of the
            // call matches argTypes[i].
            mv.visitVarInsn(ALOAD, ctxIndex);
            Class[] argTypes = of.getArgTypes();
            Type[] argsType = new Type[argTypes.length];
            for (int i = 1; i < funcall.size(); ++i) {
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, argTypes[i]);
            }
            for (int i = 0; i < argTypes.length; ++i) {
                argsType[i] = Type.getType(argTypes[i]);
            }
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, of.getImplClass().replace('.', '/'), of.getMethodName(),
                    Type.getMethodDescriptor(Type.getType(of.getReturnType()), argsType));
            gi.setTypeOnStack(of.getReturnType());

        } else if (userfunction.getName().equals("setRulesetsOnStackOnce")) {
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                    "setRulesetsOnStackOnce", "(ZLoracle/rules/rl/engine/shrt/RTCtx;)Z");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("isRulesetsOnStackOnce")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                    "isRulesetsOnStackOnce", "(Loracle/rules/rl/engine/shrt/RTCtx;)Z");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("throw")) {
            // Throws the given throwable; anything that is not an
            // RLException is first wrapped by ByteCodeSupport.userException.
            Label throwLabel = new Label();
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // fillInStackTrace records the stack where the throw happens and returns the same
            // throwable; an RLException is thrown as it is, anything else is converted first.
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Throwable", "fillInStackTrace",
                    "()Ljava/lang/Throwable;");
            mv.visitInsn(DUP);
            mv.visitTypeInsn(INSTANCEOF, "oracle/rules/rl/exceptions/RLException");
            mv.visitJumpInsn(IFNE, throwLabel);

            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                    "userException", "(Ljava/lang/Throwable;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/exceptions/RLException;");
            mv.visitLabel(throwLabel);
            mv.visitInsn(ATHROW);
            gi.setTypeOnStack(void.class);
            gi.setActionWasThrow(true);

        } else if (userfunction.getName().equals("new-array")) {
            // Allocates an array, either of a given size or from a list of
            // initial values.  Arrays of RL classes are RLObjects created
            // through ByteCodeSupport.newRLArray.
            Class argClass = value.javaType(gen);
            String javaTypeName = funcall.get(1).stringValue(gen);
            String initType = funcall.get(2).stringValue(gen);
            int opid = 0;
            int len = -1;
            Value initExpr = null;
            // The size form gives a length expression at position 3; the init form lists the
            // elements from position 3, so their count is the length, e.g. (new-array int init 4 5
            // 6) has length 3.
            if (initType.equals("size")) {
                opid = 0;
                initExpr = funcall.get(3);
            } else if (initType.equals("init")) {
                opid = 1;
                len = funcall.size() - 3;
            }

            primitive = PrimitiveHelper.getPrimitive(javaTypeName);
            Class componentType = null;
            RLClass componentClass = null;

            // Arrays of RL classes are made through ByteCodeSupport.newRLArray from the length,
            // the class name and ctx; other object arrays use ANEWARRAY of the component type.
            if (primitive == null) {
                if (argClass == RLObject.class)
                    componentClass = gen.getRT().getRLSymbols().getClass(javaTypeName).getRLClass();
                else
                    componentType = argClass.getComponentType();
            }
            if (opid == 1) {
                if (!iConst(len, mv)) {
                    cgCtx.getClassCtx().visitLoadConstant(mv, len);
                }
            } else
                generate(initExpr, gen, cgCtx, mc, stmtCtx, null);
            if (primitive != null) {
                mv.visitIntInsn(NEWARRAY, primitive.getAType());
            } else {
                if (componentClass != null) {
                    cgCtx.getClassCtx().visitLoadConstant(mv, javaTypeName);
                    mv.visitVarInsn(ALOAD, ctxIndex);
                } else {
                    if (componentType != null)
                        mv.visitTypeInsn(ANEWARRAY, Type.getInternalName(componentType));
                }
            }
            if (componentClass != null) {
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "newRLArray",
                        "(ILjava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)Loracle/rules/rl/RLObject;");
            }
            // Each element: DUP the array, push the index and the value, then store, leaving the
            // array for the next one.
            if (opid == 1) {
                if (componentClass != null) {
                    int indx = 0;
                    int i = 3;
                    while (indx < len) {
                        mv.visitInsn(DUP);
                        if (!iConst(indx, mv)) {
                            cgCtx.getClassCtx().visitLoadConstant(mv, indx);
                        }
                        generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, null);
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/RLArray", "set",
                                "(Loracle/rules/rl/RLObject;ILoracle/rules/rl/RLObject;)V");
                        ++indx;
                        ++i;
                    }
                } else {
                    int opc;
                    // Each element is generated in the component type.
                    Class elemType = argClass.getComponentType();
                    if (primitive != null) {
                        opc = Type.getType(primitive.getType()).getOpcode(IASTORE);
                    } else
                        opc = AASTORE;
                    int indx = 0;
                    int i = 3;
                    while (indx < len) {
                        mv.visitInsn(DUP);
                        if (!iConst(indx, mv)) {
                            cgCtx.getClassCtx().visitLoadConstant(mv,indx);
                        }
                        // Elements are converted to the component type, e.g. the literal 1 into a
                        // double[] as 1.0.
                        generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, elemType);
                        mv.visitInsn(opc);

                        ++indx;
                        ++i;
                    }
                }
            }
            gi.setTypeOnStack(argClass);

        } else if (userfunction.getName().equals("get-array-element")) {
            // Reads an array element after checking the array access.
            // Arrays of RL classes are RLObjects accessed through RLArray.
            rhs = funcall.get(1);
            Class argClass = rhs.javaType(gen);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // The array is duplicated for ByteCodeSupport.checkArrayAccess, which consumes one
            // copy.
            mv.visitInsn(DUP);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkArrayAccess",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");
            generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, null);
            if (argClass == RLObject.class) {
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/RLArray", "get",
                        "(Loracle/rules/rl/RLObject;I)Loracle/rules/rl/RLObject;");
                gi.setTypeOnStack(RLObject.class);

            } else {
                // The load opcode follows the component type, e.g. IALOAD for int or AALOAD for
                // objects.
                Class componentType = argClass.getComponentType();
                Primitive p = PrimitiveHelper.getPrimitive(componentType.getName());
                if (p != null)
                    op = Type.getType(p.getType()).getOpcode(IALOAD);
                else
                    op = AALOAD;
                mv.visitInsn(op);
                gi.setTypeOnStack(componentType);
            }

        } else if (userfunction.getName().equals("set-array-element")) {
            // Writes an array element after checking the array access.
            // Arrays of RL classes are RLObjects accessed through RLArray.
            // Outside an action the stored value is left on the stack.
            LVar tmpVar = null;
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitInsn(DUP);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkArrayAccess",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");
            generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, null);

            int store = 0;
            int load = 0;
            lhs = funcall.get(3);
            // The value is stored as the array's component type.
            Class lhsType = rhs.javaType(gen) == RLObject.class ? RLObject.class : rhs.javaType(gen).getComponentType();
            generate(lhs, gen, cgCtx, mc, stmtCtx, lhsType);
            // Store and reload keep a copy of the value in a temporary, reloaded as the result
            // after the store consumes array, index and value.
            if (!inAction) {
                String tmpName = mc.nextTempVarName();
                tmpVar = mc.addLocalVar(tmpName, lhsType, false);
                store = Type.getType(lhsType).getOpcode(ISTORE);
                load = Type.getType(lhsType).getOpcode(ILOAD);
                mv.visitVarInsn(store, tmpVar.getIndex());
                mv.visitVarInsn(load, tmpVar.getIndex());
            }
            Class argClass = rhs.javaType(gen);
            if (argClass == RLObject.class) {
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/RLArray", "set",
                        "(Loracle/rules/rl/RLObject;ILoracle/rules/rl/RLObject;)V");
            } else {
                Primitive p = PrimitiveHelper.getPrimitive((argClass.getComponentType()).getName());
                if (p != null)
                    op = Type.getType(p.getType()).getOpcode(IASTORE);
                else
                    op = AASTORE;
                mv.visitInsn(op);
            }
            if (!inAction) {
                mv.visitVarInsn(load, tmpVar.getIndex());
                mc.removeLocalVar(tmpVar.getName());
                gi.setTypeOnStack(lhsType);
            }

        } else if (userfunction.getName().equals("array-length")) {
            // Array length after checking the array access; arrays of RL
            // classes use RLArray.getLength.
            rhs = funcall.get(1);
            Class rhsType = rhs.javaType(gen);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitInsn(DUP);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkArrayAccess",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");

            if (rhsType == RLObject.class) {
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/RLArray", "getLength",
                        "(Loracle/rules/rl/RLObject;)I");
            } else {
                mv.visitInsn(ARRAYLENGTH);
            }
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("agenda")) {
            // Shows the agenda.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "showAgenda",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)V");

        } else if (userfunction.getName().equals("facts")) {
            // Shows the facts.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "showFacts",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)V");

        } else if (userfunction.getName().equals("getRulesetStack")) {
            // Returns the current ruleset stack.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "getRulesetStack",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)[Ljava/lang/String;");
            gi.setTypeOnStack(java.lang.String[].class);

        } else if (userfunction.getName().equals("setRulesetStack")) {
            // Sets the ruleset stack from an array of ruleset names.
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "setRulesetStack",
                    "([Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)V");

        } else if (userfunction.getName().equals("getCurrentDate")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "getCurrentDate",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)Ljava/util/Calendar;");
            gi.setTypeOnStack(Calendar.class);

        } else if (userfunction.getName().equals("setCurrentDate")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "setCurrentDate",
                    "(Ljava/util/Calendar;Loracle/rules/rl/engine/shrt/RTCtx;)V");

        } else if (userfunction.getName().equals("getEffectiveDate")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getEffectiveDate",
                    "()Ljava/util/Calendar;");
            gi.setTypeOnStack(java.util.Calendar.class);

        } else if (userfunction.getName().equals("setEffectiveDate")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "setEffectiveDate",
                    "(Ljava/util/Calendar;Loracle/rules/rl/engine/shrt/RTCtx;)V");

        } else if (userfunction.getName().equals("contains")) {
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, Object.class);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "rlContains",
                    "(Ljava/util/Collection;Ljava/lang/Object;)Z");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("setDecisionTraceLevel")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "setDecisionTraceLevel", "(I)V");

        } else if (userfunction.getName().equals("getDecisionTraceLevel")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getDecisionTraceLevel", "()I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("setDecisionTraceLimit")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "setDecisionTraceLimit", "(I)V");

        } else if (userfunction.getName().equals("getDecisionTraceLimit")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getDecisionTraceLimit", "()I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("getDecisionTrace")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getDecisionTrace",
                    "()Loracle/rules/rl/trace/DecisionTrace;");
            gi.setTypeOnStack(DecisionTrace.class);

        } else if (userfunction.getName().equals("getRuleSession")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getRLSession",
                    "()Loracle/rules/rl/RuleSession;");
            gi.setTypeOnStack(RuleSession.class);

        } else if (userfunction.getName().equals("setErrorInRuleConditionSuppressed")) {
            // Sets the new value and leaves the previous one on the stack.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            // Stack: RT, RT; suppressErrors leaves RT, old flag; SWAP gives old flag, RT; the new
            // flag is pushed and set, leaving the old flag as the result.
            mv.visitInsn(DUP);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "suppressErrors", "()Z");
            mv.visitInsn(SWAP);
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "setSuppressErrors", "(Z)V");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("isErrorInRuleConditionSuppressed")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "suppressErrors", "()Z");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("getFiringRuleName")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "getFiringRuleName",
                    "(Loracle/rules/rl/engine/shrt/RTCtx;)Ljava/lang/String;");
            gi.setTypeOnStack(java.lang.String.class);

        } else if (userfunction.getName().equals("instanceof")) {
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "instanceOf",
                    "(Ljava/lang/Object;Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)Z");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("object-to-id")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // The object is duplicated so checkNull can consume one copy before getFactId.
            mv.visitInsn(DUP);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkNull",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getFactId", "(Ljava/lang/Object;)I");
            gi.setTypeOnStack(int.class);

        } else if (userfunction.getName().equals("id-to-object")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "getObject", "(I)Ljava/lang/Object;");
            gi.setTypeOnStack(Object.class);

        } else if (userfunction.getName().equals("clear-ruleset-stack")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "clearRulesetStack", "()V");

        } else if (userfunction.getName().equals("break") || userfunction.getName().equals("continue")) {
            // A jump to the end or to the next pass of the innermost loop, after the finally code
            // and monitor exits of the blocks it leaves.
            StmtCtx exitCtx = new StmtCtx();
            exitCtx.currentBlock = stmtCtx.currentBlock;
            // The walk stops at the loop, so finally code outside the loop does not run.
            exitCtx.loop = enclosingLoop(stmtCtx.currentBlock);
            exitCtx.op = GOTO;
            exitCtx.target = userfunction.getName().equals("break") ? exitCtx.loop.breakLabel
                                                                    : exitCtx.loop.continueLabel;
            dupFinallyAndMonitorExit(funcall, gen, cgCtx, mc, exitCtx);
            gi.setActionWasReturn(true);

        } else if (userfunction.getName().endsWith("(comparable)")) {
            // Comparisons of Comparable objects, as the interpreted functions of that name do them.
            generate(funcall.get(1), gen, cgCtx, mc, stmtCtx, Object.class);
            generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, Object.class);
            cgCtx.getClassCtx().visitLoadConstant(mv, userfunction.getName());
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "objectComparison",
                    "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/String;Loracle/rules/rl/engine/shrt/RTCtx;)Z");
            gi.setTypeOnStack(boolean.class);

        } else {
            // Any other function is called as the interpreter calls it, with its arguments
            // evaluated here and wrapped as Values; the result is unwrapped to the call's type.
            cgCtx.getClassCtx().visitLoadConstant(mv, userfunction.getName());
            if (!iConst(funcall.size() - 1, mv))
                cgCtx.getClassCtx().visitLoadConstant(mv, funcall.size() - 1);
            mv.visitTypeInsn(ANEWARRAY, "oracle/rules/rl/engine/shrt/Value");
            for (int i = 1; i < funcall.size(); i++) {
                mv.visitInsn(DUP);
                if (!iConst(i - 1, mv))
                    cgCtx.getClassCtx().visitLoadConstant(mv, i - 1);
                valueWrap(funcall.get(i), gen, cgCtx, mc, stmtCtx);
                mv.visitInsn(AASTORE);
            }
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "callFunction",
                    "(Ljava/lang/String;[Loracle/rules/rl/engine/shrt/Value;Loracle/rules/rl/engine/shrt/RTCtx;)Ljava/lang/Object;");
            // The Object result is unboxed for a primitive type, e.g. int by CHECKCAST Number and
            // intValue, cast for a reference type, and popped for void.
            Class type = value.javaType(gen);
            String box = (type == boolean.class) ? "java/lang/Boolean"
                       : (type == char.class) ? "java/lang/Character" : "java/lang/Number";
            if (type == void.class) {
                mv.visitInsn(POP);
            } else if (type.isPrimitive()) {
                mv.visitTypeInsn(CHECKCAST, box);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, box, type.getName() + "Value", "()" + Type.getDescriptor(type));
            } else {
                mv.visitTypeInsn(CHECKCAST, Type.getInternalName(type));
            }
            gi.setTypeOnStack(type);
        }
        if (gi == null)
            gi = new GeneratedInfo();
        // Code after this call belongs to the enclosing call's line again; an outer line of 0
        // means no enclosing call had one.
        if (outerLine > 0 && mc.line != outerLine)
            lineNumber(outerLine, mv);
        mc.line = outerLine;
        return gi;
    }

    /** Gives the code that follows the line number <code>line</code>. */
    private static void lineNumber(int line, MethodVisitor mv) {
        // A fresh label at the current position carries the line, so the next instruction gets it.
        Label start = new Label();
        mv.visitLabel(start);
        mv.visitLineNumber(line, start);
    }

  // ===========================================================================
  //  static generateBlockCode (generateBlockCode(Block currentBlock,NRECtx nreCtx,CGCtx cgCtx,MethodCtx methodCtx) throws RLException;  
  // ===========================================================================  
  static GeneratedInfo generateBlockCode(Block currentBlock,
                                         NRECtx nreCtx,
                                         CGCtx cgCtx,
                                         MethodCtx methodCtx) throws RLException {
    
    // Generates a block's elements in order and returns what the last one left, so a block whose
    // last statement is a return reports it.
    GeneratedInfo genInfo = null;
    
    int length = currentBlock.code.size();
    
    for (int i = 0; i < length; i++) {
      Object element = currentBlock.code.get(i);
      // The flag lives on the enclosing block and is rewritten on each pass, so it is true only
      // while the final element is generated, and never when that element is a block (a return
      // inside it need not be the last code of the enclosing block).
      currentBlock.lastAction = i == length -1 && !(element instanceof Block);
      if (element instanceof Block) {
        genInfo = generate((Block) element, nreCtx, cgCtx, methodCtx);
      } else {
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = currentBlock;
        // Each statement runs as an action, so any value it leaves is popped.
        genInfo = generateAction((Value)element, nreCtx,cgCtx,methodCtx,stmtCtx, null);
      }
    }
    // An empty block reports nothing left and no return.
    if (genInfo == null)
      genInfo = new GeneratedInfo();
    return genInfo;
  }

  // ===========================================================================
  //  static generate (generate(Block currentBlock,NRECtx nreCtx,CGCtx cgCtx,MethodCtx methodCtx) throws RLException;  
  // ===========================================================================  
  static GeneratedInfo generate(Block currentBlock, 
                                NRECtx nreCtx, 
                                CGCtx cgCtx,
                                MethodCtx methodCtx)  throws RLException {

    MethodVisitor mv = methodCtx.getMethodVisitor();
    StmtCtx stmtCtx = new StmtCtx();
    stmtCtx.currentBlock = currentBlock;
    GeneratedInfo genInfo = null;    
    // Layout: init, goto test; body; continue label; update; test, jumping back to the body while
    // true; break label.
    if (currentBlock instanceof ForBlock) {
      ForBlock forBlock = (ForBlock) currentBlock;
      LVar forVar = null;
      int localVarIdx = 0;
      Label labelLoopStart  = new Label();
      Label labelLoopBodyStart  = new Label();
      Label labelLoopBodyTest  = new Label();
      Label labelLoopEnd  = new Label();
      // The start label opens the scope of the init variable, recorded with visitLocalVariable at
      // the end.
      mv.visitLabel(labelLoopStart);
      if (forBlock.init != null) {
        // If init declared a variable, it is the one past the old count, e.g. with this, ctx and
        // one local declared the count is 3 and the loop variable is number 3.
        localVarIdx = methodCtx.getLocalVarCount();
        generateAction(forBlock.init, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        if (localVarIdx < methodCtx.getLocalVarCount()) {
          forVar = methodCtx.getLocalVar(localVarIdx);
        } 
      }
      mv.visitJumpInsn(GOTO, labelLoopBodyTest);
      mv.visitLabel(labelLoopBodyStart);
      // Set before the body is generated, so a break or continue inside finds its targets.
      forBlock.breakLabel = labelLoopEnd;
      forBlock.continueLabel = new Label();
      generateBlockCode(forBlock, nreCtx, cgCtx, methodCtx);
      mv.visitLabel(forBlock.continueLabel);
      if (forBlock.update != null) {
        // Several updates come as one if (TRUE, then, ...), which is analysed like a statement.
        ActionsBlock updateBlock = new ActionsBlock();
        updateBlock.parent = forBlock;
        analyzeBlocks(forBlock.update, updateBlock, nreCtx, cgCtx, methodCtx);
        generateBlockCode(updateBlock, nreCtx, cgCtx, methodCtx);
      }
      mv.visitLabel(labelLoopBodyTest);
      if (forBlock.test != null) {
        generate(forBlock.test, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        mv.visitJumpInsn(Opcodes.IFNE, labelLoopBodyStart);            
      } else {
        mv.visitJumpInsn(Opcodes.GOTO, labelLoopBodyStart);
      }
      mv.visitLabel(labelLoopEnd);
      // The loop variable goes out of scope after the loop, and its name and slot are freed.
      if (forVar != null) {
        mv.visitLocalVariable(forVar.getName(),
                              Type.getDescriptor(forVar.getType()),
                              null, 
                              labelLoopStart, 
                              labelLoopEnd, 
                              forVar.getIndex());
        methodCtx.removeLocalVar(forVar.getName());
      }
    } else if (currentBlock instanceof WhileBlock) {
      WhileBlock whileBlock = (WhileBlock) currentBlock;
      // Layout: goto test; body; test, jumping back while true; break label, with the test as the
      // continue target.
      Label labelWhile = new Label();
      Label labelLoopStart = new Label();
      mv.visitJumpInsn(Opcodes.GOTO, labelWhile);
      mv.visitLabel(labelLoopStart);
      whileBlock.breakLabel = new Label();
      whileBlock.continueLabel = labelWhile;
      generateBlockCode(whileBlock, nreCtx, cgCtx, methodCtx);
      mv.visitLabel(labelWhile);
      generate(whileBlock.test, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      mv.visitJumpInsn(Opcodes.IFNE, labelLoopStart);
      mv.visitLabel(whileBlock.breakLabel);
    } else if (currentBlock instanceof IfElseBlock) {
      IfElseBlock ifElseBlock = (IfElseBlock) currentBlock;
      Label labelElse = new Label();
      Label labelEndIfElse = new Label();
      // A 0 condition jumps to the else part, which may be empty.
      generate(ifElseBlock.condition, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      mv.visitJumpInsn(Opcodes.IFEQ, labelElse);
      generateBlockCode(ifElseBlock.ifBlock, nreCtx,cgCtx,methodCtx);
      mv.visitJumpInsn(Opcodes.GOTO, labelEndIfElse);
      mv.visitLabel(labelElse);
      if (ifElseBlock.elseBlock != null) {
        generateBlockCode(ifElseBlock.elseBlock, nreCtx, cgCtx, methodCtx);
      }
      mv.visitLabel(labelEndIfElse);
    } else if (currentBlock instanceof TCFBlock) {
      generateTryCatchFinally((TCFBlock) currentBlock, nreCtx, cgCtx, methodCtx);
    } else if (currentBlock instanceof SynchBlock) {
      SynchBlock synchBlock = (SynchBlock) currentBlock;
      // The monitor object is kept in a local so every exit path releases the same object.
      LVar monitor = methodCtx.addLocalVar(methodCtx.nextTempVarName(), synchBlock.lock.javaType(nreCtx), false);
      synchBlock.monitor = monitor;
      generate(synchBlock.lock, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      // DUP: one copy is stored, the other consumed by MONITORENTER.
      mv.visitInsn(DUP);
      mv.visitVarInsn(ASTORE, monitor.getIndex());
      mv.visitInsn(MONITORENTER);
      // The first range starts after MONITORENTER; exits inside split it and advance anyIndex.
      mv.visitLabel(synchBlock.anyEntries.get(synchBlock.anyIndex).start);
      generateBlockCode(synchBlock, nreCtx, cgCtx, methodCtx);
      // The normal exit releases the monitor inside the range, then the range ends.
      mv.visitVarInsn(ALOAD, monitor.getIndex());
      mv.visitInsn(MONITOREXIT);
      mv.visitLabel(synchBlock.anyEntries.get(synchBlock.anyIndex).end);
      synchBlock.anyIndex++;
      Label endSynch = new Label();
      mv.visitJumpInsn(Opcodes.GOTO, endSynch);
      // handler releases the monitor and rethrows
      Label handlerEndSync = new Label();
      // The handler's own range covers it up to its ATHROW, so an exception while releasing comes
      // back to the handler.
      mv.visitTryCatchBlock(synchBlock.anyHandler, handlerEndSync, synchBlock.anyHandler, null);
      mv.visitLabel(synchBlock.anyHandler);
      // The handler stores the throwable, releases the monitor and rethrows it.
      LVar throwTmp = methodCtx.addLocalVar(methodCtx.nextTempVarName(), Throwable.class, false);
      mv.visitVarInsn(ASTORE, throwTmp.getIndex());
      mv.visitVarInsn(ALOAD, monitor.getIndex());
      mv.visitInsn(MONITOREXIT);
      mv.visitVarInsn(ALOAD, throwTmp.getIndex());
      mv.visitLabel(handlerEndSync);
      mv.visitInsn(Opcodes.ATHROW);
      methodCtx.removeLocalVar(throwTmp.getName());    
      methodCtx.removeLocalVar(monitor.getName());
      mv.visitLabel(endSynch);
    } else if (currentBlock instanceof ActionsBlock) {
      genInfo = generateBlockCode(currentBlock, nreCtx, cgCtx, methodCtx);
    } else {
      throw new RuntimeException("Unhandled block: " + currentBlock);
    }
    // A block never counts as a return, even when it ends with one: control can leave it another
    // way (the other branch, the loop test), and its exception ranges were reopened.
    if (genInfo == null)
      genInfo = new GeneratedInfo();
    return genInfo;
  }

  // ===========================================================================
  //  static generateNumericLiteral  
  // ===========================================================================  
  static void generateNumericLiteral(Value value, NRECtx nreCtx, CGCtx cgCtx, MethodVisitor mv, Class preferredType) throws RLException {
    ClassCtx classCtx = cgCtx.getClassCtx();
    // A preferred type, when given, replaces the literal's own type; e.g. the IntValue 3 wanted as
    // float is pushed as 3.0f.
    Class type =  preferredType;
    // Without one, the value's class decides; a non-numeric value raises RuntimeException.
    if (type == null || type == void.class) {
      if (value instanceof ByteValue) {
        type = byte.class;
      } else if (value instanceof ShortValue) {
        type = short.class;
      } else if (value instanceof CharValue) {
        type = char.class;
      } else if (value instanceof IntValue) {
        type = int.class;
      } else if (value instanceof LongValue) {
        type = long.class;
      } else if (value instanceof FloatValue) {
        type = float.class;
      } else if (value instanceof DoubleValue) {
        type = double.class;
      } else {
        throw new RuntimeException();
      }
    }
    
    if (type == float.class) {
      float floatValue = value.floatValue(nreCtx);
      // Raw bits are compared so only +0.0 uses FCONST_0; -0.0 has other bits and goes by LDC,
      // since FCONST_0 would lose its sign.
      if (Float.floatToRawIntBits(floatValue) == 0) {
        mv.visitInsn(FCONST_0);
      } else if (floatValue == 1.0) {
        mv.visitInsn(FCONST_1);
      } else  if (floatValue == 2.0) {
        mv.visitInsn(FCONST_2);
      } else {
        classCtx.visitLoadConstant(mv, floatValue);
      }
    } else if (type == double.class) {
      double doubleValue = value.doubleValue(nreCtx);
      // Likewise only +0.0 uses DCONST_0.
      if (Double.doubleToRawLongBits(doubleValue) == 0L) {
        mv.visitInsn(DCONST_0);
      } else if (doubleValue == 1.0) {
        mv.visitInsn(DCONST_1);
      } else {
        classCtx.visitLoadConstant(mv, doubleValue);
      }
    } else if (type == long.class) {
      long longValue = value.longValue(nreCtx);
      if (longValue == 0) {
        mv.visitInsn(LCONST_0);
      } else if (longValue == 1) {
        mv.visitInsn(LCONST_1);
      } else {
        classCtx.visitLoadConstant(mv, longValue);
      }
    } else if (type == byte.class) {
      // Bytes outside -1 to 5 use BIPUSH, which takes any byte.
      byte nVal = value.byteValue(nreCtx);
      if (!iConst(nVal, mv)) {
        mv.visitIntInsn(BIPUSH, nVal);
      }
    } else if (type == short.class) {
      // Shorts outside -1 to 5 use SIPUSH, which takes any short.
      short nVal = value.shortValue(nreCtx);
      if (!iConst(nVal, mv)) {
        mv.visitIntInsn(SIPUSH, nVal);
      }
    } else if (type == int.class || type == char.class){
      // Ints and chars use ICONST when they can, else LDC.
      int nVal = value.intValue(nreCtx);
      if (!iConst(nVal, mv)) {
        classCtx.visitLoadConstant(mv, nVal);
      }
    } else {
      throw new RuntimeException("Unhandled numeric literal: " + value);
    }
  }

  // ===========================================================================
  //  static implicitNumericConversionType
  // ===========================================================================  
  static Class implicitNumericConversionType(Class class1, Class class2) {
    
    // The wider type wins in the order double, float, long, else int, as in Java binary promotion;
    // e.g. long and float give float, byte and short give int.
    if (class1 == double.class || class2 == double.class) {
      return double.class;
    } else if (class1 == float.class || class2 == float.class) {
      return float.class;
    } else if (class1 == long.class || class2 == long.class) {
      return long.class;
    } else {
      return int.class;
    }
  }
//  ===========================================================================
//   static compareNumeric
//  ===========================================================================    
  static GeneratedInfo compareNumeric(String op, 
                                       Funcall fun, 
                                       NRECtx nreCtx, 
                                       CGCtx cgCtx, 
                                       MethodCtx methodCtx, 
                                       StmtCtx stmtCtx)  throws RLException {

    MethodVisitor mv = methodCtx.getMethodVisitor();
    
    GeneratedInfo genInfo = new GeneratedInfo();
    int ifCmpOp = 0;
    
    // Both operands are compared in their common type, and the result is pushed as 0 or 1.
    Value left = fun.get(1);
    Value right = fun.get(2);
    Class conversionType = implicitNumericConversionType(left.javaType(nreCtx),right.javaType(nreCtx));
    
    if (conversionType == int.class) {
      // A literal 0 on the right lets the left be tested against zero alone, e.g. x > 0 becomes
      // IFGT on x.
      if (right.isLiteral() && right.intValue(nreCtx) == 0) {
        generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        ifCmpOp = getIfCondOp(op, false);        
      } else if (left.isLiteral() && left.intValue(nreCtx) == 0) {
        generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        ifCmpOp = getIfCondOp(op, true);
      } else {
        // Otherwise both ints are pushed and compared with IF_ICMPxx.
        generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, null);      
        ifCmpOp = getIntCompareOp(op, false);
      }
    } else if (conversionType == long.class) {
      // Long operands are widened and compared with LCMP, which leaves -1, 0 or 1 for the zero
      // jump.
      generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);
      generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);      
      mv.visitInsn(LCMP);
      ifCmpOp = getIfCondOp(op, false);    
    } else if (conversionType == double.class || conversionType == float.class){
      generate(left, nreCtx,cgCtx, methodCtx,stmtCtx, conversionType);
      generate(right, nreCtx,cgCtx,methodCtx,stmtCtx, conversionType);      
      // getFPCompareOp picks the compare whose NaN result makes the jump fail, except for != where
      // it succeeds.
      mv.visitInsn(getFPCompareOp(op, conversionType));      
      ifCmpOp = getIfCondOp(op, false);
    } else {
      throw new RuntimeException("ERROR: CMP not handled");
    }
    
    Label trueBranch = new Label();
    Label afterCmp = new Label();
    mv.visitJumpInsn(ifCmpOp, trueBranch);
    mv.visitInsn(Opcodes.ICONST_0);
    mv.visitJumpInsn(Opcodes.GOTO, afterCmp);
    mv.visitLabel(trueBranch);
    mv.visitInsn(Opcodes.ICONST_1);        
    mv.visitLabel(afterCmp);
    genInfo.setTypeOnStack(Boolean.TYPE);
    return genInfo;
  }
  
//  ===========================================================================
//   static binOps
//  ===========================================================================      
  static void binOps(String op, Funcall fun, Class conversionType, NRECtx nreCtx, 
               CGCtx cgCtx, MethodCtx methodCtx,  StmtCtx stmtCtx, GeneratedInfo genInfo)
               throws RLException {

    // Both operands are converted to the operator's type, combined, and a byte, short or char
    // result narrowed; e.g. rl-subbyte of 100 and -100 computes 200 as an int and I2B gives -56.
    MethodVisitor mv = methodCtx.getMethodVisitor();
    Value left = fun.get(1);
    Value right = fun.get(2);
    generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);
    generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);      
    mv.visitInsn(getBinOp(op, conversionType));
    narrow(conversionType, mv);
    genInfo.setTypeOnStack(conversionType);
  }

//  ===========================================================================
//   static binPlusOps
//  ===========================================================================      
  static void binPlusOps(String op, Funcall fun, Class conversionType, NRECtx nreCtx, 
          CGCtx cgCtx, MethodCtx methodCtx, StmtCtx stmtCtx, GeneratedInfo genInfo)
          throws RLException {

    MethodVisitor mv = methodCtx.getMethodVisitor();
    // Folds left to right: the first operand is pushed, each later one pushed and combined, so (a
    // b c) computes (a + b) + c.
    for (int i = 1; i < fun.size(); i++) {
      if (i + 1 < fun.size()){          
        Value val = fun.get(i+1);
        val.javaType(nreCtx);
      }
      Value left = fun.get(i);
      generate(left, nreCtx,cgCtx, methodCtx,stmtCtx, conversionType);
      if (i > 1) {
        mv.visitInsn(getBinPlusOp(op, conversionType));
      }
    }
    // Narrowing is applied once, to the final result.
    narrow(conversionType, mv);
    genInfo.setTypeOnStack(conversionType);
  }
  
  // ===========================================================================
  //  static generateStringConcat
  // ===========================================================================      
  static void generateStringConcat(Funcall fun, 
                                   NRECtx nreCtx, 
                                   CGCtx cgCtx, 
                                   MethodCtx methodCtx, 
                                   StmtCtx stmtCtx) throws RLException {
    MethodVisitor mv = methodCtx.getMethodVisitor();
    // Builds with a StringBuilder: each argument is appended through the overload of its stack
    // type, and toString gives the result.
    mv.visitTypeInsn(Opcodes.NEW, "java/lang/StringBuilder");
    mv.visitInsn(Opcodes.DUP);
    cgCtx.getClassCtx().visitMethodInstr(mv, 
                            Opcodes.INVOKESPECIAL,
                            "java/lang/StringBuilder",
                            "<init>",
                            "()V");
    for (int i = 1; i < fun.size(); i++) {
      GeneratedInfo info = generate(fun.get(i), nreCtx, cgCtx, methodCtx, stmtCtx, null);
      Class argType = info.getTypeOnStack();
      String sigArg = null;
      // Arrays are turned into a String first by ArrayHelper.arrayToString.
      if (argType.isArray()) {
        sigArg = "Ljava/lang/String;";
        cgCtx.getClassCtx().visitMethodInstr(mv, 
                                INVOKESTATIC,
                                "oracle/rules/rl/common/ArrayHelper",
                                "arrayToString",
                                "(Ljava/lang/Object;)Ljava/lang/String;");
      }
      else if (argType.isPrimitive()) {
        // StringBuilder has no byte or short append, so those go as int; char, boolean and the
        // other primitives have their own.
        if (argType == byte.class || argType == short.class) {
          argType = int.class;
        }
        sigArg = Type.getDescriptor(argType);        
      } else {
        // Objects use append(Object).
        sigArg = "Ljava/lang/Object;";
      }

       String sig = "(" + sigArg + ")Ljava/lang/StringBuilder;";
       cgCtx.getClassCtx().visitMethodInstr(mv, 
                               INVOKEVIRTUAL,
                               "java/lang/StringBuilder",
                               "append",
                               sig);
    }
    cgCtx.getClassCtx().visitMethodInstr(mv,
           INVOKEVIRTUAL,
           "java/lang/StringBuilder",
           "toString",
           "()Ljava/lang/String;");                           
  }

  // ===========================================================================
  //  static generateWrapperFor(Class conversionType, CGCtx cgCtx, MethodVisitor mv) {
  // ===========================================================================      
  static void generateWrapperFor(Class conversionType, CGCtx cgCtx, MethodVisitor mv) {
    
    // Boxes the primitive on the stack with its wrapper's valueOf, e.g. int with
    // Integer.valueOf(I); a reference type is left alone. void has no wrapper, and
    // generateImplicitConversion skips it before calling here.
    if (conversionType.isPrimitive()) {
      String wrapper = null;
      String sig = null;
      
      if (conversionType == byte.class) {
        sig = "(B)Ljava/lang/Byte;";
        wrapper = "java/lang/Byte";
      } else if (conversionType == short.class) {
        sig = "(S)Ljava/lang/Short;";
        wrapper = "java/lang/Short";
      } else if (conversionType == char.class) {
        sig = "(C)Ljava/lang/Character;";
        wrapper = "java/lang/Character";
      } else if (conversionType == int.class) {
        sig = "(I)Ljava/lang/Integer;";
        wrapper = "java/lang/Integer";
      } else if (conversionType == long.class) {
        sig = "(J)Ljava/lang/Long;";
        wrapper = "java/lang/Long";
      } else if (conversionType == float.class) {
        sig = "(F)Ljava/lang/Float;";
        wrapper = "java/lang/Float";
      } else if (conversionType == double.class) {
        sig = "(D)Ljava/lang/Double;";
        wrapper = "java/lang/Double";
      } else if (conversionType == boolean.class) {
        sig = "(Z)Ljava/lang/Boolean;";
        wrapper = "java/lang/Boolean";
      }
      cgCtx.getClassCtx().visitMethodInstr(mv, 
                                           Opcodes.INVOKESTATIC,
                                           wrapper, 
                                           "valueOf", 
                                           sig);
    }
  }

  /**
   * Converts the value on the stack to the type wanted, as Java assignment does: a widening
   * numeric conversion, the box of a primitive for a reference type, or a cast to a reference type
   * the value's static type is not assignable to.
   */
  static void generateImplicitConversion(Class from, Class to, CGCtx cgCtx, MethodVisitor mv) {
    // E.g. int to long emits I2L, double to int emits nothing because only widening is done, int
    // to Object boxes to Integer, and Object to String casts.
    if (to.isPrimitive()) {
      int op = getConversionOp(from, to);
      if (op != Integer.MIN_VALUE)
        mv.visitInsn(op);
    } else if (from.isPrimitive()) {
      if (from != void.class)
        generateWrapperFor(from, cgCtx, mv);
    } else if (!to.isAssignableFrom(from)) {
      mv.visitTypeInsn(CHECKCAST, Type.getInternalName(to));
    }
  }

  // ===========================================================================
  //  static generateExplicitNumericConversion(Class srcType,Class trgType,NRECtx nreCtx,CGCtx cgCtx,MethodCtx methodCtx) throws RLException {
  // ===========================================================================      

  private static void generateExplicitNumericConversion(Class srcType, Class trgType, NRECtx nreCtx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
    
    // Converts between numeric types, narrowing too; e.g. 300L to byte emits L2I and then I2B,
    // giving 44.
    MethodVisitor mv = methodCtx.getMethodVisitor();
    if (!srcType.isPrimitive()) {
      // A boxed number is unboxed first, as a double for a floating-point target, else as a long.
      boolean fp = trgType == double.class || trgType == float.class;
      mv.visitTypeInsn(CHECKCAST, "java/lang/Number");
      cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Number", fp ? "doubleValue" : "longValue", fp ? "()D" : "()J");
      srcType = fp ? double.class : long.class;
    }
    // The same type needs nothing, e.g. int to int.
    if (srcType == trgType) {
      return;
    } else if (trgType == double.class) {
      mv.visitInsn(getConversionOp(srcType, trgType));
    } else if (trgType == float.class) {
      if (srcType == double.class) {
        mv.visitInsn(D2F);
      } else {
        mv.visitInsn(getConversionOp(srcType, trgType));
      }
    } else if (trgType == long.class) {
      if (srcType == double.class) {
        mv.visitInsn(D2L);
      } else if (srcType == float.class) {
        mv.visitInsn(F2L);
      } else {
        mv.visitInsn(getConversionOp(srcType, trgType));
      }
    } else {
      if (srcType == double.class) {
        mv.visitInsn(D2I);        
      } else if (srcType == float.class) {
        mv.visitInsn(F2I);        
      } else if (srcType == long.class) {
        mv.visitInsn(L2I);        
      }
      if (trgType == byte.class) {
        mv.visitInsn(I2B);        
      } else if (trgType == char.class) {
        mv.visitInsn(I2C);
      } else if (trgType == short.class) {
        mv.visitInsn(I2S);
      } 
    }
  }

  /**
   * Narrows an int result of byte, short or char arithmetic to its type, as the interpreter does.
   */
  private static void narrow(Class type, MethodVisitor mv) {
    if (type == byte.class) {
      mv.visitInsn(I2B);
    } else if (type == short.class) {
      mv.visitInsn(I2S);
    } else if (type == char.class) {
      mv.visitInsn(I2C);
    }
  }

  // ===========================================================================
  //  static computationType(Class type) {
  // ===========================================================================      

  // type the JVM uses on the operand stack for values of the given type
  private static Class computationType(Class type) {
    if (type == double.class || type == float.class || type == long.class) {
      return type;
    }
    return int.class;
  }

  // ===========================================================================
  //  static getConversionOp(Class srcType, Class trgType) {
  // ===========================================================================      
  
  private static int getConversionOp(Class srcType, Class trgType) {

    // MIN_VALUE means no instruction, either because the types share a stack form or because the
    // conversion would narrow.
    int instr = Integer.MIN_VALUE;
    // byte, short, char and boolean are ints on the stack, so e.g. short to int needs nothing.
    srcType = computationType(srcType);
    if (srcType == trgType) {
      return instr;
    } else if (trgType == double.class) {
      if (srcType == int.class) {
        instr = Opcodes.I2D;
      } else if (srcType == long.class) {
        instr = Opcodes.L2D;
      } else if (srcType == float.class) {
        instr = Opcodes.F2D;
      }
    } else if (trgType == float.class) {
      if (srcType == int.class) {
        instr = Opcodes.I2F;
      } else if (srcType == long.class) {
        instr = Opcodes.L2F;
      }
    } else if (trgType == long.class) {
      if (srcType == int.class) {
        instr = Opcodes.I2L;
      }
    }
    return instr;
  }

  // ===========================================================================
  //  static getNumericNegationOp(Class type) {
  // ===========================================================================      
  static int getNumericNegationOp(Class type) {   
      // byte, short and char negate as int; the caller narrows the result.
      if (type == double.class) {
        return Opcodes.DNEG;
      } else if (type == float.class) {
        return Opcodes.FNEG;
      } else if (type == long.class) {
        return Opcodes.LNEG;
      } else {
        return Opcodes.INEG;
      }
  }
        
  
  // ===========================================================================
  //  static getBinOp(String op, Class type) {
  // ===========================================================================      
  
  static int getBinOp(String op, Class type) {
    // Picks the typed opcode for -, / and %; byte, short and char use the int form. Any other
    // operator raises RuntimeException.
    if (op.equals("-")) {      
      if (type == double.class) {
        return Opcodes.DSUB;
      } else if (type == float.class) {
        return Opcodes.FSUB;
      } else if (type == long.class) {
        return Opcodes.LSUB;
      } else {
        return Opcodes.ISUB;
      }
    } else if (op.equals("/")) {      
      if (type == double.class) {
        return Opcodes.DDIV;
      } else if (type == float.class) {
        return Opcodes.FDIV;
      } else if (type == long.class) {
        return Opcodes.LDIV;
      } else {
        return Opcodes.IDIV;
      }
    } else if (op.equals("%")) {
        if (type == double.class) {
          return Opcodes.DREM;
        } else if (type == float.class) {
          return Opcodes.FREM;
        } else if (type == long.class) {
          return Opcodes.LREM;
        } else {
          return Opcodes.IREM;
        }
    } else {
      throw new RuntimeException("Uggh");
    }
  }

    static int getBinPlusOp(String name, Class primType) {
        // The same for + and *; any other name raises RuntimeException.
        if (name.equals("+")) {
            if (primType == double.class)
                return DADD;
            if (primType == float.class)           
                return FADD;
            if (primType == long.class)
                return LADD;
            return IADD;
        } else if (name.equals("*")) {
            if (primType == double.class)
                return DMUL;
            if (primType == float.class)           
                return FMUL;
            if (primType == long.class)
                return LMUL;
            return IMUL;
        }

        throw new RuntimeException("GPO: unexpected op: " + name);
    }

    static int getIfCondOp(String name, boolean invert) {
        // An unknown name has no entry, so the unboxing throws NullPointerException.
        if (invert)
            return ifCondsInverted.get(name).intValue();
        else
            return ifConds.get(name).intValue();
    }

    static int getIntCompareOp(String name, boolean invert) {
        if (invert)
            return iCmpsInverted.get(name).intValue();
        else
            return iCmps.get(name).intValue();
    }

    static int getFPCompareOp(String name, Class primType) {
        // For <, <= and == the G form gives 1 on NaN, so IFLT, IFLE and IFEQ fail; for >, >= and
        // != the L form gives -1, so IFGT and IFGE fail and IFNE succeeds, matching Java's
        // comparisons.
        boolean ltle = name.equals("<") || name.equals("<=") || name.equals("==");
        if (primType == double.class)
            return ltle ? DCMPG : DCMPL;
        else
            return ltle ? FCMPG : FCMPL;
    }

    private static boolean iConst(int value, MethodVisitor mv) throws RLException {
        // Pushes -1 to 5 with one ICONST instruction and returns true; any other value emits
        // nothing and returns false, and the caller pushes it another way.
        boolean codeProduced = true;
        switch (value) {
            case -1:
                mv.visitInsn(ICONST_M1);
                break;
            case 0:
                mv.visitInsn(ICONST_0);
                break;
            case 1:
                mv.visitInsn(ICONST_1);
                break;
            case 2:
                mv.visitInsn(ICONST_2);
                break;
            case 3:
                mv.visitInsn(ICONST_3);
                break;
            case 4:
                mv.visitInsn(ICONST_4);
                break;
            case 5:
                mv.visitInsn(ICONST_5);
                break;
            default:
                codeProduced = false;
                break;
        }
        return codeProduced;
    }

    private static GeneratedInfo generateAction(Value value, NRECtx nreCtx, CGCtx cgCtx, 
                                                MethodCtx mctx, StmtCtx sctx, Class contextType) throws RLException {
        MethodVisitor mv = mctx.getMethodVisitor();

        // The flag tells the outermost generate its result is unused, so setters and binds skip
        // leaving one.
        mctx.setAction(true);
        GeneratedInfo info = generate(value, nreCtx, cgCtx, mctx, sctx, null);
        mctx.setAction(false);

        Class typeOnStack = info.getTypeOnStack();
        // Whatever is still left is popped, taking two slots for long and double.
        if (typeOnStack != void.class) {
            if (typeOnStack == long.class || typeOnStack == double.class)
                mv.visitInsn(POP2); 
            else
                mv.visitInsn(POP);
        }

        return info;
    }

    /**
     * Generates a try statement from the ranges analyzeBlocks laid out: the try body in its catch
     * and finally ranges, a copy of the finally code after it, a catch handler that turns the
     * exception into an RLException named ERROR, and a catch-all handler that runs the finally
     * code and rethrows. exIndex and anyIndex advance as ranges close, in the order analysis
     * created them.
     */
    private static void generateTryCatchFinally(TCFBlock stmt, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        MethodVisitor mv = mctx.getMethodVisitor();
        int ctxIndex = mctx.getLocalVar("ctx").getIndex(); 

        Label end = new Label();

        // The current ranges open before the first statement of the try.
        if (stmt.catchBlock != null)
            mv.visitLabel(stmt.exEntries.get(stmt.exIndex).start);

        if (stmt.finallyBlock != null)
            mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).start);

        GeneratedInfo tryInfo, catchInfo;
        // An empty try still gets one instruction.
        if (stmt.tryBlock.code.size() == 0) {
            mv.visitInsn(NOP);
            tryInfo = new GeneratedInfo();
        } else {
            tryInfo = generateBlockCode(stmt.tryBlock, nreCtx, cgCtx, mctx);
            stmt.tryBlock.lastAction = false;
        }
 
        // If the try ended in a return, that exit already closed the ranges and copied the finally
        // code.
        if (!tryInfo.actionWasReturn() && stmt.catchBlock != null) {
            mv.visitLabel(stmt.exEntries.get(stmt.exIndex).end);
            stmt.exIndex++;
        }

        if (stmt.finallyBlock != null && !tryInfo.actionWasReturn()) {
            mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).end);
            stmt.anyIndex++;
            StmtCtx sctx = new StmtCtx();
            sctx.currentBlock = stmt.tryBlock;
            // The finally code on the normal path out of the try.
            addFinallyBlock(nreCtx, cgCtx, mctx, sctx);
        }

        // Control that can fall through jumps past the handlers.
        if (!tryInfo.actionWasReturn() && !tryInfo.actionWasThrow())
            mv.visitJumpInsn(GOTO, end);

        if (stmt.catchBlock != null) {         
            // The catch handler finds the exception on the stack.
            mv.visitLabel(stmt.exHandler); 
                       
            LVar var = mctx.addLocalVar("ERROR", RLException.class, false);

            // The catch body's own finally range starts before the conversion, so an exception
            // from it also runs the finally code.
            if (stmt.finallyBlock != null)
                mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).start);
            
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "userException", 
                                                 "(Ljava/lang/Throwable;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/exceptions/RLException;");
            // The catch body refers to the converted exception as ERROR.
            mv.visitVarInsn(ASTORE, var.getIndex());
            
            catchInfo = generateBlockCode(stmt.catchBlock, nreCtx, cgCtx, mctx);
                        
            if (!catchInfo.actionWasReturn() && stmt.finallyBlock != null) {
                mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).end);
                stmt.anyIndex++;
                StmtCtx sctx = new StmtCtx();
                sctx.currentBlock = stmt.catchBlock;
                addFinallyBlock(nreCtx, cgCtx, mctx, sctx);
            }

            // After the catch, control jumps past the finally handler.
            mv.visitJumpInsn(GOTO, end);

            // ERROR goes out of scope after the catch body.
            mctx.removeLocalVar("ERROR");
        }

        if (stmt.finallyBlock != null) {
            // Catch-all handler: the throwable is stored, the finally code runs, and the throwable
            // is thrown again.
            mv.visitLabel(stmt.anyHandler);

            LVar var = mctx.addLocalVar("THROWN", RLException.class, false);
            mv.visitVarInsn(ASTORE, var.getIndex()); 
        
            StmtCtx sctx = new StmtCtx();
            sctx.currentBlock = stmt.finallyBlock;
            addFinallyBlock(nreCtx, cgCtx, mctx, sctx);

            mv.visitVarInsn(ALOAD, var.getIndex()); 
            mv.visitInsn(ATHROW);

            mctx.removeLocalVar("THROWN");
        }

        mv.visitLabel(end); 
    }
       
    // Emits the finally code of the try statement that encloses sctx.currentBlock.
    private static void addFinallyBlock(NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx, StmtCtx sctx) throws RLException {
        // sctx.currentBlock must be a direct child of a TCFBlock, or the cast fails.
        TCFBlock stmt = (TCFBlock)sctx.currentBlock.parent;

        // Each copy is analysed afresh, so that a try or synchronized block in the finally code
        // gets exception ranges and labels of its own.
        FinallyBlock copy = new FinallyBlock();
        copy.parent = stmt;
        analyzeBlocks(stmt.finallyValues, copy, nreCtx, cgCtx, mctx);
        generateBlockCode(copy, nreCtx, cgCtx, mctx);
    }

    // Walks outward from the current block, closing exception ranges and emitting finally code
    // and monitor exits before the pending instruction in sctx.op, then reopens the ranges.
    private static void dupFinallyAndMonitorExit(Funcall funcall, NRECtx nreCtx, CGCtx cgCtx,
                                                 MethodCtx mctx, StmtCtx sctx) throws RLException {
        MethodVisitor mv = mctx.getMethodVisitor();

        Block current = sctx.currentBlock;
        // Leaving a synchronized block: load the monitor, end the range, then release, so
        // MONITOREXIT itself lies outside the range whose handler would release again.
        if (current instanceof SynchBlock) {
            SynchBlock sblock = (SynchBlock)current;
            ExTblEntry entry = sblock.anyEntries.get(sblock.anyIndex);
            sblock.anyIndex++;
            mv.visitVarInsn(ALOAD, sblock.monitor.getIndex());
            mv.visitLabel(entry.end);
            mv.visitInsn(MONITOREXIT);
        } else if (current instanceof TryBlock || current instanceof CatchBlock) {
            TCFBlock tcfBlock = (TCFBlock)current.parent;
            if (tcfBlock.finallyBlock != null) {
                // Leaving a try with both catch and finally closes both ranges; leaving a catch
                // closes only its finally range; the finally code is then copied.
                if (current instanceof TryBlock && tcfBlock.catchBlock != null) {
                    mv.visitLabel(tcfBlock.exEntries.get(tcfBlock.exIndex).end);
                    tcfBlock.exIndex++;
                }
                mv.visitLabel(tcfBlock.anyEntries.get(tcfBlock.anyIndex).end);
                tcfBlock.anyIndex++;
                if (current instanceof TryBlock || current instanceof CatchBlock)
                    addFinallyBlock(nreCtx, cgCtx, mctx, sctx);
            } else if (current instanceof TryBlock) {
                mv.visitLabel(tcfBlock.exEntries.get(tcfBlock.exIndex).end);
                tcfBlock.exIndex++;
            }
        }

        // A break or continue leaves the blocks up to its loop only.
        if (current.parent != null && current != sctx.loop) {
            // Each parent level runs with no opcode, closing its ranges and copying its code, so
            // the pending instruction is emitted once, by the first call, after all of them.
            StmtCtx psctx = new StmtCtx();
            psctx.currentBlock = current.parent; 
            psctx.loop = sctx.loop;
            dupFinallyAndMonitorExit(funcall, nreCtx, cgCtx, mctx, psctx);
        }

        // E.g. returning an int from two nested try-finally blocks gives inner finally code, outer
        // finally code, ILOAD of the temporary, IRETURN.
        if (sctx.op != null) {
            if (sctx.returnValue != null)
                mv.visitVarInsn(Type.getType(sctx.returnValue.getType()).getOpcode(ILOAD), sctx.returnValue.getIndex());
            if (sctx.target != null)
                mv.visitJumpInsn(sctx.op, sctx.target);
            else
                mv.visitInsn(sctx.op);
        }

        if (current instanceof SynchBlock) {
            // Always reopened: the analysis always splits a synchronized range, and its end is
            // placed after the body.
            SynchBlock sblock = (SynchBlock)current;
            mv.visitLabel(sblock.anyEntries.get(sblock.anyIndex).start);
        } else if (current.parent instanceof TCFBlock) {
            TCFBlock tcfBlock = (TCFBlock)current.parent;
            // When the exit is the block's last statement, analysis opened no range after it, so
            // none is opened here either; the two must agree or the indexes drift apart.
            if (!current.lastAction) {
                if (current instanceof TryBlock && tcfBlock.catchBlock != null)
                    mv.visitLabel(tcfBlock.exEntries.get(tcfBlock.exIndex).start);
                if (tcfBlock.finallyBlock != null)
                    mv.visitLabel(tcfBlock.anyEntries.get(tcfBlock.anyIndex).start);
            }
        }
    }

    /**
     * The innermost for or while block that holds the block (or is it).
     */
    private static Block enclosingLoop(Block block) {
        // The block must lie in a loop; otherwise the walk passes the root and fails on a null
        // parent.
        while (!(block instanceof ForBlock || block instanceof WhileBlock))
            block = block.parent;
        return block;
    }

    static void analyzeBlocks(Value[] values, Block block, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        // Analyses a statement list into the block, marking the final one as the last action while
        // it is analysed; the flag is cleared afterwards.
        int len = values.length;
        for (int i = 0; i < len; i++) {
            block.lastAction = i == len - 1;
            analyzeBlocks(values[i], block, nreCtx, cgCtx, mctx);
        }
        block.lastAction = false;
    }

    static void analyzeBlocks(Funcall[] funcalls, Block block, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        // Rule actions come as Funcalls and are wrapped as void FuncallValues for the same
        // analysis.
        int len = funcalls.length;
        for (int i = 0; i < len; i++) {
            block.lastAction = i == len - 1;
            Funcall funcall = funcalls[i];
            analyzeBlocks(new FuncallValue(funcall, void.class), block, nreCtx, cgCtx, mctx);
        }
    }

    static GeneratedInfo analyzeBlocks(Value value, Block block, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        // Adds one statement to the block: loop, if, try and synchronized statements become nested
        // blocks whose bodies are analysed recursively, return, break and continue split the
        // enclosing ranges, and any other call is added as a value. No instructions are emitted
        // here, only exception ranges registered.
        GeneratedInfo info = null;

        // A statement that is not a call is not added, so it generates nothing.
        if (!(value instanceof FuncallValue))
            return new GeneratedInfo();
        
        Funcall funcall = ((FuncallValue)value).funcallValue(nreCtx);
        MethodVisitor mv = mctx.getMethodVisitor();
        
        Userfunction uf = funcall.getUserfunction(nreCtx.getRT());
        // As in generateBlockCode, a statement that makes a block is never the last action.
        if (Arrays.asList("rl-for", "while", "if", "try", "synchronized").contains(uf.getName()))
            block.lastAction = false;
        if (uf.getName().equals("rl-for")) {
            ForBlock theBlock = new ForBlock();
            block.addBlock(theBlock);
            // Optional clauses come as a keyword and a value, in the order init, while, update;
            // the element after them is passed over and the body starts one further, e.g. with all
            // three clauses at positions 1 to 6 the body starts at 8.
            int offset = 1;
            Value arg = funcall.get(offset);
            if (arg instanceof SymbolValue && arg.stringValue(nreCtx).equals("init")) {
                theBlock.init = funcall.get(++offset);
                arg = funcall.get(++offset);
            }

            if (arg instanceof SymbolValue && arg.stringValue(nreCtx).equals("while")) {
                theBlock.test = funcall.get(++offset);
                arg = funcall.get(++offset);
            }

            if (arg instanceof SymbolValue && arg.stringValue(nreCtx).equals("update")) {
                theBlock.update = funcall.get(++offset);
                arg = funcall.get(++offset);
            }

            for (int i = offset + 1; i < funcall.size(); i++) {
                Value state = funcall.get(i);
                theBlock.lastAction = i == funcall.size() - 1;
                info = analyzeBlocks(state, theBlock, nreCtx, cgCtx, mctx);
            }
            theBlock.lastAction = false;
        } else if (uf.getName().equals("while")) {
            WhileBlock theBlock = new WhileBlock();
            block.addBlock(theBlock);
            // The test is at position 1 and the body from position 3.
            theBlock.test = funcall.get(1);
            for (int i = 3; i < funcall.size(); i++) {
                Value state = funcall.get(i);
                theBlock.lastAction = i == funcall.size() - 1;
                info = analyzeBlocks(state, theBlock, nreCtx, cgCtx, mctx); 
            }
            theBlock.lastAction = false;
        } else if (uf.getName().equals("if")) {
            IfElseBlock ifBlock = new IfElseBlock();
            ifBlock.condition = funcall.get(1);
            block.addBlock(ifBlock);

            ActionsBlock branch = new ActionsBlock();
            ifBlock.ifBlock = branch;
            branch.parent = ifBlock;

            int i;
            // Statements from position 3 form the if branch up to an else symbol; those after it
            // form the else branch.
            for (i = 3; i < funcall.size(); i++) {
                Value state = funcall.get(i);
                if (state instanceof SymbolValue && state.stringValue(nreCtx).equals("else")) {
                    i++;
                    break;
                }
                info = analyzeBlocks(state, branch, nreCtx, cgCtx, mctx);
            }

            if (i < funcall.size()) {
                branch = new ActionsBlock();
                ifBlock.elseBlock = branch;
                branch.parent = ifBlock;
                for (; i < funcall.size(); i++) {
                    info = analyzeBlocks(funcall.get(i), branch, nreCtx, cgCtx, mctx);
                }
            }
        } else if (uf.getName().equals("try")) {
            TCFBlock tcfBlock = new TCFBlock();
            block.addBlock(tcfBlock);
            int tryStart = 1, tryEnd = -1,
                catchStart = -1, catchEnd = -1,
                finallyStart = -1, finallyEnd = -1;

            // Scans for the catch and finally markers, e.g. (try a b catch c finally d) puts try
            // at 1 to 2, catch at 4 and finally at 6.
            int end = funcall.size();
            int i = 1;
            for (i = 1; i < end; i++) {
                Value state = funcall.get(i);
                // A marker is a value whose type() is 1 and whose string is catch or finally;
                // finally ends the scan.
                if (state.type() == 1) {
                    if (state.stringValue(null).equals("catch")) {
                        tryEnd = i;
                        catchStart = i + 1;
                        catchEnd = end;
                        continue;
                    } else if (state.stringValue(null).equals("finally")) {
                        if (catchStart != -1)
                            catchEnd = i;
                        else
                            tryEnd = i;
                        finallyStart = i + 1;
                        finallyEnd = end;
                        break;
                    }
                }
            }

            tcfBlock.tryBlock = new TryBlock();
            tcfBlock.tryBlock.parent = tcfBlock; 
            // A catch section is kept only if it has statements, starting with one range caught as
            // Exception.
            if (catchStart != -1 && catchStart < catchEnd) {
                tcfBlock.catchBlock = new CatchBlock();
                tcfBlock.catchBlock.parent = tcfBlock; 
                tcfBlock.exHandler = new Label();
                ExTblEntry entry = new ExTblEntry();
                entry.start = new Label();
                entry.end = new Label();
                entry.target = tcfBlock.exHandler;
                entry.type   = "java/lang/Exception";
                tcfBlock.exEntries.add(entry);
            }
            
            // The same for finally, with a catch-all range.
            if (finallyStart != -1 && finallyStart < finallyEnd) {
                tcfBlock.finallyBlock = new FinallyBlock();
                tcfBlock.finallyBlock.parent = tcfBlock; 
                tcfBlock.anyHandler = new Label();
                ExTblEntry entry = new ExTblEntry();
                entry.start = new Label();
                entry.end = new Label();
                entry.target = tcfBlock.anyHandler;
                entry.type   = null;
                tcfBlock.anyEntries.add(entry);
            }
            
            Value state = null;
            // The try body is analysed first, so ranges its nested statements register come before
            // the try's own.
            for (i = tryStart; i < tryEnd; i++) {
                state = funcall.get(i);
                tcfBlock.tryBlock.lastAction = i == tryEnd - 1;
                info = analyzeBlocks(state, tcfBlock.tryBlock, nreCtx, cgCtx, mctx);
            }
            tcfBlock.tryBlock.lastAction = false;
            
            if (tcfBlock.catchBlock != null) {
                // The try's last range is registered only now, after any split ranges its exits
                // registered.
                ExTblEntry entry = tcfBlock.exEntries.get(tcfBlock.exEntries.size() - 1);
                mv.visitTryCatchBlock(entry.start, entry.end, entry.target, entry.type);
            }
            
            if (tcfBlock.finallyBlock != null) {
                ExTblEntry entry = tcfBlock.anyEntries.get(tcfBlock.anyEntries.size() - 1);
                mv.visitTryCatchBlock(entry.start, entry.end, entry.target, entry.type);
            }

            // The catch body gets a finally range of its own, targeting the same handler, since
            // the catch handler lies outside the try's range.
            if (tcfBlock.catchBlock != null) {            
                if (tcfBlock.finallyBlock != null) {           
                    ExTblEntry entry = new ExTblEntry();
                    entry.start  = new Label();
                    entry.end    = new Label();
                    entry.target = tcfBlock.anyHandler;
                    entry.type   = null;
                    tcfBlock.anyEntries.add(entry);
                }
           
                for (i = catchStart; i < catchEnd; i++) {
                    state = funcall.get(i);
                    tcfBlock.catchBlock.lastAction = i == catchEnd - 1;
                    info = analyzeBlocks(state, tcfBlock.catchBlock, nreCtx, cgCtx, mctx);
                }
                tcfBlock.catchBlock.lastAction = false;
                
                if (tcfBlock.finallyBlock != null) {
                    ExTblEntry entry = tcfBlock.anyEntries.get(tcfBlock.anyEntries.size() - 1);
                    mv.visitTryCatchBlock(entry.start, entry.end, entry.target, entry.type);
                }
            }
       
            if (tcfBlock.finallyBlock != null) {
                // The finally statements are kept unanalysed, and each copy is analysed when it is
                // generated.
                tcfBlock.finallyValues = new Value[finallyEnd - finallyStart];
                for (i = finallyStart; i < finallyEnd; i++) {
                    tcfBlock.finallyValues[i - finallyStart] = funcall.get(i);
                }
            }
       
        } else if (uf.getName().equals("return") || uf.getName().equals("break")
                   || uf.getName().equals("continue")) {
            // A break or continue leaves the blocks up to its loop only.
            setupForFinallyMonitorExit(funcall, block, uf.getName().equals("return") ? null : enclosingLoop(block),
                                       nreCtx, cgCtx, mctx);
            // The exit statement is still added as a value; generate later emits the finally
            // copies and the jump or return.
            block.addValue(value);
            if (info == null)
                info = new GeneratedInfo();
            info.setActionWasReturn(true);
        } else if (uf.getName().equals("synchronized")) {
            // A synchronized statement: lock at position 1, body from 2, with a catch-all range
            // split by exits inside and registered after the body.
            SynchBlock syncBlock = new SynchBlock();
            block.addBlock(syncBlock);
            syncBlock.lock = funcall.get(1);
            
            syncBlock.anyHandler = new Label();
            ExTblEntry entry = new ExTblEntry();
            entry.start = new Label();
            entry.end = new Label();
            entry.target = syncBlock.anyHandler;
            entry.type   = null;
            syncBlock.anyEntries.add(entry);
            
            int end = funcall.size();
            int i = 2;
            for (; i < end; i++) {
                Value state = funcall.get(i);
                syncBlock.lastAction = i == end - 1;
                analyzeBlocks(state, syncBlock, nreCtx, cgCtx, mctx);
            }
            syncBlock.lastAction = false;
            ExTblEntry anyEntry = syncBlock.anyEntries.get(syncBlock.anyEntries.size() - 1);
            mv.visitTryCatchBlock(anyEntry.start, anyEntry.end, anyEntry.target, null);
        } else {
            block.addValue(value);
        }
        
        if (info == null)
            info = new GeneratedInfo();
                
        return info;
    }

   private static void setupForFinallyMonitorExit(Funcall funcall,
                                                  Block block,
                                                  Block stop,
                                                  NRECtx ctx,
                                                  CGCtx cgCtx,
                                                  MethodCtx methodCtx)
      throws RLException
   {
      // Mirrors dupFinallyAndMonitorExit at analysis time: for each enclosing synchronized block,
      // and each try or catch that does not end with this exit, the open range is registered and a
      // new one added for the code after the exit.
      MethodVisitor mv = methodCtx.getMethodVisitor();

      if (block instanceof SynchBlock) {
         SynchBlock synchBlock = (SynchBlock) block;
         ExTblEntry etEntry = synchBlock.anyEntries.get(synchBlock.anyEntries.size() - 1);
         mv.visitTryCatchBlock(etEntry.start, etEntry.end, etEntry.target, null);
         etEntry = new ExTblEntry();
         etEntry.start = new Label();
         etEntry.end = new Label();
         etEntry.target = synchBlock.anyHandler;
         etEntry.type = null;
         synchBlock.anyEntries.add(etEntry);
      }
      else if (block.parent instanceof TCFBlock) {
         TCFBlock tcfBlock = (TCFBlock) block.parent;

         // When the exit is the last statement of a try or catch, no code follows it there, so no
         // split is made.
         if (!block.lastAction) {
            if (block instanceof TryBlock && tcfBlock.catchBlock != null) {
               ExTblEntry etEntry = tcfBlock.exEntries.get(tcfBlock.exEntries.size() - 1);
               mv.visitTryCatchBlock(etEntry.start, etEntry.end, etEntry.target, etEntry.type);
               etEntry = new ExTblEntry();
               etEntry.start = new Label();
               etEntry.end = new Label();
               etEntry.target = tcfBlock.exHandler;
               etEntry.type = "java/lang/Exception";
               tcfBlock.exEntries.add(etEntry);
            }

            if (tcfBlock.finallyBlock != null) {
               ExTblEntry etEntry = tcfBlock.anyEntries.get(tcfBlock.anyEntries.size() - 1);
               mv.visitTryCatchBlock(etEntry.start, etEntry.end, etEntry.target, etEntry.type);
               etEntry = new ExTblEntry();
               etEntry.start = new Label();
               etEntry.end = new Label();
               etEntry.target = tcfBlock.anyHandler;
               etEntry.type = null;
               tcfBlock.anyEntries.add(etEntry);
            }
         }
      }

      // Recurses up to the root (or, for break and continue, to the loop, stop), so every enclosing
      // block splits its range.
      if (block.parent != null && block != stop) {
         setupForFinallyMonitorExit(funcall, block.parent, stop, ctx, cgCtx, methodCtx);
      }
   }

   static void valueWrap(Value value,
                         NRECtx ctx,
                         CGCtx cgCtx,
                         MethodCtx methodCtx,
                         StmtCtx stmtCtx)
      throws RLException
   {
      // Pushes the value as an engine Value: boolean via BooleanValue.valueOf, other primitives by
      // constructing their Value class, String via Types.objectToValue, and anything else as an
      // ObjectValue.
      MethodVisitor mv = methodCtx.getMethodVisitor();
      Class type = value.javaType(ctx);
      String name = null;
      String descriptor = null;

      // A void value is accepted only for a Java property set, typed by the value assigned at
      // position 2; anything else raises RuntimeException.
      if (type == void.class) {
         Funcall funcall = value.funcallValue(ctx);

         if (funcall.getUserfunction(ctx.getRT()) instanceof JavaPropertyFunction) {
            type = funcall.get(2).javaType(ctx);
         }
         else {
            throw (new RuntimeException("valueWrap: " + type + " " + value));
         }
      }

      if (type == boolean.class) {
         generate(value, ctx, cgCtx, methodCtx, stmtCtx, null);
         name = "oracle/rules/rl/engine/shrt/BooleanValue";
         descriptor = "(Z)Loracle/rules/rl/engine/shrt/BooleanValue;";
         cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, name, "valueOf", descriptor);
      }
      else if (type.isPrimitive()) {
         if (type == byte.class) {
            // byte, short and char are ints on the stack, so their Value constructors are called
            // with (I)V.
            descriptor = "(I)V";
            name = "oracle/rules/rl/engine/shrt/ByteValue";
         }
         else if (type == short.class) {
            descriptor = "(I)V";
            name = "oracle/rules/rl/engine/shrt/ShortValue";
         }
         else if (type == char.class) {
            descriptor = "(I)V";
            name = "oracle/rules/rl/engine/shrt/CharValue";
         }
         else if (type == int.class) {
            descriptor = "(I)V";
            name = "oracle/rules/rl/engine/shrt/IntValue";
         }
         else if (type == long.class) {
            descriptor = "(J)V";
            name = "oracle/rules/rl/engine/shrt/LongValue";
         }
         else if (type == float.class) {
            descriptor = "(F)V";
            name = "oracle/rules/rl/engine/shrt/FloatValue";
         }
         else if (type == double.class) {
            descriptor = "(D)V";
            name = "oracle/rules/rl/engine/shrt/DoubleValue";
         }

         // NEW and DUP come before the value so the constructor's arguments are in order.
         mv.visitTypeInsn(NEW, name);
         mv.visitInsn(DUP);
         generate(value, ctx, cgCtx, methodCtx, stmtCtx, null);
         cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, name, "<init>", descriptor);
      }
      else if (type == String.class) {
         // Types wraps a null String as the RL null value, as the interpreter hands it on.
         cgCtx.getClassCtx().visitLoadConstant(mv, Type.getType(String.class));
         generate(value, ctx, cgCtx, methodCtx, stmtCtx, null);
         cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/shrt/Types", "objectToValue",
               "(Ljava/lang/Class;Ljava/lang/Object;)Loracle/rules/rl/engine/shrt/Value;");
      }
      else {
         name = "oracle/rules/rl/engine/shrt/ObjectValue";
         descriptor = "(Ljava/lang/Object;)V";
         mv.visitTypeInsn(NEW, name);
         mv.visitInsn(DUP);
         generate(value, ctx, cgCtx, methodCtx, stmtCtx, null);
         cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, name, "<init>", descriptor);
      }
   }

   /**
    * Records a deffunction's method in the NRE before it is generated: the method name, the
    * current class and the Java parameter types, NRECtx first.
    */
   private static void registerFunctionMethod(Deffunction deffunction, NRECtx ctx, CGCtx cgCtx)
   {
      // Position 0 of the parameter types is NRECtx; e.g. a function main.f of an int and a String
      // registers method main_f with (NRECtx, int, String).
      Class[] javaTypes = new Class[deffunction.getArgumentCount() + 1];
      Iterator argumentIter = deffunction.getArguments();
      javaTypes[0] = NRECtx.class;
      for (int i = 1; i < javaTypes.length; i++) {
         javaTypes[i] = ((Deffunction.Argument) argumentIter.next()).javaType();
      }
      ((NRE) ctx.getRT()).addOptimizedFunction(deffunction.getName(),
                                               deffunction.getName().replace('.', '_'),
                                               cgCtx.getClassCtx().getName(), javaTypes,
                                               deffunction.getReturnJavaType(),
                                               cgCtx.getClassCtx().getClassNumber());
   }

   private static void generateFunctionMethod(Deffunction deffunction,
                                              NRECtx ctx,
                                              CGCtx cgCtx)
      throws RLException
   {
      // Named as registered, dots becoming underscores; parameters are NRECtx, then each
      // argument's Java type.
      String methodName = deffunction.getName().replace('.', '_');
      cgCtx.getClassCtx().addFunctionMethodName(methodName);
      ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
      Type[] argumentTypes = new Type[deffunction.getArgumentCount() + 1];
      Class[] javaTypes = new Class[deffunction.getArgumentCount() + 1];
      Iterator argumentIter = deffunction.getArguments();
      javaTypes[0] = NRECtx.class;
      argumentTypes[0] = Type.getType(NRECtx.class);

      for (int i = 0; i < deffunction.getArgumentCount(); i++) {
         javaTypes[i + 1] = ((Deffunction.Argument) argumentIter.next()).javaType();
         argumentTypes[i + 1] = Type.getType(javaTypes[i + 1]);
      }

      MethodVisitor mv = new RangeVisitor(cw.visitMethod(ACC_PUBLIC, methodName,
         Type.getMethodDescriptor(Type.getType(deffunction.getReturnJavaType()), argumentTypes),
            null, new String[] {"oracle/rules/rl/exceptions/RLException"}
      ));

      mv.visitCode();
      MethodCtx methodCtx = new MethodCtx();
      methodCtx.setMethodVisitor(mv);
      methodCtx.setReturnType(deffunction.getReturnJavaType());
      // ctx takes slot 1 and the arguments follow in order, so the locals match the descriptor.
      methodCtx.addLocalVar("ctx", NRECtx.class, true);
      argumentIter = deffunction.getArguments();

      for (int i = 0; i < deffunction.getArgumentCount(); i++) {
         Deffunction.Argument argument =
            (Deffunction.Argument) argumentIter.next();
         methodCtx.addLocalVar(argument.getName(), argument.javaType(), true);
      }

      int ctxIndex = methodCtx.getLocalVar("ctx").getIndex();
      Value[] actions = deffunction.getActions();
      methodCtx.setHasCode(actions.length > 0);
      Label exHandler = null;
      Label anyHandler;
      ExTblEntry anyEntry = null;
      ActionsBlock actionsBlock = new ActionsBlock();
      methodCtx.setBlock(actionsBlock);

      // Analysis runs first and registers the ranges of the body's statements; the whole-body
      // range is registered after them.
      if (methodCtx.hasCode()) {
         anyEntry = new ExTblEntry();
         anyEntry.start = new Label();
         anyEntry.end = new Label();
         exHandler = new Label();
         anyHandler = exHandler;
         anyEntry.target = anyHandler;
         anyEntry.type = "java/lang/Exception";
         analyzeBlocks(actions, actionsBlock, ctx, cgCtx, methodCtx);
         mv.visitTryCatchBlock(anyEntry.start, anyEntry.end, anyEntry.target, anyEntry.type);
         mv.visitLabel(anyEntry.start);
      }

      GeneratedInfo info = generateBlockCode(actionsBlock, ctx, cgCtx, methodCtx);

      if (methodCtx.hasCode()) {
         mv.visitLabel(anyEntry.end);
      }

      // Only a body ending in a return skips the trailing RETURN.
      if (!(info.actionWasReturn())) {
         mv.visitInsn(RETURN);
      }

      if (methodCtx.hasCode()) {
         // Any Exception in the body is converted by ByteCodeSupport.userException and thrown.
         mv.visitLabel(exHandler);
         mv.visitVarInsn(ALOAD, ctxIndex);
         cgCtx.getClassCtx()
            .visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                              "userException",
                              "(Ljava/lang/Throwable;" +
                                 "Loracle/rules/rl/engine/shrt/RTCtx;)" +
                                 "Loracle/rules/rl/exceptions/RLException;"
            );
         mv.visitInsn(ATHROW);
      }

      mv.visitMaxs(-1, -1);
      mv.visitEnd();

      ((NRE) ctx.getRT()).addOptimizedFunction(deffunction.getName(), methodName,
                                               cgCtx.getClassCtx().getName(), javaTypes,
                                               deffunction.getReturnJavaType(),
                                               cgCtx.getClassCtx().getClassNumber());
      // The interpreted actions are kept: calls bound to the Deffunction before freezing (an
      // aggregate's argument, an RL property's initializer) still run them.
   }

   static int generateRuleActionMethod(NRRule rule, NRECtx ctx, CGCtx cgCtx)
      throws RLException
   {
      // Analyses and opens the method, loads the bindings the actions use, generates the
      // statements, closes the method and clears the rule's actions; the number returned is the
      // executeRuleActions case.
      Funcall[] actions = rule.getActions();
      int methodNumber = cgCtx.getClassCtx().getNewActionMethodNumber();
      int actionsLength = actions.length;
      MethodCtx methodCtx = createActionMethod(cgCtx, methodNumber, actions, ctx);

      for (int i = 0; i < actionsLength; i++) {
         // Bindings are loaded before any statement, inside the method-wide range.
         generateBindings(actions[i], ctx, cgCtx, methodCtx);
      }

      generateBlockCode(methodCtx.getBlock(), ctx, cgCtx, methodCtx);
      completeActionMethod(ctx, cgCtx, methodCtx);
      rule.clearActions();
      return (methodNumber);
   }

    static MethodCtx createActionMethod(CGCtx cgCtx, int actionMethodNumber,
                                       Funcall[] actions, NRECtx ctx)
      throws RLException
   {
      NRRule rule = cgCtx.getClassCtx().getRule();
      // E.g. ruleset a.b, rule R and action number 0 give obr_a_b_R_actions0.
      String customName = rule.getRuleset().getName().replace('.', '_') + '_' + rule.getName();
      String methodName = "obr_" + customName + "_actions" + actionMethodNumber;
      cgCtx.getClassCtx().addActionMethodName(methodName);
      ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
      MethodCtx methodCtx = new MethodCtx();
      methodCtx.setHasCode(actions.length > 0);
      MethodVisitor mv = new RangeVisitor(cw.visitMethod(ACC_PUBLIC,
                                        methodName,
                                        "(Loracle/rules/rl/engine/nre/NRECtx;)V",
                                        null,
                                        new String[]{"oracle/rules/rl/exceptions/RLException"}));
      mv.visitCode();
      methodCtx.setMethodVisitor(mv);
      methodCtx.setInRuleActions(true);
      ActionsBlock actionsBlock = new ActionsBlock();
      methodCtx.setBlock(actionsBlock);

      if (methodCtx.hasCode()) {
         ExTblEntry anyEntry = new ExTblEntry();
         anyEntry.start = new Label();
         anyEntry.end = new Label();
         anyEntry.target = new Label();
         anyEntry.type = "java/lang/Exception";
         methodCtx.setExTblEntry(anyEntry);
         // Analysis registers the ranges of nested statements before the method-wide range and
         // adds no locals, so ctx still gets slot 1.
         analyzeBlocks(actions, actionsBlock, ctx, cgCtx, methodCtx);
         mv.visitTryCatchBlock(anyEntry.start, anyEntry.end, anyEntry.target, anyEntry.type);
         mv.visitLabel(anyEntry.start);
      }

      methodCtx.addLocalVar("ctx", NRECtx.class, true);
      return (methodCtx);
   }

   static void completeActionMethod(NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx)
      throws RLException
   {
      MethodVisitor mv = methodCtx.getMethodVisitor();
      int ctxIndex = methodCtx.getLocalVar("ctx").getIndex();
      ExTblEntry anyEntry = null;

      // The method-wide range ends before the RETURN that ends normal control, and the handler
      // follows that RETURN.
      if (methodCtx.hasCode()) {
         anyEntry = methodCtx.getExTblEntry();
         mv.visitLabel(anyEntry.end);
      }

      mv.visitInsn(RETURN);

      if (methodCtx.hasCode()) {
         mv.visitLabel(anyEntry.target);
         mv.visitVarInsn(ALOAD, ctxIndex);
         cgCtx.getClassCtx()
            .visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                              "userException",
                              "(Ljava/lang/Throwable;" +
                                 "Loracle/rules/rl/engine/shrt/RTCtx;)" +
                                 "Loracle/rules/rl/exceptions/RLException;"
            );
         mv.visitInsn(ATHROW);
      }

      mv.visitMaxs(-1, -1);
      mv.visitEnd();
   }

}
