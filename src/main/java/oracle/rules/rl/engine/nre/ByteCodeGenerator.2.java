package oracle.rules.rl.engine.nre;

import com.bea.objectweb.asm.ClassWriter;
import com.bea.objectweb.asm.FieldVisitor;
import com.bea.objectweb.asm.Label;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.Rule;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * This class implements a byte code generator for rules.
 */
public class ByteCodeGenerator implements Opcodes {
    private static class PrimitiveHelper {
        /**
         * Keyed by Class.getName() of the primitive types, e.g. "int". Reference type names return
         * null.
         */
        static Map<String, Primitive> primitives = new HashMap<String, Primitive>();
        static {
            primitives.put("byte", new Primitive(byte.class, "Byte", 'B', Opcodes.T_BYTE));
            primitives.put("char", new Primitive(char.class, "Char", 'C', Opcodes.T_CHAR));
            primitives.put("short", new Primitive(short.class, "Short", 'S', Opcodes.T_SHORT));
            primitives.put("int", new Primitive(int.class, "Int", 'I', Opcodes.T_INT));
            primitives.put("long", new Primitive(long.class, "Long", 'J', Opcodes.T_LONG));
            primitives.put("float", new Primitive(float.class, "Float", 'F', Opcodes.T_FLOAT));
            primitives.put("double", new Primitive(double.class, "Double", 'D', Opcodes.T_DOUBLE));
            primitives.put("boolean", new Primitive(boolean.class, "Boolean", 'Z', Opcodes.T_BOOLEAN));
        }
        static Primitive getPrimitive(String className) { return primitives.get(className); }
    }

    /**
     * cc is the capitalised name used to build RLProperty getters, code is the JVM descriptor
     * character, and atype is the NEWARRAY operand.
     */
    private static class Primitive {
        private Class   type;
        private String  cc;
        private char    code;
        private int     atype;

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

    private static class LVar {
        private String  name;
        private int     index;
        private Class   type;

        /**
         * index is the JVM local variable slot of the variable.
         */
        LVar(String name, Class type, int index) {
            this.name = name;
            this.type = type;
            this.index = index;
        }

        String getName() { return name; }
        Class getType() { return type; }
        int getIndex() { return index; }
    }

    private static class CGCtx {
        private int         classNum = 0;
        private ClassCtx    classCtx;

        ClassCtx newClassCtx() {
            int classNumber = nextClassNumber();
            classCtx = new ClassCtx(classNumber);
            return classCtx;
        }

        ClassCtx getClassCtx() { return classCtx; }

        boolean isClassFull() { return classCtx.isClassFull(); }

        /**
         * classCtx is null after this call, so newClassCtx must be called before the context is
         * used again.
         */
        void completeClass(NRE nre) { classCtx.complete(nre); classCtx = null; }

        /**
         * Class numbers start at 0 and grow by one for each new class context.
         */
        int nextClassNumber() { return classNum++; }
    }

    private static class ExTblEntry {
        Label   start;
        Label   end;
        Label   target;
        String  type;
    }

    private static class Block {
        Block                           parent;
        List<Object>    code = new ArrayList<Object>();
        boolean                         lastAction;

        /**
         * The parent link is set here, so a block added any other way has no parent.
         */
        void addBlock(Block block) { block.parent = this; code.add(block); }
        void addValue(Value value) { code.add(value); }
    }

    private static class StmtCtx implements Cloneable {
        Block                           currentBlock;
        Integer                         op;
        LVar                            returnValue;

        /**
         * Object.clone makes a shallow copy, so the clone shares currentBlock and returnValue with
         * the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    static void generatePerRule(NRRuleset ruleset, NRECtx ctx, CGCtx cgCtx) throws RLException {
        for (Rule rule : ruleset.getRules().values()) {
            // Fullness is checked only between rules. A rule's action method, its CE test methods
            // and all its subrules therefore always land in one class. A class context must
            // already exist before the first rule.
            if (cgCtx.isClassFull()) {
                // complete the current class and start a new one
                cgCtx.completeClass((NRE)ctx.getRT());
                cgCtx.newClassCtx();
            }
            NRRule nrRule = (NRRule)rule;
            cgCtx.getClassCtx().setRule(nrRule);
            int methodNumber = generateRuleActionMethod(nrRule, ctx, cgCtx);
            cgCtx.getClassCtx().accountRuleActionInvocation();
            if (nrRule.getSubrule() == null) {
                // generate CE tree decomposed into smaller methods
                generateCE(nrRule.getCE(), ctx, cgCtx);
                nrRule.setClassNumber(cgCtx.getClassCtx().getClassNumber());
                nrRule.setActionMethodNumber(methodNumber);
            } else {
                NRRule currentRule = nrRule.getSubrule();
                // Subrules get their own test methods but no action method of their own.
                do {
                    // subrules share the action method of the rule
                    cgCtx.getClassCtx().setRule(currentRule);
                    generateCE(currentRule.getCE(), ctx, cgCtx);
                    currentRule.setClassNumber(cgCtx.getClassCtx().getClassNumber());
                    currentRule.setActionMethodNumber(methodNumber);
                    currentRule = currentRule.getSubrule();

                } while (currentRule != null);
            }
        }
    }

    static void generateCE(CE ce, NRECtx ctx, CGCtx cgCtx) throws RLException {
        // A CE with no tests is only a container; its children are visited depth first. Only CEs
        // that have tests get a test method.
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

    static void generateTestMethod(CE ce, NRECtx ctx, CGCtx cgCtx) throws RLException {
        int methodNumber = cgCtx.getClassCtx().getNewTestMethodNumber();
        MethodCtx methodCtx = createTestMethod(cgCtx, ce, methodNumber);
        if (ce instanceof AndCE) {
            generateTestMethod((AndCE)ce, ctx, cgCtx, methodCtx);
        } else if (ce instanceof TestCE) {
            generateTestMethod((TestCE)ce, ctx, cgCtx, methodCtx);
        } else if (ce instanceof ExistsCE) {
            generateTestMethod((ExistsCE)ce, ctx, cgCtx, methodCtx);
        } else if (ce instanceof NotCE) {
            generateTestMethod((NotCE)ce, ctx, cgCtx, methodCtx);
        } else {
            // Any CE type other than the four handled fails at generation time.
            throw new RuntimeException("Unhandled CE: " + ce.getClass().getName());
        }
        completeTestMethod(ctx, cgCtx, methodCtx);
        // The method number is recorded on the CE only after the method has been fully emitted.
        ce.setMethodNumber(methodNumber, (NRE)ctx.getRT());
    }

    static MethodCtx createTestMethod(CGCtx cgCtx, CE ce, int methodNumber) {
        NRRule rule = cgCtx.getClassCtx().getRule();
        // Dots in the ruleset name become underscores because JVM method names cannot contain '.'.
        // Ruleset "a.b", rule "R" and method 3 give "obr_a_b_R_3_tests".
        String methodName = "obr_" + rule.getRuleset().getName().replace('.', '_') + '_' + rule.getName() +
                            "_" + methodNumber + "_tests";
        cgCtx.getClassCtx().addTestMethodName(methodName);
        ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
        MethodCtx methodCtx = new MethodCtx();
        MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, methodName,
                                          "(Loracle/rules/rl/engine/nre/NRECtx;)Loracle/rules/rl/engine/shrt/BooleanValue;",
                                          null,
                                          new String[] { "oracle/rules/rl/exceptions/RLException" });
        mv.visitCode();
        methodCtx.setMethodVisitor(mv);
        methodCtx.setBlock(new Block());
        ExTblEntry exTblEntry = new ExTblEntry();
        exTblEntry.start = new Label();
        exTblEntry.end = new Label();
        exTblEntry.target = new Label();
        exTblEntry.type = "java/lang/Exception";
        methodCtx.setExTblEntry(exTblEntry);
        // ASM requires visitTryCatchBlock to be called before its labels are visited, so it comes
        // before visitLabel(start). The range covers the whole generated body. Any Exception it
        // throws is routed to the handler emitted in completeTestMethod.
        mv.visitTryCatchBlock(exTblEntry.start, exTblEntry.end, exTblEntry.target, exTblEntry.type);
        mv.visitLabel(exTblEntry.start);
        // ctx is registered as a parameter, so later code finds its slot by the name "ctx".
        methodCtx.addLocalVar("ctx", NRECtx.class, true);
        return methodCtx;
    }

    static void completeTestMethod(NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        MethodVisitor mv = methodCtx.getMethodVisitor();
        int ctxParam = methodCtx.getLocalVar("ctx").getIndex();
        // The test body must leave a single int (0 or 1) on the stack. It is boxed here into the
        // BooleanValue that the method signature returns.
        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/shrt/BooleanValue", "valueOf",
            "(Z)Loracle/rules/rl/engine/shrt/BooleanValue;");
        ExTblEntry tblEntry = methodCtx.getExTblEntry();
        // The end label is placed after the BooleanValue boxing and before ARETURN, so the return
        // itself is outside the protected range.
        mv.visitLabel(tblEntry.end);
        mv.visitInsn(ARETURN);
        // Handler entry: the caught exception is on the stack. With ctx it is turned into an
        // RLException by ByteCodeSupport.userException, which is then thrown.
        mv.visitLabel(tblEntry.target);
        mv.visitVarInsn(ALOAD, ctxParam);
        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "userException",
            "(Ljava/lang/Throwable;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/exceptions/RLException;");
        mv.visitInsn(ATHROW);
        mv.visitMaxs(-1, -1);
        mv.visitEnd();
    }

    static void generateTestMethod(AndCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            Map<Integer,Integer> patternLVars = new HashMap<Integer,Integer>();
            // Bindings are emitted first so that every local the test expression reads is already
            // stored.
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            StmtCtx stmtCtx = new StmtCtx();
            stmtCtx.currentBlock = methodCtx.getBlock();
            // An AndCE result is not normalised; the value generate leaves on the stack goes
            // straight to BooleanValue.valueOf.
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
        } else {
            throw new RuntimeException("HMMM: tests is a " + tests.getClass());
        }
    }

    static void generateTestMethod(TestCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = methodCtx.getBlock();

        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            Map<Integer,Integer> patternLVars = new HashMap<Integer,Integer>();
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
            // Normalises the test result to 0 or 1: IFEQ branches on 0 and pushes ICONST_0, any
            // other value pushes ICONST_1.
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

    static void generateTestMethod(ExistsCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        Label gotoLabel = new Label();
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = methodCtx.getBlock();

        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            Map<Integer,Integer> patternLVars = new HashMap<Integer,Integer>();
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
            // Same 0/1 normalisation as the TestCE case.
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

    static void generateTestMethod(NotCE ce, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        Value tests = ce.getTests();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        Label gotoLabel = new Label();
        StmtCtx stmtCtx = new StmtCtx();
        stmtCtx.currentBlock = methodCtx.getBlock();

        if (tests instanceof FuncallValue) {
            Funcall funcall = ((FuncallValue)tests).funcallValue(ctx);
            Map<Integer,Integer> patternLVars = new HashMap<Integer,Integer>();
            generateBindings(funcall, ctx, cgCtx, methodCtx);
            generate((FuncallValue)tests, ctx, cgCtx, methodCtx, stmtCtx, null);
            // Same 0/1 normalisation as the TestCE case.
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

    static void generateBindings(Funcall funcall, NRECtx ctx, CGCtx cgCtx, MethodCtx methodCtx) throws RLException {
        ClassCtx classCtx = cgCtx.getClassCtx();
        MethodVisitor mv = methodCtx.getMethodVisitor();
        int ctxParam = methodCtx.getLocalVar("ctx").getIndex();
        int len = funcall.size();
        // Element 0 of the funcall is never treated as a binding; only elements from index 1 on
        // are scanned.
        for (int i = 1; i < len; i++) {
            Object binding = funcall.get(i);
            if (binding instanceof PatternBinding) {
                PatternBinding patternBinding = (PatternBinding)binding;
                int index = patternBinding.getIndex();
                String lvarName = "obr_pb_fact" + index;
                // Locals are keyed by name, so a fact used several times in one method is loaded
                // only once. Index 2 gives "obr_pb_fact2". RL and Java property bindings use the
                // same name, so whichever binding declares it first fixes its type.
                if (methodCtx.getLocalVar(lvarName) == null) {
                    generateFactLocalVar((LVar)methodCtx.addLocalVar(lvarName, patternBinding.javaType(ctx), false), index, classCtx, methodCtx);
                }
            } else if (binding instanceof RLFactPropertyBinding) {
                RLFactPropertyBinding propertyBinding = (RLFactPropertyBinding)binding;
                int index = propertyBinding.getIndex();
                Class javaType = propertyBinding.getPropertyType();
                String javaTypeName = javaType.getName();
                String lvarName = "obr_pb_fact" + index;
                // A property value gets its own local, e.g. "obr_pb_fact2_age", and is read at
                // most once per method.
                String propLvarName = lvarName + "_" + propertyBinding.getPropertyName();
                LVar lvar = methodCtx.getLocalVar(lvarName);
                if (lvar == null) {
                    lvar = methodCtx.addLocalVar(lvarName, RLObject.class, false);
                    generateFactLocalVar(lvar, index, classCtx, methodCtx);
                }
                int lvarIndex = lvar.getIndex();
                if (methodCtx.getLocalVar(propLvarName) == null) {
                    // Field names are numbered per class, so each property binding gets its own
                    // field. incrFieldCount adds the field to the class's count.
                    String fieldName = "rlpField" + classCtx.getNewFieldNumber();
                    FieldVisitor fv = classCtx.getClassWriter().visitField(ACC_PUBLIC, fieldName, Type.getDescriptor(RLProperty.class), null, null);
                    fv.visitEnd();
                    classCtx.incrFieldCount();
                    // lazy initialization of the property field on first test use
                    mv.visitVarInsn(ALOAD, 0);                                                                      // this
                    mv.visitFieldInsn(GETFIELD, classCtx.getInternalName(), fieldName, Type.getDescriptor(RLProperty.class)); // rlProperty
                    mv.visitInsn(DUP);                                                                              // rlProperty, rlProperty
                    Label gotoLabel = new Label();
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
                    // DUP, ALOAD 0 and SWAP order the stack as rlProp, this, rlProp. PUTFIELD then
                    // stores the field and leaves one rlProp for the read that follows.
                    mv.visitInsn(DUP);                                                                              // rlProp, rlProp
                    mv.visitVarInsn(ALOAD, 0);                                                                      // rlProp, rlProp, this
                    mv.visitInsn(SWAP);                                                                             // rlProp, this, rlProp
                    mv.visitFieldInsn(PUTFIELD, classCtx.getInternalName(), fieldName, Type.getDescriptor(RLProperty.class));
                    mv.visitLabel(gotoLabel);

                    // property access and store as local retrieved variable
                    Primitive primitive = PrimitiveHelper.getPrimitive(javaTypeName);
                    mv.visitVarInsn(ALOAD, lvarIndex);                              // rlProperty, fact
                    if (primitive != null) {
                        // A primitive property uses the typed getter built from the Primitive
                        // entry. For int this is "getInt" with descriptor
                        // "(Loracle/rules/rl/RLObject;)I", which avoids boxing.
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "get" + primitive.getCC(),
                                           "(Loracle/rules/rl/RLObject;)" + primitive.getCode());
                    } else {
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "get", "(Loracle/rules/rl/RLObject;)Ljava/lang/Object;");
                        // The generic get returns Object, so the value is cast to the property's
                        // class before it is stored.
                        mv.visitTypeInsn(CHECKCAST, Type.getInternalName(javaType));
                    }
                    LVar propLvar = methodCtx.addLocalVar(propLvarName, javaType, false);
                    // getOpcode(ISTORE) picks the store matching the type: ISTORE for int,
                    // boolean, char, byte and short, LSTORE for long, FSTORE for float, DSTORE for
                    // double, and ASTORE for references.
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
                    // When iConst returns false, the fact index is loaded through the class
                    // constant helper instead.
                    if (!iConst(index, mv)) classCtx.visitLoadConstant(mv, index);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/FactTuple", "getFact", "(I)Loracle/rules/rl/engine/nre/Fact;");
                    mv.visitTypeInsn(CHECKCAST, "oracle/rules/rl/engine/nre/AggregateFact");
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/AggregateFact", "getResult", "()Ljava/lang/Object;");
                    // Primitive aggregate results are unboxed. Numeric types go through
                    // java.lang.Number, so any Number subclass is accepted. A result of another
                    // type is stored as getResult returned it.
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
                    }
                    mv.visitVarInsn(Type.getType(javaType).getOpcode(ISTORE), lvar.getIndex());
                }
            } else if (binding instanceof JavaFactPropertyBinding) {
                JavaFactPropertyBinding javaBinding = (JavaFactPropertyBinding)binding;
                int index = javaBinding.getIndex();
                Class javaType = javaBinding.javaType(ctx);
                String javaTypeName = javaType.getName();
                String lvarName = "obr_pb_fact" + index;
                String propLvarName = lvarName + "_" + javaBinding.getPropertyName();
                LVar lvar = methodCtx.getLocalVar(lvarName);
                if (lvar == null) {
                    RT rt = ctx.getRT();
                    // The fact local is typed with the fact's Java class, looked up by name in the
                    // runtime class register.
                    Class factClass = rt.getClassRegister().getLoadedClass(javaBinding.getFactTypeName(), rt).getJavaClass();
                    lvar = methodCtx.addLocalVar(lvarName, factClass, false);
                    generateFactLocalVar(lvar, index, classCtx, methodCtx);
                }
                int lvarIndex = lvar.getIndex();
                // read the property through its getter
                if (methodCtx.getLocalVar(propLvarName) == null) {
                    String typeName = javaBinding.getFactTypeName();
                    Method readMethod = javaBinding.getReadMethod((NRE)ctx.getRT());
                    LVar propLvar = methodCtx.addLocalVar(propLvarName, javaType, false);
                    int iStore = Type.getType(javaType).getOpcode(ISTORE);
                    mv.visitVarInsn(ALOAD, lvarIndex);
                    // Interface getters need INVOKEINTERFACE; all others use INVOKEVIRTUAL. The
                    // owner is the fact type name in internal form, e.g. "a.b.C" becomes "a/b/C".
                    int methodTag = readMethod.getDeclaringClass().isInterface() ? INVOKEINTERFACE : INVOKEVIRTUAL;
                    cgCtx.getClassCtx().visitMethodInstr(mv, methodTag , typeName.replace('.', '/'), readMethod.getName(), Type.getMethodDescriptor(readMethod));
                    mv.visitVarInsn(iStore, propLvar.getIndex());
                }
            } else if (binding instanceof FuncallValue) {
                // Nested calls are searched recursively, so their bindings are also stored in
                // locals before any test code runs.
                generateBindings(((FuncallValue)binding).funcallValue(ctx), ctx, cgCtx, methodCtx);
            }
        }
    }

}
