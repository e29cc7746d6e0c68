package oracle.rules.rl.engine.nre;

import com.bea.objectweb.asm.ClassWriter;
import com.bea.objectweb.asm.Label;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import oracle.rules.rl.engine.RLRuleset;
import oracle.rules.rl.engine.shrt.Deffunction;
import oracle.rules.rl.engine.shrt.Defglobal;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.TLV;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.Variable;
import oracle.rules.rl.exceptions.RLException;

public class ByteCodeGenerator implements Opcodes
{
  /**
   * Generated classes are named by appending the class number to this base, so class 3 is
   * oracle.rules.rl.engine.nre.bytecode.GeneratedCode3.
   */
  static final String GC_BASE = "oracle.rules.rl.engine.nre.bytecode.GeneratedCode";
  static final String GC_BASE_INTERNAL = GC_BASE.replace('.', '/');
  static final String TLV_INTERNAL_NAME = Type.getInternalName(TLV.class);
  static final String TLV_DESCRIPTOR = Type.getDescriptor(TLV.class);
  /**
   * Descriptor of a method taking two TLV values and returning a TLV, in the form "(LT;LT;)LT;"
   * with T the internal name of TLV.
   */
  static final String TLV_AND_DESCRIPTOR = "(" + TLV_DESCRIPTOR + TLV_DESCRIPTOR + ")" + TLV_DESCRIPTOR;
  static final String TLV_OR_DESCRIPTOR = TLV_AND_DESCRIPTOR;
  static final String TLV_NOT_DESCRIPTOR = "(" + TLV_DESCRIPTOR + ")" + TLV_DESCRIPTOR;
  static Map<String, Integer> ifConds = new HashMap<String, Integer>();
  static Map<String, Integer> ifCondsInverted = new HashMap<String, Integer>();
  static Map<String, Integer> iCmps = new HashMap<String, Integer>();
  static Map<String, Integer> iCmpsInverted = new HashMap<String, Integer>();

  static
  {
    ifConds.put("==", IFEQ);
    ifConds.put("!=", IFNE);
    ifConds.put(">", IFGT);
    ifConds.put(">=", IFGE);
    ifConds.put("<", IFLT);
    ifConds.put("<=", IFLE);

    // Each operator maps to the branch that holds when the two operands are swapped: == and != are
    // unchanged, while a > b becomes b < a. It is not the negation of the operator.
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

    // Same operand-swap mapping as ifCondsInverted, using the two-int compare-and-branch opcodes.
    iCmpsInverted.put("==", IF_ICMPEQ);
    iCmpsInverted.put("!=", IF_ICMPNE);
    iCmpsInverted.put(">", IF_ICMPLT);
    iCmpsInverted.put(">=", IF_ICMPLE);
    iCmpsInverted.put("<", IF_ICMPGT);
    iCmpsInverted.put("<=", IF_ICMPGE);
  }

  /**
   * Keyed by Java primitive type name. The char is the JVM descriptor code (long is 'J', boolean
   * is 'Z') and atype is the NEWARRAY operand for that type.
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

    /**
     * Returns null for any name that is not one of the eight primitive type names.
     */
    static Primitive getPrimitive(String name)
    {
      return primitives.get(name);
    }
  }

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
   * A method local: index is its first JVM slot, and long and double occupy two slots.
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
   * Builds one generated class and keeps a running estimate of its constant pool, method and field
   * counts, so code can move to a new class before the class file limits are reached.
   */
  private static class ClassCtx
  {
    private int classNumber;
    private String name;
    private String internalName;
    private ClassWriter cw;
    private MethodCtx constructorCtx;

    private NRRule rule;
    private int testMethodNum = 0;
    private int fieldNum = 0;
    private ArrayList<String> testMethodNames = new ArrayList<String>();
    private int functionMethNum = 0;
    private ArrayList<String> functionMethodNames = new ArrayList<String>();
    private int actionMethodNum = 0;
    private ArrayList<String> actionMethodNames = new ArrayList<String>();

    private int ceTestMethodCount;

    private int constantPoolCount;
    private int fieldCount;
    private int methodCount;
    private Set<Object> constants = new HashSet<Object>();
    private Set<String> methodsInvoked = new HashSet<String>();
    private Set<String> fieldsAccessed = new HashSet<String>();
    private Set<String> classesReferenced = new HashSet<String>();


    ClassCtx(int classNumber)
    {
      this.classNumber = classNumber;
      this.name = GC_BASE + this.classNumber;
      this.internalName = GC_BASE_INTERNAL + this.classNumber;
      
      // COMPUTE_FRAMES also makes ASM compute max stack and locals, which is why visitMaxs(-1, -1)
      // is passed later.
      this.cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
      this.cw.visit(V1_6, ACC_PUBLIC + ACC_SUPER, this.internalName,
                    null, "java/lang/Object", new String[]{"oracle/rules/rl/engine/nre/GeneratedCode"});
      MethodVisitor mv = this.cw.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
      // The constructor body is left open here. complete() appends its RETURN, so field
      // initialisation can be added to it until then.
      mv.visitCode();
      mv.visitVarInsn(ALOAD, 0);
      mv.visitMethodInsn(INVOKESPECIAL, "java/lang/Object", "<init>", "()V");
      this.constructorCtx = new MethodCtx();
      this.constructorCtx.setMethodVisitor(mv);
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


    int getNewFieldNumber()
    {
      return this.fieldNum++;
    }

    int getFieldNumber()
    {
      return this.fieldNum;
    }

    /**
     * Each number handed out must be followed by addTestMethodName in the same order, because the
     * dispatch switch calls getTestMethodName(i) for every i below this counter.
     */
    int getNewTestMethodNumber()
    {
      return this.testMethodNum++;
    }

    int getTestMethodNumber()
    {
      return this.testMethodNum;
    }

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
     * Counts each distinct constant only once, using equals(), so Integer 1 and Long 1 are counted
     * separately. Long and Double take two pool slots; a String needs a String entry plus a Utf8
     * entry.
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

    /**
     * A first call to a method adds a Methodref, a NameAndType and two Utf8 entries. A first
     * reference to its owner adds a Class entry and a Utf8 entry. Repeat calls add nothing.
     */
    void visitMethodInstr(MethodVisitor mv, int opcode, String owner, String name, String desc)
    {
      String methodId = owner + "." + name + desc;
      if (! this.methodsInvoked.contains(methodId))
      {
        this.constantPoolCount += 4;
        this.methodsInvoked.add(methodId);
        if (! this.classesReferenced.contains(owner))
        {
          this.constantPoolCount += 2;
          this.classesReferenced.add(owner);
        }
      }
      mv.visitMethodInsn(opcode, owner, name, desc);
    }

    /**
     * Same accounting as for methods, but with one fewer entry per new field reference.
     */
    void visitFieldInstr(MethodVisitor mv, int opcode, String owner, String name, String desc)
    {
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

    void incrMethodCount()
    {
      this.methodCount++;
      this.constantPoolCount++;
    }

    void incrFieldCount()
    {
      this.fieldCount++;
      this.constantPoolCount++;
    }

    void accountForCETestInvocation()
    {
      this.constantPoolCount += 2;
      this.ceTestMethodCount++;
    }

    void accountRuleActionInvocation()
    {
      this.constantPoolCount += 2;
    }

    private final int cfiMAX = 65534;
    private final int methodMAX = 65434;
    private final int fieldMAX = 65434;
    private final int cpcMAX = 63534;

    /**
     * Every limit sits below the 65535 ceiling that the class file's 16-bit counts allow, which
     * leaves room for entries the estimate misses.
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
     * Emits evaluateCETests(ctx, index): a tableswitch on the int in local 2 that calls the test
     * method with that number and returns its result. With no tests, or an index outside
     * 0..count-1, it throws RuntimeException.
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
     * Same dispatch as evaluateCETests, but for the action methods and with a void return.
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
     * Finishes the constructor, adds the two dispatch methods and hands the finished bytes to the
     * NRE. Call it only after every test and action method has been registered, since the switches
     * use the counts at that moment.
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

  private static class CGCtx
  {
    private int classNum = 0;
    private ClassCtx classCtx;

    ClassCtx newClassCtx()
    {
      int classNum = nextClassNumber();
      classCtx = new ClassCtx(classNum);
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
     * After this, getClassCtx returns null until newClassCtx is called.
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

  private static class ExTblEntry
  {
    Label start;
    Label end;
    Label target;
    String type;
  }

  private static class Block
  {
    Block parent;
    List<Object> code = new ArrayList<Object>();
    boolean lastAction;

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

  private static class ForBlock extends Block
  {
    Value init;
    Value test;
    Value update;
  }

  private static class WhileBlock extends Block
  {
    Value test;
  }

  private static class IfElseBlock extends Block
  {
    Value condition;
    ActionsBlock ifBlock;
    ActionsBlock elseBlock;
  }

  private static class TryBlock extends ActionsBlock
  {
  }

  private static class CatchBlock extends ActionsBlock
  {
  }

  private static class FinallyBlock extends ActionsBlock
  {
  }

  private static class TCFBlock extends Block
  {
    Label exHandler;
    Label anyHandler;

    TryBlock tryBlock;
    CatchBlock catchBlock;
    FinallyBlock finallyBlock;

    int exIndex;
    List<ExTblEntry> exEntries = new ArrayList<ExTblEntry>();
    int anyIndex;
    List<ExTblEntry> anyEntries = new ArrayList<ExTblEntry>();
  }

  private static class SynchBlock extends ActionsBlock
  {
    Value lock;
    LVar monitor;
    Label anyHandler;

    int anyIndex;
    List<ExTblEntry> anyEntries = new ArrayList<ExTblEntry>();
  }


  private static class MethodCtx
  {
    private MethodVisitor mv;
    
    private int lvarsSize = 0;
    private Map<String, LVar> lvMap = new LinkedHashMap<String, LVar>();
    private int tempVarCount = 0;
    private boolean isAction;
    private boolean inRuleActions;
    private boolean hasCode;

    private Set<Value> checkedForNull = new HashSet<Value>();
    private Block block;
    private ExTblEntry exTblEntry;

    /**
     * Slot 0 is reserved for the receiver, so declared locals start at slot 1.
     */
    MethodCtx()
    {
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
     * The next free slot is the running total of sizes, so adding a long at slot 1 makes the next
     * variable slot 3. Re-adding an existing name replaces the map entry but still consumes new
     * slots.
     */
    LVar addLocalVar(String name, Class type, boolean checkName)
    {
      LVar lvar = new LVar(name, type, lvarsSize);
      lvMap.put(name, lvar);
      lvarsSize += lvSize(type);
      return lvar;
    }

    /**
     * Walks the variables in insertion order. The number must be below getLocalVarCount(), or the
     * iterator throws NoSuchElementException.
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
     * Only shrinks the next-slot counter, so slots stay consistent only when the removed variable
     * is the most recently added one.
     */
    void removeLocalVar(String name)
    {
      LVar lvar = lvMap.remove(name);
      if (lvar != null)
      {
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

    /**
     * Pattern bindings never need a null check. Any other value needs one unless it was recorded
     * by checkedForNull.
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
     * Only fact property bindings and variables are recorded; any other value is ignored and will
     * still be reported as needing a check.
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
  
  private static class StmtCtx implements Cloneable
  {
    Block currentBlock;
    Integer op;
    LVar returnValue;

    /**
     * Shallow copy: the clone shares currentBlock and returnValue with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
      return super.clone();
    }
  }

  private static class GeneratedInfo
  {
    /**
     * void means the generated code left nothing on the operand stack.
     */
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
    NRECtx ctx = (NRECtx) nre.getGlobalContext();
    CGCtx cgCtx = new CGCtx();
    
    cgCtx.newClassCtx();

    for (Userfunction function : functions)
    {
      // Functions named with the "main.init-" prefix get no generated method. The class-full check
      // still runs after every function, so the following functions start in a fresh class once
      // the estimate reaches a limit.
      if (function instanceof Deffunction  && ! function.getName().startsWith("main.init-"))
      {
        generateFunctionMethod((Deffunction) function, ctx, cgCtx);
      }
      if (cgCtx.isClassFull())
      {
        cgCtx.completeClass(nre);
        cgCtx.newClassCtx();
      }
    }

    for (Defglobal dg : nre.getDefglobals())
    {
      Value initVal = dg.getInitializationValue();
      // An initializer that calls a generated deffunction is rebuilt to call that function's
      // generated name instead. Elements from index 1 onward are copied into the new Funcall, and
      // the value keeps the original Java type.
      if (initVal instanceof FuncallValue)
      {
        Funcall funcall = ((FuncallValue) initVal).funcallValue(ctx);
        Userfunction userfun = funcall.getUserfunction(nre);
        String userfunName = userfun.getName();
        if (userfun instanceof Deffunction && ! userfunName.startsWith("main.init-"))
        {
          String newFuncallName = FunctionBCFunction.getFunctionBCName(userfunName, nre);
          Funcall newFuncall = new Funcall(newFuncallName, nre);
          for (int i=1; i < funcall.size(); ++i)
          {
            newFuncall.add(funcall.get(i));
          }
          dg.setInitializationValue(
            new FuncallValue(newFuncall, initVal.javaType(ctx)));
        }
      }
    }
    
    for (RLRuleset ruleset : rulesets)
    {
      generatePerRule((NRRuleset) ruleset, ctx, cgCtx);
    }
    
    // finally load the generated code
    cgCtx.completeClass(nre);
    nre.loadClassesFromByteCode();
  }

}
