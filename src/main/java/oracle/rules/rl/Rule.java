package oracle.rules.rl;

/**
 * A rule of a ruleset.
 */
public interface Rule
{
  String getName();
}
