package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.Rule;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.exceptions.RLException;

/**
 * A rule of the NRE: its signature (one pattern per tuple position), its CE tree and its
 * actions. A rule whose condition is split at a top-level "or" is a chain of subrules that share
 * one action method.
 */
public class NRRule implements Rule, Serializable {
  private String name;

  private NRRuleset ruleset;

  /** Rules of higher priority fire first. */
  private int priority;

  /** The patterns; position i is position i of every FactTuple of the rule. */
  private List<RLPattern> signature = new ArrayList<>();

  /** Root of the CE tree. */
  private CE ce;

  /** The interpreted actions; null once they are compiled. */
  private Funcall[] actions;

  /** Next alternative of a split rule, or null. */
  private NRRule subrule;

  /** The generated class that holds the action method, or -1. */
  private int classNumber = -1;

  /** The action method number within that class, or -1. */
  private int actionMethodNumber = -1;

  /** True if the CE tree holds per-engine state that a reset must clear. */
  private boolean mustResetCEs;

  /** True if the rule contains a logical CE. */
  private boolean hasLogical;

  /**
   * The fact types of the patterns by type name: the properties the tests read, and whether the
   * type occurs in a not, exists or aggregate. Shared by the subrules.
   */
  private Map<String, FactTypeInfo> factTypes = new HashMap<>();

  NRRule(String name, NRRuleset ruleset, int priority) {
    this.name = name;
    this.ruleset = ruleset;
    this.priority = priority;
  }


  public String getName() {
    return this.name;
  }


  NRRuleset getRuleset() {
    return this.ruleset;
  }


  String getRulesetName() {
    return this.ruleset.getName();
  }


  int getPriority() {
    return this.priority;
  }


  /**
   * Returns the number of patterns added to the signature so far.
   */
  int getSignatureSize() {
    return this.signature.size();
  }


  List<RLPattern> getSignature() {
    return this.signature;
  }


  /**
   * Appends a pattern to the signature; it takes the next tuple position.
   */
  void addPattern(RLPattern pattern) {
    this.signature.add(pattern);
  }


  CE getCE() {
    return this.ce;
  }


  void setCE(CE ce) {
    this.ce = ce;
  }


  Funcall[] getActions() {
    return this.actions;
  }


  void setActions(Funcall[] actions) {
    this.actions = actions;
  }


  /**
   * Drops the interpreted actions once they are compiled.
   */
  void clearActions() {
    this.actions = null;
  }


  NRRule getSubrule() {
    return this.subrule;
  }


  void setSubrule(NRRule subrule) {
    this.subrule = subrule;
  }


  void setClassNumber(int classNumber) {
    this.classNumber = classNumber;
  }


  void setActionMethodNumber(int actionMethodNumber) {
    this.actionMethodNumber = actionMethodNumber;
  }


  int getClassNumber() {
    return this.classNumber;
  }


  int getActionMethodNumber() {
    return this.actionMethodNumber;
  }


  void setMustResetCEs() {
    this.mustResetCEs = true;
  }


  void setHasLogical() {
    this.hasLogical = true;
  }


  boolean mustResetCEs() {
    return this.mustResetCEs;
  }


  boolean hasLogical() {
    return this.hasLogical;
  }


  /**
   * Returns the information on a fact type of the patterns, or null.
   */
  FactTypeInfo getFactTypeInfo(String typeName) {
    return this.factTypes.get(typeName);
  }


  void putFactTypeInfo(String typeName, FactTypeInfo info) {
    this.factTypes.put(typeName, info);
  }


  /**
   * Makes the next alternative of a split rule: the same name, ruleset, priority, signature, fact
   * types and actions, with its own CE tree.
   */
  NRRule newSubrule(CE ce) {
    NRRule sub = new NRRule(this.name, this.ruleset, this.priority);
    sub.signature = this.signature;
    sub.factTypes = this.factTypes;
    sub.actions = this.actions;
    sub.mustResetCEs = this.mustResetCEs;
    sub.hasLogical = this.hasLogical;
    sub.ce = ce;
    return sub;
  }


  /**
   * Returns the candidate facts of the engine's working memory for the pattern at a position.
   */
  List<Fact> getFactList(int position, RT rt) throws RLException {
    return ((NRE)rt).getFactList(this, position);
  }


  /**
   * Takes the rule out of the engine: its activations, its CE state and its lookups.
   */
  void removeRule(NRE nre) {
    for (NRRule r = this; r != null; r = r.subrule) {
      nre.removeRuleState(r);
    }
  }
}
