package oracle.rules.rl.analyze;

import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.RulesetType;

/**
 * Resolves the names of a ruleset tree and types its expressions.
 */
public class RulesetAnalyzer
{
  /**
   * Checks rst in scope and adds its symbols to the scope's pending globals.
   */
  public static void analyze(RulesetType rst, RLFactory factory, Scope scope) throws RLException
  {
    throw new UnsupportedOperationException();
  }
}
