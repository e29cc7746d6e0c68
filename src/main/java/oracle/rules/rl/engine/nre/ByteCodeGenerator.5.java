package oracle.rules.rl.engine.nre;
import com.bea.objectweb.asm.Label;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;
import java.util.ArrayList;
import java.util.List;
import oracle.rules.rl.engine.shrt.ByteValue;
import oracle.rules.rl.engine.shrt.CharValue;
import oracle.rules.rl.engine.shrt.DoubleValue;
import oracle.rules.rl.engine.shrt.FloatValue;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.IntValue;
import oracle.rules.rl.engine.shrt.LongValue;
import oracle.rules.rl.engine.shrt.ShortValue;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

public class ByteCodeGenerator implements Opcodes {

  // ===========================================================================
  //  Inner class: CGCtx
  // ===========================================================================
  private static class CGCtx {
    private int classNum = 0;
    private ClassCtx classCtx;

    /**
     * Null after completeClass until newClassCtx is called again.
     */
    ClassCtx getClassCtx() { return classCtx; }
    
    /**
     * Each new class context gets the next number, starting at 0, and replaces the current one.
     */
    ClassCtx newClassCtx() { 
      int idx = nextClassNumber();
      return (classCtx = new ClassCtx(idx));
    }

    boolean isClassFull() { return classCtx.isClassFull(); }

    /**
     * Hands the finished class to nre and clears the current context, so isClassFull and
     * getClassCtx need another newClassCtx call first.
     */
    void completeClass(NRE nre) { classCtx.complete(nre); classCtx = null; }

    int nextClassNumber() { int idx = classNum++; return idx; }
  }

  // ===========================================================================
  //  Inner class: LVar
  // ===========================================================================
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

  // ===========================================================================
  //  Inner classes: code blocks
  // ===========================================================================
  private static class Block {
    Block parent;
    /**
     * Holds nested Block and Value entries in emission order.
     */
    List<Object> code = new ArrayList<>();
    boolean lastAction;

    /**
     * Records this block as the child's parent before appending it.
     */
    void addBlock(Block block) {
      block.parent = this;
      code.add(block);
    }

    void addValue(Value value) { code.add(value); }
  }

  private static class ActionsBlock extends Block {
    private ActionsBlock() { super(); }
  }

  private static class ForBlock extends Block {
    Value init;
    Value test;
    Value update;

    private ForBlock() { super(); }
  }

  private static class WhileBlock extends Block {
    Value test;

    private WhileBlock() { super(); }
  }

  private static class IfElseBlock extends Block {
    Value condition;
    ActionsBlock ifBlock;
    ActionsBlock elseBlock;

    private IfElseBlock() { super(); }
  }

  private static class TCFBlock extends Block {
    Label exHandler;
    Label anyHandler;
    TryBlock tryBlock;
    CatchBlock catchBlock;
    FinallyBlock finallyBlock;
    int exIndex;
    List<ExTblEntry> exEntries = new ArrayList<>();
    int anyIndex;
    List<ExTblEntry> anyEntries = new ArrayList<>();

    private TCFBlock() { super(); }
  }

  private static class SynchBlock extends ActionsBlock {
    Value lock;
    LVar monitor;
    Label anyHandler;
    int anyIndex;
    List<ExTblEntry> anyEntries = new ArrayList<>();

    private SynchBlock() { super(); }
  }

  // ===========================================================================
  //  Inner class: GeneratedInfo
  // ===========================================================================
  private static class GeneratedInfo {
    private Class typeOnStack;
    private boolean actionWasReturn;
    private boolean actionWasThrow;

    /**
     * A new info reports void on the stack, meaning nothing was pushed.
     */
    GeneratedInfo() { typeOnStack = void.class; }
    
    Class getTypeOnStack() { return typeOnStack; }
    
    void setTypeOnStack(Class typeOnStack) {
      this.typeOnStack = typeOnStack;
    }

    boolean actionWasReturn() { return actionWasReturn; }

    void setActionWasReturn(boolean actionWasReturn) {
      this.actionWasReturn = actionWasReturn;
    }
    
    boolean actionWasThrow() { return actionWasThrow; }

    void setActionWasThrow(boolean actionWasThrow) {
      this.actionWasThrow = actionWasThrow;
    }
  
  }
  // ===========================================================================
  //  Inner class: StmtCtx
  // ===========================================================================

  private static class StmtCtx implements Cloneable {
    Block currentBlock;
    Integer op;
    LVar returnValue;
  
    /**
     * Object.clone is shallow: the copy shares currentBlock, op and returnValue with the original.
     */
    public Object clone() throws CloneNotSupportedException { return super.clone(); }
  }

  // ===========================================================================
  //  static generateBlockCode (generateBlockCode(Block currentBlock,NRECtx nreCtx,CGCtx cgCtx,MethodCtx methodCtx) throws RLException;  
  // ===========================================================================  
  static GeneratedInfo generateBlockCode(Block currentBlock,
                                         NRECtx nreCtx,
                                         CGCtx cgCtx,
                                         MethodCtx methodCtx) throws RLException {
    
    GeneratedInfo genInfo = null;
    
    int length = currentBlock.code.size();
    
    for (int i = 0; i < length; i++) {
      Object ob = currentBlock.code.get(i);
      // The flag lives on the enclosing block and is rewritten on each pass, so it is true only
      // while the final element is generated, and never when that element is a try/catch/finally
      // or if/else block.
      currentBlock.lastAction = i == length -1 && !(ob instanceof TCFBlock)
                                   && !(ob instanceof IfElseBlock);
      if (ob instanceof Block) {
        genInfo = generate((Block) ob, nreCtx, cgCtx, methodCtx);
      } else {
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = currentBlock;
        genInfo = generateAction((Value)ob, nreCtx,cgCtx,methodCtx,stmtCtx, null);
      }
    }
    // An empty block yields an info with void on the stack, never null.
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

    NRE nre = (NRE) nreCtx.getRT();
    MethodVisitor mv = methodCtx.getMethodVisitor();
    methodCtx.getLocalVar("ctx").getIndex();
    StmtCtx stmtCtx = new StmtCtx();
    stmtCtx.currentBlock = currentBlock;
    GeneratedInfo genInfo = null;    
    if (currentBlock instanceof ForBlock) {
      ForBlock forBlock = (ForBlock) currentBlock;
      LVar forVar = null;
      int localVarIdx = 0;
      Label labelLoopStart  = new Label();
      Label labelLoopBodyStart  = new Label();
      Label labelLoopBodyTest  = new Label();
      Label labelLoopEnd  = new Label();
      mv.visitLabel(labelLoopStart);
      if (forBlock.init != null) {
        // If the init action adds locals, the one at the count taken beforehand is treated as the
        // loop variable.
        localVarIdx = methodCtx.getLocalVarCount();
        generateAction(forBlock.init, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        if (localVarIdx < methodCtx.getLocalVarCount()) {
          forVar = methodCtx.getLocalVar(localVarIdx);
        } 
      }
      // The test sits after the body and is reached first, so the body never runs when the test is
      // false on entry, and each later pass costs one conditional jump.
      mv.visitJumpInsn(GOTO, labelLoopBodyTest);
      mv.visitLabel(labelLoopBodyStart);
      genInfo = generateBlockCode(forBlock, nreCtx, cgCtx, methodCtx);
      if (forBlock.update != null) {
        generateAction(forBlock.update, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      }
      mv.visitLabel(labelLoopBodyTest);
      if (forBlock.test != null) {
        generate(forBlock.test, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        // The test leaves an int on the stack; any nonzero value returns to the body.
        mv.visitJumpInsn(Opcodes.IFNE, labelLoopBodyStart);            
      } else {
        // With no test the loop jumps back unconditionally, so only a return or throw inside the
        // body leaves it.
        mv.visitJumpInsn(Opcodes.GOTO, labelLoopBodyStart);
      }
      mv.visitLabel(labelLoopEnd);
      // The loop variable's debug scope spans the whole loop, and it is removed afterwards so
      // later code cannot resolve its name.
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
      Label labelWhile = new Label();
      Label labelLoopStart = new Label();
      // Same layout as the for loop: the test follows the body and is reached first, so a false
      // test on entry skips the body.
      mv.visitJumpInsn(Opcodes.GOTO, labelWhile);
      mv.visitLabel(labelLoopStart);
      genInfo = generateBlockCode(whileBlock, nreCtx, cgCtx, methodCtx);
      mv.visitLabel(labelWhile);
      generate(whileBlock.test, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      mv.visitJumpInsn(Opcodes.IFNE, labelLoopStart);
    } else if (currentBlock instanceof IfElseBlock) {
      IfElseBlock ifElseBlock = (IfElseBlock) currentBlock;
      Label labelElse = new Label();
      Label labelEndIfElse = new Label();
      generate(ifElseBlock.condition, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      // A zero condition jumps to the else part; the GOTO after the if part is emitted even
      // without an else, and then lands on the label right after.
      mv.visitJumpInsn(Opcodes.IFEQ, labelElse);
      genInfo = generateBlockCode(ifElseBlock.ifBlock, nreCtx,cgCtx,methodCtx);
      mv.visitJumpInsn(Opcodes.GOTO, labelEndIfElse);
      mv.visitLabel(labelElse);
      if (ifElseBlock.elseBlock != null) {
        // When an else part exists, its result replaces the if part's result.
        genInfo = generateBlockCode(ifElseBlock.elseBlock, nreCtx, cgCtx, methodCtx);
      }
      mv.visitLabel(labelEndIfElse);
    } else if (currentBlock instanceof TCFBlock) {
      generateTryCatchFinally((TCFBlock) currentBlock, nreCtx, cgCtx, methodCtx);
    } else if (currentBlock instanceof SynchBlock) {
      SynchBlock synchBlock = (SynchBlock) currentBlock;
      LVar monitor = methodCtx.addLocalVar(methodCtx.nextTempVarName(), synchBlock.lock.javaType(nreCtx), false);
      synchBlock.monitor = monitor;
      generate(synchBlock.lock, nreCtx, cgCtx, methodCtx, stmtCtx, null);
      // One copy of the lock feeds MONITORENTER and the other is stored in the monitor local, so
      // both the normal exit and the handler release the same object that was locked.
      mv.visitInsn(DUP);
      mv.visitVarInsn(ASTORE, monitor.getIndex());
      mv.visitInsn(MONITORENTER);
      // Each synchronized region takes the next start/end label pair from anyEntries; anyIndex
      // advances past the end label so a later region uses the following entry.
      mv.visitLabel(synchBlock.anyEntries.get(synchBlock.anyIndex).start);
      genInfo = generateBlockCode(synchBlock, nreCtx, cgCtx, methodCtx);
      mv.visitVarInsn(ALOAD, monitor.getIndex());
      mv.visitInsn(MONITOREXIT);
      mv.visitLabel(synchBlock.anyEntries.get(synchBlock.anyIndex).end);
      synchBlock.anyIndex++;
      Label endSynch = new Label();
      mv.visitJumpInsn(Opcodes.GOTO, endSynch);
      // handler releases the monitor and rethrows
      Label handlerEndSync = new Label();
      // The catch-any entry covers the handler itself, up to just before ATHROW, so an exception
      // raised while releasing the monitor re-enters the handler and the release is attempted
      // again.
      mv.visitTryCatchBlock(synchBlock.anyHandler, handlerEndSync, synchBlock.anyHandler, null);
      mv.visitLabel(synchBlock.anyHandler);
      // The caught throwable is parked in a temporary so the monitor can be loaded for
      // MONITOREXIT; it is then reloaded and rethrown unchanged.
      LVar throwTmp = methodCtx.addLocalVar(methodCtx.nextTempVarName(), Throwable.class, false);
      mv.visitVarInsn(ASTORE, throwTmp.getIndex());
      mv.visitVarInsn(ALOAD, monitor.getIndex());
      mv.visitInsn(MONITOREXIT);
      mv.visitVarInsn(ALOAD, throwTmp.getIndex());
      mv.visitLabel(handlerEndSync);
      mv.visitInsn(Opcodes.ATHROW);
      // Both temporaries are released only after every instruction using their slots has been
      // emitted.
      methodCtx.removeLocalVar(throwTmp.getName());    
      methodCtx.removeLocalVar(monitor.getName());
      mv.visitLabel(endSynch);
    } else if (currentBlock instanceof ActionsBlock) {
      genInfo = generateBlockCode((ActionsBlock) currentBlock, nreCtx, cgCtx, methodCtx);
    } else {
      throw new RuntimeException("Unhandled block: " + currentBlock);
    }
    if (genInfo == null)
      genInfo = new GeneratedInfo();
    return genInfo;
  }

  // ===========================================================================
  //  static generateNumericLiteral  
  // ===========================================================================  
  static void generateNumericLiteral(Value value, NRECtx nreCtx, CGCtx cgCtx, MethodVisitor mv, Class preferredType) throws RLException {
    ClassCtx classCtx = cgCtx.getClassCtx();
    Class type =  preferredType;
    // A preferred type overrides the literal's own kind; e.g. IntValue 1 requested as long emits
    // LCONST_1.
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
      // Floats have constant instructions for 0, 1 and 2, doubles and longs only for 0 and 1;
      // other values go through the constant pool.
      if (floatValue == 0.0) {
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
      if (doubleValue == 0.0) {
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
      byte nVal = value.byteValue(nreCtx);
      if (!iConst(nVal, mv)) {
        // BIPUSH covers the whole byte range (-128..127) and SIPUSH the whole short range, so
        // neither needs the constant pool when iConst returns false.
        mv.visitIntInsn(BIPUSH, nVal);
      }
    } else if (type == short.class) {
      short nVal = value.shortValue(nreCtx);
      if (!iConst(nVal, mv)) {
        mv.visitIntInsn(SIPUSH, nVal);
      }
    } else if (type == int.class || type == char.class){
      int nVal = value.intValue(nreCtx);
      if (!iConst(nVal, mv)) {
        // int and char values may exceed the SIPUSH range, so they fall back to a constant-pool
        // load.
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
    
    Value left = fun.get(1);
    Value right = fun.get(2);
    Class conversionType = implicitNumericConversionType(left.javaType(nreCtx),right.javaType(nreCtx));
    
    if (conversionType == int.class) {
      // With a literal 0 on one side the zero is never pushed; a single-operand branch against
      // zero is used instead, and when the zero is on the left getIfCondOp gets true for the
      // swapped operand order (0 < x tests x > 0).
      if (right.isLiteral() && right.intValue(nreCtx) == 0) {
        generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        ifCmpOp = getIfCondOp(op, false);        
      } else if (left.isLiteral() && left.intValue(nreCtx) == 0) {
        generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        ifCmpOp = getIfCondOp(op, true);
      } else {
        // Int operands are generated without a target type, since every int-like value is already
        // an int on the operand stack.
        generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, null);
        generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, null);      
        ifCmpOp = getIntCompareOp(op, false);
      }
    } else if (conversionType == long.class) {
      generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);
      generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);      
      // LCMP leaves -1, 0 or 1, which is then tested against zero like the int case.
      mv.visitInsn(LCMP);
      ifCmpOp = getIfCondOp(op, false);    
    } else if (conversionType == double.class || conversionType == float.class){
      generate(left, nreCtx,cgCtx, methodCtx,stmtCtx, conversionType);
      generate(right, nreCtx,cgCtx,methodCtx,stmtCtx, conversionType);      
      // The operator is passed so the floating-point compare instruction can be chosen per
      // operator.
      mv.visitInsn(getFPCompareOp(op, conversionType));      
      ifCmpOp = getIfCondOp(op, false);
    } else {
      throw new RuntimeException("ERROR: CMP not handled");
    }
    
    // The branch outcome is turned into an int 0 or 1 so the comparison can be used as a boolean
    // value.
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

    MethodVisitor mv = methodCtx.getMethodVisitor();
    Value left = fun.get(1);
    Value right = fun.get(2);
    // Both operands are converted to conversionType so one typed instruction applies; e.g. int a /
    // long b becomes LDIV on two longs.
    generate(left, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);
    generate(right, nreCtx, cgCtx, methodCtx, stmtCtx, conversionType);      
    mv.visitInsn(getBinOp(op, conversionType));
    genInfo.setTypeOnStack(conversionType);
  }

//  ===========================================================================
//   static binPlusOps
//  ===========================================================================      
  static void binPlusOps(String op, Funcall fun, Class conversionType, NRECtx nreCtx, 
          CGCtx cgCtx, MethodCtx methodCtx, StmtCtx stmtCtx, GeneratedInfo genInfo)
          throws RLException {

    MethodVisitor mv = methodCtx.getMethodVisitor();
    // Folds left to right: the first operand is pushed alone and each later one is followed by the
    // operator, so (+ a b c) emits a, b, op, c, op.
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
    // DUP keeps a reference after the constructor call consumes one; each append returns the
    // builder, so exactly one reference stays on the stack throughout.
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
      // Arrays are converted to a String by ArrayHelper.arrayToString and appended as a String.
      if (argType.isArray()) {
        sigArg = "Ljava/lang/String;";
        cgCtx.getClassCtx().visitMethodInstr(mv, 
                                INVOKESTATIC,
                                "oracle/rules/rl/common/ArrayHelper",
                                "arrayToString",
                                "(Ljava/lang/Object;)Ljava/lang/String;");
      }
      else if (argType.isPrimitive()) {
        // StringBuilder has no byte or short append, so these use append(int); char keeps
        // append(char) and is added as a character, not a number.
        if (argType == byte.class || argType == short.class) {
          argType = (Class) int.class;
        }
        sigArg = Type.getDescriptor(argType);        
      } else {
        // Any other reference goes through append(Object).
        sigArg = "Ljava/lang/Object;";
      }

       String sig = "(" + sigArg + ")Ljava/lang/StringBuilder;";
       cgCtx.getClassCtx().visitMethodInstr(mv, 
                               INVOKEVIRTUAL,
                               "java/lang/StringBuilder",
                               "append",
                               sig);
    }
    // With no arguments after index 0 this yields an empty string.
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
    
    // Reference types are left as they are; primitives are boxed with the wrapper's static
    // valueOf.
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

  // ===========================================================================
  //  static generateExplicitNumericConversion(Class srcType,Class trgType,NRECtx nreCtx,CGCtx cgCtx,MethodCtx methodCtx) throws RLException {
  // ===========================================================================      

  private static void generateExplicitNumericConversion(Class srcType, Class trgType, NRECtx nreCtx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
    
    MethodVisitor mv = methodCtx.getMethodVisitor();
    if (srcType == trgType) {
      return;
    } else if (trgType == double.class) {
      mv.visitInsn(getConversionOp(srcType, trgType));
    } else if (trgType == float.class) {
      // D2F is emitted here because getConversionOp maps only widening pairs.
      if (srcType == double.class) {
        mv.visitInsn(D2F);
      } else {
        mv.visitInsn(getConversionOp(srcType, trgType));
      }
    } else if (trgType == long.class) {
      // Narrowing from double or float to long is emitted directly for the same reason.
      if (srcType == double.class) {
        mv.visitInsn(D2L);
      } else if (srcType == float.class) {
        mv.visitInsn(F2L);
      } else {
        mv.visitInsn(getConversionOp(srcType, trgType));
      }
    } else {
      // Target is int, byte, char or short: first bring the value to int, then narrow. E.g. double
      // to byte emits D2I then I2B, short to byte only I2B, and byte to int nothing.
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

    // Integer.MIN_VALUE marks that no single instruction applies: returned when the promoted
    // source already matches the target (byte to int) or the pair is narrowing.
    int instr = Integer.MIN_VALUE;
    // Sub-int sources are treated as int, so byte to double becomes I2D.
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
      // Anything but double, float or long is an int on the stack and uses INEG.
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
    // Only -, / and % are mapped; any other operator throws.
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
      // IDIV, IREM, LDIV and LREM throw ArithmeticException on a zero divisor at run time, while
      // the floating-point forms yield NaN or infinity.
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

}  // end class ByteCodeGenerator
