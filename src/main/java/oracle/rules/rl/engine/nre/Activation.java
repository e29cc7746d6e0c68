package oracle.rules.rl.engine.nre;

/**
 * An activation of the NRE: a rule (or subrule) together with the tuple of facts that
 * matched it.
 */
public class Activation extends oracle.rules.rl.engine.shrt.Activation {
  private NRRule rule;

  private FactTuple factTuple;

  /** The number of the activation in the order the engine made them. */
  private int sequence;

  public Activation(NRRule rule, FactTuple factTuple, int sequence) {
    this.rule = rule;
    this.factTuple = factTuple;
    this.sequence = sequence;
  }


  int getSequence() {
    return this.sequence;
  }


  public NRRule getRule() {
    return this.rule;
  }


  public FactTuple getFactTuple() {
    return this.factTuple;
  }


  /**
   * Returns the rule name qualified by its ruleset name, e.g. "main.R1".
   */
  public String getFullRuleName() {
    return this.rule.getRulesetName() + "." + this.rule.getName();
  }


  /**
   * Returns the agenda line: the full rule name, then the facts of the tuple,
   * e.g. "main.R1 f-1, f-3".
   */
  public String toString() {
    String facts = this.factTuple.factList();
    if (facts.length() == 0) {
      return getFullRuleName();
    }
    return getFullRuleName() + " " + facts;
  }
}
