package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.ObjectFilter;
import oracle.rules.rl.RLArray;
import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.Ruleset;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.engine.Engine;
import oracle.rules.rl.engine.EngineConfig;
import oracle.rules.rl.engine.RLRuleset;
import oracle.rules.rl.engine.shrt.Deffunction;
import oracle.rules.rl.engine.shrt.Defglobal;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.LoadedClass;
import oracle.rules.rl.engine.shrt.LocalPD;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ReflectFunctions;
import oracle.rules.rl.engine.shrt.Strategy;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.WatchConstants;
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
   * The calls with a source position in the generated classes; index = class number. Line number
   * n in a generated class stands for entry n - 1 of its list.
   */
  private ArrayList<ArrayList<Funcall>> sourceCalls = new ArrayList<>();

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

  /** True once a peer engine was made from this one, and in every peer. */
  private boolean hasPeers;

  /** True once freeze ran: no more rulesets are loaded, peers may be made. */
  private boolean frozen;

  /** The configuration; a peer engine is made with it too. */
  private EngineConfig config;

  /** The facts. */
  private WorkingMemory workingMemory = new WorkingMemory();

  /** The context the CE tests run in while rules are matched. */
  private NRECtx matchContext;

  /**
   * The matches of each rule (or subrule), in the order found: each tuple with its activation
   * while that is on the agenda, with null once it fired.
   */
  private HashMap<NRRule, LinkedHashMap<FactTuple, Activation>> matches = new HashMap<>();

  /** The facts asserted by actions of rules with a logical CE, with their number of supports. */
  private IdentityHashMap<Fact, int[]> logicalSupport = new IdentityHashMap<>();

  /** Facts that lost their last support, to retract when the current operation ends. */
  private List<Fact> unsupported = new ArrayList<>();

  /** Depth of nested working-memory operations. */
  private int operationDepth;

  /** While not -1, the only candidate fact at that signature position is pinFact. */
  private int pinPosition = -1;

  private Fact pinFact;

  /** Number of activations made so far; orders activations that are otherwise equal. */
  private int activationCount;

  /** Set by halt: the running run, step or runUntilHalt stops after the current rule. */
  private volatile boolean halted;

  public NRE(RuleSession session, EngineConfig config) throws RLException {
    super(session, config);
    this.config = config;
    this.globalContext = new NRECtx(this);
    setStrategy(new breadth());
    addRuleset("main");
    addUserfunction(new ConditionalExpr());
    addUserfunction(new GetStrategy());
    addUserfunction(new SetStrategy());
    addUserfunction(new UnDefrule());
    addUserfunction(new GetFactByType());
    addUserfunction(new GetFactsByType());
    addUserfunction(new ViewReteNetwork());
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
   * Records a call whose code generated class classNo holds; returns the line number that stands
   * for it there.
   */
  int addSourceCall(int classNo, Funcall call) {
    while (this.sourceCalls.size() <= classNo) {
      this.sourceCalls.add(new ArrayList<>());
    }
    this.sourceCalls.get(classNo).add(call);
    return this.sourceCalls.get(classNo).size();
  }


  /**
   * Returns the call that line number <code>line</code> of generated class classNo stands for.
   */
  Funcall getSourceCall(int classNo, int line) {
    return this.sourceCalls.get(classNo).get(line - 1);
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


  // ---------- rules ----------

  /**
   * Returns the ruleset of that name, made (with its agenda) if it does not exist yet.
   */
  NRRuleset addRuleset(String name) {
    NRRuleset ruleset = this.rulesets.get(name);
    if (ruleset == null) {
      ruleset = new NRRuleset(name);
      this.rulesets.put(name, ruleset);
      addAgenda(name);
    }
    return ruleset;
  }


  /**
   * Registers a rule built by a RuleBuilder in its ruleset, replacing a rule of the same name,
   * and matches it against working memory.
   */
  void addRule(NRRule rule) throws RLException {
    NRRuleset ruleset = rule.getRuleset();
    NRRule old = ruleset.getRule(rule.getName());
    if (old != null) {
      old.removeRule(this);
    }
    ruleset.getRules().put(rule.getName(), rule);
    if (watching(WatchConstants.COMPILATIONS)) {
      watchLine(ruleDump(rule));
    }
    broadcastEvent(1, rule, this.globalContext);
    matchRule(rule);
  }


  /**
   * Matches a rule (and its subrules) against working memory.
   */
  private void matchRule(NRRule rule) throws RLException {
    begin();
    try {
      for (NRRule r = rule; r != null; r = r.getSubrule()) {
        List<FactTuple> input = new ArrayList<>();
        input.add(new FactTuple(r.getSignatureSize()));
        for (FactTuple tuple : r.getCE().evaluate(matchContext(), input)) {
          addMatch(r, tuple);
        }
      }
    } finally {
      end();
    }
  }


  /**
   * Takes the state of one rule (or subrule) out of the engine: its activations, its matches
   * and the state of its CEs.
   */
  void removeRuleState(NRRule rule) {
    HeapPriorityQueue queue = (HeapPriorityQueue)getAgenda(rule.getRulesetName());
    if (queue != null) {
      queue.removeActivationsOfRule(rule, this);
    }
    this.matches.remove(rule);
    if (rule.mustResetCEs()) {
      rule.getCE().reset(this);
    }
  }


  /**
   * The rule's name followed by the dump of its CE tree (one per alternative of a split rule).
   */
  private String ruleDump(NRRule rule) {
    StringBuilder sb = new StringBuilder(rule.getRulesetName() + "." + rule.getName() + "\n");
    for (NRRule r = rule; r != null; r = r.getSubrule()) {
      sb.append(r.getCE().dump());
    }
    return sb.toString().stripTrailing();
  }


  /**
   * Prints, for each rule, its name and the dump of its CE tree.
   */
  void viewReteNetwork() {
    for (NRRuleset ruleset : this.rulesets.values()) {
      for (NRRule rule : ruleset.getRules().values()) {
        getOutputWriter().println(ruleDump(rule));
      }
    }
    getOutputWriter().flush();
  }


  // ---------- working memory ----------

  /**
   * Returns the working-memory store.
   */
  WorkingMemory getWorkingMemory() {
    return this.workingMemory;
  }


  /**
   * The candidate facts for the pattern at a position of a rule's signature: the facts of its
   * type, or only the pinned fact while matches holding that fact at that position are sought.
   */
  List<Fact> getFactList(NRRule rule, int position) throws RLException {
    if (position == this.pinPosition) {
      return Collections.singletonList(this.pinFact);
    }
    RLPattern pattern = rule.getSignature().get(position);
    return this.workingMemory.getFacts(pattern.getTypeName(), pattern.isJava(), this);
  }


  /**
   * True if the fact's object is an instance of the Java class or RL class.
   */
  boolean isOfType(Fact fact, String typeName, boolean java) throws RLException {
    Object o = fact.getObject();
    if (java) {
      return findClass(typeName).isInstance(o);
    }
    if (o instanceof RLObject) {
      for (RLClass c = ((RLObject)o).getRLClass(); c != null; c = c.getSuperclass()) {
        if (c.getName().equals(typeName)) {
          return true;
        }
      }
    }
    return false;
  }


  /**
   * The objects of the facts of a type (a Java class, or an RL class), in fact-id order.
   */
  List<Object> getFactsByType(String className) throws RLException {
    ClassSymbol symbol = getSymbols().getClass(className);
    boolean java = symbol == null || symbol.getRLClass() == null;
    List<Object> objects = new ArrayList<>();
    for (Fact fact : this.workingMemory.getFacts(className, java, this)) {
      objects.add(fact.getObject());
    }
    return objects;
  }


  public Value assertObject(Object o, RTCtx ctx) throws RLException {
    if (o == null) {
      throw getExceptionFactory().createNullPointerException();
    }
    begin();
    try {
      Fact fact = this.workingMemory.getFact(o);
      boolean isNew = (fact == null);
      if (isNew) {
        this.time++;
        NRECtx mctx = matchContext();
        if (o instanceof RLObject) {
          fact = new RLFact(((RLObject)o).getRLClass().getName(), mctx, (RLObject)o);
        } else {
          LoadedClass lc = getClassRegister().getLoadedClass(o.getClass().getName(), this);
          if (!lc.isFactClassed()) {
            getClassRegister().autoFactclass(this, lc, mctx);
          }
          fact = new JavaFact(o.getClass().getName(), mctx, o, false);
        }
        this.workingMemory.add(fact, this);
        factChanged("==> ", fact, 16);
        update(fact, ASSERT, null);
      } else {
        // Asserting a fact again treats it as modified in all its properties.
        change(fact, Collections.emptyList());
      }
      supportLogically(fact, isNew);
    } finally {
      end();
    }
    return new ObjectValue(o);
  }


  public void retractObject(Object o) throws RLException {
    undefinstance(o);
  }


  /**
   * Retracts the fact of the object and returns it; null when the object is no fact.
   */
  public oracle.rules.rl.engine.shrt.Fact undefinstance(Object o) throws RLException {
    Fact fact = this.workingMemory.getFact(o);
    if (fact != null) {
      begin();
      try {
        retract(fact);
      } finally {
        end();
      }
    }
    return fact;
  }


  private void retract(Fact fact) throws RLException {
    this.workingMemory.remove(fact);
    this.logicalSupport.remove(fact);
    factChanged("<== ", fact, 16 | 0x80000000);
    update(fact, RETRACT, null);
  }


  public boolean modifyObject(Object o, List pnvs, RTCtx ctx) throws RLException {
    setProperties(o, pnvs, ctx);
    Fact fact = this.workingMemory.getFact(o);
    if (fact == null) {
      return false;
    }
    begin();
    try {
      change(fact, pnvs);
    } finally {
      end();
    }
    return true;
  }


  public void treatAsModified(Object o, List propertyNames, RTCtx ctx) throws RLException {
    Fact fact = this.workingMemory.getFact(o);
    if (fact != null) {
      begin();
      try {
        change(fact, propertyNames);
      } finally {
        end();
      }
    }
  }


  /**
   * Re-matches a modified fact. The PNVs name the modified properties; none means all.
   */
  private void change(Fact fact, List pnvs) throws RLException {
    fact.updateTime(++this.time);
    factChanged("<=> ", fact, 16 | 0x40000000);
    update(fact, MODIFY, pnvs);
  }


  private void factChanged(String arrow, Fact fact, int event) throws RLException {
    if (watching(WatchConstants.FACTS)) {
      watchLine(arrow + "f-" + fact.getFactId() + " " + fact.toString(this.globalContext));
    }
    broadcastEvent(event, fact, this.globalContext);
  }


  public int getFactId(Object o) throws RLException {
    Fact fact = this.workingMemory.getFact(o);
    return fact == null ? -1 : fact.getFactId();
  }


  public Object getObject(int factId) throws RLException {
    Fact fact = this.workingMemory.getFact(factId);
    return fact == null ? null : fact.getObject();
  }


  public Iterator listFacts() throws RLException {
    return this.workingMemory.getFacts().iterator();
  }


  public void retractTree(Object o) throws RLException {
    begin();
    try {
      for (Object node : objectGraph(o)) {
        Fact fact = this.workingMemory.getFact(node);
        if (fact != null) {
          retract(fact);
        }
      }
    } finally {
      end();
    }
  }


  /**
   * Asserts the object and the objects of fact classes reachable from it through properties
   * (and the elements of arrays and collections held in properties).
   */
  public void assertObjectGraph(Object obj) throws RLException {
    begin();
    try {
      for (Object node : objectGraph(obj)) {
        assertObject(node, this.globalContext);
      }
    } finally {
      end();
    }
  }


  /**
   * As assertObjectGraph(obj); the entry point name is not needed to find the graph.
   */
  public void assertObjectGraph(String qName, Object obj) throws RLException {
    assertObjectGraph(obj);
  }


  /**
   * The object and the fact-class objects reachable from it, each once, the object first. A
   * null object reaches none: asserting it fails as assert(null) does, retracting it does nothing.
   */
  private List<Object> objectGraph(Object root) throws RLException {
    List<Object> nodes = new ArrayList<>();
    Map<Object, Object> seen = new IdentityHashMap<>();
    seen.put(root, root);
    nodes.add(root);
    for (int i = 0; i < nodes.size(); i++) {
      for (Object value : propertyValues(nodes.get(i))) {
        List<Object> elements = new ArrayList<>();
        if (value instanceof Collection) {
          elements.addAll((Collection)value);
        } else if (value != null && value.getClass().isArray()
                   && !value.getClass().getComponentType().isPrimitive()) {
          elements.addAll(Arrays.asList((Object[])value));
        } else if (value instanceof RLObject && ((RLObject)value).getRLClass().isArray()) {
          for (int j = 0; j < RLArray.getLength((RLObject)value); j++) {
            elements.add(RLArray.get((RLObject)value, j));
          }
        } else {
          elements.add(value);
        }
        for (Object e : elements) {
          if (e != null && !seen.containsKey(e) && isFactObject(e)) {
            seen.put(e, e);
            nodes.add(e);
          }
        }
      }
    }
    return nodes;
  }


  private List<Object> propertyValues(Object o) throws RLException {
    List<Object> values = new ArrayList<>();
    if (o instanceof RLObject) {
      RLProperty[] props = ((RLObject)o).getRLClass().getProperties();
      for (int i = 0; props != null && i < props.length; i++) {
        values.add(props[i].get((RLObject)o));
      }
    } else if (o != null) {
      for (LocalPD pd : getClassRegister().getLoadedClass(o.getClass().getName(), this)
             .getPropertyDescriptorMap().values()) {
        try {
          values.add(pd.getReadMethod().invoke(o, Types.s_noArgs));
        } catch (InvocationTargetException e) {
          throw ReflectFunctions.userException(e.getTargetException(), this.globalContext);
        } catch (Exception e) {
          throw getExceptionFactory().createEngineException("assertTree: " + pd.getName(), e);
        }
      }
    }
    return values;
  }


  /**
   * True for an instance of an RL fact class or of a Java fact class (other than Object).
   */
  private boolean isFactObject(Object o) {
    if (o instanceof RLObject) {
      ClassSymbol symbol = getSymbols().getClass(((RLObject)o).getRLClass().getName());
      return symbol != null && symbol.isFactClass();
    }
    for (Class c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      ClassSymbol symbol = getSymbols().getClass(c.getName());
      if (symbol != null && symbol.isFactClass()) {
        return true;
      }
    }
    return false;
  }


  public Iterator getFactObjects() {
    return getFactObjects(null);
  }


  public Iterator getFactObjects(ObjectFilter filter) {
    List<Object> objects = new ArrayList<>();
    for (Fact fact : this.workingMemory.getFacts()) {
      if (filter == null || filter.accept(fact.getObject())) {
        objects.add(fact.getObject());
      }
    }
    return objects.iterator();
  }


  public Iterator getFactIds() {
    List<Integer> ids = new ArrayList<>();
    for (Fact fact : this.workingMemory.getFacts()) {
      ids.add(fact.getFactId());
    }
    return ids.iterator();
  }


  // ---------- matching ----------

  private static final int ASSERT = 0;
  private static final int MODIFY = 1;
  private static final int RETRACT = 2;

  /**
   * Starts a working-memory operation. Facts whose logical support goes during the operation
   * are retracted when the outermost operation ends.
   */
  private void begin() {
    this.operationDepth++;
  }


  private void end() throws RLException {
    if (--this.operationDepth == 0) {
      while (!this.unsupported.isEmpty()) {
        Fact fact = this.unsupported.remove(0);
        if (this.workingMemory.getFact(fact.getObject()) == fact) {
          this.operationDepth++;
          try {
            retract(fact);
          } finally {
            this.operationDepth--;
          }
        }
      }
    }
  }


  /**
   * Re-matches every rule whose patterns the fact can match.
   */
  private void update(Fact fact, int op, List pnvs) throws RLException {
    for (NRRuleset ruleset : new ArrayList<>(this.rulesets.values())) {
      for (NRRule rule : new ArrayList<>(ruleset.getRules().values())) {
        for (NRRule r = rule; r != null; r = r.getSubrule()) {
          updateRule(r, fact, op, pnvs);
        }
      }
    }
  }


  /**
   * Re-matches one rule (or subrule) after a fact was asserted, modified or retracted.
   *
   * The matches holding a modified or retracted fact go first (with their activations and
   * their logical support). When the fact's type occurs in a not, exists or aggregate of the
   * rule, any match may change: the rule is evaluated in full, and the matches it no longer
   * gives go. Otherwise only matches holding the fact can be new: the rule is evaluated with
   * the fact pinned at each position its type can take. Matches new to the rule get an
   * activation.
   */
  private void updateRule(NRRule rule, Fact fact, int op, List pnvs) throws RLException {
    List<RLPattern> signature = rule.getSignature();
    List<Integer> positions = new ArrayList<>();
    boolean full = false;
    boolean tested = false;
    for (int i = 0; i < signature.size(); i++) {
      RLPattern pattern = signature.get(i);
      if (isOfType(fact, pattern.getTypeName(), pattern.isJava())) {
        positions.add(i);
        FactTypeInfo info = rule.getFactTypeInfo(pattern.getTypeName());
        full |= info.isInNot() || info.isInExists() || info.isInAggregate();
        tested |= pnvs == null || pnvs.isEmpty() || !info.propertiesNotTested(pnvs);
      }
    }
    if (positions.isEmpty() || !tested) {
      return;
    }
    LinkedHashMap<FactTuple, Activation> old = getMatches(rule);
    NRECtx ctx = matchContext();
    if (op != ASSERT) {
      for (FactTuple tuple : new ArrayList<>(old.keySet())) {
        if (tuple.containsFact(fact)) {
          removeMatch(rule, tuple);
        }
      }
      if (rule.hasLogical() && (op == MODIFY || !full)) {
        // Evaluating no tuple as for a retract drops the support of the tuples holding the fact.
        reevaluate(rule, fact, true, false, new ArrayList<FactTuple>(), new SpecialCaseTuples());
      }
      if (op == RETRACT) {
        List<FactTuple> retracted = new ArrayList<>();
        for (int position : positions) {
          FactTuple tuple = new FactTuple(signature.size());
          tuple.setFact(position, fact);
          retracted.add(tuple);
        }
        rule.getCE().cleanCachedResultsFor(retracted, this);
        if (!full) {
          return;
        }
      }
    }
    SpecialCaseTuples special = new SpecialCaseTuples();
    Collection<FactTuple> result;
    if (full) {
      List<FactTuple> input = new ArrayList<>();
      input.add(new FactTuple(signature.size()));
      result = new LinkedHashSet<>(reevaluate(rule, fact, op == RETRACT, op == MODIFY, input,
                                              special));
      for (FactTuple tuple : new ArrayList<>(old.keySet())) {
        if (!result.contains(tuple) || startsWithAny(tuple, special.getRemovedList())) {
          removeMatch(rule, tuple);
        }
      }
    } else {
      result = new LinkedHashSet<>();
      for (int position : positions) {
        List<FactTuple> input = new ArrayList<>();
        input.add(new FactTuple(signature.size()));
        this.pinPosition = position;
        this.pinFact = fact;
        try {
          for (FactTuple tuple : reevaluate(rule, fact, false, op == MODIFY, input, special)) {
            if (tuple.getFact(position) == fact) {
              result.add(tuple);
            }
          }
        } finally {
          this.pinPosition = -1;
          this.pinFact = null;
        }
      }
    }
    // A tuple that matched before and still matches keeps its activation: only new ones are added.
    for (FactTuple tuple : result) {
      if (!old.containsKey(tuple)) {
        addMatch(rule, tuple);
      }
    }
  }


  private List<FactTuple> reevaluate(NRRule rule, Fact fact, boolean retract, boolean modify,
                                     List<FactTuple> input, SpecialCaseTuples special)
    throws RLException {
    NRECtx ctx = matchContext();
    ctx.setRetract(retract);
    ctx.setModify(modify);
    try {
      return rule.getCE().reevaluate(fact, null, ctx, input, special);
    } finally {
      ctx.setRetract(false);
      ctx.setModify(false);
    }
  }


  private static boolean startsWithAny(FactTuple tuple, List<FactTuple> prefixes) {
    if (prefixes != null) {
      for (FactTuple prefix : prefixes) {
        if (tuple.startsWith(prefix)) {
          return true;
        }
      }
    }
    return false;
  }


  private LinkedHashMap<FactTuple, Activation> getMatches(NRRule rule) {
    LinkedHashMap<FactTuple, Activation> m = this.matches.get(rule);
    if (m == null) {
      m = new LinkedHashMap<>();
      this.matches.put(rule, m);
    }
    return m;
  }


  /**
   * Records a new match of a rule and puts its activation on the ruleset's agenda.
   */
  private void addMatch(NRRule rule, FactTuple tuple) throws RLException {
    tuple.setTimes(this);
    Activation activation = new Activation(rule, tuple, ++this.activationCount);
    getMatches(rule).put(tuple, activation);
    getAgenda(rule.getRulesetName()).add(activation);
    activationChanged("==> ", activation, 4);
    synchronized (this) {
      notifyAll();
    }
  }


  /**
   * Forgets a match of a rule; its activation, if it has not fired, leaves the agenda.
   */
  private void removeMatch(NRRule rule, FactTuple tuple) throws RLException {
    Activation activation = getMatches(rule).remove(tuple);
    if (activation != null && getAgenda(rule.getRulesetName()).remove(activation)) {
      activationChanged("<== ", activation, 4 | 0x80000000);
    }
  }


  private void activationChanged(String arrow, Activation activation, int event)
    throws RLException {
    if (watching(WatchConstants.ACTIVATIONS)) {
      watchLine(arrow + watchLabel("RUL-00500") + ": " + activation);
    }
    broadcastEvent(event, activation, this.globalContext);
  }


  private NRECtx matchContext() {
    if (this.matchContext == null) {
      this.matchContext = new NRECtx(this);
    }
    return this.matchContext;
  }


  // ---------- logical support ----------

  /**
   * Links a fact asserted by the action of a rule with a logical CE to the tuple that supports
   * it. A fact asserted otherwise holds without support.
   */
  private void supportLogically(Fact fact, boolean isNew) {
    Activation firing = (Activation)m_thisActivation;
    LogicalCE logical = (firing == null) ? null : findLogicalCE(firing.getRule().getCE());
    if (logical == null) {
      this.logicalSupport.remove(fact);
      return;
    }
    int[] count = this.logicalSupport.get(fact);
    if (count == null) {
      if (!isNew) {
        return;
      }
      count = new int[1];
      this.logicalSupport.put(fact, count);
    }
    FactTuple support = (FactTuple)firing.getFactTuple().clone();
    for (int i = logical.patternsInLogical(); i < support.getTupleSize(); i++) {
      support.setFact(i, null);
    }
    logical.dependsOn(fact, support, this);
    count[0]++;
  }


  private static LogicalCE findLogicalCE(CE ce) {
    if (ce instanceof LogicalCE) {
      return (LogicalCE)ce;
    }
    for (CE child : ce.getCEs()) {
      LogicalCE logical = findLogicalCE(child);
      if (logical != null) {
        return logical;
      }
    }
    return null;
  }


  /**
   * Tuple <code>ft</code> no longer logically supports fact <code>f</code>; <code>f</code> is
   * retracted once nothing supports it, when the working-memory operation ends.
   */
  public void removeLogicalSupportFrom(FactTuple ft, Fact f) {
    int[] count = this.logicalSupport.get(f);
    if (count != null && --count[0] <= 0) {
      this.logicalSupport.remove(f);
      this.unsupported.add(f);
    }
  }


  // ---------- agendas and firing ----------

  protected oracle.rules.rl.engine.shrt.HeapPriorityQueue newQueue(Strategy s) {
    return new HeapPriorityQueue(s);
  }


  public void addActivation(oracle.rules.rl.engine.shrt.Activation a) throws RLException {
    getAgenda(((Activation)a).getRule().getRulesetName()).add(a);
  }


  public void halt() throws RLException {
    this.halted = true;
    synchronized (this) {
      notifyAll();
    }
  }


  public int run(RTCtx ctx) throws RLException {
    return fire(-1, null, false, false, ctx);
  }


  public int run(int max, RTCtx ctx) throws RLException {
    return fire(max, null, false, false, ctx);
  }


  public int run(String ruleset, RTCtx ctx) throws RLException {
    return fire(-1, ruleset, false, false, ctx);
  }


  public int run(int max, String ruleset, RTCtx ctx) throws RLException {
    return fire(max, ruleset, false, false, ctx);
  }


  public int run(int max, boolean limitError, RTCtx ctx) throws RLException {
    return fire(max, null, limitError, false, ctx);
  }


  public int run(int max, String ruleset, boolean limitError, RTCtx ctx) throws RLException {
    return fire(max, ruleset, limitError, false, ctx);
  }


  public int runUntilHalt(RTCtx ctx) throws RLException {
    return fire(-1, null, false, true, ctx);
  }


  public int runUntilHalt(String ruleset, RTCtx ctx) throws RLException {
    return fire(-1, ruleset, false, true, ctx);
  }


  /**
   * Fires the activations of the ruleset on top of the ruleset stack ("main" when the stack is
   * empty), popping a ruleset whose agenda is empty, until nothing is left to fire, max rules
   * fired (max &lt; 0: no limit) or halt was called. A ruleset given is pushed first. Until halt,
   * an empty agenda waits for new activations. Returns the number of rules fired.
   */
  private int fire(int max, String ruleset, boolean limitError, boolean untilHalt, RTCtx ctx)
    throws RLException {
    if (ruleset != null) {
      pushRuleset(ruleset);
    }
    this.halted = false;
    int fired = 0;
    while (!this.halted) {
      if (max >= 0 && fired >= max) {
        if (limitError && nextActivation(false) != null) {
          throw getExceptionFactory().createStepLimitException(max);
        }
        break;
      }
      Activation activation = nextActivation(true);
      if (activation == null) {
        if (!untilHalt) {
          break;
        }
        synchronized (this) {
          try {
            wait(100);
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            break;
          }
        }
        continue;
      }
      fireActivation(activation, ++fired, (NRECtx)ctx);
    }
    return fired;
  }


  /**
   * The next activation to fire, taken off its agenda when <code>pop</code> is true (the
   * rulesets with empty agendas are then popped off the stack); null when there is none.
   */
  private Activation nextActivation(boolean pop) throws RLException {
    List stack = listFocusStack();
    for (int i = 0; i <= stack.size(); i++) {
      String name = (i < stack.size()) ? (String)stack.get(i) : "main";
      oracle.rules.rl.engine.shrt.HeapPriorityQueue queue = getAgenda(name);
      if (queue != null && queue.size() > 0) {
        return (Activation)(pop ? queue.pop() : queue.peek());
      }
      if (pop && i < stack.size()) {
        popRuleset(null);
      }
    }
    return null;
  }


  /**
   * Runs the actions of an activation, with its tuple as the tuple of the context. A return in
   * the actions pops the rule's ruleset when it is on top of the stack.
   */
  private void fireActivation(Activation activation, int number, NRECtx ctx)
    throws RLException {
    NRRule rule = activation.getRule();
    LinkedHashMap<FactTuple, Activation> m = getMatches(rule);
    if (m.containsKey(activation.getFactTuple())) {
      m.put(activation.getFactTuple(), null);
    }
    if (watching(WatchConstants.RULES)) {
      watchLine(watchLabel("RUL-00503") + " " + number + " " + activation);
    }
    oracle.rules.rl.engine.shrt.Activation previous = m_thisActivation;
    FactTuple tuple = ctx.getFactTuple();
    m_thisActivation = activation;
    ctx.setFactTuple(activation.getFactTuple());
    ctx.pushFrame();
    try {
      broadcastEvent(2, activation, ctx);
      Funcall[] actions = rule.getActions();
      if (rule.getClassNumber() >= 0) {
        // Compiled actions pop the ruleset on a return themselves (ByteCodeSupport.returnFromRule).
        getGeneratedCode(rule.getClassNumber()).executeRuleActions(ctx,
                                                                   rule.getActionMethodNumber());
        actions = null;
      }
      for (int i = 0; actions != null && i < actions.length && !ctx.returning(); i++) {
        actions[i].execute(ctx);
      }
      if (ctx.returning()) {
        List stack = listFocusStack();
        if (!stack.isEmpty() && stack.get(0).equals(rule.getRulesetName())) {
          popRuleset(null);
        }
      }
    } finally {
      ctx.clearReturnValue();
      ctx.popFrame();
      ctx.setFactTuple(tuple);
      m_thisActivation = previous;
    }
  }


  /**
   * Clears working memory, the matches, the agendas and the state of the CEs, then sets the
   * globals to their initial values and matches the rules against the empty working memory (a
   * rule whose condition holds without facts, e.g. a not, is activated again).
   */
  public void reset() throws RLException {
    this.workingMemory.clear();
    this.matches.clear();
    this.logicalSupport.clear();
    this.unsupported.clear();
    for (NRRuleset ruleset : this.rulesets.values()) {
      for (NRRule rule : ruleset.getRules().values()) {
        for (NRRule r = rule; r != null; r = r.getSubrule()) {
          if (r.mustResetCEs()) {
            r.getCE().reset(this);
          }
        }
      }
    }
    super.reset();
    for (NRRuleset ruleset : this.rulesets.values()) {
      for (NRRule rule : ruleset.getRules().values()) {
        matchRule(rule);
      }
    }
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


  Symbols getBuiltinSymbols() {
    return this.builtinSymbols;
  }


  // ---------- Engine ----------

  public void setBuiltinSymbols(Symbols builtins) throws RLException {
    this.builtinSymbols = builtins;
  }


  /**
   * Compiles the functions, rule tests and rule actions to byte code when the configuration asks
   * for it; from then on calls of the deffunctions go to their compiled methods.
   */
  public void freeze() throws RLException {
    this.frozen = true;
    if (!this.config.getGenerateByteCode()) {
      return;
    }
    ByteCodeGenerator.generateByteCode(this, new ArrayList<>(m_functions.values()),
                                       new ArrayList<RLRuleset>(this.rulesets.values()));
    for (Userfunction uf : new ArrayList<>(m_functions.values())) {
      if (uf instanceof Deffunction && getOptimizedFunction(uf.getName()) != null) {
        m_functions.put(uf.getName(),
                        findUserfunction(FunctionBCFunction.getFunctionBCName(uf.getName(), this)));
      }
    }
  }


  /**
   * Makes the engine of a peer rule session, with this engine's configuration; completePeerInit
   * links it to this engine.
   */
  public Engine newPeerInstance(RuleSession peer) throws RLException {
    return new NRE(peer, this.config);
  }


  /**
   * Makes this engine a peer of the parent. Shared: the functions, the class register, the
   * symbols, the rules, the node-data slot count and the generated code. Own: each ruleset's rule
   * table (a copy, so clearRule stays in this engine), the facts, the agendas (with the parent's
   * strategy), the ruleset stack, the node data, the globals (each set from its initializer, in
   * definition order) and the output and watch state. The rules are then matched against the
   * empty working memory.
   */
  public void completePeerInit(Engine parent) throws RLException {
    NRE p = (NRE)parent;
    sharePeerTables(p);
    this.symbols = p.symbols;
    this.builtinSymbols = p.builtinSymbols;
    this.nodeDataCount = p.nodeDataCount;
    this.frozen = p.frozen;
    this.optimizedFunctions = p.optimizedFunctions;
    this.generatedByteCode = p.generatedByteCode;
    this.generatedClassNames = p.generatedClassNames;
    this.sourceCalls = p.sourceCalls;
    if (p.generatedCode == null && !p.generatedByteCode.isEmpty()) {
      p.loadClassesFromByteCode();
    }
    this.generatedCode = p.generatedCode;
    setStrategy(p.getStrategy());
    for (NRRuleset ruleset : p.rulesets.values()) {
      addRuleset(ruleset.getName()).getRules().putAll(ruleset.getRules());
    }
    for (Defglobal dg : p.getDefglobals()) {
      Defglobal own = new Defglobal(dg.getName(), dg.getInitializationValue());
      addDefglobal(own);
      own.setValue(dg.getInitializationValue() == null ? dg.getValue()
                   : dg.getInitializationValue().resolveValue(this.globalContext));
    }
    for (NRRuleset ruleset : this.rulesets.values()) {
      for (NRRule rule : ruleset.getRules().values()) {
        matchRule(rule);
      }
    }
    p.hasPeers = true;
    this.hasPeers = true;
  }


  /**
   * Returns the engine's global symbols: the live table, not a copy.
   */
  public Symbols getSymbols() {
    return this.symbols;
  }


  public void interpret(RulesetType rst, Symbols delta) throws RLException {
    new Translator(this).interpret(rst, delta);
  }


  public Object callFunction(String signatureName, List args,
                             List<ParameterType> params, TypeType returns)
    throws RLException {
    return new Translator(this).callFunction(signatureName, args, params, returns);
  }


  public void initRLObject(RLObject o) throws RLException {
    new Translator(this).initRLObject(o);
  }


  public Object getVariable(String qName, TypeType type) throws RLException {
    return new Translator(this).getVariable(qName, type);
  }


  public void setVariable(String qName, TypeType type, Object value) throws RLException {
    new Translator(this).setVariable(qName, type, value);
  }


  /**
   * True once the engine is frozen: peers share the rules, so no ruleset may be loaded after.
   */
  public boolean isSafeToHavePeers() {
    return this.frozen;
  }


  public boolean hasPeers() {
    return this.hasPeers;
  }


  /**
   * Completes a deserialized engine. The symbols are the engine's own table (the same object as
   * this engine's, read from the same stream). A deserialized engine has no peers. The output
   * writer is made again by RT, the generated classes are loaded again from their bytes on first
   * use.
   */
  public void finishDeserialization(RuleSession session, Symbols symbols) {
    this.hasPeers = false;
  }
}
