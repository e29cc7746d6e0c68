package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.ObjectFilter;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.Ruleset;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.engine.Engine;
import oracle.rules.rl.engine.EngineConfig;
import oracle.rules.rl.engine.shrt.Defglobal;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.RulesetType;
import oracle.rules.rl.xml.TypeType;

/**
 * The NRE: the runtime (an RT) together with the matcher. It holds the rulesets and their
 * rules, the per-engine state of the stateful CEs (node data), the logical clock that stamps
 * facts, and the byte code generated for functions and rules.
 */
public class NRE extends RT {

  /**
   * A deffunction compiled to a method of a generated class.
   */
  public static class OptimizedFunction implements Serializable {
    /** The generated method name: the RL name with '.' replaced by '_'. */
    private String methodName;

    /** Dotted name of the generated class. */
    private String implClass;

    /** Java parameter types; slot 0 is NRECtx. */
    private Class[] argTypes;

    private Class returnType;

    /** Number of the generated class, for getGeneratedCode. */
    private int classNumber;

    OptimizedFunction(String methodName, String implClass, Class[] argTypes,
                      Class returnType, int classNumber) {
      this.methodName = methodName;
      this.implClass = implClass;
      this.argTypes = argTypes;
      this.returnType = returnType;
      this.classNumber = classNumber;
    }


    public String getMethodName() {
      return this.methodName;
    }


    public String getImplClass() {
      return this.implClass;
    }


    public Class[] getArgTypes() {
      return this.argTypes;
    }


    public Class getReturnType() {
      return this.returnType;
    }


    public int getClassNumber() {
      return this.classNumber;
    }
  }


  /**
   * Defines the generated classes from their bytes. A name it has not defined is looked up in
   * the engine's class loader (its parent) and then in the context class loader of the thread
   * that made it, which is where fact classes are loaded from.
   */
  private static class GeneratedCodeLoader extends ClassLoader {
    private ClassLoader contextLoader;

    GeneratedCodeLoader() {
      super(NRE.class.getClassLoader());
      this.contextLoader = Thread.currentThread().getContextClassLoader();
    }


    Class define(String name, byte[] code) {
      return defineClass(name, code, 0, code.length);
    }


    protected Class findClass(String name) throws ClassNotFoundException {
      if (this.contextLoader == null) {
        throw new ClassNotFoundException(name);
      }
      return this.contextLoader.loadClass(name);
    }
  }


  /** The logical clock; facts are stamped with it when they are made. */
  private int time;

  /** Number of node-data slots handed out so far. */
  private int nodeDataCount;

  /** This engine's node data, by slot; slots past the end are unset. */
  private ArrayList<Object> nodeData = new ArrayList<>();

  /** The compiled deffunctions, by RL function name. */
  private Map<String, OptimizedFunction> optimizedFunctions = new HashMap<>();

  /** The bytes of the generated classes; index = class number. */
  private ArrayList<byte[]> generatedByteCode = new ArrayList<>();

  /** The dotted names of the generated classes; index = class number. */
  private ArrayList<String> generatedClassNames = new ArrayList<>();

  /**
   * One instance of each generated class; index = class number. Not serialized: it is made
   * again from the bytes.
   */
  private transient GeneratedCode[] generatedCode;

  /** The rulesets by name, in definition order. */
  private Map<String, NRRuleset> rulesets = new LinkedHashMap<>();

  /** The engine's global symbols (the live table). */
  private Symbols symbols = new Symbols();

  /** The built-in symbols, known before the first ruleset is interpreted. */
  private Symbols builtinSymbols;

  /** The global context. */
  private NRECtx globalContext;

  /** True once a peer engine was made from this one. */
  private boolean hasPeers;

  public NRE(RuleSession session, EngineConfig config) throws RLException {
    super(session, config);
    this.globalContext = new NRECtx(this);
    addUserfunction(new ConditionalExpr());
    addUserfunction(new GetStrategy());
    addUserfunction(new SetStrategy());
    addUserfunction(new UnDefrule());
    addUserfunction(new GetFactByType());
    addUserfunction(new GetFactsByType());
  }


  // ---------- clock and node data ----------

  /**
   * Returns the current engine time.
   */
  public int getTime() {
    return this.time;
  }


  /**
   * Hands out a new node-data slot for a stateful CE.
   *
   * @return The slot index
   */
  public int reserveNodeData() {
    return this.nodeDataCount++;
  }


  /**
   * Returns this engine's object in a slot, or null if nothing is stored there yet.
   */
  public Object getNodeData(int index) {
    if (index < this.nodeData.size()) {
      return this.nodeData.get(index);
    }
    return null;
  }


  /**
   * Stores this engine's object in a slot.
   */
  public void putNodeData(int index, Object data) {
    while (this.nodeData.size() <= index) {
      this.nodeData.add(null);
    }
    this.nodeData.set(index, data);
  }


  // ---------- generated code ----------

  /**
   * Records a compiled deffunction under its RL name.
   */
  public void addOptimizedFunction(String rlName, String methodName, String implClassName,
                                   Class[] argTypes, Class returnType, int classNumber) {
    this.optimizedFunctions.put(rlName, new OptimizedFunction(methodName, implClassName,
                                                              argTypes, returnType,
                                                              classNumber));
  }


  /**
   * Returns the compiled form of an RL function, or null when it has none.
   */
  public OptimizedFunction getOptimizedFunction(String rlFunctionName) {
    return this.optimizedFunctions.get(rlFunctionName);
  }


  /**
   * Accepts one generated class. Classes arrive in the order of their numbers.
   */
  public void addGeneratedByteCode(byte[] code, String dottedClassName) {
    this.generatedByteCode.add(code);
    this.generatedClassNames.add(dottedClassName);
  }


  /**
   * Defines the generated classes and makes one instance of each.
   */
  public void loadClassesFromByteCode() throws RLException {
    GeneratedCodeLoader loader = new GeneratedCodeLoader();
    int num = this.generatedByteCode.size();
    Class[] classes = new Class[num];

    // All classes are defined before any is instantiated, because they call one another.
    for (int i = 0; i < num; i++) {
      classes[i] = loader.define(this.generatedClassNames.get(i), this.generatedByteCode.get(i));
    }
    GeneratedCode[] code = new GeneratedCode[num];
    for (int i = 0; i < num; i++) {
      try {
        code[i] = (GeneratedCode)classes[i].getDeclaredConstructor().newInstance();
      } catch (Exception e) {
        throw getExceptionFactory().createEngineException(
            "Unable to instantiate generated class " + classes[i].getName(), e);
      }
    }
    this.generatedCode = code;
  }


  /**
   * Returns the instance of generated class <code>classNo</code>. After deserialization the
   * classes are loaded again from their bytes on first use.
   */
  public GeneratedCode getGeneratedCode(int classNo) throws RLException {
    if (this.generatedCode == null) {
      loadClassesFromByteCode();
    }
    return this.generatedCode[classNo];
  }


  // ---------- rulesets ----------

  /**
   * Removes a rule's entry from its ruleset's table.
   */
  public void clearRule(String rulesetName, String ruleName) {
    NRRuleset ruleset = this.rulesets.get(rulesetName);
    if (ruleset != null) {
      ruleset.getRules().remove(ruleName);
    }
  }


  /**
   * Returns the name of the current ruleset: the top of the ruleset stack, or "main" when the
   * stack is empty.
   */
  public String getCurrentRuleset() {
    List stack = listFocusStack();
    if (stack.isEmpty()) {
      return "main";
    }
    return (String)stack.get(0);
  }


  public Ruleset getRuleset(String name) {
    return this.rulesets.get(name);
  }


  public Map<String, Ruleset> getRulesets() {
    return new LinkedHashMap<String, Ruleset>(this.rulesets);
  }


  // ---------- matcher ----------

  /**
   * Returns the working-memory store.
   */
  public Object getWorkingMemory() {
    throw new UnsupportedOperationException();
  }


  /**
   * Tuple <code>ft</code> no longer logically supports fact <code>f</code>; <code>f</code> is
   * retracted once nothing supports it.
   */
  public void removeLogicalSupportFrom(FactTuple ft, Fact f) {
    throw new UnsupportedOperationException();
  }


  /**
   * Returns the global context.
   */
  public NRECtx getGlobalContext() {
    return this.globalContext;
  }


  /**
   * Returns the global variable definitions, in definition order.
   */
  public Collection<Defglobal> getDefglobals() {
    return m_defglobals.values();
  }


  // ---------- Engine ----------

  public void setBuiltinSymbols(Symbols builtins) throws RLException {
    this.builtinSymbols = builtins;
  }


  public void freeze() throws RLException {
    throw new UnsupportedOperationException();
  }


  public Engine newPeerInstance(RuleSession peer) throws RLException {
    throw new UnsupportedOperationException();
  }


  public void completePeerInit(Engine parent) throws RLException {
    throw new UnsupportedOperationException();
  }


  /**
   * Returns the engine's global symbols: the live table, not a copy.
   */
  public Symbols getSymbols() {
    return this.symbols;
  }


  public void interpret(RulesetType rst, Symbols delta) throws RLException {
    throw new UnsupportedOperationException();
  }


  public Object callFunction(String signatureName, List args,
                             List<ParameterType> params, TypeType returns)
    throws RLException {
    throw new UnsupportedOperationException();
  }


  public void assertObjectGraph(Object obj) throws RLException {
    throw new UnsupportedOperationException();
  }


  public void assertObjectGraph(String qName, Object obj) throws RLException {
    throw new UnsupportedOperationException();
  }


  public void initRLObject(RLObject o) throws RLException {
    throw new UnsupportedOperationException();
  }


  public Iterator getFactObjects() {
    throw new UnsupportedOperationException();
  }


  public Iterator getFactObjects(ObjectFilter filter) {
    throw new UnsupportedOperationException();
  }


  public Iterator getFactIds() {
    throw new UnsupportedOperationException();
  }


  public Object getVariable(String qName, TypeType type) throws RLException {
    throw new UnsupportedOperationException();
  }


  public void setVariable(String qName, TypeType type, Object value) throws RLException {
    throw new UnsupportedOperationException();
  }


  public boolean isSafeToHavePeers() {
    throw new UnsupportedOperationException();
  }


  public boolean hasPeers() {
    return this.hasPeers;
  }


  public void finishDeserialization(RuleSession session, Symbols symbols) {
    throw new UnsupportedOperationException();
  }
}
