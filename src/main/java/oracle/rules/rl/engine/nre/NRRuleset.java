package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.rules.rl.engine.RLRuleset;

/**
 * A ruleset of the NRE: its name and its rules by name, in definition order.
 */
public class NRRuleset implements RLRuleset, Serializable {
  private String name;

  private Map<String, NRRule> rules = new LinkedHashMap<>();

  NRRuleset(String name) {
    this.name = name;
  }


  public String getName() {
    return this.name;
  }


  /**
   * Returns the rules of this ruleset by name (the live table).
   */
  Map<String, NRRule> getRules() {
    return this.rules;
  }


  /**
   * Returns the named rule, or null when this ruleset has no such rule.
   */
  public NRRule getRule(String ruleName) {
    return this.rules.get(ruleName);
  }
}
