package oracle.rules.rl.engine;

import oracle.rules.rl.Rule;
import oracle.rules.rl.Ruleset;

/**
 * A ruleset as the engine holds it.
 */
public interface RLRuleset extends Ruleset {
  /**
   * Returns the named rule of this ruleset.
   *
   * @param ruleName The rule name, without the ruleset name
   * @return The rule, or null when the ruleset has no such rule
   */
  Rule getRule(String ruleName);
}
