package oracle.rules.rl.engine;

import java.io.Serializable;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.ObjectFilter;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.Ruleset;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.engine.nre.NRE;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.RulesetType;
import oracle.rules.rl.xml.TypeType;

/**
 * The rule engine as a RuleSession sees it.
 */
public abstract class Engine implements Serializable {

  /**
   * Creates the engine of a rule session. Both algorithms run on the one matcher there is, the
   * NRE. The session's factory, type factory and scope are not yet set when this runs.
   *
   * @param session The rule session
   * @param config The engine configuration
   * @return The new engine
   */
  public static Engine newInstance(RuleSession session, EngineConfig config)
    throws RLException {
    return new NRE(session, config);
  }


  /**
   * Sets the built-in symbols; called before the first ruleset is interpreted.
   */
  public abstract void setBuiltinSymbols(Symbols builtins) throws RLException;


  /**
   * No more rulesets are interpreted from now on; peers may be made.
   */
  public abstract void freeze() throws RLException;


  /**
   * Returns an engine for a peer rule session that shares this engine's rules.
   */
  public abstract Engine newPeerInstance(RuleSession peer) throws RLException;


  /**
   * Completes a peer engine once the peer's logger and output writer are set.
   *
   * @param parent The engine the peer was made from
   */
  public abstract void completePeerInit(Engine parent) throws RLException;


  public abstract Writer getOutputWriter();


  public abstract void setOutputWriter(Writer w);


  /**
   * Returns the engine's global symbols: the live table, not a copy.
   */
  public abstract Symbols getSymbols();


  /**
   * Executes an analyzed ruleset, adding <code>delta</code> to the engine's symbols.
   */
  public abstract void interpret(RulesetType rst, Symbols delta) throws RLException;


  /**
   * Calls one overload of a function.
   *
   * @return The result, or null for a void function
   */
  public abstract Object callFunction(String signatureName, List args,
                                      List<ParameterType> params, TypeType returns)
    throws RLException;


  public abstract void assertObjectGraph(Object obj) throws RLException;


  public abstract void assertObjectGraph(String qName, Object obj) throws RLException;


  /**
   * Fills the default property values of a new RLObject.
   */
  public abstract void initRLObject(RLObject o) throws RLException;


  public abstract Iterator getFactObjects();


  public abstract Iterator getFactObjects(ObjectFilter filter);


  public abstract Iterator getFactIds();


  public abstract Ruleset getRuleset(String name);


  public abstract Map<String, Ruleset> getRulesets();


  public abstract Object getVariable(String qName, TypeType type) throws RLException;


  public abstract void setVariable(String qName, TypeType type, Object value)
    throws RLException;


  public abstract boolean isSafeToHavePeers();


  public abstract boolean hasPeers();


  /**
   * Re-links the engine to its rule session after deserialization.
   */
  public abstract void finishDeserialization(RuleSession session, Symbols symbols);
}
