package oracle.rules.rl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.rules.rl.analyze.RulesetAnalyzer;
import oracle.rules.rl.analyze.RulesetParser;
import oracle.rules.rl.analyze.Scope;
import oracle.rules.rl.analyze.TypeFactory;
import oracle.rules.rl.analyze.TypeHelper;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.FunctionSymbol;
import oracle.rules.rl.common.QNameHelper;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.common.TypeTypeCache;
import oracle.rules.rl.common.VariableSymbol;
import oracle.rules.rl.engine.Engine;
import oracle.rules.rl.engine.EngineConfig;
import oracle.rules.rl.exceptions.EngineException;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.InvocationException;
import oracle.rules.rl.exceptions.LogWriter;
import oracle.rules.rl.exceptions.Messages;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.exceptions.UndefinedException;
import oracle.rules.rl.extensions.ClassFilter;
import oracle.rules.rl.session.FactPackage;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.RulesetType;
import oracle.rules.rl.xml.TypeType;

/**
 * A <code>RuleSession</code> is an execution context for a ruleset. All
 * activity takes place within the context of a <code>RuleSession</code>.
 * It is possible to create several <code>RuleSession</code>s in a single
 * JVM; each <code>RuleSession</code> has separate:
 * <ul>
 *   <li>Set of assertions.</li>
 *   <li>Set of variables, fields and functions declared in rulesets.</li>
 *   <li>Agenda.</li>
 * </ul>
 * <p>
 * <code>RuleSession</code>s can be initialized with all necessary rulesets
 * and fact classes, after which they are frozen. Peers can be created from
 * a frozen parent.
 * <p>
 * A <code>RuleSession</code> cannot load further rulesets once it is
 * frozen or has peers.
 */
public class RuleSession implements Serializable  {

	/**
	 * Name of configuration parameter for locale (<code>java.lang.Locale</code>).
	 */
	public static final String	CFG_LOCALE = "oracle.rules.rl.configLocale";

	/**
	 * Name of configuration parameter for name (<code>java.lang.String</code>).
	 */
	public static final String	CFG_SESSION_NAME = "oracle.rules.rl.configSessionName";

	/**
	 * Name of configuration parameter for
	 * enabling/disabling logging
	 * (<code>java.lang.Boolean</code>).
	 * Logging is enabled by default.
	 */
	public static final String	CFG_LOGGING = "oracle.rules.rl.configLogging";

	/**
	 * Name of configuration parameter for DMS.
	 * @deprecated
	 */
	@Deprecated
	public static final String	CFG_DMS = "oracle.rules.rl.configDMS";

	/**
	 * Name of configuration parameter for application name string
	 * (<code>java.lang.String</code>)
	 */
	public static final String	CFG_APP_NAME = "oracle.rules.rl.configAppName";

	/**
	 * Name of configuration parameter for <code>watch</code>
	 * (<code>java.lang.Integer</code>).
	 */
	public static final String	CFG_WATCH = "oracle.rules.rl.watch";

	/**
	 * 'watch' configuration parameter bit-mask to watch rules firing.
	 */
	public static final int									WATCH_RULES = 1;

	/**
	 * 'watch' configuration parameter bit-mask to watch agenda activations.
	 */
	public static final int									WATCH_ACTIVATIONS = 2;

	/**
	 * 'watch' configuration parameter bit-mask to watch data assertion and
	 * retraction.
	 */
	public static final int									WATCH_FACTS = 4;

	/**
	 * 'watch' configuration parameter bit-mask to watch rule focus.
	 */
	public static final int									WATCH_FOCUS = 8;

	/**
	 * 'watch' configuration parameter bit-mask to watch ruleset compilation.
	 */
	public static final int									WATCH_COMPILATIONS = 16;

	/**
	 * 'watch' configuration parameter bit-mask to watch all above.
	 */
	public static final int									WATCH_ALL =
		WATCH_RULES
		| WATCH_FOCUS
		| WATCH_ACTIVATIONS
		| WATCH_FACTS
		| WATCH_COMPILATIONS;

  /**
   * Name of configuration parameter for the decision trace level
   */
  public static final String	CFG_DECISION_TRACE_LEVEL = "oracle.rules.rl.trace.level";

  /**
   * Value of 'trace' configuration parameter (no decision trace captured)
   */
  public static final int DECISION_TRACE_OFF = 0;

  /**
   * Production value of 'trace' configuration parameter
   */
  public static final int DECISION_TRACE_PRODUCTION   = 1;

  /**
   * Development value of 'trace' configuration parameter
   */
  public static final int DECISION_TRACE_DEVELOPMENT  = 2;

  /**
   * Name of configuration parameter for the decision trace limit
   */
  public static final String	CFG_DECISION_TRACE_LIMIT = "oracle.rules.rl.trace.limit";

  /**
   * Name of configuration parameter for algorithm used in engine configuration
   * (<code>java.lang.Integer</code>).
   */
  public static final String  CFG_ALGORITHM = "oracle.rules.rl.algorithm";

  /**
   * Value of 'algorithm' configuration parameter for RETE
   */
  public static final int   ALGORITHM_RETE = 1;

  /**
   * Value of 'algorithm' configuration parameter for NRE
   */
  public static final int   ALGORITHM_NRE = 2;

	/**
	 * Name of configuration parameter for internal javabean generation
	 * (<code>java.lang.Boolean</code>).
	 */
	public static final String	CFG_GENERATE_BYTE_CODE = "oracle.rules.rl.generateByteCode";

	/**
	 * Name of configuration parameter for error suppression switch
	 * (<code>java.lang.Boolean</code>).
	 */
	public static final String	CFG_ALLOW_ERROR_SUPPRESSION = "oracle.rules.rl.allowErrorSuppression";

	/**
	 * Name of logger used in OracleRules for java.util.logging.Logger.
	 */
	public static final String	RL_LOGGER = "oracle.rules.rl";

	/**
	 * Map used to convert MIRI types from object to primitive
	 */
	private static Map<Class, TypeType> toPrimitive =
		new HashMap<Class, TypeType>();

	/**
	 * Map used to convert MIRI types from primitive to object
	 */
	private static Map<Class, TypeType> toWrapper =
		new HashMap<Class, TypeType>();

	/**
	 * Set last in initToMaps, after both maps are full. Volatile, so other threads that see true
	 * can skip the lock.
	 */
	private static volatile boolean toMapsInitialized = false;

	private Locale locale;
	private RLFactory factory;
	private Scope scope;
	private TypeFactory typeFactory;
  private Object executeRulesetLock;
  private TypeTypeCache typeCache = new TypeTypeCache();

	private boolean loggingEnabled = true;
	private String sessionName;
	private int watchConfig;
  /**
   * -1 means the parameter was not given. The engine config receives it unchanged.
   */
  private int traceConfig = -1;
  private int traceLimit = -1;
	private boolean frozen = false;
  private int algorithm = ALGORITHM_RETE;
	private boolean generateByteCode = true;
	private boolean allowErrorSuppression = true;

	private Engine engine;
	private String rsName = "main";
	private ExceptionFactory xf;
  private transient Logger logger;
	private boolean valid = true;
	private transient Map<String, ClassFilter> filterCache = new HashMap<String, ClassFilter>();	// keeps package-level classfilters (cache)

    /**
     * <code>RuleSession</code> constructor
     * taking an explicit configuration map.
     * 
     * @param config a configuration map.
     * An <code>IllegalArgumentException</code> will be thrown if any parameter
     * value is of the wrong type.
     * The following configuration parameters are supported:
     * <ul>
     *   <li><code>&quot;oracle.rules.rl.configLocale&quot;</code>
     *       (<code>java.lang.Locale</code>): 
     *       the default locale used by this <code>RuleSession</code>.</li>
     *   <li><code>&quot;oracle.rules.rl.configLogging&quot;</code>
     *       (<code>java.lang.Boolean</code>): 
     *       a switch to turn on (default)/off logging to standard Java 
     *       <code>Logger</code>. </li>
     *   <li><code>&quot;oracle.rules.rl.configSessionName&quot;</code>
     *       (<code>java.lang.String</code>): 
     *       a <code>RuleSession</code> name.</li>
     *   <li><code>&quot;oracle.rules.rl.watch&quot;</code>
     *       (<code>java.lang.Integer</code>): 
     *       agenda watch parameter (see WATCH_* bit-masks).</li>
     *   <li><code>&quot;oracle.rules.rl.generateByteCode&quot;</code>
     *       (<code>java.lang.Boolean</code>): 
     *       if false, built-in JavaBeans initializer will be used
     *       to initialize CLI-created JavaBeans (default is true).</li>
     *   <li><code>&quot;oracle.rules.rl.trace.level&quot;</code> 
     *       (<code>java.lang.Integer</code>):
     *       decision tracing level.</li>
     *   <li><code>&quot;oracle.rules.rl.trace.limit&quot;</code> 
     *       (<code>java.lang.Integer</code>):
     *       decision trace record limit.</li>
     *   <li><code>&quot;oracle.rules.rl.algorithm&quot;</code> 
     *       (<code>java.lang.Integer</code>):
     *       engine algorithm (default is ALGORITHM_RETE, i.e., 1).</li>
     * </ul>
     * @throws RLException 
     * if <code>RuleSession</code> initialization fails.
	 */
	public RuleSession(Map config) throws RLException {
    this((List<String>) null, config);
	}

    /**
     * <code>RuleSession</code> constructor.
     * Default configuration is used.
     * @throws RLException 
     * if <code>RuleSession</code> initialization fails.
	 */
	public RuleSession() throws RLException {
		this((Map) null);
	}

	/**
	 * <code>RuleSession</code> constructor taking a list of rulesets to load
	 * into the created engine, which is then frozen. If configuration is
	 * desired, you can specify a config as well.  For example, to load
	 * rulesets and set the locale and sessionname, one would:
	 *   <pre>
	 *     List ruleSetList = new Vector();
	 *     ruleSetList.add(ruleSet1);
	 *     ruleSetList.add(ruleSet2);
	 *     Map config = new HashMap();
	 *     config.put(RuleSession.CFG_LOCALE, Locale.US);
	 *     config.put(RuleSession.CFG_SESSION_NAME, "ruleSession-1");
	 *     rs = new RuleSession(ruleSetList, config);
	 *     </pre>
	 * @param ruleSets A list of rulesets to load into the engine.
	 * @param config - Configuration parameters, null is ok
	 * @throws RLException if <code>RuleSession</code> initialization fails.
	 * @see oracle.rules.rl.RuleSession(Map)
	 */
    public RuleSession(List<String> ruleSets, Map config)
      throws RLException {
    try {
      // A new String gives a lock object distinct from the interned literal, so separate sessions
      // never share it. Peers created from this session take the same object.
      executeRulesetLock = new String("executeRulesetLock");

			// null config is ok
			if (config == null)
				config = new HashMap();			// no config required

			// Sets the locale, logging and engine settings that the exception factory, engine and
			// logger below depend on, so it must run first.
			processConfig(config);

      xf = new ExceptionFactory(locale, rsName, 0, 0);
			engine = Engine.newInstance(this,
				new EngineConfig(
						watchConfig, traceConfig, traceLimit, algorithm, 
						generateByteCode, allowErrorSuppression));

			factory = new RLFactory();
			typeFactory = new TypeFactory(factory);
			scope = new Scope(this, factory);

      // Runs after the engine exists because it installs the log writer as the engine's output
      // writer. Runs before the built-in rulesets so that failures there are logged; earlier
      // failures, such as a bad config, are not logged because logger is still null.
      initLogger();
			// Must come after typeFactory is created, because initToMaps builds the map values with it.
			if (!toMapsInitialized)
				initToMaps();

			// The engine must know the built-in symbols before the first ruleset is interpreted.
			engine.setBuiltinSymbols(scope.getAnalyzerSymbols());

			// load built-in fact classes
      executeRuleset("fact class java.lang.Object { hide property *; }");
      executeRuleset("fact class oracle.rules.rl.XLink;");

			//
			// load the rulesets we were passed into the engine
			//       and then freeze the engine
			//
			if (ruleSets != null) {

				for (String ruleset : ruleSets)  {
					executeRuleset(ruleset);
				}

				engine.freeze();
				frozen = true;

			}

    } catch (RLException rle)  {
      logIt(rle);
      throw rle;
    }
	}

	public RuleSession(RuleSession other) throws RLException {

    try  {
			// Peers share the parent's lock, factory, scope and type factory, so parsing and
			// executing rulesets in any of them is serialized on one lock.
			executeRulesetLock = other.executeRulesetLock;

			loggingEnabled = other.loggingEnabled;
			sessionName = other.sessionName;
			watchConfig = other.watchConfig;
			traceConfig = other.traceConfig;
			traceLimit = other.traceLimit;
			frozen = other.frozen;
			algorithm = other.algorithm;
			generateByteCode = other.generateByteCode;
			allowErrorSuppression = other.allowErrorSuppression;
			locale = other.locale;
			factory = other.factory;
			scope = other.scope;
			typeFactory = other.typeFactory;

			// A peer starts in ruleset "main" whatever the parent's current ruleset is, and gets
			// its own exception factory.
			xf = new ExceptionFactory(locale, rsName, 0, 0);
			// The peer engine must exist before initLogger, which sets the output writer on it.
			// completePeerInit runs last, after the logger is in place.
			engine = other.engine.newPeerInstance(this);

			initLogger();
			engine.completePeerInit(other.engine);

    } catch (RLException rle)  {
      logIt(rle);
      throw rle;
    }
	}

	/**
	 * Returns the <code>RuleSession</code> output writer ('stdout').
	 *
	 * @return a <code>java.io.Writer</code>.
	 */
	public Writer getOutputWriter() {
		return engine.getOutputWriter();
	}

	/**
	 * Sets the <code>RuleSession</code> output writer ('stdout').
	 *
	 * @param w a <code>java.io.Writer</code>.
	 */
	public void setOutputWriter(Writer w) {
		engine.setOutputWriter(w);
	}

    /**
	 * Returns the name of this <code>RuleSession</code>.
     * 
	 * @return the <code>String</code> representing the session name.
	 */
	public String getName() {
		return sessionName;
	}

	/**
	 * Returns the name of this <code>RuleSession</code>'s current ruleset.
	 *
	 * @return the <code>String</code> representing the ruleset name.
	 */
	public String getRulesetName() {
		synchronized (this) {
			return rsName;
		}		
	}
	
	/**
	 * Sets the name of this <code>RuleSession</code>'s current ruleset.
	 *
	 * @param ruleset the new current ruleset name.
	 */
	public void setRulesetName(String ruleset) {
		// Locks this, then scope. "main" is never pushed, so at most one ruleset is on the scope
		// stack; switching between two other names pops the old one before pushing the new one.
		synchronized (this) {
			synchronized (scope) {
				if (rsName.equals("main")) {
					if (!ruleset.equals("main")) {
						scope.pushRuleset(rsName = ruleset);
					}
				}
				else {
					scope.popRuleset();
					rsName = ruleset;
					if (!rsName.equals("main")) {
						scope.pushRuleset(rsName);
					}
				}				
			}
			// Rebuilt so that later exceptions carry the new ruleset name.
			xf = new ExceptionFactory(locale, rsName, 0, 0);
		}		
	}

    /**
	 * Returns the default <code>Locale</code> of this <code>RuleSession</code>.
     * 
	 * @return the <code>Locale</code> of this <code>RuleSession</code>.
	 */
	public Locale getLocale() {
		return locale;
	}

	/*
	 * Parses a ruleset and executes it.
	 *
	 * @param ruleset a <code>String</code> containing the ruleset text.
	 *
	 * @throws RLException if syntax or semantic errors occur.
	 */
	public void executeRuleset(String ruleset) throws RLException {
    synchronized (executeRulesetLock) {
      executeRuleset(parse(ruleset));
    }
	}

	/*
	 * Parses a ruleset and executes it.
	 *
	 * @param r a <code>Reader</code> supplying the ruleset text.
	 *
	 * @throws RLException if syntax or semantic errors occur.
	 */
	public void executeRuleset(Reader r) throws RLException {
		synchronized(executeRulesetLock) {
			executeRuleset(parse(r));
		}
	}

	/**
	 * Rejects new rulesets once the session is frozen or has peers. On any failure the analyzer's
	 * pending symbols are cleared and valid is set to false.
	 */
	private RulesetType parse(Reader r) throws RLException {

    try {
      if (frozen)
        throw xf.createFreezeViolationException();

      if (hasPeers())
        throw xf.createPeerViolationException();

			RulesetType rst =
				RulesetParser.parse(
					r, factory, new ExceptionFactory(xf, 0, 0));

			// A ruleset with no name takes the current ruleset name, "main" by default.
			if (rst.getQname() == null)
				rst.setQname(getRulesetName());

			rst.setSource(rst.getQname());

			// The analyzer needs the engine's current symbols to resolve names defined by earlier
			// rulesets.
			scope.setEngineGlobals(engine.getSymbols());
			RulesetAnalyzer.analyze(rst, factory, scope);

			return rst;

    } catch (RLException rle)  {
      logIt(rle);
			scope.clearAnalyzerGlobals();
			valid = false;
      throw rle;
    }
	}

	private RulesetType parse(String ruleset) throws RLException {
		return parse(new StringReader(ruleset));
	}

	private void executeRuleset(RulesetType rst) throws RLException {

    try {
			if (rst == null)
				throw xf.createNullPointerException();

			// Taking the analyzer's pending symbols also clears them, so the delta holds only what
			// the last parse added.
			Symbols delta = scope.clearAnalyzerGlobals();
			engine.interpret(rst, delta);
    } catch (RLException rle)  { 
      logIt(rle);
			valid = false;
      throw rle;
    }
	}

    /**
     * Invokes a nullary ruleset function using the specified name.
     * 
     * @param qName the name of the function (must be a nullary function).
     * 
     * @return result of the function or null if the function
     * returns Void (does not return anything).
     */
	public Object callFunction(String qName)
		throws RLException {
		return
			callFunctionWithArgumentList(qName, Collections.EMPTY_LIST);
	}

    /**
     * Invokes a unary ruleset function. Please see callFunction(String).
     * 
     * @param queryName name of the function
     * @param arg0 parameter value passed to function
     * @return a <code>java.lang.Object</code>
     * containing the return value.
     */
    public Object callFunctionWithArgument(String queryName, Object arg0)
        throws RLException {
      return
        callFunctionWithArgumentList(queryName, Collections.singletonList(arg0));
	}
    
    /**
     * Invokes a ruleset function with the specified
     * name and a variable number of arguments.
     * Please see callFunction(String) method.
     * 
     * <p>This method is roughly equivalent to
     * <code>callFunctionWithArgumentArray(qName,new Object[]{arg0,arg1,arg2...}</code>.
     * 
     * <p>If args is null, no arguments are passed.
     * 
     * @param qName name of the function
     * @param args variable number arguments passsed
     * @return a <code>java.lang.Object</code>
     * containing the return value.
     */
    public Object callFunctionWithArguments(String qName, Object ... args)
        throws RLException {
      return
        callFunctionWithArgumentList(qName, args == null ? Collections.EMPTY_LIST:Arrays.asList(args));
    }
    
    
    /**
     * Invokes a ruleset function with the specified
     * name and a number of arguments passed in an Object[]
     * array. Please see <code>callFunction</code> method.
     * 
     * <p>If args is null, 0 arity is assumed.
     * 
     * @param qName name of the function
     * @param args parameter values passed to function
     * @return a <code>java.lang.Object</code>
     * containing the return value.
     */
    public Object callFunctionWithArgumentArray(String qName, Object[] args)
        throws RLException {
      return
        callFunctionWithArgumentList(qName, args != null ? Arrays.asList(args):Collections.EMPTY_LIST);
    }
    
    /**
     * Invokes a ruleset function with the specified
     * name and a <code>java.util.List</code> of arguments.
     * Please see <code>callFunction</code> method.
     * 
     * <p>If argList is null, 0 arity is assumed.
     * 
     * @param qName name of the function
     * @param argList parameter values passed to function
     * @return a <code>java.lang.Object</code>
     * containing the return value.
     */
    public Object callFunctionWithArgumentList(String qName, List argList)
        throws RLException {
      // A null list is treated as no arguments.
      if (argList == null)
        argList = Collections.EMPTY_LIST;

      int n = argList.size();
      // orig marks arguments whose wrapper value was first typed as a primitive; wrapped marks which
      // of those are currently tried as wrapper types.
      BitSet orig = new BitSet(n);
      BitSet wrapped = new BitSet(n);
      TypeType[] argTypes = initialArgTypes(argList, orig, wrapped);

      try {
        int sweep = 0;
        // Each pass looks up a signature for the current argument types. An InvocationException
        // from the lookup moves on to the next combination; other exceptions leave through the
        // outer catch.
        for (;;) {		// retry with alternate primitive/wrapper argument types
          FunctionSymbol.Signature sig = null;
          QNameHelper qh = null;
          try {
            qh = new QNameHelper(qName, true);
            sig = scope.getFunction(qh, argTypes, xf);
            if (sig == null) {
              throw xf.createUndefinedException(qName);
            }
          } catch (InvocationException ie) {
            // try the next argument type combination
          }
          if (sig != null) {
            return engine.callFunction(
                qh.getSignatureName(), argList, sig.getParameters(), sig.getReturns());
          }
          // Stops when no argument can change type (orig empty) or every candidate is already a
          // wrapper. Both checks must run before nextArgTypes, which would spin forever on an
          // empty orig.
          if (orig.isEmpty() || orig.equals(wrapped))
            throw xf.createArgTypeInvocationException();
          sweep = nextArgTypes(argList, orig, wrapped, argTypes, sweep);
        }
      } catch (RLException rle) {
        logIt(rle);
        throw rle;
			}
    }

		/**
		 * Builds the first guess at argument types. A null argument gets the null type. A Boolean,
		 * Byte, Short, Character, Integer, Long, Float or Double gets its primitive type and its
		 * bit in orig. Arrays, RL objects and other objects get their own type. For example, (5,
		 * "x") gives int and java.lang.String, with only bit 0 set.
		 */
		private TypeType[] initialArgTypes(List argList, BitSet orig, BitSet wrapped) {
			int n = argList.size();
			TypeType[] argTypes = new TypeType[n];

			for (int i = 0; i < n; ++i) {

				Object arg = argList.get(i);
				if (arg == null) {
					argTypes[i] = typeFactory.nullType();
					continue;
				}

				Class argClass = arg.getClass();
				// Keyed by wrapper class and filled by initToMaps during construction.
				TypeType t = toPrimitive.get(argClass);
				if (t != null) {
					argTypes[i] = t;
					orig.set(i);
					continue;
				}

				if (argClass.isArray()) {
					if (arg instanceof int[])
						argTypes[i] = typeFactory.intArrayType();
					else if (arg instanceof long[])
						argTypes[i] = typeFactory.longArrayType();
					else if (arg instanceof short[])
						argTypes[i] = typeFactory.shortArrayType();
					else if (arg instanceof byte[])
						argTypes[i] = typeFactory.byteArrayType();
					else if (arg instanceof char[])
						argTypes[i] = typeFactory.charArrayType();
					else if (arg instanceof double[])
						argTypes[i] = typeFactory.doubleArrayType();
					else if (arg instanceof float[])
						argTypes[i] = typeFactory.floatArrayType();
					else if (arg instanceof boolean[])
						argTypes[i] = typeFactory.booleanArrayType();
					else if (arg instanceof String[])
						argTypes[i] = typeFactory.stringArrayType();
					else if (arg instanceof Object[])
						argTypes[i] = typeFactory.objectArrayType(arg.getClass().getComponentType().getName());
				}
				else if (arg instanceof RLObject)
					argTypes[i] = typeFactory.rlObjectType((RLObject) arg);
				else
					argTypes[i] = typeFactory.objectType(arg.getClass().getName());
			}
			return argTypes;
		}

		/**
		 * Advances the argument-type combination by one step. Starting at bit sweep, it finds the
		 * next argument that began as a wrapper value, switches it between its primitive and
		 * wrapper type, and returns the index after it as the next start. With wrapper arguments
		 * at 0 and 1 the lookups see (int,int), then (Integer,int), then (Integer,Integer), after
		 * which wrapped equals orig. orig must have at least one set bit, or this loop never ends.
		 */
		private int nextArgTypes(List argList, BitSet orig, BitSet wrapped, TypeType[] argTypes, int sweep) {

			while (true) {
				int n = orig.nextSetBit(sweep);
				if (n < 0) {
					// Wraps round to the first argument once the sweep has passed the last set bit
					// of orig.
					sweep = 0;
					continue;
				}

				wrapped.flip(n);
				argTypes[n] =
					wrapped.get(n)
						? toWrapper.get(argList.get(n).getClass())
						: toPrimitive.get(argList.get(n).getClass());

				return n + 1;
			}
		}

		/**
		 * Informs the engine that an object graph has been inserted into knowledgebase.
		 * The first object is defined as the entry point.
		 *
		 * @param obj an object graph.
		 * @return the <b>obj</b> passed to it for application API use.
		 * @throws RLException if an internal engine error occurs.
		 */
		public Object assertTree(Object obj) throws RLException {

        try  {
			engine.assertObjectGraph(obj);
			return obj;
		} catch(RLException rle)  { 
			// Tries to undo a partial assertion by calling the ruleset function "retract". Any
			// failure there is dropped so that the original exception is the one thrown.
			try {
				callFunctionWithArgument("retract", obj);
			} catch(Exception e) { }
			logIt(rle);
      throw rle;
    }
	}
	
		/**
		 * Informs the engine that an object graph has been inserted into knowledgebase. The entry point
		 * is specified explicitly.
		 *
		 * @param obj an object graph.
		 * @return the <b>obj</b> passed to it for application API use.
		 * @throws RLException if an internal engine error occurs.
		 */
		public Object assertTree(String qName, Object obj) throws RLException {
        try {
				engine.assertObjectGraph(qName, obj);
		    return obj;
		    } catch (RLException rle)  {
                // Same best-effort retract as in assertTree(Object).
                try  {
			callFunctionWithArgument("retract", obj);
		} catch(Exception e) { }
        logIt(rle);
        throw rle;
    }
	}

  /**
   * Encapsulates parsed ruleset information.
   */
  public class ParsedRulesetInfo  {

    private RulesetType _parseTree;
    private oracle.rules.rl.session.Ruleset _symbols;
    private FactPackage _factClasses;

    /**
     * Returns the ruleset parse tree.
     */
    public RulesetType getParseTree()  {
      return _parseTree;
    }

    private void setParseTree(RulesetType parseTree)  {
      _parseTree = parseTree;
    }

    /**
     * Returns ruleset symbols.
     */
    public oracle.rules.rl.session.Ruleset getSymbols()  {
      return _symbols;
    }

    private void setSymbols(oracle.rules.rl.session.Ruleset symbols)  {
      _symbols = symbols;
    }

    /**
     * Returns fact classes of the analyzed symbols.
     */
    public FactPackage getFactClasses()  {
      return _factClasses;
    }

    private void setFactClasses(FactPackage factClasses)  {
      _factClasses = factClasses;
    }

  }

  /**
   * Parses a ruleset. Gives access to IDE necessary information.
   * 
   * @param ruleset a <code>String</code> containing the ruleset text.
   * @return parse tree encapsulated in <code>ParsedRulesetInfo</code>.
   */      
  public ParsedRulesetInfo parseRuleset(String ruleset)
      throws RLException {
    ParsedRulesetInfo parseInfo = new ParsedRulesetInfo();
    // Parses and analyzes without interpreting. The symbols are read under the same lock, so no
    // other parse can change them in between.
    synchronized (executeRulesetLock) {
      parseInfo.setParseTree(parse(ruleset));
      parseInfo.setSymbols(
        new oracle.rules.rl.session.Ruleset(scope.getAnalyzerSymbols()));
      parseInfo.setFactClasses(
        new FactPackage(scope.getAnalyzerSymbols()));
    }
    return parseInfo;
  }

  /**
   * Parses a ruleset. Gives access to IDE necessary information.
   * 
   * @param r a <code>Reader</code> supplying the ruleset text.
   * @return parse tree encapsulated in <code>ParsedRulesetInfo</code>.
   */      
  public ParsedRulesetInfo parseRuleset(Reader r)
      throws RLException {
    ParsedRulesetInfo parseInfo = new ParsedRulesetInfo();
    synchronized (executeRulesetLock) {
      parseInfo.setParseTree(parse(r));
      parseInfo.setSymbols(
        new oracle.rules.rl.session.Ruleset(scope.getAnalyzerSymbols()));
      parseInfo.setFactClasses(
        new FactPackage(scope.getAnalyzerSymbols()));
    }
    return parseInfo;
  }

    /**
     * Throws when the class is unknown or has no RLClass.
     */
    RLClass getRLClass(String qName) throws UndefinedException {
		ClassSymbol symbol = scope.getEngineGlobals().getClass(qName);
		if (symbol == null || symbol.getRLClass() == null) {
			throw xf.createUndefinedException(qName);
		}
		return symbol.getRLClass();
	}

	void initRLObject(RLObject rlo) throws RLException {

		try {
			engine.initRLObject(rlo);
		} catch (RLException rle) { 
		logIt(rle);
		throw rle;
	}
	}

	/**
	 * Returns an <code>Iterator</code> of the fact objects
	 * in this <code>RuleSession</code>'s knowledgebase.
     * 
	 * @return <code>Iterator</code> of the fact objects.
	 */
	public Iterator getFactObjects() {
		return engine.getFactObjects();
	}

	/**
	 * Returns a subset of the fact objects
	 * in this <code>RuleSession</code>'s knowledgebase,
	 * as returned by the given filter.
	 * 
	 * @param filter the filter to use
	 * @return <code>Iterator</code> of the fact objects.
	 */
	public Iterator getFactObjects(ObjectFilter filter) {
		return engine.getFactObjects(filter);
	}
	
	/**
	 * Returns an <code>Iterator</code> of the fact IDs
	 * corresponding to the fact objects in this <code>RuleSession</code>'s knowledgebase.
     * 
	 * @return <code>Iterator</code> of the fact IDs.
	 */
	public Iterator getFactIds() {
		return engine.getFactIds();
	}
	
	/**
	 * Returns the <code>Ruleset</code> instance with the given name.
	 */
	public Ruleset getRuleset(String name) {
		return engine.getRuleset(name);
	}

	/**
	 * Returns a <code>Map</code> of the <code>Ruleset</code> objects
     * in this <code>RuleSession</code>.
     * 
	 * @return <code>Map</code> of <code>Rulset</code>s
	 * @see Ruleset
	 */
	public Map<String, Ruleset> getRulesets() {
		return engine.getRulesets();
	}

    /**
     * Returns the value of a ruleset variable.
     * 
	 * @param varName name of ruleset variable
	 * @return <code>Object</code> value of ruleset variable
	 */
	public Object getVariable(String varName) throws RLException {

		try {
			QNameHelper qhelper = new QNameHelper(varName);
			Object var = scope.getVariable(qhelper);
			// The normalized name from the helper is used both in the error and for the engine
			// lookup.
			varName = qhelper.getQName();
		if (var == null || !(var instanceof VariableSymbol)) {
			throw xf.createUndefinedException(varName);
		}

		return engine.getVariable(varName, ((VariableSymbol) var).getType());
		} catch (RLException rle) { 
		logIt(rle);
		throw rle;
	}
	}

    /** 
     * Sets the value of a ruleset variable.
     * 
     * <p>If the value's type is not assignable to the variable's type, a
     * primitive value is retried as its wrapper type.
     * 
	 * @param varName name of ruleset variable
	 * @param value <code>Object</code> value to assign to ruleset variable
	 */
	public void setVariable(String varName, Object value) throws RLException {
		List list = new ArrayList(1);		// with list everything is simpler
		list.add(value);

		int n = list.size();
		BitSet orig = new BitSet(n);
		BitSet wrapped = new BitSet(n);
		TypeType[] argTypes = initialArgTypes(list, orig, wrapped);
		TypeType argType = argTypes[0];

		try {
			QNameHelper qhelper = new QNameHelper(varName);
			Object var = scope.getVariable(qhelper);
			varName = qhelper.getQName();
			if (var == null || !(var instanceof VariableSymbol)) {
				throw xf.createUndefinedException(varName);
			}

			TypeHelper th = new TypeHelper(scope);
			TypeType varType = ((VariableSymbol) var).getType();

			// Only one retry is made: a wrapper value first typed as a primitive is tried once as
			// its wrapper type. For example, an Integer is checked as int, then as
			// java.lang.Integer.
			if (!th.isAssignableFrom(varType, argType)) {
			// With no wrapper value there is nothing to retry, so the first mismatch is reported.
			if (orig.isEmpty() || orig.equals(wrapped))
					throw xf.createConversionException(TypeFactory.name(argType), TypeFactory.name(varType));
				nextArgTypes(list, orig, wrapped, argTypes, 0);
				argType = argTypes[0];
				if (!th.isAssignableFrom(varType, argType))
					throw xf.createConversionException(TypeFactory.name(argType), TypeFactory.name(varType));
			}

			engine.setVariable(varName, argType, value);

		} catch (RLException rle) { 
			logIt(rle);
			throw rle;
		}
	}

	/**
	 * Checks if this <code>RuleSession</code> is valid.
     * 
	 * <p>A <code>RuleSession</code> becomes invalid
	 * if parsing or executing a ruleset fails.
     * 
	 * @return <code>boolean</code> <code>true</code> if this <code>RuleSession</code> is valid.
	 */	
	public boolean isValid() {
			// Once false, this stays false for the instance. A new peer starts valid.
			return valid;
	}

	/**
	 * Checks if this <code>RuleSession</code> is frozen
     * 
	 * @return <code>boolean</code> true if this <code>RuleSession</code> is frozen.
	 * @see #isSafeToHavePeers()
	 */	
	public boolean isFrozen() {
		return frozen;
	}

	/**
	 * Checks if this <code>RuleSession</code> can have peers.
     * 
	 * @return <code>boolean</code> true if this <code>RuleSession</code> can have peers.
	 * @see #isFrozen()
	 */	
	public boolean isSafeToHavePeers() {
    return engine.isSafeToHavePeers();
	}

	public boolean hasPeers() {
		return engine.hasPeers();
	}

	private void processConfig(Map config) throws RLException {

		// this.locale is not set yet, so errors while reading the config use the JVM default
		// locale.
		ExceptionFactory xf = new ExceptionFactory(Locale.getDefault(), rsName, 0, 0);
			locale = (Locale) getParameter(config, CFG_LOCALE, Locale.class, xf);
		if (locale == null)
			locale = Locale.getDefault();

		// An explicit config value overrides the system property. With neither, logging stays
		// enabled.
		String sysLogging = System.getProperty(CFG_LOGGING);
		Boolean loggingParam = (Boolean) getParameter(config, CFG_LOGGING, Boolean.class, xf);
	  if (loggingParam != null)
      loggingEnabled = loggingParam.booleanValue();
		else if (sysLogging != null)
      loggingEnabled = Boolean.parseBoolean(sysLogging);		

		sessionName = (String) getParameter(config, CFG_SESSION_NAME, String.class, xf);
		if (sessionName == null)
			sessionName = "ruleSession_" + System.identityHashCode(this) + "_" + System.currentTimeMillis();

		Integer watchParam = (Integer) getParameter(config, CFG_WATCH, Integer.class, xf);
    if (watchParam != null)
      watchConfig = watchParam.intValue();

    Integer traceParam = (Integer) getParameter(config, CFG_DECISION_TRACE_LEVEL, Integer.class, xf);
    if (traceParam != null)
    {
      // Negative trace levels are rejected. Without this parameter traceConfig stays -1.
      if (traceParam.intValue() < 0)
        throw xf.createIllegalArgumentException(traceParam.toString(), "RuleSession");
      traceConfig = traceParam.intValue();
    }

    Integer traceLimitParam = (Integer) getParameter(config, CFG_DECISION_TRACE_LIMIT, Integer.class, xf);
    if (traceLimitParam != null)
    {
      // Negative limits are rejected. Without this parameter traceLimit stays -1.
      if (traceLimitParam.intValue() < 0)
        throw xf.createIllegalArgumentException(traceLimitParam.toString(), "RuleSession");
      traceLimit = traceLimitParam.intValue();
    }

    String sysAlgo = System.getProperty(CFG_ALGORITHM);
    Integer algorithmParam = (Integer) getParameter(config, CFG_ALGORITHM, Integer.class, xf);
    if (algorithmParam != null) {
      // An integer other than 1 or 2 falls back to RETE without an error. The system property is
      // read only when the config has no value, and any text other than "nre" selects RETE.
      if ( algorithmParam.intValue()!=ALGORITHM_RETE && algorithmParam.intValue()!=ALGORITHM_NRE)
        algorithmParam = ALGORITHM_RETE;
      algorithm = algorithmParam.intValue();
    }
    else if (sysAlgo != null)
    {
      if (sysAlgo.equals("nre"))
        algorithm = ALGORITHM_NRE;
      else 
        algorithm = ALGORITHM_RETE;
    }

    Boolean generateParam =
			(Boolean) getParameter(config, CFG_GENERATE_BYTE_CODE, Boolean.class, xf);
    if (generateParam != null)
      generateByteCode = generateParam.booleanValue();

	 Boolean allowErrorSuppressionParam =
			(Boolean) getParameter(config, CFG_ALLOW_ERROR_SUPPRESSION, Boolean.class, xf);
    if (allowErrorSuppressionParam != null)
		allowErrorSuppression = allowErrorSuppressionParam.booleanValue();
	}

	/**
	 * Returns null when the key is absent or mapped to null. A value of another class raises
	 * IllegalArgumentException naming the key and the actual class.
	 */
	private Object getParameter(Map config, String key, Class clazz, ExceptionFactory xf)
		throws RLException {
		Object value = config.get(key);
		if (value == null) return value;
		if (!clazz.isInstance(value))
			throw xf.createIllegalArgumentException(key + " : " +
				value.getClass().getName(), "RuleSession.RuleSession");
		return value;
	}

	/**
	 * Fills the shared static maps once per JVM. The flag is checked again under the lock, so
	 * sessions constructed at the same time fill the maps only once. Uses this session's
	 * TypeFactory, so it must run after typeFactory is assigned.
	 */
	private void initToMaps() {
		synchronized (toPrimitive) {
			if (toMapsInitialized) return;
			toPrimitive.put(Boolean.class, typeFactory.booleanType());
			toPrimitive.put(Byte.class, typeFactory.byteType());
			toPrimitive.put(Short.class, typeFactory.shortType());
			toPrimitive.put(Character.class, typeFactory.charType());
			toPrimitive.put(Integer.class, typeFactory.intType());
			toPrimitive.put(Long.class, typeFactory.longType());
			toPrimitive.put(Float.class, typeFactory.floatType());
			toPrimitive.put(Double.class, typeFactory.doubleType());
			toWrapper.put(Boolean.class, typeFactory.objectType(Boolean.class.getName()));
			toWrapper.put(Byte.class, typeFactory.objectType(Byte.class.getName()));
			toWrapper.put(Short.class, typeFactory.objectType(Short.class.getName()));
			toWrapper.put(Character.class, typeFactory.objectType(Character.class.getName()));
			toWrapper.put(Integer.class, typeFactory.objectType(Integer.class.getName()));
			toWrapper.put(Long.class, typeFactory.objectType(Long.class.getName()));
			toWrapper.put(Float.class, typeFactory.objectType(Float.class.getName()));
			toWrapper.put(Double.class, typeFactory.objectType(Double.class.getName()));
			toMapsInitialized = true;
		}
	}


  private void initLogger()  {
    if (loggingEnabled)  {
      // Messages supplies the resource bundle that resolves the message IDs passed in logIt.
      logger = Logger.getLogger(RL_LOGGER, Messages.class.getName());
      setOutputWriter(new LogWriter(logger));
    }
  }

  /**
   * Does nothing when logging is disabled. Logs the message ID and arguments, then the RL stack
   * trace; the Java stack trace is added only for EngineException.
   */
  private void logIt(RLException rle)  {
    if (logger == null)
      return;
    logger.log(Level.SEVERE, rle.getMsgID(), rle.getArgs());
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    rle.printRLStackTrace(pw);
    if (rle instanceof EngineException)
      rle.printStackTrace(pw);
    pw.flush();
    logger.log(Level.SEVERE, sw.toString());
	}

    /**
	 * Returns the java.util.logging.Logger used by this session, or null
	 * if logging is disabled.
     * 
	 * @return a <code>java.util.logging.Logger</code>.
	 */
  public Logger getLogger()  {
    return logger;
  }

  /**
   * Creates at most one filter per package name per session. Guarded by this because filterCache
   * is a plain HashMap.
   */
  public ClassFilter getClassFilter(String packageName) throws RLException {
    synchronized (this) {
      ClassFilter filter = filterCache.get(packageName);
      if (filter == null) {
        filter = new ClassFilter(packageName, this);
        filterCache.put(packageName, filter);
      }
      return filter;
    }
  }

  public TypeType internTypeType(TypeType type) {
    return typeCache.intern(type);
  }

  /**
   * The field order here must match readObject exactly. The engine's symbols are written before
   * the engine so that readObject has them when it rebinds classes afterwards.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.writeObject(locale);
    oos.writeObject(factory);
    oos.writeObject(scope);
    oos.writeObject(typeFactory);
    oos.writeObject(executeRulesetLock);
    oos.writeObject(typeCache);
    oos.writeBoolean(loggingEnabled);
		oos.writeObject(sessionName);
		oos.writeInt(watchConfig);
		oos.writeInt(traceConfig);
		oos.writeInt(traceLimit);
    oos.writeBoolean(frozen);
    oos.writeInt(algorithm);
    oos.writeBoolean(generateByteCode);
	oos.writeBoolean(allowErrorSuppression);
    oos.writeObject(engine.getSymbols());
    oos.writeObject(engine);
    oos.writeObject(rsName);
		oos.writeObject(xf);
		oos.writeBoolean(valid);
  }

  private void readObject(ObjectInputStream ois)
    throws IOException, ClassNotFoundException {
    locale = (Locale) ois.readObject();
    factory = (RLFactory) ois.readObject();
    scope = (Scope) ois.readObject();
    typeFactory = (TypeFactory) ois.readObject();
    if (!toMapsInitialized)
      initToMaps();
    executeRulesetLock = ois.readObject();
    typeCache = (TypeTypeCache) ois.readObject();
    loggingEnabled = ois.readBoolean();
    sessionName = (String) ois.readObject();
    watchConfig = ois.readInt();
    traceConfig = ois.readInt();
    traceLimit = ois.readInt();
    frozen = ois.readBoolean();
    algorithm = ois.readInt();
    generateByteCode = ois.readBoolean();
	allowErrorSuppression = ois.readBoolean();
	Symbols symbols = (Symbols) ois.readObject();
    engine = (Engine) ois.readObject();
    rsName = (String) ois.readObject();
		xf = (ExceptionFactory) ois.readObject();
		valid = ois.readBoolean();
		// transient cache is not restored by deserialization
		filterCache = new HashMap<String, ClassFilter>();

		// Points each RL class of the engine's table (the table scope and engine take) back at this
		// instance before scope and engine finish deserializing; then the classes of the RL objects
		// among the facts, which the table may not hold (a class defined again, an RL array class).
		Iterator iter = symbols.classIterator();
		while (iter.hasNext()) {
			RLClass rlClass = ((ClassSymbol) iter.next()).getRLClass();
			if (rlClass != null)
				rlClass.setRuleSession(this);
		}
		for (iter = engine.getFactObjects(); iter.hasNext(); ) {
			Object fact = iter.next();
			for (RLClass c = fact instanceof RLObject ? ((RLObject) fact).getRLClass() : null;
					 c != null; c = c.getSuperclass())
				c.setRuleSession(this);
		}
		scope.finishDeserialization(this, symbols);
		engine.finishDeserialization(this, symbols);

    // The logger is transient, so it is re-created here, and the engine's output writer is reset
    // to it.
    initLogger();
  }

}
