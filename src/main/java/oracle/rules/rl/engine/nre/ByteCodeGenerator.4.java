package oracle.rules.rl.engine.nre;

import com.bea.objectweb.asm.ClassWriter;
import com.bea.objectweb.asm.Label;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;
import com.bea.objectweb.asm.Type;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.ConstructorFunction;
import oracle.rules.rl.engine.shrt.Deffunction;
import oracle.rules.rl.engine.shrt.Defglobal;
import oracle.rules.rl.engine.shrt.FieldFunction;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.JavaPropertyFunction;
import oracle.rules.rl.engine.shrt.LoadedClass;
import oracle.rules.rl.engine.shrt.LocalPD;
import oracle.rules.rl.engine.shrt.MethodFunction;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RLPropertyFunction;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.StringValue;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.Variable;
import oracle.rules.rl.engine.shrt.WatchConstants;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.trace.DecisionTrace;

/**
 * Generates bytecode for RL code.  Function calls are represented as
 * FuncallValues; the special forms and built-in functions among them
 * are translated directly into bytecode of the generated classes.
 */

public class ByteCodeGenerator implements Opcodes {

    /**
     * Contains helper methods to process Java primitives.
     */
    private static class PrimitiveHelper {

        /**
         * Keys are the names that Class.getName returns for primitives, so lookups by getName find
         * them, and any non-primitive type gives null.
         */
        static Map<String, Primitive> primitives;

        static {
            primitives = new HashMap<String, Primitive>();
            primitives.put("byte", new Primitive(byte.class, "Byte", 'B', T_BYTE));
            primitives.put("char", new Primitive(char.class, "Char", 'C', T_CHAR));
            primitives.put("short", new Primitive(short.class, "Short", 'S', T_SHORT));
            primitives.put("int", new Primitive(int.class, "Int", 'I', T_INT));
            primitives.put("long", new Primitive(long.class, "Long", 'J', T_LONG));
            primitives.put("float", new Primitive(float.class, "Float", 'F', T_FLOAT));
            primitives.put("double", new Primitive(double.class, "Double", 'D', T_DOUBLE));
            primitives.put("boolean", new Primitive(boolean.class, "Boolean", 'Z', T_BOOLEAN));
        }

        static Primitive getPrimitive(String typeName) {
            return primitives.get(typeName);
        }
    }

    /**
     * Represents a Java primitive and holds its attributes.
     */
    private static class Primitive {

        private Class type;
        private String cc;
        private char code;
        // Array type code used with NEWARRAY.
        private int atype;

        /**
         * cc is the suffix of the typed accessor names such as getInt, setInt and setIntVar. code
         * is the descriptor character.
         */
        Primitive(Class type, String cc, char code, int atype) {
            this.type = type;
            this.cc = cc;
            this.code = code;
            this.atype = atype;
        }

        Class getType() {
            return type;
        }

        String getCC() {
            return cc;
        }

        char getCode() {
            return code;
        }

        int getAType() {
            return atype;
        }
    }

    /**
     * Describes a local variable of a generated method.
     */
    private static class LVar {

        private String name;
        private int index;
        private Class type;

        /**
         * index is the local slot used with the load and store instructions.
         */
        LVar(String name, Class type, int index) {
            this.name = name;
            this.type = type;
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

    /**
     * Code generation context holding the class currently being generated
     * and the numbering of the generated classes.
     */
    private static class CGCtx {

        private int classNum = 0;
        private ClassCtx classCtx;

        ClassCtx newClassCtx() {
            int number = nextClassNumber();
            classCtx = new ClassCtx(number);
            return classCtx;
        }

        ClassCtx getClassCtx() {
            return classCtx;
        }

        boolean isClassFull() {
            return classCtx.isClassFull();
        }

        /**
         * Once the class is handed to NRE the context holds no current class until newClassCtx
         * opens the next one. isClassFull must only be called while a class is open.
         */
        void completeClass(NRE nre) {
            classCtx.complete(nre);
            classCtx = null;
        }

        /**
         * Class numbers start at 0 and each new class takes the next one.
         */
        int nextClassNumber() {
            return classNum++;
        }

    }

    /**
     * A block of code: a list of values and nested blocks, linked to its
     * enclosing block.
     */
    private static class Block {

        Block parent;
        List<Object> code = new ArrayList<Object>();
        boolean lastAction;

        /**
         * The parent link lets code walk from a block outward to its enclosing blocks.
         */
        void addBlock(Block block) {
            block.parent = this;
            code.add(block);
        }

        void addValue(Value value) {
            code.add(value);
        }
    }

    /**
     * This inner class contains the statement context which includes the current block
     * being generated.  The op holds an opcode to generate, such as the return
     * instruction, and returnValue the local variable holding the value to return.
     */
    private static class StmtCtx implements Cloneable {

        Block currentBlock;
        Integer op;
        LVar returnValue;

        /**
         * Object.clone is shallow, so a copy shares its block and return variable with the
         * original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Describes the result of generating code: the type left on the stack
     * and whether the action was a return or a throw.
     */
    private static class GeneratedInfo {

        /**
         * The type stays void when the generated code leaves nothing on the stack.
         */
        private Class typeOnStack = void.class;
        private boolean actionWasReturn;
        private boolean actionWasThrow;

        Class getTypeOnStack() {
            return typeOnStack;
        }

        void setTypeOnStack(Class type) {
            typeOnStack = type;
        }

        boolean actionWasReturn() {
            return actionWasReturn;
        }

        void setActionWasReturn(boolean value) {
            actionWasReturn = value;
        }

        boolean actionWasThrow() {
            return actionWasThrow;
        }

        void setActionWasThrow(boolean value) {
            actionWasThrow = value;
        }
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
        // Every generated method must have a local named ctx; it is passed to the runtime helpers.
        int ctxIndex = mc.getLocalVar("ctx").getIndex();
        int op;
        Userfunction userfunction = funcall.getUserfunction(rt);
        Value rhs;
        Value lhs;
        Class lhsClass;
        Class rhsClass;
        Primitive primitive;
        GeneratedInfo gi = new GeneratedInfo();
        // The action flag is read once and then cleared, so every operand generated below counts
        // as an expression that must leave its value. inA alone decides whether this call's own
        // result is kept on the stack.
        boolean inA = mc.isAction();    // inAction
        mc.setAction(false);
        Label done;
        Block startingBlock = stmtCtx.currentBlock;

        // Each Userfunction that needs special processing is handled below.
        // Any Userfunction that is not handled causes an exception to be thrown.

        if (userfunction.getName().equals("and")) {
            // Short circuiting: the first operand that evaluates to false
            // jumps to pushing false; otherwise true is pushed.
            Label done1 = new Label();

            // Element 0 is the function itself. Each operand leaves 0 or 1, and the first 0 jumps
            // to pushing false without evaluating the rest. With no operands true is pushed.
            for (int i = 1; i < funcall.size(); i++) {
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, argType);
                mv.visitJumpInsn(IFEQ, done1);
            }
            mv.visitInsn(ICONST_1);
            done = new Label();
            mv.visitJumpInsn(GOTO, done);
            mv.visitLabel(done1);
            mv.visitInsn(ICONST_0);
            mv.visitLabel(done);
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("or")) {
            // see AND
            Label done1 = new Label();

            // The first operand that is 1 jumps to pushing true. With no operands false is pushed.
            for (int i = 1; i < funcall.size(); i++) {
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, argType);
                mv.visitJumpInsn(IFNE, done1);
            }
            mv.visitInsn(ICONST_0);
            done = new Label();
            mv.visitJumpInsn(GOTO, done);
            mv.visitLabel(done1);
            mv.visitInsn(ICONST_1);
            mv.visitLabel(done);
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("not")) {
            // The boolean operand is negated by XOR with 1.
            generate(funcall.get(1), gen, cgCtx, mc, stmtCtx, argType);
            // The operand must be exactly 0 or 1. XOR with 1 maps 0 to 1 and 1 to 0.
            mv.visitInsn(ICONST_1);
            mv.visitInsn(IXOR);
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("==") ||
                userfunction.getName().equals("!=") ||
                userfunction.getName().equals(">") ||
                userfunction.getName().equals("<") ||
                userfunction.getName().equals(">=") ||
                userfunction.getName().equals("<=")) {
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
            rhs = funcall.get(1);
            lhs = funcall.get(2);

            // lhsClass holds the type of the first argument and rhsClass the type of the second.
            // Every test below uses the two symmetrically, so the pairing does not change the
            // outcome.
            lhsClass = rhs.javaType(gen);
            rhsClass = lhs.javaType(gen);

            if ((lhsClass == boolean.class) && (rhsClass == boolean.class)) {
                if ((rhs instanceof BooleanValue) && (lhs instanceof BooleanValue)) {
                    // Two boolean literals are folded while generating: the same BooleanValue
                    // instance pushes 1, different ones push 0. For neq the flip below is still
                    // applied to that constant.
                    if (rhs == lhs) {
                        mv.visitInsn(ICONST_1);
                    } else
                        mv.visitInsn(ICONST_0);

                } else if (rhs instanceof BooleanValue) {
                    generate(lhs, gen, cgCtx, mc, stmtCtx, argType);
                    // x eq true is x itself. x eq false is x XOR 1, for example 0 becomes 1 and 1
                    // becomes 0.
                    if (rhs == BooleanValue.FALSE) {
                        mv.visitInsn(ICONST_1);
                        mv.visitInsn(IXOR);
                    }
                } else if (lhs instanceof BooleanValue) {
                    generate(rhs, gen, cgCtx, mc, stmtCtx, argType);
                    if (lhs == BooleanValue.FALSE) {
                        mv.visitInsn(ICONST_1);
                        mv.visitInsn(IXOR);
                    }
                } else {
                    generate(rhs, gen, cgCtx, mc, stmtCtx, argType);
                    generate(lhs, gen, cgCtx, mc, stmtCtx, argType);
                    // a XOR b is 1 exactly when the operands differ, and XOR 1 turns that into
                    // equality. For example 1,1 gives 0 and then 1; 1,0 gives 1 and then 0.
                    mv.visitInsn(IXOR);
                    mv.visitInsn(ICONST_1);
                    mv.visitInsn(IXOR);
                }

            } else
                if ((rhs == Funcall.NULL) || (lhs == Funcall.NULL)) {
                    if (rhs == Funcall.NULL) {
                        generate(lhs, gen, cgCtx, mc, stmtCtx, argType);
                    } else {
                        if (lhs == Funcall.NULL)
                            generate(rhs, gen, cgCtx, mc, stmtCtx, argType);
                    }
                    // The jump opcode already encodes neq: IFNONNULL for neq, IFNULL for eq. That
                    // is why not is cleared at the end of this branch.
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
                    not = false;

                } else {
                    generate(rhs, gen, cgCtx, mc, stmtCtx, argType);
                    generate(lhs, gen, cgCtx, mc, stmtCtx, argType);

                    // If the values are enums, we do equality comparison
                    if (Enum.class.isAssignableFrom(lhsClass) && Enum.class.isAssignableFrom(rhsClass)) {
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

            // Only the boolean branches reach this point with not still set. The null, enum and
            // object branches fold neq into their jump or helper call and clear the flag, so the
            // result is never flipped twice.
            if (not) {
                mv.visitInsn(ICONST_1);
                mv.visitInsn(IXOR);
            }

            gi.setTypeOnStack(boolean.class);

        } else if (userfunction instanceof MethodFunction) {
            // Invokes a Java method.  The target of an instance method is
            // checked for null when needed.
            MethodFunction mf = (MethodFunction) userfunction;
            Method method = mf.getMethod(rt);
            Class methodClass = method.getDeclaringClass();

            int argStart;

            // funcall element 0 is the function. A static method takes its arguments from element
            // 1; an instance method has its target at element 1 and its arguments from element 2.
            if (mf.isStatic()) {
                argStart = 1;

            } else {
                argStart = 2;
                rhs = funcall.get(1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                if (mc.mustCheckForNull(rhs)) {
                    // DUP gives checkMethodAccess a copy to consume, so the target stays for the
                    // invoke.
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

            // The number of arguments given must match the number of method parameters; argTypes
            // is indexed by i.
            Class[] argTypes = method.getParameterTypes();
            int numArgs = funcall.size() - argStart;

            for (int i = 0; i < numArgs; i++) {
                Class a = null;
                // Only primitive parameters pass their type down, so the argument is generated in
                // that type; reference arguments pass null.
                if (argTypes[i].isPrimitive())
                    a = argTypes[i];
                generate(funcall.get(i + argStart), gen, cgCtx, mc, stmtCtx, a);
            }

            if (mf.isStatic())
                op = INVOKESTATIC;
            else {
                // A method declared by an interface must be called with INVOKEINTERFACE.
                // INVOKEVIRTUAL on it fails when the class is linked.
                if (methodClass.isInterface())
                    op = INVOKEINTERFACE;
                else
                    op = INVOKEVIRTUAL;
            }
            cgCtx.getClassCtx().visitMethodInstr(mv, op, Type.getInternalName(methodClass), method.getName(),
                    Type.getMethodDescriptor(method));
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

            // A non-static access always evaluates an object first. A static access also evaluates
            // a leading object argument when the call carries one: two elements for a get, three
            // for a set.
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
                // DUP gives checkFieldAccess its own copy to consume, so the reference stays for
                // the field instruction. checkedForNull records the check so later uses of the
                // same value skip it.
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
            }
            if (isGet) {
                if (isStatic)
                    op = GETSTATIC;
                else
                    op = GETFIELD;
                gi.setTypeOnStack(fieldType);
            } else {
                // Outside an action an instance field store keeps a copy of the object under the
                // PUTFIELD operands, so the field can be read back as the result.
                if (!inA) {
                    mv.visitInsn(DUP);
                }
                if (isStatic)
                    op = PUTSTATIC;
                else
                    op = PUTFIELD;
                generate(funcall.get(startIndex), gen, cgCtx, mc, stmtCtx, null);
            }
            cgCtx.getClassCtx().visitFieldInstr(mv, op, Type.getInternalName(fieldClass), fieldName, Type.getDescriptor(fieldType));
            // Need to generate the return for set fields when funcall value, like (assert (get-name (set-name obj "stu")))
            if (!inA && !isGet) {
                if (isStatic)
                    op = GETSTATIC;
                else
                    op = GETFIELD;
                // Reading the field back after the store gives the value actually held by the
                // field as this call's result.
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
            // The object is kept in a local because it is loaded up to three times: for the null
            // check, for getRLClass and as the accessor argument.
            LVar rloVar = mc.addLocalVar("rlo", RLObject.class, false);
            mv.visitVarInsn(ASTORE, rloVar.getIndex());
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
            // The stack is now [RLProperty, RLObject], and the value is added for a set. This
            // matches the accessor signatures get(RLObject) and set(RLObject, value).
            mv.visitVarInsn(ALOAD, rloVar.getIndex());

            if (isGet) {
                gi.setTypeOnStack(fieldType);
            } else {
                generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, null);
                if (inA)
                    gi.setTypeOnStack(void.class);
                else {
                    // The value is stored and reloaded, so one copy goes to the setter while the
                    // saved one is reloaded after the call as the result.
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
                    // get returns Object, so the result is cast to the property type that
                    // getTypeOnStack reports.
                    mv.visitTypeInsn(CHECKCAST, Type.getInternalName(fieldType));
                } else {
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/RLProperty", "set",
                            "(Loracle/rules/rl/RLObject;Ljava/lang/Object;)V");
                }
            }

            if (!isGet && !inA)
                mv.visitVarInsn(Type.getType(fieldType).getOpcode(ILOAD), tempVar.getIndex());

            cgCtx.getClassCtx();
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
                generate(funcall.get(2), gen, cgCtx, mc, stmtCtx, null);
                if (inA)
                    gi.setTypeOnStack(void.class);
                else {
                    // Outside an action the new value is copied beneath the target, so [obj, v]
                    // becomes [v, obj, v]. The setter consumes the top two and the copy remains as
                    // the result. A long or double fills two stack slots, which is why it needs
                    // DUP2_X1 rather than DUP_X1 for the same effect.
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
            if (!inA) {
                gi.setTypeOnStack(fieldType);
            }

        } else if (userfunction instanceof ConstructorFunction) {
            // Creates a Java object by invoking its constructor.
            ConstructorFunction constructorFunction = (ConstructorFunction) userfunction;
            Class constructorClass = constructorFunction.getContainingClass();
            Constructor constructor = constructorFunction.getConstructor(rt);
            mv.visitTypeInsn(NEW, Type.getInternalName(constructorClass));
            mv.visitInsn(DUP);	// one to assign and one to invoke
            Class[] argTypes = constructor.getParameterTypes();
            for (int i = 1; i < funcall.size(); i++) {
                Class a = null;
                // Constructor parameters start at funcall element 1, hence the index i - 1.
                if (argTypes[(i - 1)].isPrimitive())
                    a = argTypes[(i - 1)];
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, a);
            }
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, Type.getInternalName(constructorClass), "<init>",
                    Type.getConstructorDescriptor(constructor));
            gi.setTypeOnStack(constructorClass);

        } else if (userfunction.getName().equals("anyOf")) {
            // anyOf tests whether a value is in a literal collection.  Small
            // primitive collections are compared one by one, small object
            // collections through objectEquality; otherwise a HashSet field,
            // filled once when the generated class is constructed, is used.
            Value value1 = funcall.get(1);	// Get value
            Class valueClass = value1.javaType(gen);
            ObjectValue ovalue = (ObjectValue) funcall.get(2);
            Collection<Value> cc = (Collection<Value>) ovalue.javaObjectValue(gen);
            // The strategy depends on the value type and the collection size. A primitive value
            // with at most 52 elements is compared inline. A non-primitive value with at most 4
            // elements is compared through objectEquality. Anything else uses a HashSet field. For
            // example, an int with 10 elements gives 10 inline tests, an int with 60 uses the set,
            // a String with 3 uses objectEquality and a String with 5 uses the set.
            if (!valueClass.isPrimitive() || (cc.size() > 52)) {
                if (Enum.class.isAssignableFrom(valueClass)) {
                    throw new RuntimeException("ERROR: AnyOf Enums not handled");

                } else if (!valueClass.isPrimitive() && (cc.size() <= 4)) {
                    generate(value1, gen, cgCtx, mc, stmtCtx, null);
                    String tmpName = mc.nextTempVarName();
                    // The value is evaluated once, stored in a temporary local and reloaded for
                    // each element, so side effects of the value expression happen only once.
                    LVar tempVar = mc.addLocalVar(tmpName, valueClass, false);
                    int store = Type.getType(valueClass).getOpcode(ISTORE);
                    int load = Type.getType(valueClass).getOpcode(ILOAD);
                    mv.visitVarInsn(store, tempVar.getIndex());
                    Label oneLabel = new Label();
                    done = new Label();
                    for (Value v : cc) {
                        mv.visitVarInsn(load, tempVar.getIndex());
                        generate(v, gen, cgCtx, mc, stmtCtx, null);
                        cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "objectEquality", "(Ljava/lang/Object;Ljava/lang/Object;)Z");
                        // The first match jumps straight to pushing 1 and skips the remaining
                        // elements. With an empty collection only the 0 is pushed.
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
                    // The field number keeps names unique within the generated class, for example
                    // anyOf3 is filled by init_anyOf3. The field is also counted in the class's
                    // field count.
                    String newfieldName = "anyOf" + cgCtx.getClassCtx().getNewFieldNumber();
                    String initMethodName = "init_" + newfieldName;

                    ClassWriter cw = cgCtx.getClassCtx().getClassWriter();
                    cw.visitField(ACC_PUBLIC, newfieldName, Type.getDescriptor(HashSet.class), null, null).visitEnd();
                    cgCtx.getClassCtx().incrFieldCount();

                    MethodVisitor cMethodVisitor = cgCtx.getClassCtx().getConstructorMethodContext().getMethodVisitor();

                    // The constructor calls the init method, so the set is built once per instance
                    // of the generated class rather than on every evaluation.
                    cMethodVisitor.visitVarInsn(ALOAD, 0);
                    cgCtx.getClassCtx().visitMethodInstr(cMethodVisitor, INVOKEVIRTUAL, cgCtx.getClassCtx().getInternalName(), initMethodName, "()V");

                    MethodVisitor mv2 = cw.visitMethod(ACC_PUBLIC, initMethodName, "()V", null, null);
                    mv2.visitCode();

                    String setType = Type.getType(HashSet.class).getInternalName();
                    mv2.visitTypeInsn(NEW, setType);
                    mv2.visitInsn(DUP);
                    cgCtx.getClassCtx().visitMethodInstr(mv2, INVOKESPECIAL, setType, "<init>", "()V");

                    Iterator<Value> it = cc.iterator();
                    while (it.hasNext()) {
                        // DUP keeps the set on the stack across each add, and the boolean returned
                        // by add is popped.
                        mv2.visitInsn(DUP);
                        Value v = it.next();
                        if (v.isNumeric(gen)) {
                            generateNumericLiteral(v, gen, cgCtx, mv2, null);
                            // Numeric literals are boxed by their own literal type.
                            // HashSet.contains uses equals, and boxed numbers of different wrapper
                            // types are never equal, so an element only matches a value that boxes
                            // to the same wrapper.
                            generateWrapperFor(v.javaType(gen), cgCtx, mv2);
                        } else if (v instanceof StringValue) {
                            cgCtx.getClassCtx().visitLoadConstant(mv2, v.stringValue(gen));
                        } else {
                            // Only numeric and string literals can be put into the set.
                            throw new RuntimeException("anyOf: unexpected type: " + v.javaType(gen));
                        }

                        cgCtx.getClassCtx().visitMethodInstr(mv2, INVOKEVIRTUAL, "java/util/HashSet", "add", "(Ljava/lang/Object;)Z");
                        mv2.visitInsn(POP);
                    }
                    // The stack holds [set]; ALOAD 0 gives [set, this] and SWAP gives [this, set],
                    // the order PUTFIELD requires.
                    mv2.visitVarInsn(ALOAD, 0);
                    mv2.visitInsn(SWAP);
                    mv2.visitFieldInsn(PUTFIELD, cgCtx.getClassCtx().getInternalName(), newfieldName, Type.getDescriptor(HashSet.class));
                    mv2.visitInsn(RETURN);
                    mv2.visitMaxs(-1, -1);
                    mv2.visitEnd();

                    mv.visitVarInsn(ALOAD, 0);
                    mv.visitFieldInsn(GETFIELD, cgCtx.getClassCtx().getInternalName(), newfieldName, Type.getDescriptor(HashSet.class));

                    generate(value1, gen, cgCtx, mc, stmtCtx, null);
                    // A primitive value is boxed by its own type before the lookup, for the reason
                    // given where the elements are boxed.
                    if (valueClass.isPrimitive())
                        generateWrapperFor(valueClass, cgCtx, mv);

                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/util/HashSet", "contains", "(Ljava/lang/Object;)Z");
                }
            } else {
                generate(value1, gen, cgCtx, mc, stmtCtx, null);

                String tmpName = mc.nextTempVarName();
                LVar tempVar = mc.addLocalVar(tmpName, valueClass, false);
                int store = Type.getType(valueClass).getOpcode(ISTORE);
                int load = Type.getType(valueClass).getOpcode(ILOAD);
                mv.visitVarInsn(store, tempVar.getIndex());

                Label oneLabel = new Label();
                done = new Label();

                // Each element is compared with the value, both converted
                // to their common numeric type.
                for (Value v : cc) {
                    // Both sides are widened to their common numeric type. For example, an int
                    // value compared with a long literal is converted with I2L and the literal is
                    // generated as long.
                    Class cmpClass = implicitNumericConversionType(valueClass, v.javaType(gen));
                    mv.visitVarInsn(load, tempVar.getIndex());
                    int conversionOp = getConversionOp(valueClass, cmpClass);
                    // Integer.MIN_VALUE means the loaded value already has the comparison type and
                    // needs no conversion instruction.
                    if (conversionOp != Integer.MIN_VALUE)
                        mv.visitInsn(conversionOp);
                    generate(v, gen, cgCtx, mc, stmtCtx, cmpClass);
                    // Ints branch with a two-operand compare. Long, float and double first reduce
                    // the pair to an int with LCMP or an FP compare, and then branch on that
                    // result.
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
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // DUP gives checkCast a copy to consume. CHECKCAST is still needed so the verifier
            // sees the target type on the stack.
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
            // The suffix after rl-add, lower-cased, must name one of the eight primitives; for
            // example rl-addInt gives int.
            String ucType = userfunction.getName().substring(6).toLowerCase(); // All the primitives are in lower case
            primitive = PrimitiveHelper.getPrimitive(ucType);
            binPlusOps("+", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().equals("str-cat")) {
            generateStringConcat(funcall, gen, cgCtx, mc, stmtCtx);
            gi.setTypeOnStack(String.class);

        } else if (userfunction.getName().startsWith("rl-sub")) {
            String ucType = userfunction.getName().substring(6).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(ucType);
            binOps("-", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-mult")) {
            // rl-mult is seven characters long, so the type suffix starts at 7.
            String ucType = userfunction.getName().substring(7).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(ucType);
            binPlusOps("*", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-div")) {
            String ucType = userfunction.getName().substring(6).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(ucType);
            binOps("/", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-mod")) {
            String ucType = userfunction.getName().substring(6).toLowerCase();
            primitive = PrimitiveHelper.getPrimitive(ucType);
            binOps("%", funcall, primitive.getType(), gen, cgCtx, mc, stmtCtx, gi);

        } else if (userfunction.getName().startsWith("rl-neg")) {
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            op = getNumericNegationOp(rhs.javaType(gen));
            mv.visitInsn(op);
            gi.setTypeOnStack(rhs.javaType(gen));

        } else if (userfunction.getName().startsWith("rl-pow")) {
            String ucType = userfunction.getName();
            // Both operands are generated as double for Math.pow(DD)D, and the double result is
            // converted to the type of the call. For example, pow of 2 and 10 gives 1024.0, which
            // becomes 1024 for an int call.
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
            // The returned value is evaluated and stored before leaving the rule and before the
            // copied finally code runs. It is reloaded for the return instruction, so the finally
            // code cannot replace it.
            if (funcall.size() > 1) {
                Value value1 = funcall.get(1);
                Class valueClass = value1.javaType(gen);
                tmpVar = mc.addLocalVar(mc.nextTempVarName(), valueClass, false);
                generate(value1, gen, cgCtx, mc, stmtCtx, null);
                op = Type.getType(valueClass).getOpcode(IRETURN);
                mv.visitVarInsn(Type.getType(valueClass).getOpcode(ISTORE), tmpVar.getIndex());
            } else
                op = RETURN;

            // Inside rule actions the rule is left through returnFromRule before the finally
            // blocks and monitor exits are generated.
            if (mc.inRuleActions()) {
                cgCtx.getClassCtx().visitLoadConstant(mv, cgCtx.getClassCtx().getRule().getRulesetName());
                mv.visitVarInsn(ALOAD, ctxIndex);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                        "returnFromRule", "(Ljava/lang/String;Loracle/rules/rl/engine/nre/NRECtx;)V");
            }

            // The fresh statement context starts at the current block and carries the return
            // opcode and value. dupFinallyAndMonitorExit uses it to emit the enclosing finally
            // code and the return itself.
            StmtCtx stmtCtx1 = new StmtCtx();
            stmtCtx1.currentBlock = stmtCtx.currentBlock;
            stmtCtx1.op = op;
            stmtCtx1.returnValue = tmpVar;
            dupFinallyAndMonitorExit(funcall, gen, cgCtx, mc, stmtCtx1);
            gi.setActionWasReturn(true);
            if (tmpVar != null)
                mc.removeLocalVar(tmpVar.getName());

        } else if (userfunction.getName().startsWith("watch") || userfunction.getName().startsWith("unwatch")) {
            // Names ending in All call the RT method of the same name; the
            // others call RT.watch or RT.unwatch with the WatchConstants
            // field named by the rest of the function name.
            String type;
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            // Names ending in All call the RT method with the same name and no arguments.
            if (userfunction.getName().endsWith("All")) {
                type = userfunction.getName();
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", type, "()V");

            } else {
                if (userfunction.getName().startsWith("watch"))
                    type = "watch";
                else
                    type = "unwatch";
                // The text after watch, upper-cased, names a static int in WatchConstants. For
                // example, unwatchRules finds watch at 2, takes the text from 7, Rules, and reads
                // RULES.
                String temp = userfunction.getName().substring((userfunction.getName().indexOf("watch") + 5)).toUpperCase();
                mv.visitFieldInsn(GETSTATIC, Type.getInternalName(WatchConstants.class), temp, Type.getDescriptor(int.class));
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", type, "(I)V");
            }

        } else if (userfunction.getName().equals("assert-object")) {
            // Asserts the object through RT; the object stays on the stack
            // as the result.
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // The stack [rt, obj] becomes [obj, rt, obj]. assertObject consumes rt and obj with
            // ctx, its Value result is popped, and the asserted object remains as the result.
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
            int limit;

            // The call is laid out as [name, object, n1, v1, ..., nk, vk, list], so its size is 3
            // + 2k. For example, size 7 gives (7 - 3) / 2 = 2 pairs.
            numOfPropVals = (funcall.size() - 3) / 2;
            LVar rtVar = mc.addLocalVar(mc.nextTempVarName(), RT.class, false);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            mv.visitVarInsn(ASTORE, rtVar.getIndex());
            int index = 1;
            rhs = funcall.get(index);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // The object is kept in a local because it is needed twice, for checkNull and for
            // modifyObject.
            LVar objectVar = mc.addLocalVar(mc.nextTempVarName(), rhs.javaType(gen), false);
            mv.visitVarInsn(ASTORE, objectVar.getIndex());
            mv.visitVarInsn(ALOAD, objectVar.getIndex());
            mv.visitVarInsn(ALOAD, ctxIndex);
            // The null check comes before the list is built, so a null object fails before any
            // property value is evaluated.
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkNull",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");
            String listClass = "java/util/ArrayList";
            mv.visitTypeInsn(NEW, listClass);
            mv.visitInsn(DUP);
            if (!iConst(numOfPropVals, mv)) {
                cgCtx.getClassCtx().visitLoadConstant(mv, numOfPropVals);
            }
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, listClass, "<init>", "(I)V");
            LVar listObj1 = mc.addLocalVar(mc.nextTempVarName(), ArrayList.class, false);
            mv.visitVarInsn(ASTORE, listObj1.getIndex());
            limit = 2;

            // Generate code to instantiate and add a PNV for each
            // name/value pair to the list.
            for (int i = 0; i < numOfPropVals; i++) {
                mv.visitVarInsn(ALOAD, listObj1.getIndex());
                mv.visitTypeInsn(NEW, "oracle/rules/rl/engine/shrt/PNV");
                mv.visitInsn(DUP);
                rhs = funcall.get(limit++);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                rhs = funcall.get(limit++);
                // Values are wrapped into Value objects, as the PNV constructor requires.
                valueWrap(rhs, gen, cgCtx, mc, stmtCtx);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, "oracle/rules/rl/engine/shrt/PNV", "<init>",
                        "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/Value;)V");
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, listClass, "add", "(Ljava/lang/Object;)Z");
                mv.visitInsn(POP);
            }

            mv.visitVarInsn(ALOAD, rtVar.getIndex());
            mv.visitVarInsn(ALOAD, objectVar.getIndex());
            mv.visitVarInsn(ALOAD, listObj1.getIndex());
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "modifyObject",
                    "(Ljava/lang/Object;Ljava/util/List;Loracle/rules/rl/engine/shrt/RTCtx;)Z");

            // When modifyObject returns true, the objects in the last
            // argument are also treated as modified for the listed
            // property names.
            Label skipJM = new Label();
            mv.visitJumpInsn(IFEQ, skipJM);
            rhs = funcall.get(funcall.size() - 1);

            // The last argument is a literal list of Funcalls resolved while generating; it is not
            // an expression evaluated at run time.
            List<Funcall> javaValue = (List<Funcall>) rhs.javaObjectValue(null);

            for (Funcall temp : javaValue) {
                // Each Funcall is [name, object, propName...], so size minus 2 is the number of
                // property names.
                int numOfJavaVals = temp.size() - 2;
                listClass = "java/util/ArrayList";
                mv.visitTypeInsn(NEW, listClass);
                mv.visitInsn(DUP);
                if (!iConst(numOfJavaVals, mv)) {
                    cgCtx.getClassCtx().visitLoadConstant(mv, numOfJavaVals);
                }
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, listClass, "<init>", "(I)V");
                // The list local is reused for each object to treat as modified.
                mv.visitVarInsn(ASTORE, listObj1.getIndex());
                limit = 2;

                for (int i = 0; i < numOfJavaVals; i++) {
                    mv.visitVarInsn(ALOAD, listObj1.getIndex());
                    mv.visitTypeInsn(NEW, "oracle/rules/rl/engine/shrt/PNV");
                    mv.visitInsn(DUP);
                    rhs = temp.get(limit++);
                    generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                    // Only property names are passed here; the PNV value is null.
                    mv.visitInsn(ACONST_NULL);
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, "oracle/rules/rl/engine/shrt/PNV", "<init>",
                            "(Ljava/lang/String;Loracle/rules/rl/engine/shrt/Value;)V");
                    cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, listClass, "add", "(Ljava/lang/Object;)Z");
                    mv.visitInsn(POP);
                }
                mv.visitVarInsn(ALOAD, rtVar.getIndex());
                rhs = temp.get(1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                mv.visitVarInsn(ALOAD, listObj1.getIndex());
                mv.visitVarInsn(ALOAD, ctxIndex);

                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", "treatAsModified",
                        "(Ljava/lang/Object;Ljava/util/List;Loracle/rules/rl/engine/shrt/RTCtx;)V");
            }
            mc.removeLocalVar(listObj1.getName());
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
            // DUP lets checkNull consume one copy while the other goes to undefinstance.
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
            String cn = funcall.get(1).stringValue(null);
            // The class is resolved while generating only to learn the property types. The
            // generated code resolves it again at run time through forName.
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
            // The arguments after the class name are property name/value pairs.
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
                // The value is generated in the property's type, so the typed setter or the Object
                // setter below receives a matching operand.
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
            RT rt1 = gen.getRT();
            String jClass = funcall.get(1).stringValue(gen);
            LoadedClass loadedClass = rt1.getClassRegister().getLoadedClass(jClass, rt1);
            Map pdm = loadedClass.getPropertyDescriptorMap();
            Class javaC = loadedClass.getJavaClass();
            String cn = Type.getInternalName(javaC);
            mv.visitTypeInsn(NEW, cn);
            mv.visitInsn(DUP);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESPECIAL, cn, "<init>", "()V");
            for (int i = 2; i < funcall.size(); i = i + 2) {
                String fname = funcall.get(i).stringValue(gen);
                // Each property name must have a LocalPD in the class's descriptor map that
                // provides a write method.
                LocalPD localPD = (LocalPD) pdm.get(fname);
                Method method = localPD.getWriteMethod();
                // DUP keeps the new object for the next setter and as the final result.
                mv.visitInsn(DUP);
                rhs = funcall.get(i + 1);
                generate(rhs, gen, cgCtx, mc, stmtCtx, null);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, cn, method.getName(), Type.getMethodDescriptor(method));
                Class methodRType = method.getReturnType();
                // A setter's return value is discarded; long and double fill two slots and need
                // POP2.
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
            // A variable is declared as a local with its own type the first time it is bound.
            if (lv == null)
                lv = mc.addLocalVar(name, variable.javaType(gen), false);
            // The new value cancels any earlier null check recorded for the variable.
            mc.notCheckedForNull(variable);

            rhs = funcall.get(2);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // The JVM computes byte, short and char values as int, so the value is narrowed before
            // it is stored. For example, binding 300 to a byte stores 44.
            if (varClass == byte.class)
                mv.visitInsn(I2B);
            else if (varClass == short.class)
                mv.visitInsn(I2S);
            else if (varClass == char.class)
                mv.visitInsn(I2C);

            int store = Type.getType(varClass).getOpcode(ISTORE);
            int load = Type.getType(varClass).getOpcode(ILOAD);
            LVar globalTempVar = null;
            // A defglobal value is kept in a temporary local, so it can be passed to the set
            // method and then reloaded as the result.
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
            if (inA)
                gi.setTypeOnStack(void.class);
            else {
                if (is_gbl)
                    mv.visitVarInsn(load, globalTempVar.getIndex());
                else
                    mv.visitVarInsn(load, lv.getIndex());
                gi.setTypeOnStack(rhs.javaType(gen));
            }

        } else if (userfunction.getName().equals("conditional-expr")) {
            // condition ? then : else
            done = new Label();
            Label elseLabel = new Label();
            generate(funcall.get(1), gen, cgCtx, mc, stmtCtx, null);
            // The two branches must leave the same type on the stack, the type of the whole
            // expression.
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
            // popRuleset is given a null ruleset name, and its String result is left on the stack.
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
            NRE.OptimizedFunction of = (NRE.OptimizedFunction) rt.getOptimizedFunction(funcall.getName());
            // Only Deffunctions that have an optimized, generated method can be called from
            // generated code.
            if (of == null)
                throw new RuntimeException("BCG: unhandled Deffunction: " + funcall);
            String implClass = of.getImplClass().replace('.', '/');
            // A function implemented in the class being generated is called on this in slot 0. Any
            // other function is reached through the generated code instance that NRE holds under
            // the function's class number.
            if (implClass.equals(cgCtx.getClassCtx().getInternalName())) {
                mv.visitVarInsn(ALOAD, 0);
            } else {
                mv.visitVarInsn(ALOAD, ctxIndex);
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                        "()Loracle/rules/rl/engine/shrt/RT;");

                // getRT is declared to return RT, so it is cast to NRE to call getGeneratedCode.
                // That result is then cast to implClass so the INVOKEVIRTUAL below verifies.
                mv.visitTypeInsn(CHECKCAST, "oracle/rules/rl/engine/nre/NRE");
                if (!iConst(of.getClassNumber(), mv)) {
                    cgCtx.getClassCtx().visitLoadConstant(mv, of.getClassNumber());
                }
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRE", "getGeneratedCode",
                        "(I)Loracle/rules/rl/engine/nre/GeneratedCode;");
                mv.visitTypeInsn(CHECKCAST, implClass);
            }
            // ctx is always the first argument. argTypes[0] is its type, so funcall element i
            // lines up with argTypes[i], and the descriptor below is built from all of argTypes.
            mv.visitVarInsn(ALOAD, ctxIndex);
            Class[] argTypes = of.getArgTypes();
            Type[] argsType = new Type[argTypes.length];
            for (int i = 1; i < funcall.size(); ++i) {
                Class argClass = null;
                if (argTypes[i].isPrimitive())
                    argClass = argTypes[i];
                generate(funcall.get(i), gen, cgCtx, mc, stmtCtx, argClass);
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
            Label ifLabel1 = new Label();
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            // fillInStackTrace resets the trace to the point of this throw rather than where the
            // object was created. It returns the same Throwable, so the stack is unchanged.
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "java/lang/Throwable", "fillInStackTrace",
                    "()Ljava/lang/Throwable;");
            mv.visitInsn(DUP);
            mv.visitTypeInsn(INSTANCEOF, "oracle/rules/rl/exceptions/RLException");
            // An RLException is thrown as it is. Any other Throwable is replaced by the
            // RLException that userException returns, so both paths reach ATHROW with one
            // Throwable on the stack.
            mv.visitJumpInsn(IFNE, ifLabel1);

            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport",
                    "userException", "(Ljava/lang/Throwable;Loracle/rules/rl/engine/shrt/RTCtx;)Loracle/rules/rl/exceptions/RLException;");
            mv.visitLabel(ifLabel1);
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
            // The call is [name, type, size, length] or [name, type, init, elements...].
            if (initType.equals("size")) {
                opid = 0;
                initExpr = funcall.get(3);
            } else if (initType.equals("init")) {
                opid = 1;
                // With the init form each element after the first three is one array element, so
                // for example a call of size 6 holds 3 elements.
                len = funcall.size() - 3;
            }

            primitive = PrimitiveHelper.getPrimitive(javaTypeName);
            Class componentType = null;
            RLClass componentClass = null;

            // RL class arrays are RLObjects created through newRLArray from the length, the type
            // name and ctx. Arrays of Java types use ANEWARRAY and primitive arrays use NEWARRAY.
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
            if (opid == 1) {
                if (componentClass != null) {
                    int indx = 0;
                    int i = 3;
                    while (indx < len) {
                        // DUP keeps the array on the stack while each element is stored at its
                        // index.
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
                    Class elemType = null;
                    if (primitive != null) {
                        opc = Type.getType(primitive.getType()).getOpcode(IASTORE);
                        // Only primitive elements are generated in the component type; object
                        // elements pass null.
                        elemType = argClass.getComponentType();
                    } else
                        opc = AASTORE;
                    int indx = 0;
                    int i = 3;
                    while (indx < len) {
                        mv.visitInsn(DUP);
                        if (!iConst(indx, mv)) {
                            cgCtx.getClassCtx().visitLoadConstant(mv,indx);
                        }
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
            // DUP lets checkArrayAccess consume a copy, so the array stays for the load.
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
                Class yType = argClass.getComponentType();
                Primitive p = PrimitiveHelper.getPrimitive(yType.getName());
                // The typed load opcode follows the component type, for example IALOAD for int[]
                // or DALOAD for double[].
                if (p != null)
                    op = Type.getType(p.getType()).getOpcode(IALOAD);
                else
                    op = AALOAD;
                mv.visitInsn(op);
                gi.setTypeOnStack(yType);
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
            Class lhsType = lhs.javaType(gen);
            generate(lhs, gen, cgCtx, mc, stmtCtx, null);
            // Outside an action the stored value is kept in a temporary local and reloaded after
            // the store as the result.
            if (!inA) {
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
            if (!inA) {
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
            // DUP lets checkArrayAccess consume a copy, so the array stays for its length.
            mv.visitInsn(DUP);
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, "oracle/rules/rl/engine/nre/ByteCodeSupport", "checkArrayAccess",
                    "(Ljava/lang/Object;Loracle/rules/rl/engine/nre/NRECtx;)V");

            if (rhsType == RLObject.class) {
                String ownerClass = "oracle/rules/rl/RLArray";
                cgCtx.getClassCtx().visitMethodInstr(mv, INVOKESTATIC, ownerClass, "getLength",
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
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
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
            // The stack runs [rt] to [rt, rt]; suppressErrors turns it into [rt, old]; SWAP gives
            // [old, rt]; the argument gives [old, rt, new]. setSuppressErrors then consumes the
            // top two, so the previous setting is what this call leaves as its result.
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

        } else if (userfunction.getName().equals("setRulesetsOnStackOnce")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            mv.visitInsn(DUP);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", ".isRulesetsOnStackOnce",
                    "()Z");
            mv.visitInsn(SWAP);
            rhs = funcall.get(1);
            generate(rhs, gen, cgCtx, mc, stmtCtx, null);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", ".setRulesetsOnStackOnce", "(Z)V");
            gi.setTypeOnStack(boolean.class);

        } else if (userfunction.getName().equals("isRulesetsOnStackOnce")) {
            mv.visitVarInsn(ALOAD, ctxIndex);
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/nre/NRECtx", "getRT",
                    "()Loracle/rules/rl/engine/shrt/RT;");
            cgCtx.getClassCtx().visitMethodInstr(mv, INVOKEVIRTUAL, "oracle/rules/rl/engine/shrt/RT", ".isRulesetsOnStackOnce",
                    "()Z");
            gi.setTypeOnStack(boolean.class);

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
            // DUP lets checkNull consume a copy, so the object stays for getFactId.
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

        } else {
            throw new RuntimeException("BCG: unhandled funcall: " + funcall);
        }
        // compareNumeric supplies gi for the comparison operators; this check keeps the method
        // from ever returning null to its caller.
        if (gi == null)
            gi = new GeneratedInfo();
        return gi;
    }
}
