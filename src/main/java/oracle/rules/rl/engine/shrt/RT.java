package oracle.rules.rl.engine.shrt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.engine.Engine;
import oracle.rules.rl.engine.EngineConfig;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.MessageFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.trace.ActivationTrace;
import oracle.rules.rl.trace.DecisionTrace;
import oracle.rules.rl.trace.FactTrace;
import oracle.rules.rl.trace.RuleCompilationTrace;
import oracle.rules.rl.trace.RuleTrace;

/**
 * The runtime: the function table, the globals, the ruleset stack, one agenda per ruleset, dates,
 * watch and decision-trace settings, events and the output writer. The matcher (the NRE) extends
 * it with working memory and rule firing.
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
  private ExceptionFactory m_exceptionFactory;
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
  /** The agendas by ruleset name; a ruleset is defined once it has one. */
  private LinkedHashMap<String, RulesetAgenda> m_agendas = new LinkedHashMap<String, RulesetAgenda>();
  private Strategy m_strategy;
  /** Collects the decision trace while the trace level is above 0; one of m_listeners then. */
  private Tracer m_tracer;

  /** The decision-trace listener; the trace entries carry no more than TraceListener fills in. */
  private static class Tracer extends TraceListener
  {
    public void populateFactTrace(FactTrace f, JessEvent je, RTCtx rtContext) {}
    public void populateActivationTrace(ActivationTrace a, JessEvent je) {}
    public void populateRuleTrace(RuleTrace r, JessEvent je) {}
    public void populateRuleCompilationTrace(RuleCompilationTrace rc, JessEvent je) {}

    /** Function calls and returns make no entries (compiled code sends none): not counted. */
    public void eventHappened(JessEvent je)
    {
      if (je.getType() != 524288 && je.getType() != 2097152)
        super.eventHappened(je);
    }
  }

  /**
   * Takes the settings of the config (a trace level or limit of -1, not configured, leaves the
   * default: level 0, limit 10000) and fills the function table with the built-in functions.
   */
  protected RT(RuleSession session, EngineConfig config)
  {
    m_session = session;
    m_exceptionFactory = new ExceptionFactory(session.getLocale());
    m_messageFactory = new MessageFactory(session.getLocale());
    m_watch = config.getWatch();
    m_decisionTraceLimit = config.getTraceLimit() < 0 ? 10000 : config.getTraceLimit();
    setDecisionTraceLevel(config.getTraceLevel() < 0 ? 0 : config.getTraceLevel());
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

  /**
   * Makes this runtime a peer of another: it shares the other's function table, class register
   * and value factory.
   */
  protected void sharePeerTables(RT parent)
  {
    m_functions = parent.m_functions;
    m_classRegister = parent.m_classRegister;
    m_valueFactory = parent.m_valueFactory;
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
    return m_exceptionFactory;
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

  /** The context of the engine's own events and of what it runs outside any caller. */
  public abstract RTCtx getGlobalContext();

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

  /** True if the kind of output (a WatchConstants bit) is watched. */
  protected boolean watching(int what)
  {
    return (m_watch & what) != 0;
  }

  /** Prints one line of watch output. */
  protected void watchLine(String line)
  {
    if (m_out != null)
      {
        m_out.println(line);
        m_out.flush();
      }
  }

  /** A watch label (RUL-00500 to RUL-00503) in the rule session's language. */
  protected String watchLabel(String key)
  {
    return ResourceBundle.getBundle("oracle.rules.rl.exceptions.Messages", m_session.getLocale(),
        ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_CLASS))
      .getString(key);
  }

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

  /** The current date: the clock's until a date is set explicitly. */
  public CurrentDate getCurrentDate()
  {
    if (m_currentDate.isExplicit())
      return m_currentDate;
    CurrentDate now = new CurrentDate();
    now.setDate(Calendar.getInstance());
    return now;
  }

  /** Sets the current date explicitly; null or a date earlier than an explicit one is rejected. */
  public void setCurrentDate(Calendar cal, RTCtx ctx) throws RLException
  {
    m_currentDate.explicitDate(cal, ctx.getExceptionFactory());
  }

  /** The effective date: the current date until one is set. */
  public Calendar getEffectiveDate()
  {
    return m_effectiveDate != null ? m_effectiveDate : getCurrentDate().getDate();
  }

  /** Sets the effective date; null is rejected. */
  public void setEffectiveDate(Calendar cal, RTCtx ctx) throws RLException
  {
    if (cal == null)
      throw ctx.getExceptionFactory().createIllegalArgumentException("null", "setEffectiveDate");
    m_effectiveDate = (Calendar)cal.clone();
  }

  // ---------- decision trace, error suppression, watch ----------

  /** Above 0 a decision trace is collected from the engine's events. */
  public void setDecisionTraceLevel(int level)
  {
    m_decisionTraceLevel = level;
    if (level > 0)
      {
        if (m_tracer == null)
          {
            m_tracer = new Tracer();
            m_listeners.add(m_tracer);
          }
        m_tracer.setTraceLevel(level);
        m_tracer.setTraceLimit(m_decisionTraceLimit);
      }
    else if (m_tracer != null)
      {
        m_listeners.remove(m_tracer);
        m_tracer = null;
      }
  }

  public int getDecisionTraceLevel()
  {
    return m_decisionTraceLevel;
  }

  public void setDecisionTraceLimit(int limit)
  {
    m_decisionTraceLimit = limit;
    if (m_tracer != null)
      m_tracer.setTraceLimit(limit);
  }

  public int getDecisionTraceLimit()
  {
    return m_decisionTraceLimit;
  }

  /** The entries collected since the last call (empty while the trace level is 0). */
  public DecisionTrace getDecisionTrace() throws RLException
  {
    if (m_tracer != null)
      return m_tracer.getTrace();
    DecisionTrace trace = new DecisionTrace();
    trace.setLevel(m_decisionTraceLevel);
    return trace;
  }

  /** True while errors in rule conditions are turned into UNKNOWN. */
  public boolean suppressErrors()
  {
    return m_suppressErrors;
  }

  /** Errors are suppressed only if the config allows it, as compiled tests cannot suppress them. */
  public void setSuppressErrors(boolean suppress)
  {
    m_suppressErrors = suppress && m_allowErrorSuppression;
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
   * Puts the ruleset on top of the stack. An undefined ruleset is an error, and so is, while
   * rulesets are on the stack once, a ruleset already on it.
   */
  public void pushRuleset(String name) throws RLException
  {
    if (!m_agendas.containsKey(name))
      throw m_exceptionFactory.createUndefinedRulesetException(name);
    if (m_rulesetsOnStackOnce && m_rulesetStack.contains(name))
      throw m_exceptionFactory.createDuplicateRulesetException(name);
    m_rulesetStack.add(0, name);
    focusChanged("==> ", name, 1048576);
  }

  /**
   * Pops the top ruleset and returns its name. The callers pass null for the name; an empty stack
   * is an error.
   */
  public String popRuleset(String name) throws RLException
  {
    if (m_rulesetStack.isEmpty())
      throw m_exceptionFactory.createEmptyRulesetStackException();
    String top = m_rulesetStack.remove(0);
    focusChanged("<== ", top, 1048576 | 0x80000000);
    return top;
  }

  /** Watch output and event of a push or pop. */
  private void focusChanged(String arrow, String name, int event) throws RLException
  {
    if (watching(WatchConstants.FOCUS))
      watchLine(arrow + watchLabel("RUL-00501") + " " + name + ", " + watchLabel("RUL-00502")
                + ": " + m_rulesetStack);
    broadcastEvent(event, name, getGlobalContext());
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

  public abstract void halt() throws RLException;

  /** Fires rules until the agenda is empty; returns the number fired. */
  public abstract int run(RTCtx ctx) throws RLException;

  /** Fires at most max rules. */
  public abstract int run(int max, RTCtx ctx) throws RLException;

  /** Runs with the named ruleset in focus (null: the current one). */
  public abstract int run(String ruleset, RTCtx ctx) throws RLException;

  public abstract int run(int max, String ruleset, RTCtx ctx) throws RLException;

  /** When limitError is true, reaching max raises the step-limit error. */
  public abstract int run(int max, boolean limitError, RTCtx ctx) throws RLException;

  public abstract int run(int max, String ruleset, boolean limitError, RTCtx ctx) throws RLException;

  public abstract int runUntilHalt(RTCtx ctx) throws RLException;

  public abstract int runUntilHalt(String ruleset, RTCtx ctx) throws RLException;

  /**
   * Clears the agendas and sets every global to the value of its initializer again, in
   * definition order; the NRE clears working memory first.
   */
  public void reset() throws RLException
  {
    clearAgendas();
    RTCtx ctx = getGlobalContext();
    for (Defglobal dg : new ArrayList<Defglobal>(m_defglobals.values()))
      if (dg.getInitializationValue() != null)
        dg.setValue(dg.getInitializationValue().resolveValue(ctx));
    broadcastEvent(4096, null, ctx);
  }

  // ---------- agendas ----------

  /** Makes the activation heap of a new agenda. */
  protected abstract HeapPriorityQueue newQueue(Strategy s);

  /** Makes the agenda of a ruleset (if it has none); the ruleset is then defined. */
  protected void addAgenda(String rulesetName)
  {
    if (!m_agendas.containsKey(rulesetName))
      m_agendas.put(rulesetName, new RulesetAgenda(rulesetName, newQueue(m_strategy)));
  }

  /** The activation heap of a ruleset's agenda, or null when the ruleset is not defined. */
  protected HeapPriorityQueue getAgenda(String rulesetName)
  {
    RulesetAgenda agenda = m_agendas.get(rulesetName);
    return agenda == null ? null : agenda.getQueue();
  }

  /** Removes every activation. */
  protected void clearAgendas()
  {
    for (RulesetAgenda agenda : m_agendas.values())
      agenda.reset();
  }

  /** The ruleset names. */
  public Iterator listRulesets() throws RLException
  {
    return new ArrayList<String>(m_agendas.keySet()).iterator();
  }

  /** The activations of a ruleset in agenda order. */
  public Iterator listActivations(String rulesetName) throws RLException
  {
    RulesetAgenda agenda = m_agendas.get(rulesetName);
    if (agenda == null)
      return Collections.emptyIterator();
    return agenda.getQueue().iterator(this);
  }

  /** Puts an activation on its ruleset's agenda. */
  public abstract void addActivation(Activation a) throws RLException;

  public Strategy getStrategy() throws RLException
  {
    return m_strategy;
  }

  /** Installs a strategy in every agenda; returns the previous one's name. */
  public String setStrategy(Strategy s) throws RLException
  {
    Strategy old = m_strategy;
    m_strategy = s;
    for (RulesetAgenda agenda : new ArrayList<RulesetAgenda>(m_agendas.values()))
      agenda.confirmStrategy(this, s);
    return old == null ? s.getName() : old.getName();
  }

  // ---------- working memory ----------

  /** All facts; each a Fact that is also Modular. */
  public abstract Iterator listFacts() throws RLException;

  public abstract Value assertObject(Object o, RTCtx ctx) throws RLException;

  /**
   * Sets the properties the PNVs name on a bean or an RL object. All values are resolved first,
   * so <code>modify(x, a: x.b, b: x.a)</code> swaps.
   */
  protected void setProperties(Object o, List pnvs, RTCtx ctx) throws RLException
  {
    Value[] resolved = new Value[pnvs.size()];
    for (int i = 0; i < resolved.length; i++)
      resolved[i] = ((PNV)pnvs.get(i)).getValue().resolveValue(ctx);
    for (int i = 0; i < resolved.length; i++)
      {
        String name = ((PNV)pnvs.get(i)).getName();
        if (o instanceof RLObject)
          {
            RLClass rlc = ((RLObject)o).getRLClass();
            RLProperty p = rlc.getProperty(name);
            if (p == null)
              throw ctx.getExceptionFactory().createEngineException(
                "modify: " + rlc.getName() + ": No such property: " + name);
            p.set((RLObject)o, Types.valueToObject(p.getType() == null ? RLObject.class : p.getType(),
                                                   resolved[i], ctx));
          }
        else
          {
            LocalPD pd = m_classRegister.getLoadedClass(o.getClass().getName(), this)
              .getPropertyDescriptor(name);
            if (pd == null || pd.getWriteMethod() == null)
              throw ctx.getExceptionFactory().createEngineException(
                "modify: " + o.getClass().getName() + ": No such property or read-only: " + name);
            try
              {
                pd.getWriteMethod().invoke(o, Types.valueToObject(
                  pd.getWriteMethod().getParameterTypes()[0], resolved[i], ctx));
              }
            catch (java.lang.reflect.InvocationTargetException e)
              {
                throw ReflectFunctions.userException(e.getTargetException(), ctx);
              }
            catch (Exception e)
              {
                throw ctx.getExceptionFactory().createEngineException(
                  "modify: " + pd.getWriteMethod(), e);
              }
          }
      }
  }

  /**
   * Applies the PNVs (their values are not resolved yet); true if the object was a fact and was
   * modified.
   */
  public abstract boolean modifyObject(Object o, List pnvs, RTCtx ctx) throws RLException;

  /** The list holds PNV(name, null) for each property to treat as modified. */
  public abstract void treatAsModified(Object o, List propertyNames, RTCtx ctx) throws RLException;

  public abstract void retractObject(Object o) throws RLException;

  /** Retracts the object and the object graph reachable from it. */
  public abstract void retractTree(Object o) throws RLException;

  public abstract Fact undefinstance(Object o) throws RLException;

  public abstract int getFactId(Object o) throws RLException;

  public abstract Object getObject(int factId) throws RLException;
}
