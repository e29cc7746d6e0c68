/*
 * Turns the analyzer's tree for one ruleset text into engine objects and runs that text's
 * top-level statements. interpret makes two passes over the items. The first declares fact
 * classes, registers an empty Deffunction for each function and collects the class declarations;
 * classes are then built and the function bodies filled. The second pass defines globals, builds
 * rules and runs statements in text order. Statements and expressions become Funcall trees, each
 * call tagged with source, line and column. The builder and ruleVariables fields are shared state
 * that is set only while a rule is translated; callFunction, getVariable and setVariable convert
 * values in both directions with toValue and toJava.
 */
package oracle.rules.rl.engine.nre;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.common.VariableSymbol;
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
import oracle.rules.rl.engine.shrt.LongValue;
import oracle.rules.rl.engine.shrt.MethodFunction;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RLPropertyFunction;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ShortValue;
import oracle.rules.rl.engine.shrt.StringValue;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.Variable;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.exceptions.RLIllegalArgumentException;
import oracle.rules.rl.exceptions.RLStackTraceElement;
import oracle.rules.rl.xml.*;

/**
 * Turns an analyzed ruleset tree into the runtime objects of the NRE: RL classes, fact classes,
 * Deffunctions, Defglobals, rules and the Funcall trees of statements and expressions, and runs
 * the text's statements. Also converts between Java objects and Values for the session's
 * callFunction, getVariable and setVariable, and fills new RL objects with their defaults.
 */
class Translator {

  /**
   * An RL class built from a class declaration. Made first with no properties, so that classes
   * can name one another in property types; define then links the superclass and the properties.
   */
  static class DeclaredClass extends RLClass {
    /**
     * The class starts with a null superclass and an empty property array; define fills both in
     * once every declared class exists, so property types can name any of them.
     */
    DeclaredClass(String name, RuleSession session) {
      super(name, null, new RLProperty[0], session);
    }

    /**
     * Called by defineClass only, after the superclass has been defined when that superclass is
     * declared in the same text.
     */
    void define(RLClass sup, RLProperty[] props) {
      superclass = sup;
      setProperties(props);
    }
  }


  /**
   * A declared property: keeps the Value of its initializer (null when it has none).
   */
  static class DeclaredProperty extends RLProperty {
    /**
     * Set by buildClasses after all classes have their properties, and read by initRLObject each
     * time an object is made.
     */
    private Value init;

    DeclaredProperty(String name, RLClass rlClass, String javaClassName)
      throws RLIllegalArgumentException {
      super(name, rlClass, javaClassName);
    }
  }


  /** Built-in signature names -> engine function names. */
  private static final Map<String, String> BUILTINS = new HashMap<>();

  static {
    // Keys have the form "main." + name + overload index, so println gets eight keys, from
    // main.println0 to main.println7, all mapped to println.
    builtin("println", 8, "println");
    builtin("step", 1, "step");
    // Overloads of one RL name can map to different engine functions: main.step0 is step, and
    // main.step1 to main.step3 are put directly under their own names.
    BUILTINS.put("main.step1", "step-rs");
    BUILTINS.put("main.step2", "step-limit-error");
    BUILTINS.put("main.step3", "step-rs-limit-error");
    builtin("run", 1, "run");
    BUILTINS.put("main.run1", "run-rs");
    builtin("runUntilHalt", 1, "run-until-halt");
    BUILTINS.put("main.runUntilHalt1", "run-until-halt-rs");
    builtin("popRuleset", 1, "pop-ruleset");
    builtin("getStrategy", 1, "get-strategy");
    builtin("clearRulesetStack", 1, "clear-ruleset-stack");
    builtin("showFacts", 1, "facts");
    builtin("showActivations", 1, "agenda");
    builtin("clearRule", 1, "undefrule");
    builtin("pushRuleset", 1, "push-ruleset");
    builtin("setStrategy", 1, "set-strategy");
    builtin("retract", 1, "retractObject");
    builtin("retractObject", 1, "retractObject");
    builtin("id", 1, "object-to-id");
    builtin("object", 1, "id-to-object");
    builtin("assert", 1, "assert-object");
    builtin("assertObject", 1, "assert-object");
    builtin("assertTree", 2, "assertTree");
    // Each of the six names gives two keys, for example main.watchRules0 to watchRules and
    // main.clearWatchRules0 to unwatchRules.
    for (String what : new String[] {"Rules", "Activations", "Facts", "Focus", "Compilations",
                                     "All"}) {
      builtin("watch" + what, 1, "watch" + what);
      builtin("clearWatch" + what, 1, "unwatch" + what);
    }
    // Same name at both levels.
    for (String name : new String[] {
        "getFiringRuleName", "halt", "reset", "viewReteNetwork", "getRuleSession",
        "getRulesetStack", "getCurrentDate", "getEffectiveDate", "setRulesetStack", "retractTree",
        "setCurrentDate", "setEffectiveDate", "getFactsByType", "getFactByType", "contains",
        "setDecisionTraceLevel", "setDecisionTraceLimit", "getDecisionTraceLevel",
        "getDecisionTraceLimit", "getDecisionTrace", "setErrorInRuleConditionSuppressed",
        "isErrorInRuleConditionSuppressed", "setRulesetsOnStackOnce", "isRulesetsOnStackOnce"}) {
      builtin(name, 1, name);
    }
  }

  /**
   * Puts keys for indexes 0 to overloads - 1, all with the same engine name; a later put with the
   * same key replaces the earlier one.
   */
  private static void builtin(String rlName, int overloads, String engineName) {
    for (int i = 0; i < overloads; i++) {
      BUILTINS.put("main." + rlName + i, engineName);
    }
  }


  /**
   * Keyed by Class.getName(), for example "int" to int.class, void included; javaClass and forName
   * use it because Class.forName cannot load primitive names.
   */
  private static final Map<String, Class> PRIMITIVES = new HashMap<>();

  static {
    for (Class c : new Class[] {boolean.class, byte.class, char.class, short.class, int.class,
                                long.class, float.class, double.class, void.class}) {
      PRIMITIVES.put(c.getName(), c);
    }
  }


  private NRE nre;

  /** The ruleset name of the text under translation, for the RL stack trace. */
  private String source;

  /** The pattern and aggregate variables of the rule under translation, by name. */
  private Map<String, Value> ruleVariables = new HashMap<>();

  /** The rule under construction; null outside a rule. */
  private RuleBuilder builder;

  Translator(NRE nre) {
    this.nre = nre;
  }


  // ---------- the text ----------

  /**
   * Adds the analyzer's new symbols to the engine, declares fact classes, builds RL classes and
   * functions, then defines globals and rules and runs statements, in text order.
   */
  void interpret(RulesetType rst, Symbols delta) throws RLException {
    // Without a source, the qualified ruleset name is what the stack trace elements of this text
    // show.
    source = rst.getSource() != null ? rst.getSource() : rst.getQname();
    // The new symbols come first, so that rlClass, declareFactClass and setVariable find the
    // symbols of this text.
    nre.getSymbols().addAll(delta);
    nre.addRuleset(rst.getQname());

    List<ClassType> classes = new ArrayList<>();
    List<FunctionType> functions = new ArrayList<>();
    // First pass. Only fact classes, classes and functions are handled here; globals, rules and
    // statements wait for the second pass.
    for (NodeType item : rst.getItems()) {
      if (item instanceof FactClassType) {
        declareFactClass((FactClassType)item);
      } else if (item instanceof ClassType) {
        classes.add((ClassType)item);
      } else if (item instanceof FunctionType) {
        FunctionType ft = (FunctionType)item;
        // The Deffunction is registered with its signature only, so that function bodies,
        // initializers and rules can call any function of the text whatever its position.
        Deffunction df = new Deffunction(ft.getQname(), javaClass(ft.getReturns()));
        for (ParameterType pt : ft.getParameter()) {
          df.addArgument(pt.getName(), javaClass(pt.getType()));
        }
        // The previous definition is fetched before addUserfunction replaces it; when it was a
        // Deffunction, forward turns it into a call of the new one.
        Userfunction old = nre.findUserfunction(ft.getQname());
        nre.addUserfunction(df);
        if (old instanceof Deffunction) {
          forward((Deffunction)old, ft);
        }
        functions.add(ft);
      }
    }
    // Classes are built after all functions are registered, so property initializers can call
    // them.
    buildClasses(classes);
    // Bodies after every function is known, so that they can call one another.
    for (FunctionType ft : functions) {
      Deffunction df = (Deffunction)nre.findUserfunction(ft.getQname());
      for (Value v : statements(ft.getBody())) {
        df.addAction(v);
      }
    }

    // Second pass, in text order: a statement runs at translation time and sees the globals and
    // rules defined above it.
    RTCtx ctx = nre.getGlobalContext();
    for (NodeType item : rst.getItems()) {
      if (item instanceof VariableType) {
        VariableType vt = (VariableType)item;
        // With no initializer, a global gets the default of its declared type: zero or false for a
        // primitive, null for anything else.
        Value init = vt.getInit() == null ? defaultValue(vt.getType()) : expression(vt.getInit());
        Defglobal dg = new Defglobal(vt.getName(), init);
        nre.addDefglobal(dg);
        // The initializer is resolved once, here, in the global context; the Defglobal also keeps
        // the initializer Value itself.
        dg.setValue(init.resolveValue(ctx));
      } else if (item instanceof RuleType) {
        rule((RuleType)item);
      } else if (item instanceof StatementType) {
        // Each Value of the statement is run right away; a block gives several Values, run in
        // order.
        for (Value v : statement((StatementType)item)) {
          v.resolveValue(ctx);
        }
      }
    }
  }


  /**
   * A function defined again: the calls bound to the old definition return what the new one
   * returns, as compiled calls (made by name) do.
   */
  private void forward(Deffunction old, FunctionType ft) throws RLException {
    // The new call is made by name, so it reaches whatever definition holds that name. Example: an
    // old f(x) now has the single action return f(x), which runs the new body.
    Funcall fc = call(ft.getQname(), ft);
    // The arguments are Variables named as the old parameters, so the old call passes its own
    // arguments on unchanged.
    for (Iterator i = old.getArguments(); i.hasNext(); ) {
      Deffunction.Argument a = (Deffunction.Argument)i.next();
      fc.add(new Variable(a.getName(), a.javaType(), false));
    }
    // The old body is dropped first so that the return is its only action.
    old.clearActions();
    old.addAction(statementValue(call("return", ft,
                                      new FuncallValue(fc, old.getReturnJavaType()))));
  }


  /**
   * Registers a Java class as a fact class: its visible properties are the declared ones, else
   * its bean properties less the hidden ones.
   */
  private void declareFactClass(FactClassType fc) throws RLException {
    // The properties come from the symbol when it declares them. Otherwise they are all bean
    // properties of the loaded class, less those the symbol hides. Example: a bean with a, b and c
    // whose symbol hides c gives a and b.
    String name = fc.getClassName();
    ClassSymbol cs = nre.getSymbols().getClass(name);
    Set<String> props = new HashSet<>();
    if (cs != null && cs.getProperties() != null) {
      props.addAll(cs.getProperties().keySet());
    } else {
      props.addAll(nre.getClassRegister().getLoadedClass(name, nre)
                   .getPropertyDescriptorMap().keySet());
      if (cs != null) {
        props.removeAll(cs.getHiddenProperties());
      }
    }
    // A missing symbol means no extends name is passed.
    nre.getClassRegister().factclass(nre, name, cs == null ? null : cs.getExtends(), props,
                                     true, false);
  }


  /**
   * Builds the RLClasses of the declared classes, superclasses first, and links each to its
   * ClassSymbol.
   */
  private void buildClasses(List<ClassType> classes) throws RLException {
    // Every class object is created and linked to its symbol before any is defined, so rlClass
    // finds each of them during define.
    Map<String, DeclaredClass> made = new HashMap<>();
    for (ClassType ct : classes) {
      DeclaredClass c = new DeclaredClass(ct.getQname(), nre.getRLSession());
      made.put(ct.getQname(), c);
      ClassSymbol cs = nre.getSymbols().getClass(ct.getQname());
      if (cs != null) {
        cs.setRLClass(c);
      }
    }
    // done holds each class that has been defined, so a class that is the superclass of several
    // others is defined only once.
    Set<String> done = new HashSet<>();
    for (ClassType ct : classes) {
      defineClass(ct, classes, made, done);
    }
    // Initializers once every class has its properties, since they may use any of them.
    for (ClassType ct : classes) {
      for (PropertyType pt : ct.getProperty()) {
        if (pt.getInit() != null) {
          ((DeclaredProperty)made.get(ct.getQname()).getDeclaredProperty(pt.getName())).init =
            expression(pt.getInit());
        }
      }
    }
  }


  private void defineClass(ClassType ct, List<ClassType> classes, Map<String, DeclaredClass> made,
                           Set<String> done)
    throws RLException {
    // The class is marked before the recursion into its superclass, so an extends chain that leads
    // back to this class stops here.
    if (!done.add(ct.getQname())) {
      return;
    }
    RLClass sup = null;
    if (ct.getExtends() != null) {
      // A superclass declared in this text is defined first; one declared elsewhere is only looked
      // up.
      for (ClassType other : classes) {
        if (other.getQname().equals(ct.getExtends())) {
          defineClass(other, classes, made, done);
        }
      }
      // rlClass throws the undefined exception when the name has no symbol or the symbol has no
      // RLClass.
      sup = rlClass(ct.getExtends());
    }
    RLProperty[] props = new RLProperty[ct.getProperty().size()];
    for (int i = 0; i < props.length; i++) {
      PropertyType pt = ct.getProperty().get(i);
      TypeType t = pt.getType();
      // A property of an RL class type gets the RLClass and no Java class name; any other type
      // gets the Java class name, for example "int" or "[Ljava.lang.String;" for String[].
      if (t.getKind() == TypeType.Kind.RL_CLASS) {
        props[i] = new DeclaredProperty(pt.getName(), rlClass(t.getName()), null);
      } else {
        props[i] = new DeclaredProperty(pt.getName(), null, javaClass(t).getName());
      }
    }
    made.get(ct.getQname()).define(sup, props);
  }


  private RLClass rlClass(String qname) throws RLException {
    ClassSymbol cs = nre.getSymbols().getClass(qname);
    if (cs == null || cs.getRLClass() == null) {
      throw nre.getExceptionFactory().createUndefinedException(qname);
    }
    return cs.getRLClass();
  }


  /**
   * Fills each property of a new RL object: its initializer's value, or the default of its type.
   */
  void initRLObject(RLObject o) throws RLException {
    // Initializers are resolved again for each new object, in the global context.
    RTCtx ctx = nre.getGlobalContext();
    RLProperty[] props = o.getRLClass().getProperties();
    // A class with no property array leaves the object unchanged.
    if (props == null) {
      return;
    }
    for (RLProperty p : props) {
      Value init = p instanceof DeclaredProperty ? ((DeclaredProperty)p).init : null;
      Class type = p.getType();
      // A property without a Java type converts its initializer's value as an RLObject.
      if (init != null) {
        p.set(o, Types.valueToObject(type == null ? RLObject.class : type,
                                     init.resolveValue(ctx), ctx));
      } else if (type != null && type.isPrimitive()) {
        p.set(o, Types.valueToObject(type, type == boolean.class ? BooleanValue.FALSE
                                     : new IntValue(0), ctx));
      }
    }
  }


  // ---------- calls and variables from Java ----------

  /**
   * Calls a function by its signature name with Java arguments; returns the result as a Java
   * object (null for void).
   */
  Object callFunction(String signatureName, List args, List<ParameterType> params, TypeType returns)
    throws RLException {
    // The signature name picks a built-in through BUILTINS, for example main.run1 gives run-rs;
    // any other name is used as the function name itself.
    String name = BUILTINS.getOrDefault(signatureName, signatureName);
    Funcall fc = new Funcall(name, nre);
    // params must have at least as many entries as args, since each argument is converted by the
    // parameter type at the same index.
    for (int i = 0; i < args.size(); i++) {
      fc.add(toValue(args.get(i), params.get(i).getType()));
    }
    RTCtx ctx = nre.getGlobalContext();
    // The call runs in the global context, and its result is converted by the declared return
    // type.
    return toJava(fc.execute(ctx), returns, ctx);
  }


  Object getVariable(String qName, TypeType type) throws RLException {
    Defglobal dg = nre.getDefglobal(qName);
    // An unknown name is reported as undefined rather than returning null.
    if (dg == null) {
      throw nre.getExceptionFactory().createUndefinedException(qName);
    }
    return toJava(dg.getValue(), type, nre.getGlobalContext());
  }


  /**
   * Sets a global; the value is converted to the variable's declared type when it is known.
   */
  void setVariable(String qName, TypeType type, Object value) throws RLException {
    Defglobal dg = nre.getDefglobal(qName);
    if (dg == null) {
      throw nre.getExceptionFactory().createUndefinedException(qName);
    }
    // The variable's declared type in the symbols wins over the type the caller passes.
    VariableSymbol vs = nre.getSymbols().getVariable(qName);
    dg.setValue(toValue(value, vs != null ? vs.getType() : type));
  }


  /** A Java object as a Value of the given RL type. */
  private Value toValue(Object o, TypeType type) throws RLException {
    // A null object becomes the engine's NULL value, whatever the type.
    if (o == null) {
      return Funcall.NULL;
    }
    // A String becomes a StringValue before the type is looked at.
    if (o instanceof String) {
      return new StringValue((String)o);
    }
    Class c = javaClass(type);
    // For a primitive type the object goes through the conversion to that primitive's Java value
    // and back to a Value of the same type.
    if (c.isPrimitive()) {
      return Types.objectToValue(c, Types.valueToObject(c, new ObjectValue(o),
                                                        nre.getGlobalContext()));
    }
    // Any other object is wrapped as it is.
    return new ObjectValue(o);
  }


  /** A Value as a Java object of the given RL type: primitives boxed, void and null as null. */
  private Object toJava(Value v, TypeType type, RTCtx ctx) throws RLException {
    if (v == null) {
      return null;
    }
    // The Value is resolved first, so a call or variable yields its current result before the type
    // check.
    v = v.resolveValue(ctx);
    Class c = javaClass(type);
    // For a void type, or a null Value, the result is null.
    if (c == void.class || v.isNull()) {
      return null;
    }
    if (c.isPrimitive() || c == String.class) {
      return Types.valueToObject(c, v, ctx);
    }
    return v.javaObjectValue(ctx);
  }


  // ---------- types ----------

  /**
   * The Java class that holds values of an RL type: RL objects and RL arrays are RLObjects.
   */
  private Class javaClass(TypeType t) throws RLException {
    // A missing type, or a type with no kind, is treated as Object.
    if (t == null || t.getKind() == null) {
      return Object.class;
    }
    switch (t.getKind()) {
      case PRIMITIVE:
        // An unknown primitive name finds no entry in PRIMITIVES and gives null.
        return PRIMITIVES.get(t.getName());
      case JAVA_CLASS:
        return forName(t.getName());
      case ARRAY:
        // An array of RL class elements is held as one RLObject, not as a Java array.
        if (t.getComponentType().getKind() == TypeType.Kind.RL_CLASS) {
          return RLObject.class;
        }
        // Other arrays are built from their component class. Example: int[][] gets int[] for its
        // component, then the class of a zero-length array of int[], which is int[][].
        return Array.newInstance(javaClass(t.getComponentType()), 0).getClass();
      case VOID:
        return void.class;
      case RL_CLASS:
        return RLObject.class;
      default:
        return Object.class;
    }
  }


  /** A Java class by its Class.getName() form, primitives included. */
  private Class forName(String name) throws RLException {
    // Primitive names are answered from the table, since Class.forName cannot load them.
    Class c = PRIMITIVES.get(name);
    if (c != null) {
      return c;
    }
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      // The class is loaded without running its static initializer, through the thread's context
      // class loader when there is one and Translator's own loader otherwise.
      return Class.forName(name, false, cl != null ? cl : Translator.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw nre.getExceptionFactory().createEngineException("Class " + name + " not found.", e);
    }
  }


  /** The RL name of a type, as instanceof, castTo and new-array take it. */
  private static String typeName(TypeType t) {
    // Each array level adds "[]" to the component's name; for example, a two-level array of Foo
    // gives "Foo[][]".
    if (t.getKind() == TypeType.Kind.ARRAY) {
      return typeName(t.getComponentType()) + "[]";
    }
    return t.getName();
  }


  /** The value a variable or property of that type has before it is set. */
  private static Value defaultValue(TypeType t) {
    // Only a primitive gets a non-null default; int, and any name the switch does not list, gets
    // IntValue(0).
    if (t.getKind() != TypeType.Kind.PRIMITIVE) {
      return Funcall.NULL;
    }
    switch (t.getName()) {
      case "boolean": return BooleanValue.FALSE;
      case "byte": return new ByteValue(0);
      case "char": return new CharValue(0);
      case "short": return new ShortValue(0);
      case "long": return new LongValue(0);
      case "float": return new FloatValue(0);
      case "double": return new DoubleValue(0);
      default: return new IntValue(0);
    }
  }


  /** The suffix of the typed arithmetic functions: rl-addInt, rl-negDouble, ... */
  private static String suffix(TypeType t) {
    // The first letter is upper-cased: "int" gives "Int", so an addition becomes rl-addInt and a
    // negation of a double becomes rl-negDouble.
    String n = t.getName();
    return Character.toUpperCase(n.charAt(0)) + n.substring(1);
  }


  private static boolean isString(TypeType t) {
    return t != null && t.getKind() == TypeType.Kind.JAVA_CLASS
      && "java.lang.String".equals(t.getName());
  }


  private static boolean isNumeric(TypeType t) {
    // Every primitive except boolean counts, char included.
    return t != null && t.getKind() == TypeType.Kind.PRIMITIVE && !"boolean".equals(t.getName());
  }


  // ---------- Funcalls ----------

  /** A call of the named function at the node's position. */
  private Funcall call(String name, NodeType node, Value... args) throws RLException {
    Funcall fc = new Funcall(name, nre);
    // Every Funcall made here records the ruleset source and the node's line and column for the RL
    // stack trace.
    fc.setRLStackTraceElement(new RLStackTraceElement(source, node.getLine(), node.getColumn()));
    for (Value v : args) {
      fc.add(v);
    }
    return fc;
  }


  private Value symbol(String name) {
    return nre.getValueFactory().getSymbolValue(name);
  }


  /** The call as a Value typed by the expression's static type. */
  private Value value(Funcall fc, ExpressionType e) throws RLException {
    // The FuncallValue carries the Java class of the expression's static type, as javaClass maps
    // it.
    return new FuncallValue(fc, javaClass(e.getStaticType()));
  }


  /**
   * The function of that name from the table, made by maker and registered the first time.
   */
  private Userfunction function(String name, Maker maker) throws RLException {
    // The key names the member, for example "get-prop:Order.total", so every use of one member
    // shares one registered function, made on first use only.
    Userfunction uf = nre.findUserfunction(name);
    if (uf == null) {
      uf = maker.make(name);
      nre.addUserfunction(uf);
    }
    return uf;
  }


  private interface Maker {
    Userfunction make(String name) throws RLException;
  }


  /**
   * Returns the function's name, which is its key; callers make a Funcall of that name.
   */
  private String rlProperty(String className, String property, boolean get) throws RLException {
    return function((get ? "get-rlprop:" : "set-rlprop:") + className + "." + property,
                    n -> new RLPropertyFunction(n, rlClass(className), property, get, nre))
      .getName();
  }


  private String beanProperty(String className, String property, boolean get) throws RLException {
    return function((get ? "get-prop:" : "set-prop:") + className + "." + property,
                    n -> new JavaPropertyFunction(n, forName(className), property, get, nre))
      .getName();
  }


  private String field(String className, String field, boolean get) throws RLException {
    return function((get ? "get-field:" : "set-field:") + className + "." + field,
                    n -> new FieldFunction(n, forName(className), field, get, nre))
      .getName();
  }


  private String method(String className, String method, List<String> params) throws RLException {
    // The key also lists the parameter type names, so overloads differ, for example
    // "method:java.lang.String.substring(int,int)".
    return function("method:" + className + "." + method + "(" + String.join(",", params) + ")",
                    n -> new MethodFunction(n, forName(className), method, classes(params), nre))
      .getName();
  }


  private String constructor(String className, List<String> params) throws RLException {
    return function("new:" + className + "(" + String.join(",", params) + ")",
                    n -> new ConstructorFunction(n, forName(className), classes(params), nre))
      .getName();
  }


  /**
   * Each name goes through forName, so primitive parameter types such as "int" resolve too.
   */
  private Class[] classes(List<String> names) throws RLException {
    Class[] c = new Class[names.size()];
    for (int i = 0; i < c.length; i++) {
      c[i] = forName(names.get(i));
    }
    return c;
  }


  // ---------- statements ----------

  private List<Value> statements(List<StatementType> list) throws RLException {
    List<Value> out = new ArrayList<>();
    for (StatementType s : list) {
      out.addAll(statement(s));
    }
    return out;
  }


  /** A statement as the Values to run in order (a block gives several). */
  private List<Value> statement(StatementType s) throws RLException {
    List<Value> out = new ArrayList<>();
    if (s instanceof ExpressionStatementType) {
      out.add(expression(((ExpressionStatementType)s).getExpression()));
    } else if (s instanceof VariableType) {
      VariableType vt = (VariableType)s;
      Value init = vt.getInit() == null ? defaultValue(vt.getType()) : expression(vt.getInit());
      out.add(statementValue(call("bind", s, local(vt.getName(), vt.getType()), init)));
    } else if (s instanceof BlockType) {
      // A block adds no Funcall of its own: its statements are spliced into the enclosing list.
      out.addAll(statements(((BlockType)s).getStatement()));
    } else if (s instanceof IfType) {
      IfType it = (IfType)s;
      // The Funcall is the condition, the symbol then and the then statements, followed by the
      // symbol else and the else statements only when there are any.
      Funcall fc = call("if", s, expression(it.getCondition()), symbol("then"));
      addAll(fc, statements(it.getThen()));
      if (!it.getElse().isEmpty()) {
        fc.add(symbol("else"));
        addAll(fc, statements(it.getElse()));
      }
      out.add(statementValue(fc));
    } else if (s instanceof WhileType) {
      WhileType wt = (WhileType)s;
      Funcall fc = call("while", s, expression(wt.getCondition()), symbol("do"));
      addAll(fc, statements(wt.getBody()));
      out.add(statementValue(fc));
    } else if (s instanceof ForType) {
      out.addAll(forLoop((ForType)s));
    } else if (s instanceof TryType) {
      out.add(tryCatch((TryType)s));
    } else if (s instanceof ThrowType) {
      out.add(statementValue(call("throw", s, expression(((ThrowType)s).getExpression()))));
    } else if (s instanceof SynchronizedType) {
      SynchronizedType st = (SynchronizedType)s;
      Funcall fc = call("synchronized", s, expression(st.getLock()));
      addAll(fc, statements(st.getBody()));
      out.add(statementValue(fc));
    } else if (s instanceof ReturnType) {
      ExpressionType e = ((ReturnType)s).getExpression();
      out.add(statementValue(e == null ? call("return", s) : call("return", s, expression(e))));
    } else if (s instanceof BreakType) {
      out.add(statementValue(call("break", s)));
    } else if (s instanceof ContinueType) {
      out.add(statementValue(call("continue", s)));
    } else if (s instanceof ModifyType) {
      ModifyType mt = (ModifyType)s;
      // The modify takes the target, then one property-name symbol and one value for each
      // assignment, and ends with an ObjectValue holding a new empty list.
      Funcall fc = call("modify-object", s, expression(mt.getTarget()));
      for (PropertyValueType pv : mt.getValue()) {
        fc.add(symbol(pv.getName()));
        fc.add(expression(pv.getValue()));
      }
      fc.add(new ObjectValue(new ArrayList<Funcall>()));
      out.add(statementValue(fc));
    } else {
      // Every kind of statement the tree can hold has to be matched above; any other kind ends the
      // translation with an engine exception.
      throw nre.getExceptionFactory().createEngineException(
        "Translator: unknown statement " + s.getClass().getName());
    }
    return out;
  }


  private static void addAll(Funcall fc, List<Value> values) {
    for (Value v : values) {
      fc.add(v);
    }
  }


  /**
   * Statements are typed void, which also tells toJava to return null for them.
   */
  private static Value statementValue(Funcall fc) {
    return new FuncallValue(fc, void.class);
  }


  private Value local(String name, TypeType type) throws RLException {
    return new Variable(name, javaClass(type), false);
  }


  /**
   * rl-for with its init, while and update clauses. Several init statements run before the loop;
   * several updates run together in one if whose condition is true.
   */
  private List<Value> forLoop(ForType ft) throws RLException {
    // Exactly one init statement goes into the rl-for as its init clause. None, or several, are
    // added to out ahead of the loop: for example, two declarations become two binds that run
    // before rl-for.
    List<Value> out = new ArrayList<>();
    List<Value> init = statements(ft.getInit());
    Funcall fc = call("rl-for", ft);
    if (init.size() == 1) {
      fc.add(symbol("init"));
      fc.add(init.get(0));
    } else {
      out.addAll(init);
    }
    // Without a condition the Funcall has no while clause.
    if (ft.getCondition() != null) {
      fc.add(symbol("while"));
      fc.add(expression(ft.getCondition()));
    }
    if (ft.getUpdate().size() == 1) {
      fc.add(symbol("update"));
      fc.add(expression(ft.getUpdate().get(0)));
    } else if (!ft.getUpdate().isEmpty()) {
      Funcall seq = call("if", ft, BooleanValue.TRUE, symbol("then"));
      for (ExpressionType u : ft.getUpdate()) {
        seq.add(expression(u));
      }
      fc.add(symbol("update"));
      fc.add(statementValue(seq));
    }
    fc.add(symbol("body"));
    addAll(fc, statements(ft.getBody()));
    // rl-for is added to out last, after any init statements placed there.
    out.add(statementValue(fc));
    return out;
  }


  /**
   * try: the body, then after the symbol catch one dispatch over the catch clauses (the caught
   * RLException is the variable ERROR), then after the symbol finally the finally block. A catch
   * clause of a type that every RLException has takes ERROR; one of an RLException subclass takes
   * ERROR when it is an instance; one of another Throwable takes ERROR's cause when that is an
   * instance (a Java exception wrapped by the runtime). When no clause takes it, ERROR is thrown
   * again.
   */
  private Value tryCatch(TryType tt) throws RLException {
    Funcall fc = call("try", tt);
    addAll(fc, statements(tt.getBody()));
    if (!tt.getCatchClause().isEmpty()) {
      Value error = new Variable("ERROR", RLException.class, false);
      List<Value> chain = new ArrayList<>();
      // The chain is built from the last catch clause back to the first, starting from rethrowing
      // ERROR, so a clause that takes nothing falls through to the next clause.
      chain.add(statementValue(call("throw", tt, error)));
      for (int i = tt.getCatchClause().size() - 1; i >= 0; i--) {
        CatchType ct = tt.getCatchClause().get(i);
        Class type = javaClass(ct.getType());
        Value caught = error;
        Value test = null;
        // A type that RLException can be assigned to needs no test. Its body replaces the chain,
        // so clauses after it are dropped.
        if (!type.isAssignableFrom(RLException.class)) {
          if (!RLException.class.isAssignableFrom(type)) {
            // The cause is read with a registered getCause MethodFunction. Example: catch
            // (java.io.IOException e) tests and binds the cause of ERROR, not ERROR itself.
            caught = new FuncallValue(call(method("java.lang.Throwable", "getCause",
                                                  new ArrayList<String>()), ct, error),
                                      Throwable.class);
          }
          test = new FuncallValue(call("instanceof", ct, caught, symbol(type.getName())),
                                  boolean.class);
        }
        List<Value> body = new ArrayList<>();
        // The clause variable is bound, with the catch type, to the value that passed the test.
        body.add(statementValue(call("bind", ct, new Variable(ct.getName(), type, false),
                                     caught)));
        body.addAll(statements(ct.getBody()));
        if (test == null) {
          chain = body;
        } else {
          // Example: catch (A a) {x} catch (Throwable t) {y} gives: if A matches then bind a and
          // x, else bind t to ERROR and y.
          Funcall branch = call("if", ct, test, symbol("then"));
          addAll(branch, body);
          branch.add(symbol("else"));
          addAll(branch, chain);
          chain = new ArrayList<>();
          chain.add(statementValue(branch));
        }
      }
      // After the catch symbol comes one dispatch: the nested if, or the body of a clause that
      // needed no test.
      fc.add(symbol("catch"));
      addAll(fc, chain);
    }
    if (tt.getFinallyBlock() != null) {
      fc.add(symbol("finally"));
      addAll(fc, statements(tt.getFinallyBlock()));
    }
    return statementValue(fc);
  }


  // ---------- expressions ----------

  private Value expression(ExpressionType e) throws RLException {
    if (e instanceof LiteralType) {
      return literal((LiteralType)e);
    } else if (e instanceof NameType) {
      return name((NameType)e);
    } else if (e instanceof MemberType) {
      return member((MemberType)e);
    } else if (e instanceof CallType) {
      return call((CallType)e);
    } else if (e instanceof NewType) {
      return newObject((NewType)e);
    } else if (e instanceof NewArrayType) {
      NewArrayType na = (NewArrayType)e;
      // Example: new int[3] becomes new-array with int, size and 3; an initializer list puts init
      // followed by each element.
      Funcall fc = call("new-array", e, symbol(typeName(na.getComponentType())));
      if (na.getSize() != null) {
        fc.add(symbol("size"));
        fc.add(expression(na.getSize()));
      } else {
        fc.add(symbol("init"));
        for (ExpressionType x : na.getInitializer()) {
          fc.add(expression(x));
        }
      }
      return value(fc, e);
    } else if (e instanceof IndexType) {
      IndexType it = (IndexType)e;
      return value(call("get-array-element", e, expression(it.getArray()),
                        expression(it.getIndex())), e);
    } else if (e instanceof CastType) {
      return cast((CastType)e);
    } else if (e instanceof InstanceOfType) {
      InstanceOfType io = (InstanceOfType)e;
      return value(call("instanceof", e, expression(io.getExpression()),
                        symbol(typeName(io.getType()))), e);
    } else if (e instanceof UnaryType) {
      UnaryType u = (UnaryType)e;
      // "!" becomes not; any other unary operator becomes typed negation, for example rl-negDouble
      // when the static type is double.
      if (u.getOperator().equals("!")) {
        return value(call("not", e, expression(u.getOperand())), e);
      }
      return value(call("rl-neg" + suffix(e.getStaticType()), e, expression(u.getOperand())), e);
    } else if (e instanceof BinaryType) {
      return binary((BinaryType)e);
    } else if (e instanceof AssignType) {
      return assign((AssignType)e);
    }
    throw nre.getExceptionFactory().createEngineException(
      "Translator: unknown expression " + e.getClass().getName());
  }


  private static Value literal(LiteralType l) {
    Object v = l.getValue();
    switch (l.getKind()) {
      // A literal of any other kind, such as null, becomes NULL.
      case INT: return new IntValue((Integer)v);
      case LONG: return new LongValue((Long)v);
      case FLOAT: return new FloatValue((Float)v);
      case DOUBLE: return new DoubleValue((Double)v);
      case CHAR: return new CharValue((Character)v);
      case STRING: return new StringValue(((String)v).intern()); // one object, as in byte code
      case BOOLEAN: return BooleanValue.valueOf((Boolean)v);
      default: return Funcall.NULL;
    }
  }


  private Value name(NameType n) throws RLException {
    switch (n.getKind()) {
      case PATTERN:
      case AGGREGATE:
        // A pattern or aggregate name is taken from the rule variables; when it is missing there
        // it falls through to a local Variable.
        Value v = ruleVariables.get(n.getName());
        if (v != null) {
          return v;
        }
        break;
      case CLASS:
        throw nre.getExceptionFactory().createEngineException(
          "Translator: class name " + n.getName() + " used as a value");
      default:
        break;
    }
    // Any other name becomes a Variable typed by its static type.
    return local(n.getName(), n.getStaticType());
  }


  private Value member(MemberType m) throws RLException {
    ExpressionType target = m.getTarget();
    switch (m.getKind()) {
      case RL_PROPERTY:
      case BEAN_PROPERTY:
        // Inside a condition, v.p on a pattern variable reads the pattern's slot binding instead
        // of calling a getter.
        Value binding = propertyBinding(m);
        if (binding != null) {
          return binding;
        }
        String fn = m.getKind() == MemberType.Kind.RL_PROPERTY
          ? rlProperty(m.getClassName(), m.getName(), true)
          : beanProperty(m.getClassName(), m.getName(), true);
        return value(call(fn, m, expression(target)), m);
      case ARRAY_LENGTH:
        return value(call("array-length", m, expression(target)), m);
      default:
        // A static field, whose target is a class name or missing, gets no target argument.
        Funcall fc = call(field(m.getClassName(), m.getName(), true), m);
        if (!isClassName(target)) {
          fc.add(expression(target));
        }
        return value(fc, m);
    }
  }


  /** v.p of a pattern variable v in a rule: the pattern's property binding, else null. */
  private Value propertyBinding(MemberType m) throws RLException {
    // Only a plain pattern name qualifies, and only while a condition is being translated;
    // aggregate results are not PatternBindings, so their properties are read by getter calls.
    if (builder == null || !(m.getTarget() instanceof NameType)) {
      return null;
    }
    NameType n = (NameType)m.getTarget();
    Value v = n.getKind() == NameType.Kind.PATTERN ? ruleVariables.get(n.getName()) : null;
    if (!(v instanceof PatternBinding)) {
      return null;
    }
    return builder.getPropertyBinding((PatternBinding)v, m.getName());
  }


  private static boolean isClassName(ExpressionType e) {
    return e == null
      || (e instanceof NameType && ((NameType)e).getKind() == NameType.Kind.CLASS);
  }


  private Value call(CallType c) throws RLException {
    Funcall fc;
    switch (c.getKind()) {
      case METHOD:
      case STATIC_METHOD:
        fc = call(method(c.getClassName(), c.getName(), c.getParameterTypes()), c);
        // An instance method passes its target first, before the arguments; a static method has
        // none.
        if (c.getKind() == CallType.Kind.METHOD) {
          fc.add(expression(c.getTarget()));
        }
        break;
      default:
        String sig = c.getSignatureName();
        // Other calls are mapped through BUILTINS, for example main.assert0 to assert-object; an
        // unmapped signature name is called as it is.
        fc = call(BUILTINS.getOrDefault(sig, sig), c);
        break;
    }
    for (ExpressionType a : c.getArgument()) {
      fc.add(expression(a));
    }
    return value(fc, c);
  }


  private Value newObject(NewType n) throws RLException {
    String className = n.getType().getName();
    Funcall fc;
    switch (n.getKind()) {
      case JAVA_CONSTRUCTOR:
        // A Java constructor takes positional arguments and returns before the name-value pairs
        // below.
        fc = call(constructor(className, n.getParameterTypes()), n);
        for (ExpressionType a : n.getArgument()) {
          fc.add(expression(a));
        }
        return value(fc, n);
      case RL_OBJECT:
        // An RL object, and any other kind of new, takes the class symbol followed by one
        // property-name symbol and one value for each property set.
        fc = call("new-rlobj", n, symbol(className));
        break;
      default:
        fc = call("rl-propval-new", n, symbol(className));
        break;
    }
    for (PropertyValueType pv : n.getProperty()) {
      fc.add(symbol(pv.getName()));
      fc.add(expression(pv.getValue()));
    }
    return value(fc, n);
  }


  /**
   * A cast between primitives is the numeric cast function of the target type (none when the
   * types agree); any other cast is castTo.
   */
  private Value cast(CastType c) throws RLException {
    TypeType to = c.getType();
    TypeType from = c.getExpression().getStaticType();
    Value x = expression(c.getExpression());
    if (to.getKind() == TypeType.Kind.PRIMITIVE) {
      // A cast to the expression's own primitive type returns the expression untranslated by any
      // call; an unknown source type always counts as different.
      if (from != null && to.equals(from)) {
        return x;
      }
      // A primitive cast calls the function named after the target type, for example (long) x
      // calls long.
      return value(call(to.getName(), c, x), c);
    }
    return value(call("castTo", c, x, symbol(typeName(to))), c);
  }


  private Value binary(BinaryType b) throws RLException {
    String op = b.getOperator();
    TypeType t = b.getOperandType();
    String fn;
    switch (op) {
      case "&&":
        // The function is chosen by the operand type, not the result type.
        return nary("and", b);
      case "||":
        return nary("or", b);
      case "+":
        if (isString(t)) {
          return nary("str-cat", b);
        }
        // Arithmetic adds the type suffix at the end, for example a * b on long calls rl-multLong.
        fn = "rl-add";
        break;
      case "-":
        fn = "rl-sub";
        break;
      case "*":
        fn = "rl-mult";
        break;
      case "/":
        fn = "rl-div";
        break;
      case "%":
        fn = "rl-mod";
        break;
      case "**":
        fn = "rl-pow";
        break;
      case "==":
      case "!=":
        // Numeric operands keep the operator as the function name; others use eq or neq.
        fn = isNumeric(t) ? op : (op.equals("==") ? "eq" : "neq");
        return value(call(fn, b, expression(b.getLeft()), expression(b.getRight())), b);
      default:
        // Other comparisons on non-numeric operands get "(comparable)" added, for example
        // "<(comparable)".
        fn = isNumeric(t) ? op : op + "(comparable)";
        return value(call(fn, b, expression(b.getLeft()), expression(b.getRight())), b);
    }
    return value(call(fn + suffix(t), b, expression(b.getLeft()), expression(b.getRight())), b);
  }


  /**
   * An n-ary call over a left-nested chain of the same operator and operand type:
   * a + b + c on Strings is one str-cat.
   */
  private Value nary(String fn, BinaryType b) throws RLException {
    List<ExpressionType> operands = new ArrayList<>();
    ExpressionType e = b;
    // Only the left spine is followed while the operator and operand type stay the same. Example:
    // (a + b) + c on Strings gives one str-cat of a, b and c; a + (b + c) gives str-cat of a and
    // str-cat of b and c.
    while (e instanceof BinaryType && ((BinaryType)e).getOperator().equals(b.getOperator())
           && sameType(((BinaryType)e).getOperandType(), b.getOperandType())) {
      operands.add(0, ((BinaryType)e).getRight());
      e = ((BinaryType)e).getLeft();
    }
    // The leftmost operand goes first, so the operands keep their text order.
    operands.add(0, e);
    Funcall fc = call(fn, b);
    for (ExpressionType x : operands) {
      fc.add(expression(x));
    }
    return value(fc, b);
  }


  private static boolean sameType(TypeType a, TypeType b) {
    // Two missing types count as the same.
    return a == null ? b == null : a.equals(b);
  }


  private Value assign(AssignType a) throws RLException {
    ExpressionType target = a.getTarget();
    // The right side is translated first; it is still added last to the Funcall.
    Value v = expression(a.getValue());
    if (target instanceof NameType) {
      NameType n = (NameType)target;
      // An assignment to a name is a bind of a Variable typed by the name's static type.
      return value(call("bind", a, local(n.getName(), n.getStaticType()), v), a);
    }
    if (target instanceof IndexType) {
      IndexType it = (IndexType)target;
      return value(call("set-array-element", a, expression(it.getArray()),
                        expression(it.getIndex()), v), a);
    }
    MemberType m = (MemberType)target;
    Funcall fc;
    switch (m.getKind()) {
      case RL_PROPERTY:
        // Property setters take the target object first and the new value last.
        fc = call(rlProperty(m.getClassName(), m.getName(), false), a, expression(m.getTarget()));
        break;
      case BEAN_PROPERTY:
        fc = call(beanProperty(m.getClassName(), m.getName(), false), a,
                  expression(m.getTarget()));
        break;
      default:
        fc = call(field(m.getClassName(), m.getName(), false), a);
        // A static field assignment passes only the value.
        if (!isClassName(m.getTarget())) {
          fc.add(expression(m.getTarget()));
        }
        break;
    }
    fc.add(v);
    return value(fc, a);
  }


  // ---------- rules ----------

  /**
   * Builds a rule through the RuleBuilder: the condition in text order, then the actions, which
   * see the pattern and aggregate variables.
   */
  private void rule(RuleType r) throws RLException {
    String qname = r.getQname();
    int dot = qname.lastIndexOf('.');
    // The qualified name splits at its last dot: "a.b.r" gives ruleset a.b and rule r.
    builder = new RuleBuilder(nre, qname.substring(0, dot), qname.substring(dot + 1),
                              r.getPriority(), r.getLogicalCount());
    // Variables from an earlier rule are cleared so no name of it resolves here.
    ruleVariables.clear();
    try {
      if (r.getCondition() != null) {
        condition(r.getCondition());
      }
      // In the actions v.p is a property call, not a binding: compiled actions read a binding
      // once, before the first action, and v.p must see a modify made by an earlier action.
      RuleBuilder rb = builder;
      builder = null;
      List<Value> actions = statements(r.getAction());
      Funcall[] fcs = new Funcall[actions.size()];
      for (int i = 0; i < fcs.length; i++) {
        // Each action Value is unwrapped to its Funcall, the form the rule keeps.
        fcs[i] = actions.get(i).funcallValue(null);
      }
      rb.setActions(fcs);
      rb.finish();
    } finally {
      // Reset even when translation fails, so later statements and rules are translated with no
      // rule in progress.
      builder = null;
      ruleVariables.clear();
    }
  }


  /**
   * One part of a condition: a conjunction is added part by part; a pattern, exists, an
   * aggregate, and a negation or disjunction over patterns become CEs; anything else is a test.
   */
  private void condition(ExpressionType e) throws RLException {
    // A conjunction is split left first, so RuleBuilder receives patterns and tests in text order.
    if (e instanceof BinaryType && ((BinaryType)e).getOperator().equals("&&")) {
      condition(((BinaryType)e).getLeft());
      condition(((BinaryType)e).getRight());
    } else if (e instanceof FactPatternType) {
      FactPatternType fp = (FactPatternType)e;
      PatternBinding pb = builder.addPattern(fp.getClassName(), fp.isJava(), fp.getVariable());
      // An unnamed pattern is still added, but it gives no variable.
      if (fp.getVariable() != null) {
        ruleVariables.put(fp.getVariable(), pb);
      }
    } else if (e instanceof ExistsType) {
      builder.beginExists();
      scoped(((ExistsType)e).getExpression());
      builder.end();
    } else if (e instanceof UnaryType && hasPattern(e)) {
      builder.beginNot();
      scoped(((UnaryType)e).getOperand());
      builder.end();
    } else if (e instanceof BinaryType && ((BinaryType)e).getOperator().equals("||")
               && hasPattern(e)) {
      builder.beginOr();
      alternatives(e);
      builder.end();
    } else if (e instanceof AggregateType) {
      AggregateType a = (AggregateType)e;
      // The snapshot hides the aggregate's pattern variable after the aggregate; only the result
      // variable is added to the outer scope.
      Map<String, Value> outer = new HashMap<>(ruleVariables);
      AggregateResultBinding result = builder.beginAggregate(
        a.getAggregateClass(), javaClass(a.getStaticType()), a.getVariable());
      condition(a.getPattern());
      if (a.getTest() != null) {
        builder.addTest(expression(a.getTest()));
      }
      // A missing argument is passed as null.
      builder.setAggregateArgument(a.getArgument() == null ? null : expression(a.getArgument()));
      builder.end();
      ruleVariables = outer;
      ruleVariables.put(a.getVariable(), result);
    } else {
      // Anything else, an || without patterns included, is added as a test of the current leaf.
      builder.addTest(expression(e));
    }
  }


  /** Each alternative of an || chain as a conjunction of its own. */
  private void alternatives(ExpressionType e) throws RLException {
    // Each operand of an || chain is its own alternative; example: a || b || c gives three AndCEs
    // under the one OrCE.
    if (e instanceof BinaryType && ((BinaryType)e).getOperator().equals("||")) {
      alternatives(((BinaryType)e).getLeft());
      alternatives(((BinaryType)e).getRight());
    } else {
      builder.beginAnd();
      scoped(e);
      builder.end();
    }
  }


  /** A part whose pattern variables are visible only inside it. */
  private void scoped(ExpressionType e) throws RLException {
    // Variables bound inside the part are dropped afterwards by restoring the copy; their patterns
    // stay in the rule's signature.
    Map<String, Value> outer = new HashMap<>(ruleVariables);
    condition(e);
    ruleVariables = outer;
  }


  private static boolean hasPattern(ExpressionType e) {
    // The search looks through every unary and binary node whatever its operator, so !(x > 0 &&
    // fact T) holds a pattern.
    if (e instanceof FactPatternType || e instanceof ExistsType || e instanceof AggregateType) {
      return true;
    }
    if (e instanceof UnaryType) {
      return hasPattern(((UnaryType)e).getOperand());
    }
    if (e instanceof BinaryType) {
      return hasPattern(((BinaryType)e).getLeft()) || hasPattern(((BinaryType)e).getRight());
    }
    return false;
  }
}
