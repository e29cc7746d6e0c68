package oracle.rules.rl.trace;

/**
 * What happened to an activation.
 */
public enum ActivationOperation
{
  ADD, REMOVE
}
