package oracle.rules.rl;

/**
 * A ruleset of a rule session.
 */
public interface Ruleset
{
  String getName();
}
