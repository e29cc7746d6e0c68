package oracle.rules.rl.engine.shrt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.RuleSession;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.engine.Engine;
import oracle.rules.rl.engine.EngineConfig;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.MessageFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.trace.DecisionTrace;

/**
 * The runtime: the function table, the globals, the ruleset stack, dates, watch and decision-trace
 * settings, events and the output writer. The matcher (the NRE) extends it with working memory,
 * agendas and rule firing; until then those members throw UnsupportedOperationException.
 */
public abstract class RT extends Engine
{
  /** The functions by name. */
  protected Map<String, Userfunction> m_functions = new HashMap<String, Userfunction>();

  /** The global variables by name, in definition order. */
  protected Map<String, Defglobal> m_defglobals = new LinkedHashMap<String, Defglobal>();

  /** The receivers of broadcastEvent. */
  protected List<JessListener> m_listeners = new ArrayList<JessListener>();

  /** What is watched: a mask of WatchConstants (= RuleSession.WATCH_*) bits. */
  protected int m_watch;

  /** The activation whose rule action is running; null outside a firing. */
  protected Activation m_thisActivation;

  private RuleSession m_session;
  private ExceptionFactory m_xf;
  private MessageFactory m_messageFactory;
  private ValueFactory m_valueFactory = new ValueFactory();
  private ClassRegister m_classRegister = new ClassRegister();
  private transient PrintWriter m_out = new PrintWriter(System.out, true);
  private boolean m_allowErrorSuppression;
  private boolean m_suppressErrors;
  private int m_decisionTraceLevel;
  private int m_decisionTraceLimit;
  private HashMap<String, Value> m_store = new HashMap<String, Value>();
  private CurrentDate m_currentDate = new CurrentDate();
  private Calendar m_effectiveDate;
  /** The ruleset stack, top first. */
  private ArrayList<String> m_rulesetStack = new ArrayList<String>();
  private boolean m_rulesetsOnStackOnce;
  private boolean m_firingRules;

  /**
   * Takes the settings of the config (a trace level or limit of -1, not configured, leaves the
   * default: level 0, limit 10000) and fills the function table with the built-in functions.
   */
  protected RT(RuleSession session, EngineConfig config)
  {
    m_session = session;
    m_xf = new ExceptionFactory(session.getLocale());
    m_messageFactory = new MessageFactory(session.getLocale());
    m_watch = config.getWatch();
    m_decisionTraceLevel = config.getTraceLevel() < 0 ? 0 : config.getTraceLevel();
    m_decisionTraceLimit = config.getTraceLimit() < 0 ? 10000 : config.getTraceLimit();
    m_allowErrorSuppression = config.getAllowErrorSuppression();

    new CoreFunctions().add(m_functions);
    new ControlFunctions().add(m_functions);
    new MathFunctions().add(m_functions);
    new MiscFunctions().add(m_functions);
    new ObjectComparisons().add(m_functions);
    new RLFunctions().add(m_functions);
    new ReflectFunctions().add(m_functions);
    new RulesetFunctions().add(m_functions);
    new StringFunctions().add(m_functions);
    new ArrayFunctions().add(m_functions);
  }

  // The output writer is not serialized; a deserialized engine prints to System.out again.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    m_out = new PrintWriter(System.out, true);
  }

  // ---------- functions, globals, factories ----------

  /** The function of that name, or null when there is none. */
  public Userfunction findUserfunction(String name)
  {
    return m_functions.get(name);
  }

  /** Registers a function under its name, replacing one of the same name. */
  public void addUserfunction(Userfunction uf)
  {
    m_functions.put(uf.getName(), uf);
  }

  /** The global of that name, or null. */
  public Defglobal getDefglobal(String name)
  {
    return m_defglobals.get(name);
  }

  public void addDefglobal(Defglobal dg)
  {
    m_defglobals.put(dg.getName(), dg);
  }

  public ExceptionFactory getExceptionFactory()
  {
    return m_xf;
  }

  public MessageFactory getMessageFactory()
  {
    return m_messageFactory;
  }

  public ValueFactory getValueFactory()
  {
    return m_valueFactory;
  }

  public ClassRegister getClassRegister()
  {
    return m_classRegister;
  }

  public RuleSession getRLSession()
  {
    return m_session;
  }

  /** The RL symbol table: the engine's symbols. */
  public Symbols getRLSymbols()
  {
    return getSymbols();
  }

  /**
   * Loads a Java class through the ClassRegister. The name must be fully qualified: the imports are
   * not consulted yet.
   */
  public Class findClass(String className) throws RLException
  {
    return m_classRegister.findClass(className, this);
  }

  /** Sends an event to every listener that wants its type. */
  public void broadcastEvent(int type, Object source, RTCtx ctx) throws RLException
  {
    if (m_listeners.isEmpty())
      return;
    JessEvent je = new JessEvent(type, source, ctx);
    for (JessListener l : m_listeners)
      if (l.wants(type))
        l.eventHappened(je);
  }

  // ---------- output ----------

  public PrintWriter getOutputWriter()
  {
    return m_out;
  }

  /** A PrintWriter is kept as it is; any other Writer is wrapped in one. */
  public void setOutputWriter(Writer w)
  {
    if (w == null || w instanceof PrintWriter)
      m_out = (PrintWriter)w;
    else
      m_out = new PrintWriter(w);
  }

  // ---------- store and fetch ----------

  public Value store(String name, Value v)
  {
    return m_store.put(name, v);
  }

  /** The value stored under the name, or null. */
  public Value fetch(String name)
  {
    return m_store.get(name);
  }

  // ---------- dates ----------

  public CurrentDate getCurrentDate()
  {
    return m_currentDate;
  }

  /** Sets the current date explicitly; null or a date earlier than an explicit one is rejected. */
  public void setCurrentDate(Calendar cal, RTCtx ctx) throws RLException
  {
    m_currentDate.explicitDate(cal, ctx.getExceptionFactory());
  }

  public Calendar getEffectiveDate()
  {
    return m_effectiveDate;
  }

  /** Sets the effective date; null is rejected. */
  public void setEffectiveDate(Calendar cal, RTCtx ctx) throws RLException
  {
    if (cal == null)
      throw ctx.getExceptionFactory().createIllegalArgumentException("null", "setEffectiveDate");
    m_effectiveDate = (Calendar)cal.clone();
  }

  // ---------- decision trace, error suppression, watch ----------

  public void setDecisionTraceLevel(int level)
  {
    m_decisionTraceLevel = level;
  }

  public int getDecisionTraceLevel()
  {
    return m_decisionTraceLevel;
  }

  public void setDecisionTraceLimit(int limit)
  {
    m_decisionTraceLimit = limit;
  }

  public int getDecisionTraceLimit()
  {
    return m_decisionTraceLimit;
  }

  public DecisionTrace getDecisionTrace() throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** True while errors in rule conditions are turned into UNKNOWN. */
  public boolean suppressErrors()
  {
    return m_suppressErrors;
  }

  public void setSuppressErrors(boolean suppress)
  {
    m_suppressErrors = suppress;
  }

  /** The config flag: error suppression may be used. */
  public boolean getAllowErrorSuppression()
  {
    return m_allowErrorSuppression;
  }

  public void watch(int what)
  {
    m_watch |= what;
  }

  public void unwatch(int what)
  {
    m_watch &= ~what;
  }

  public void watchAll()
  {
    m_watch = WatchConstants.RULES | WatchConstants.ACTIVATIONS | WatchConstants.FACTS
      | WatchConstants.FOCUS | WatchConstants.COMPILATIONS;
  }

  public void unwatchAll()
  {
    m_watch = 0;
  }

  // ---------- ruleset stack ----------

  /** The ruleset names on the stack, top first. */
  public ArrayList listFocusStack()
  {
    return new ArrayList<String>(m_rulesetStack);
  }

  public void clearRulesetStack()
  {
    m_rulesetStack.clear();
  }

  /**
   * Puts the ruleset on top of the stack. While rulesets are on the stack once, a ruleset already
   * on it is an error.
   */
  public void pushRuleset(String name) throws RLException
  {
    if (m_rulesetsOnStackOnce && m_rulesetStack.contains(name))
      throw m_xf.createDuplicateRulesetException(name);
    m_rulesetStack.add(0, name);
  }

  /**
   * Pops the top ruleset and returns its name. The callers pass null for the name; an empty stack
   * is an error.
   */
  public String popRuleset(String name) throws RLException
  {
    if (m_rulesetStack.isEmpty())
      throw m_xf.createEmptyRulesetStackException();
    return m_rulesetStack.remove(0);
  }

  public boolean isRulesetsOnStackOnce()
  {
    return m_rulesetsOnStackOnce;
  }

  public void setRulesetsOnStackOnce(boolean once)
  {
    m_rulesetsOnStackOnce = once;
  }

  // ---------- rule firing ----------

  /** True while run, step or runUntilHalt is active. */
  public boolean isFiringRules()
  {
    return m_firingRules;
  }

  public void setFiringRules(boolean firing)
  {
    m_firingRules = firing;
  }

  /** The activation whose rule action is running; null outside a firing. */
  public Activation getThisActivation()
  {
    return m_thisActivation;
  }

  public void halt() throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** Fires rules until the agenda is empty; returns the number fired. */
  public int run(RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** Fires at most max rules. */
  public int run(int max, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** Runs with the named ruleset in focus (null: the current one). */
  public int run(String ruleset, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public int run(int max, String ruleset, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** When limitError is true, reaching max raises the step-limit error. */
  public int run(int max, boolean limitError, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public int run(int max, String ruleset, boolean limitError, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public int runUntilHalt(RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public int runUntilHalt(String ruleset, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public void reset() throws RLException
  {
    throw new UnsupportedOperationException();
  }

  // ---------- agendas ----------

  /** The ruleset names. */
  public Iterator listRulesets() throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** The activations of a ruleset in agenda order. */
  public Iterator listActivations(String rulesetName) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** Puts an activation on its ruleset's agenda. */
  public void addActivation(Activation a) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public Strategy getStrategy() throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** Installs a strategy; returns the previous one's name. */
  public String setStrategy(Strategy s) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  // ---------- working memory ----------

  /** All facts; each a Fact that is also Modular. */
  public Iterator listFacts() throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public Value assertObject(Object o, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Applies the PNVs (their values are not resolved yet); true if the object was a fact and was
   * modified.
   */
  public boolean modifyObject(Object o, List pnvs, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** The list holds PNV(name, null) for each property to treat as modified. */
  public void treatAsModified(Object o, List propertyNames, RTCtx ctx) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public void retractObject(Object o) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  /** Retracts the object and the object graph reachable from it. */
  public void retractTree(Object o) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public Fact undefinstance(Object o) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public int getFactId(Object o) throws RLException
  {
    throw new UnsupportedOperationException();
  }

  public Object getObject(int factId) throws RLException
  {
    throw new UnsupportedOperationException();
  }
}
