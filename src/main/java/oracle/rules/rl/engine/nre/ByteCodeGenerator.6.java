package oracle.rules.rl.engine.nre;
import com.bea.objectweb.asm.Label;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.SymbolValue;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

public class ByteCodeGenerator implements Opcodes {  

    /**
     * Maps from comparison operator name to jump opcode. The Inverted maps hold the opcode for the
     * opposite test.
     */
    static Map<String, Integer>
        ifConds         = new HashMap<String, Integer>(),
        ifCondsInverted = new HashMap<String, Integer>();
 
    static Map<String, Integer>
        iCmps           = new HashMap<String, Integer>(),
        iCmpsInverted   = new HashMap<String, Integer>();

    private static class LVar {
        private String name;
        private int index;
        private Class type;

        LVar(String name, Class type, int index) {
            this.name  = name;
            this.type  = type;
            this.index = index;
        }

        String getName() {
            return name;
        }

        Class getType() {
            return type;
        }

        int getIndex() {
            return index;
        }
    }

    private static class CGCtx {
        private ClassCtx classCtx;
        private int classNum = 0;

        ClassCtx newClassCtx() {
            int classNum = nextClassNumber();
            classCtx = new ClassCtx(classNum);
            return classCtx;
        }

        ClassCtx getClassCtx() {
            return classCtx;
        }

        boolean isClassFull() {
            return classCtx.isClassFull();
        }

        /**
         * The class context is cleared after completion, so getClassCtx returns null until
         * newClassCtx is called.
         */
        void completeClass(NRE re) {
            classCtx.complete(re);
            classCtx = null;
        }

        int nextClassNumber() {
            return classNum++;
        }
    }

    private static class ExTblEntry {
        Label   start,
                end,
                target;
        String  type;       
    }

    private static class Block {
        Block                      parent;
        List<Object>               code           = new ArrayList<Object>();
        boolean                    lastAction;
        
        void addBlock(Block block) {
            // The parent link lets dupFinallyAndMonitorExit walk outward to the enclosing try and
            // synchronized statements.
            block.parent = this;
            code.add(block);
        }
        
        void addValue(Value value) {
            code.add(value);
        }
    }
    
    private static class ActionsBlock extends Block {
    }
    
    private static class ForBlock extends Block {
        Value  init,
               test,
               update;
    }

    private static class WhileBlock extends Block {
        Value test;
    }

    private static class IfElseBlock extends Block {
        Value condition; 
        ActionsBlock ifBlock;
        ActionsBlock elseBlock;
    }

    private static class TryBlock extends ActionsBlock {
    }

    private static class CatchBlock extends ActionsBlock {
    }

    private static class FinallyBlock extends ActionsBlock {
    }

    private static class TCFBlock extends Block {
        Label exHandler,
              anyHandler;
        TryBlock tryBlock;
        CatchBlock catchBlock;
        FinallyBlock finallyBlock;
        int exIndex;
        /**
         * Entries hold one guarded range each. Generation consumes them in order through exIndex
         * and anyIndex, advancing each index when a range is closed.
         */
        List<ExTblEntry> exEntries = new ArrayList<ExTblEntry>();
        int anyIndex;
        List<ExTblEntry> anyEntries = new ArrayList<ExTblEntry>();
    }

    private static class SynchBlock extends ActionsBlock {
        Value lock;
        LVar monitor;
        Label anyHandler;
        int anyIndex;
        List<ExTblEntry> anyEntries = new ArrayList<ExTblEntry>();
    }
        
    private static class StmtCtx implements Cloneable {
        Block  currentBlock;
        Integer op;
        LVar returnValue;
                
        /**
         * The clone is shallow, so the copy shares currentBlock and returnValue with the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone(); 
        }
    }

    private static class GeneratedInfo {
        /**
         * Void means the generated code left nothing on the operand stack.
         */
        private Class typeOnStack = void.class;
        private boolean actionWasReturn;
        private boolean actionWasThrow; 

        Class getTypeOnStack() {
            return typeOnStack;
        }

        void setTypeOnStack(Class typeOnStack) {
            this.typeOnStack = typeOnStack;
        }

        boolean actionWasReturn() {
            return actionWasReturn;
        }

        void setActionWasReturn(boolean actionWasReturn) {
            this.actionWasReturn = actionWasReturn;
        }

        boolean actionWasThrow() {
            return actionWasThrow;
        }

        void setActionWasThrow(boolean actionWasThrow) {
            this.actionWasThrow = actionWasThrow;
        }
    }

    /**
     * Only + and * are supported. Any primitive other than double, float and long uses the int
     * instruction.
     */
    static int getBinPlusOp(String name, Class primType) {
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

    /**
     * The lookup is unboxed directly, so an operator name missing from the map throws a
     * NullPointerException.
     */
    static int getIfCondOp(String name, boolean invert) {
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
        // For NaN operands FCMPG and DCMPG push 1, while FCMPL and DCMPL push -1. The operator
        // picks which of these results a NaN comparison yields.
        boolean ltle = name.equals("<") || name.equals("<=") || name.equals("==");
        if (primType == double.class)
            return ltle ? DCMPG : DCMPL;
        else
            return ltle ? FCMPG : FCMPL;
    }

    /**
     * Only -1 to 5 have one-byte constant instructions. For any other value nothing is emitted and
     * false is returned, so the caller must push the value itself.
     */
    private static boolean iConst(int value, MethodVisitor mv) throws RLException {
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

        mctx.setAction(true);
        GeneratedInfo info = generate(value, nreCtx, cgCtx, mctx, sctx, null);
        mctx.setAction(false);

        Class typeOnStack = info.getTypeOnStack();
        // A long or double takes two stack slots and needs POP2. Any other non-void value takes
        // one slot.
        if (typeOnStack != void.class) {
            if (typeOnStack == long.class || typeOnStack == double.class)
                mv.visitInsn(POP2); 
            else
                mv.visitInsn(POP);
        }

        return info;
    }

    private static void generateTryCatchFinally(TCFBlock stmt, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        MethodVisitor mv = mctx.getMethodVisitor();
        int ctx = mctx.getLocalVar("ctx").getIndex(); 

        Label end = new Label();

        if (stmt.catchBlock != null)
            mv.visitLabel(stmt.exEntries.get(stmt.exIndex).start);

        if (stmt.finallyBlock != null)
            mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).start);

        GeneratedInfo tryInfo, catchInfo;
        if (stmt.tryBlock.code.size() == 0) {
            mv.visitInsn(NOP);
            tryInfo = new GeneratedInfo();
        } else {
            tryInfo = generateBlockCode(stmt.tryBlock, nreCtx, cgCtx, mctx);
            stmt.tryBlock.lastAction = false;
        }
 
        // A try body ending in return has already closed its ranges and run its finally code in
        // dupFinallyAndMonitorExit, so nothing is closed or copied again.
        if (!tryInfo.actionWasReturn() && stmt.catchBlock != null) {
            mv.visitLabel(stmt.exEntries.get(stmt.exIndex).end);
            stmt.exIndex++;
        }

        if (stmt.finallyBlock != null && !tryInfo.actionWasReturn()) {
            // The end label is visited before the inline finally code, so an exception raised
            // there does not re-enter this statement's own finally handler.
            mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).end);
            stmt.anyIndex++;
            StmtCtx sctx = new StmtCtx();
            sctx.currentBlock = stmt.tryBlock;
            addFinallyBlock(nreCtx, cgCtx, mctx, sctx);
        }

        if (!tryInfo.actionWasReturn() && !tryInfo.actionWasThrow())
            mv.visitJumpInsn(GOTO, end);

        if (stmt.catchBlock != null) {         
            mv.visitLabel(stmt.exHandler); 
                       
            LVar var = mctx.addLocalVar("ERROR", RLException.class, false);

            if (stmt.finallyBlock != null)
                mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).start);
            
            // The caught throwable is on the stack here and is passed with the runtime context to
            // be turned into an RLException, stored as ERROR for the catch actions.
            mv.visitVarInsn(ALOAD, ctx);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "userException", 
                                                 "(Ljava/lang/Throwable;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/exceptions/RLException;");
            mv.visitVarInsn(ASTORE, var.getIndex());
            
            catchInfo = generateBlockCode(stmt.catchBlock, nreCtx, cgCtx, mctx);
                        
            if (!catchInfo.actionWasReturn() && stmt.finallyBlock != null) {
                mv.visitLabel(stmt.anyEntries.get(stmt.anyIndex).end);
                stmt.anyIndex++;
                StmtCtx sctx = new StmtCtx();
                sctx.currentBlock = stmt.catchBlock;
                addFinallyBlock(nreCtx, cgCtx, mctx, sctx);
            }

            mv.visitJumpInsn(GOTO, end);

            mctx.removeLocalVar("ERROR");
        }

        if (stmt.finallyBlock != null) {
            // Handler for any throwable: stores it, runs the finally code and rethrows the same
            // object.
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
        mctx.getMethodVisitor();
        mctx.getLocalVar("ctx").getIndex(); 

        // The current block must be a try or catch block whose parent is the try statement.
        // Otherwise the cast fails.
        TCFBlock stmt = (TCFBlock)sctx.currentBlock.parent;

        generateBlockCode(stmt.finallyBlock, nreCtx, cgCtx, mctx);
    }

    // Walks outward from the current block, closing exception ranges and emitting finally code
    // and monitor exits before the pending instruction in sctx.op, then reopens the ranges.
    private static void dupFinallyAndMonitorExit(Funcall funcall, NRECtx nreCtx, CGCtx cgCtx,
                                                 MethodCtx mctx, StmtCtx sctx) throws RLException {
        MethodVisitor mv = mctx.getMethodVisitor();

        // Exits run innermost first: this block closes its own ranges, then recurses outward, so
        // an inner finally or monitor exit is emitted before the outer ones.
        Block current = sctx.currentBlock;
        if (current instanceof SynchBlock) {
            SynchBlock sblock = (SynchBlock)current;
            ExTblEntry entry = sblock.anyEntries.get(sblock.anyIndex);
            sblock.anyIndex++;
            mv.visitVarInsn(ALOAD, sblock.monitor.getIndex());
            // The end label is placed before MONITOREXIT, so the exit instruction lies outside the
            // range guarded by the synchronized handler.
            mv.visitLabel(entry.end);
            mv.visitInsn(MONITOREXIT);
        } else if (current instanceof TryBlock || current instanceof CatchBlock) {
            TCFBlock tcfBlock = (TCFBlock)current.parent;
            if (tcfBlock.finallyBlock != null) {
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

        if (current.parent != null) {
            StmtCtx psctx = new StmtCtx();
            psctx.currentBlock = current.parent; 
            dupFinallyAndMonitorExit(funcall, nreCtx, cgCtx, mctx, psctx);
        }

        // Parent levels get a fresh StmtCtx whose op is null, so the pending instruction is
        // emitted once, at the level where op was set.
        if (sctx.op != null) {
            if (sctx.returnValue != null)
                mv.visitVarInsn(Type.getType(sctx.returnValue.getType()).getOpcode(ILOAD), sctx.returnValue.getIndex());
            mv.visitInsn(sctx.op);
        }

        // Ranges reopen with the next entry's start label so that code after the jump stays
        // guarded. A block whose last action this is has no following code and reopens nothing.
        if (current instanceof SynchBlock) {
            SynchBlock sblock = (SynchBlock)current;
            if (!sblock.lastAction)
                mv.visitLabel(sblock.anyEntries.get(sblock.anyIndex).start);
        } else if (current.parent instanceof TCFBlock) {
            TCFBlock tcfBlock = (TCFBlock)current.parent;
            if (!current.lastAction) {
                if (current instanceof TryBlock)
                    mv.visitLabel(tcfBlock.exEntries.get(tcfBlock.exIndex).start);
                if (tcfBlock.finallyBlock != null)
                    mv.visitLabel(tcfBlock.anyEntries.get(tcfBlock.anyIndex).start);
            }
        }
    }

    static void analyzeBlocks(Value[] values, Block block, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        int len = values.length;
        for (int i = 0; i < len; i++) {
            // Only the final value is marked as the last action, and the flag is cleared
            // afterwards so later additions to the block are not taken as last.
            block.lastAction = i == len - 1;
            analyzeBlocks(values[i], block, nreCtx, cgCtx, mctx);
        }
        block.lastAction = false;
    }

    static void analyzeBlocks(Funcall[] funcalls, Block block, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        int len = funcalls.length;
        for (int i = 0; i < len; i++) {
            block.lastAction = i == len - 1;
            Funcall funcall = funcalls[i];
            analyzeBlocks(new FuncallValue(funcall, void.class), block, nreCtx, cgCtx, mctx);
        }
    }

    static GeneratedInfo analyzeBlocks(Value value, Block block, NRECtx nreCtx, CGCtx cgCtx, MethodCtx mctx) throws RLException {
        GeneratedInfo info = null;

        // A non-funcall value is not added to the block and yields an empty GeneratedInfo.
        if (!(value instanceof FuncallValue))
            return new GeneratedInfo();
        
        Funcall funcall = ((FuncallValue)value).funcallValue(nreCtx);
        Value copy = value;
        NRE re = (NRE)nreCtx.getRT();
        MethodVisitor mv = mctx.getMethodVisitor();
        
        Userfunction uf = funcall.getUserfunction(re);
        if (uf.getName().equals("rl-for")) {
            ForBlock theBlock = new ForBlock();
            block.addBlock(theBlock);
            int offset = 1;
            Value arg = funcall.get(offset);
            if (arg instanceof SymbolValue && ((SymbolValue)arg).stringValue(nreCtx).equals("init")) {
                theBlock.init = funcall.get(++offset);
                arg = funcall.get(++offset);
            }

            // The keywords are recognized only in the order init, while, update. Each is followed
            // by its value.
            if (arg instanceof SymbolValue && ((SymbolValue)arg).stringValue(nreCtx).equals("while")) {
                theBlock.test = funcall.get(++offset);
                arg = funcall.get(++offset);
            }

            if (arg instanceof SymbolValue && ((SymbolValue)arg).stringValue(nreCtx).equals("update")) {
                theBlock.update = funcall.get(++offset);
                arg = funcall.get(++offset);
            }

            // The element at offset after the last keyword pair is skipped and the body starts one
            // past it. With init, while and update present, the clauses use indexes 1 to 6, index
            // 7 is skipped and the body starts at 8. With no keywords the body starts at 2.
            for (int i = offset + 1; i < funcall.size(); i++) {
                Value state = funcall.get(i);
                theBlock.lastAction = i == funcall.size() - 1;
                info = analyzeBlocks(state, theBlock, nreCtx, cgCtx, mctx);
            }
            theBlock.lastAction = false;
        } else if (uf.getName().equals("while")) {
            WhileBlock theBlock = new WhileBlock();
            block.addBlock(theBlock);
            theBlock.test = funcall.get(1);
            // The test is at index 1 and index 2 is skipped, so the body starts at 3.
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

            ActionsBlock block2 = new ActionsBlock();
            ifBlock.ifBlock = block2;
            // The branches are not in the if block's code list, so their parent is set here by
            // hand.
            block2.parent = ifBlock;

            int i;
            // An "else" symbol ends the if branch. Every action after it goes to the else branch.
            for (i = 3; i < funcall.size(); i++) {
                Value state = funcall.get(i);
                if (state instanceof SymbolValue && ((SymbolValue)state).stringValue(nreCtx).equals("else")) {
                    i++;
                    break;
                }
                info = analyzeBlocks(state, block2, nreCtx, cgCtx, mctx);
            }

            if (i < funcall.size()) {
                block2 = new ActionsBlock();
                ifBlock.elseBlock = block2;
                block2.parent = ifBlock;
                for (; i < funcall.size(); i++) {
                    info = analyzeBlocks(funcall.get(i), block2, nreCtx, cgCtx, mctx);
                }
            }
        } else if (uf.getName().equals("try")) {
            TCFBlock tcfBlock = new TCFBlock();
            block.addBlock(tcfBlock);
            int tryStart = 1, tryEnd = -1,
                catchStart = -1, catchEnd = -1,
                finallyStart = -1, finallyEnd = -1;

            int end = funcall.size();
            int i = 1;
            for (i = 1; i < end; i++) {
                Value state = funcall.get(i);
                // Only symbol values can be the catch or finally keywords. Finally ends the scan,
                // so anything after it belongs to the finally body.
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
            // An empty catch or finally clause creates no block and no handler.
            if (catchStart != -1 && catchStart < catchEnd) {
                tcfBlock.catchBlock = new CatchBlock();
                tcfBlock.catchBlock.parent = tcfBlock; 
                tcfBlock.exHandler = new Label();
                ExTblEntry entry = new ExTblEntry();
                entry.start = new Label();
                entry.end = new Label();
                entry.target = tcfBlock.exHandler;
                // The catch handler is entered only for java.lang.Exception and its subclasses.
                // Other throwables reach only the catch-any finally handler.
                entry.type   = "java/lang/Exception";
                tcfBlock.exEntries.add(entry);
            }
            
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
            for (i = tryStart; i < tryEnd; i++) {
                state = funcall.get(i);
                tcfBlock.tryBlock.lastAction = i == tryEnd - 1;
                info = analyzeBlocks(state, tcfBlock.tryBlock, nreCtx, cgCtx, mctx);
            }
            tcfBlock.tryBlock.lastAction = false;
            
            // Entries are registered after the body is analyzed, so a nested statement's entries
            // reach the exception table first. The JVM takes the first matching entry, so inner
            // handlers win over outer ones. Registration also comes before any of these labels is
            // visited, as ASM requires.
            if (tcfBlock.catchBlock != null) {
                ExTblEntry entry = tcfBlock.exEntries.get(tcfBlock.exEntries.size() - 1);
                mv.visitTryCatchBlock(entry.start, entry.end, entry.target, entry.type);
            }
            
            if (tcfBlock.finallyBlock != null) {
                ExTblEntry entry = tcfBlock.anyEntries.get(tcfBlock.anyEntries.size() - 1);
                // A null type catches every throwable, as a finally does. It is registered after
                // the catch entry, so for the shared try range the Exception handler is found
                // first.
                mv.visitTryCatchBlock(entry.start, entry.end, entry.target, entry.type);
                // The info here is from the last action analyzed in the try body. Setup is skipped
                // when that action was a return.
                if (info != null && !info.actionWasReturn)
                    setupForFinallyMonitorExit(funcall, block, nreCtx, cgCtx, mctx);
            }

            // A second catch-any entry covers the catch body, so a throw inside catch still runs
            // the finally code.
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
                for (i = finallyStart; i < finallyEnd; i++) {
                    state = funcall.get(i);
                    tcfBlock.finallyBlock.lastAction = i == finallyEnd - 1;
                    info = analyzeBlocks(state, tcfBlock.finallyBlock, nreCtx, cgCtx, mctx);
                }
                tcfBlock.finallyBlock.lastAction = false;
            }
       
        } else if (uf.getName().equals("return")) {
            setupForFinallyMonitorExit(funcall, block, nreCtx, cgCtx, mctx);
            block.addValue(copy);
            if (info == null)
                info = new GeneratedInfo();
            info.setActionWasReturn(true);
        } else if (uf.getName().equals("synchronized")) {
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
            ExTblEntry anyEntry = syncBlock.anyEntries.get(syncBlock.anyIndex);
            mv.visitTryCatchBlock(anyEntry.start, anyEntry.end, anyEntry.target, null);
        } else {
            block.addValue(copy);
        }
        
        if (info == null)
            info = new GeneratedInfo();
                
        return info;
    }

}
