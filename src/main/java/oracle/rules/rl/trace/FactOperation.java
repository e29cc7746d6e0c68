package oracle.rules.rl.trace;

/**
 * What happened to a fact.
 */
public enum FactOperation
{
  ASSERT, MODIFY, RETRACT
}
