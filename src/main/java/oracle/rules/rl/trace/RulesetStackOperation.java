package oracle.rules.rl.trace;

/**
 * What happened on the ruleset stack.
 */
public enum RulesetStackOperation
{
  PUSH, POP
}
