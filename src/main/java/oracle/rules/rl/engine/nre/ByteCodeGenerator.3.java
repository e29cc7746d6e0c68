package oracle.rules.rl.engine.nre;

import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;
import java.util.HashMap;
import java.util.Map;
import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.Defglobal;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.StringValue;
import oracle.rules.rl.engine.shrt.SymbolValue;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.Variable;
import oracle.rules.rl.exceptions.RLException;

/**
 * Emits JVM bytecode through ASM that evaluates rule-language values onto the operand stack.
 */
public class ByteCodeGenerator implements Opcodes {
  private static class PrimitiveHelper {
    /**
     * Keyed by primitive class name, such as "int". Reference types have no entry, so getPrimitive
     * returns null for them.
     */
    static Map<String, Primitive> primitives = new HashMap<String, Primitive>();
    static {
      primitives.put(byte.class.getName(),
        new Primitive(byte.class, "Byte",
                      'B', Opcodes.T_BYTE));
      primitives.put(char.class.getName(),
        new Primitive(char.class, "Char",
                      'C', Opcodes.T_CHAR));
      primitives.put(short.class.getName(),
        new Primitive(short.class, "Short",
                      'S', Opcodes.T_SHORT));
      primitives.put(int.class.getName(),
        new Primitive(int.class, "Int",
                      'I', Opcodes.T_INT));
      primitives.put(long.class.getName(),
        new Primitive(long.class, "Long",
                      'J', Opcodes.T_LONG));
      primitives.put(float.class.getName(),
        new Primitive(float.class, "Float",
                      'F', Opcodes.T_FLOAT));
      primitives.put(double.class.getName(),
        new Primitive(double.class, "Double",
                      'D', Opcodes.T_DOUBLE));
      primitives.put(boolean.class.getName(),
        new Primitive(boolean.class, "Boolean",
                      'Z', Opcodes.T_BOOLEAN));
    }
    
    static Primitive getPrimitive(String typeName) {
      return primitives.get(typeName);
    }
  }
  
  private static class Primitive {
    private Class type;
    /**
     * Suffix for ByteCodeSupport accessor names. For example, "Int" gives "getIntVar".
     */
    private String cc;
    /**
     * JVM descriptor character, appended as the accessor's return type.
     */
    private char code;
    /**
     * Array element type code as used by NEWARRAY.
     */
    private int atype;
    
    Primitive(Class type, String cc, char code, int atype) {
      this.type = type;
      this.cc = cc;
      this.code = code;
      this.atype = atype;
    }
    
    Class getType() { return type; }
    String getCC() { return cc; }
    char getCode() { return code; }
    int getAType() { return atype; }
  }
  
  
  /**
   * Context for ByteCodeGenerator
   */
  private static class CGCtx {
    private int classNum = 0;
    private ClassCtx classCtx;
    ClassCtx newClassCtx() {
      int cn = nextClassNumber();
      classCtx = new ClassCtx(cn);
      return classCtx;
    }
    ClassCtx getClassCtx() {
      return classCtx;
    }
    boolean isClassFull() {
      return classCtx.isClassFull();
    }
    void completeClass(NRE nre) {
      // classCtx is null afterwards, so isClassFull throws NullPointerException until newClassCtx
      // is called again.
      classCtx.complete(nre);
      classCtx = null;
    }
    int nextClassNumber() {
      // Class numbers start at 0 and go up by one per newClassCtx call.
      return classNum++;
    }
  }
  
  private static class StmtCtx implements Cloneable {
    Block currentBlock;
    Integer op;
    LVar returnValue;
    
    /**
     * Shallow copy: the clone shares currentBlock, op and returnValue with the original.
     */
    public Object clone() throws CloneNotSupportedException {
      return super.clone();
    }
  }
  
  private static class LVar {
    private String name;
    private int index;
    private Class type;
    
    LVar(String name, Class type, int index) {
      this.name = name;
      this.type = type;
      this.index = index;
    }
    String getName() { return name; }
    Class getType() { return type; }
    int getIndex() { return index; }
  }
  
  
  /**
   * Emits code equal to localVar = (T) ctx.getFactTuple().getFact(factNum).getObject().
   */
  static void generateFactLocalVar(LVar localVar, int factNum, ClassCtx classCtx, MethodCtx mcctx)
    throws RLException {
    MethodVisitor mv = mcctx.getMethodVisitor();
    mv.visitVarInsn(ALOAD, mcctx.getLocalVar("ctx").getIndex());
    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL,
     "oracle/rules/rl/engine/nre/NRECtx", "getFactTuple",
     "()Loracle/rules/rl/engine/nre/FactTuple;");
    // When iConst returns false, the index is loaded through visitLoadConstant instead.
    if(!iConst(factNum, mv))
      classCtx.visitLoadConstant(mv, factNum);
    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL,
     "oracle/rules/rl/engine/nre/FactTuple", "getFact",
     "(I)Loracle/rules/rl/engine/nre/Fact;");
    classCtx.visitMethodInstr(mv, INVOKEVIRTUAL,
     "oracle/rules/rl/engine/nre/Fact", "getObject",
     "()Ljava/lang/Object;");
    // getObject returns Object, so the cast is needed before the typed local can be used.
    mv.visitTypeInsn(CHECKCAST, Type.getInternalName(localVar.getType()));
    mv.visitVarInsn(ASTORE, localVar.getIndex());
  }
  
  private static class GeneratedInfo {
    private Class typeOnStack = void.class;
    private boolean actionWasReturn;
    private boolean actionWasThrow;
    
    Class getTypeOnStack() { return typeOnStack;}
    void setTypeOnStack(Class typeOnStack) {this.typeOnStack = typeOnStack; }
    boolean actionWasReturn() { return actionWasReturn; }
    void setActionWasReturn(boolean b) { actionWasReturn = b; }
    boolean actionWasThrow() { return actionWasThrow; }
    void setActionWasThrow(boolean b) { actionWasThrow = b; }
  }
  
  static GeneratedInfo generate(Value action, NRECtx ctx, CGCtx cgctx,
    MethodCtx mcctx, StmtCtx sctx, Class void_or_type)
    throws RLException {
    MethodVisitor mv = mcctx.getMethodVisitor();
    int ctxvar = mcctx.getLocalVar("ctx").getIndex();
    if (action instanceof FuncallValue) {
      GeneratedInfo genInfo = generate((FuncallValue)action, ctx, cgctx, mcctx, sctx, void_or_type);
      // void_or_type null means no conversion. This is the only conversion for funcalls, because
      // this branch returns early.
      if (void_or_type != null) {
        Class actionClass = action.javaType(ctx);
        int op = getConversionOp(actionClass, void_or_type);
        if (op != Integer.MIN_VALUE)
          mv.visitInsn(op);
      }
      return genInfo;
    }
    GeneratedInfo ginfo = new GeneratedInfo();
    boolean numericLiteral = false;
    // The action flag is consumed here: it is cleared and nothing is pushed. Funcalls are handled
    // above and never reach this check.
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
      // getOpcode(ILOAD) picks the typed load, such as LLOAD for long or ALOAD for references.
      mv.visitVarInsn(Type.getType(bindingClass).getOpcode(ILOAD), lvar.getIndex());
    
      ginfo.setTypeOnStack(bindingClass);
    }
    else if (action instanceof JavaFactPropertyBinding) {
      JavaFactPropertyBinding jfpb = (JavaFactPropertyBinding)action;
      int index = jfpb.getIndex();
      Class bindingClass = jfpb.javaType(ctx);
      String name = bindingClass.getName();
      String lvname = "obr_pb_fact" + index;
      // Local names join fact index and property, so index 2 with property "age" gives
      // "obr_pb_fact2_age".
      LVar lvar = mcctx.getLocalVar(lvname + "_" + jfpb.getPropertyName());

      mv.visitVarInsn(Type.getType(bindingClass).getOpcode(ILOAD), lvar.getIndex());
      ginfo.setTypeOnStack(bindingClass);
    }
    else if (action instanceof RLFactPropertyBinding) {
      RLFactPropertyBinding rlfpb = (RLFactPropertyBinding)action;
      int index = rlfpb.getIndex();
      Class pt = rlfpb.getPropertyType();

      String lvname = "obr_pb_fact" + index;
      LVar lvar = mcctx.getLocalVar(lvname + "_" + rlfpb.getPropertyName());

      mv.visitVarInsn(Type.getType(pt).getOpcode(ILOAD), lvar.getIndex());
      ginfo.setTypeOnStack(pt);
    }
    else if (action instanceof AggregateResultBinding) {
      AggregateResultBinding arb = (AggregateResultBinding)action;
      int index = arb.getIndex();
      String varName = "obr_aggregate_" + index;
      Class at = arb.javaType(ctx);

      LVar lvar = mcctx.getLocalVar(varName);
      mv.visitVarInsn(Type.getType(at).getOpcode(ILOAD), lvar.getIndex());

      ginfo.setTypeOnStack(at);
    }
    else if (action instanceof StringValue || action instanceof SymbolValue) {
      String stringValue = action.stringValue(ctx);
      cgctx.getClassCtx().visitLoadConstant(mv, stringValue);
      ginfo.setTypeOnStack(String.class);
    }
    else if (action.isNumeric(ctx)) {
      generateNumericLiteral(action, ctx, cgctx, mv, void_or_type);
      ginfo.setTypeOnStack(action.javaType(ctx));
      numericLiteral = true;
    }
    else if (action instanceof BooleanValue) {
      BooleanValue bv = (BooleanValue)action;
      // The JVM represents boolean as int 0 or 1.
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
    
      // Defglobals and slot variables are not JVM locals. They are fetched by name through the
      // ctx, and the name is pushed before ctx to match the accessor's argument order.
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
          // getObjectVar returns Object, so it is cast back to the variable's type.
          mv.visitTypeInsn(CHECKCAST, varType.getName().replace('.', '/'));
        }
      }
      else {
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
      // Any value kind without a branch above fails at generation time.
      throw new RuntimeException("NYI: Value " + action + " is a " +action.getClass());
    }
    // Literals already receive void_or_type in generateNumericLiteral, so they skip this second
    // conversion.
    if (!numericLiteral) {
      if (void_or_type != null) {
        Class actionClass = action.javaType(ctx);
        int op = getConversionOp(actionClass, void_or_type);
        // Integer.MIN_VALUE means no conversion instruction is needed.
        if (op != Integer.MIN_VALUE)
          mv.visitInsn(op);
      }
    }
    // typeOnStack holds the value's own type, not void_or_type after conversion.
    return ginfo;
  }
  
}
