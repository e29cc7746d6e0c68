package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

/**
 * An agenda entry: a rule with the facts that activated it. toString gives the agenda line.
 */
public abstract class Activation implements Serializable
{
  /** The ruleset-qualified name of the activated rule. */
  public abstract String getFullRuleName();
}
