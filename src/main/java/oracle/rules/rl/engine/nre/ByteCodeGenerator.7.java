package oracle.rules.rl.engine.nre;

import com.bea.objectweb.asm.ClassWriter;
import com.bea.objectweb.asm.Label;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import oracle.rules.rl.engine.shrt.Deffunction;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.JavaPropertyFunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * ByteCodeGenerator generates JVM bytecode with ASM for the NRE (native
 * ruleset engine): methods for rule actions and for RL functions.
 */

public class ByteCodeGenerator
   implements Opcodes
{
   /**
    * Numbers each generated class in creation order, starting at 0. Only one class context is open
    * at a time, and completeClass clears it, so isClassFull and getClassCtx need a newClassCtx
    * call first.
    */
   private static class CGCtx
   {
      private int classNum = 0;

      private ClassCtx classCtx;

      ClassCtx newClassCtx()
      {
         int classNumber = nextClassNumber();
         classCtx = new ClassCtx(classNumber);
         return (classCtx);
      }

      ClassCtx getClassCtx()
      {
         return (classCtx);
      }

      boolean isClassFull() {
         return (classCtx.isClassFull());
      }

      void completeClass(NRE rt) {
         classCtx.complete(rt);
         classCtx = null;
      }

      int nextClassNumber()
      {
         return classNum++;
      }
   }

   private static class ExTblEntry
   {
      Label start;
      Label end;
      Label target;
      String type;
   }

   /**
    * Node of the block tree built for a method body. Entries in code are either nested blocks or
    * values, and addBlock links the child's parent so exits can walk outward.
    */
   private static class Block
   {
      Block parent;
      List<Object> code = new ArrayList<Object>();
      boolean lastAction;

      void addBlock(Block block) {
         block.parent = this;
         code.add(block);
      }

      void addValue(Value value) {
         code.add(value);
      }
   }

   private static class ActionsBlock extends Block
   {
   }

   private static class TryBlock extends ActionsBlock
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

   /**
    * The clone is shallow, so copies share the same currentBlock and returnValue objects.
    */
   private static class StmtCtx
      implements Cloneable
   {
      Block currentBlock;
      Integer op;
      LVar returnValue;
      
      public Object clone() throws CloneNotSupportedException {
         return (super.clone());
      }
   }

   private static class GeneratedInfo
   {
      private Class typeOnStack;
      private boolean actionWasReturn;
      private boolean actionWasThrow;

      private GeneratedInfo() {
         // Starts as void, meaning nothing is left on the operand stack.
         typeOnStack = void.class;
      }

      Class getTypeOnStack() {
         return (typeOnStack);
      }

      void setTypeOnStack(Class typeOnStack) {
         this.typeOnStack = typeOnStack;
      }

      boolean actionWasReturn() {
         return (actionWasReturn);
      }

      void setActionWasReturn(boolean actionWasReturn) {
         this.actionWasReturn = actionWasReturn;
      }

      boolean actionWasThrow() {
         return (actionWasThrow);
      }

      void setActionWasThrow(boolean actionWasThrow) {
         this.actionWasThrow = actionWasThrow;
      }
   }

   /**
    * Before control leaves through enclosing blocks, this closes the open exception-table range of
    * each enclosing synchronized, try or finally block and starts a new range with the same
    * handler. Code emitted in between is therefore not covered. Each list must hold at least one
    * entry. The new entry's labels are created here but not placed.
    */
   private static void setupForFinallyMonitorExit(Funcall funcall,
                                                  Block block,
                                                  NRECtx ctx,
                                                  CGCtx cgCtx,
                                                  MethodCtx methodCtx)
      throws RLException
   {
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

         // For the last action of a try-catch-finally part, the ranges are left open.
         if (!block.lastAction) {
            if (block instanceof TryBlock) {
               ExTblEntry etEntry = tcfBlock.exEntries.get(tcfBlock.exEntries.size() - 1);
               mv.visitTryCatchBlock(etEntry.start, etEntry.end, etEntry.target, etEntry.type);
               etEntry = new ExTblEntry();
               etEntry.start = new Label();
               etEntry.end = new Label();
               etEntry.target = tcfBlock.exHandler;
               // A try range catches only Exception. The finally and monitor ranges below use a
               // null type, which catches everything.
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

      // Recurses up to the root, so every enclosing block splits its range.
      if (block.parent != null) {
         setupForFinallyMonitorExit(funcall, block.parent, ctx, cgCtx, methodCtx);
      }
   }

   static void valueWrap(Value value,
                         NRECtx ctx,
                         CGCtx cgCtx,
                         MethodCtx methodCtx,
                         StmtCtx stmtCtx)
      throws RLException
   {
      MethodVisitor mv = methodCtx.getMethodVisitor();
      Class type = value.javaType(ctx);
      String name = null;
      String descriptor = null;

      // A void value is accepted only for a Java property function call. The wrapper type then
      // comes from argument 2 of the call.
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
         // byte, short and char are int on the JVM stack, so their wrappers take an (I)V
         // constructor.
         if (type == byte.class) {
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

         // NEW and DUP must come before the value is generated. That leaves the uninitialized
         // reference below the argument for INVOKESPECIAL.
         mv.visitTypeInsn(NEW, name);
         mv.visitInsn(DUP);
         generate(value, ctx, cgCtx, methodCtx, stmtCtx, null);
         cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, name, "<init>", descriptor);
      }
      else if (type == String.class) {
         name = "oracle/rules/rl/engine/shrt/StringValue";
         descriptor = "(Ljava/lang/String;)V";
         mv.visitTypeInsn(NEW, name);
         mv.visitInsn(DUP);
         generate(value, ctx, cgCtx, methodCtx, stmtCtx, null);
         cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, name, "<init>", descriptor);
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

   private static void generateFunctionMethod(Deffunction deffunction,
                                              NRECtx ctx,
                                              CGCtx cgCtx)
      throws RLException
   {
      // JVM method names cannot contain '.'.
      String methodName = deffunction.getName().replace('.', '_');
      cgCtx.getClassCtx().addFunctionMethodName(methodName);
      ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
      // Slot 0 of both arrays is the NRECtx parameter, so each array holds one more entry than
      // there are RL arguments.
      Type[] argumentTypes = new Type[deffunction.getArgumentCount() + 1];
      Class[] javaTypes = new Class[deffunction.getArgumentCount() + 1];
      Iterator argumentIter = deffunction.getArguments();
      javaTypes[0] = NRECtx.class;
      argumentTypes[0] = Type.getType(NRECtx.class);

      for (int i = 0; i < deffunction.getArgumentCount(); i++) {
         javaTypes[i + 1] = ((Deffunction.Argument) argumentIter.next()).javaType();
         argumentTypes[i + 1] = Type.getType(javaTypes[i + 1]);
      }

      MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, methodName,
         Type.getMethodDescriptor(Type.getType(deffunction.getReturnJavaType()), argumentTypes),
            null, new String[] {"oracle/rules/rl/exceptions/RLException"}
      );

      mv.visitCode();
      MethodCtx methodCtx = new MethodCtx();
      methodCtx.setMethodVisitor(mv);
      methodCtx.addLocalVar("ctx", NRECtx.class, true);
      // The first loop used up the iterator, so a fresh one is taken.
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

      if (methodCtx.hasCode()) {
         anyEntry = new ExTblEntry();
         anyEntry.start = new Label();
         anyEntry.end = new Label();
         exHandler = new Label();
         // One handler serves as both the exception and the catch-all target, catching Exception.
         anyHandler = exHandler;
         anyEntry.target = anyHandler;
         anyEntry.type = "java/lang/Exception";
         analyzeBlocks(actions, actionsBlock, ctx, cgCtx, methodCtx);
         // The outer entry is visited after analyzeBlocks, so it follows any entry emitted
         // earlier. The JVM uses the first matching entry, so earlier handlers take precedence.
         mv.visitTryCatchBlock(anyEntry.start, anyEntry.end, anyEntry.target, anyEntry.type);
         mv.visitLabel(anyEntry.start);
      }

      GeneratedInfo info = generateBlockCode(actionsBlock, ctx, cgCtx, methodCtx);

      if (methodCtx.hasCode()) {
         mv.visitLabel(anyEntry.end);
      }

      // Adds a final RETURN unless the last generated action already returned.
      if (!(info.actionWasReturn())) {
         mv.visitInsn(RETURN);
      }

      if (methodCtx.hasCode()) {
         // The caught exception is on the stack. Pushing ctx supplies the second argument.
         // userException turns both into an RLException, and that exception is thrown.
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
      // Compiled actions are kept only when error suppression is allowed.
      if (!(ctx.getRT().getAllowErrorSuppression())) {
         deffunction.clearActions();
      }
   }

   static int generateRuleActionMethod(NRRule rule, NRECtx ctx, CGCtx cgCtx)
      throws RLException
   {
      Funcall[] actions = rule.getActions();
      int methodNumber = cgCtx.getClassCtx().getNewActionMethodNumber();
      int actionsLength = actions.length;
      MethodCtx methodCtx = createActionMethod(cgCtx, methodNumber, actions, ctx);

      // Bindings for every action are generated before any block code.
      for (int i = 0; i < actionsLength; i++) {
         generateBindings(actions[i], ctx, cgCtx, methodCtx);
      }

      generateBlockCode(methodCtx.getBlock(), ctx, cgCtx, methodCtx);
      completeActionMethod(ctx, cgCtx, methodCtx);
      rule.clearActions();
      // The number identifies the generated method, obr_..._actions<n>, in the current class.
      return (methodNumber);
   }

    static MethodCtx createActionMethod(CGCtx cgCtx, int actionMethodNumber,
                                       Funcall[] actions, NRECtx ctx)
      throws RLException
   {
      NRRule rule = cgCtx.getClassCtx().getRule();
      // Only the ruleset name has its dots replaced. For example, ruleset "a.b", rule "R" and
      // number 3 give "obr_a_b_R_actions3".
      String customName = rule.getRuleset().getName().replace('.', '_') + '_' + rule.getName();
      String methodName = "obr_" + customName + "_actions" + actionMethodNumber;
      cgCtx.getClassCtx().addActionMethodName(methodName);
      ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
      MethodCtx methodCtx = new MethodCtx();
      methodCtx.setHasCode(actions.length > 0);
      MethodVisitor mv = cw.visitMethod(ACC_PUBLIC,
                                        methodName,
                                        "(Loracle/rules/rl/engine/nre/NRECtx;)V",
                                        null,
                                        new String[]{"oracle/rules/rl/exceptions/RLException"});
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
         // The entry is stored so completeActionMethod can place its end and handler labels.
         methodCtx.setExTblEntry(anyEntry);
         analyzeBlocks(actions, actionsBlock, ctx, cgCtx, methodCtx);
         mv.visitTryCatchBlock(anyEntry.start, anyEntry.end, anyEntry.target, anyEntry.type);
         mv.visitLabel(anyEntry.start);
      }

      // Registered after analysis. completeActionMethod later looks this variable up by name.
      methodCtx.addLocalVar("ctx", NRECtx.class, true);
      return (methodCtx);
   }

   /**
    * Must follow createActionMethod and block generation on the same methodCtx.
    */
   static void completeActionMethod(NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx)
      throws RLException
   {
      MethodVisitor mv = methodCtx.getMethodVisitor();
      int ctxIndex = methodCtx.getLocalVar("ctx").getIndex();
      ExTblEntry ate = null;

      if (methodCtx.hasCode()) {
         ate = methodCtx.getExTblEntry();
         // The end label goes before RETURN, so the return is outside the protected range. The
         // handler after it is reached only through the exception table.
         mv.visitLabel(ate.end);
      }

      mv.visitInsn(RETURN);

      if (methodCtx.hasCode()) {
         mv.visitLabel(ate.target);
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
