package oracle.rules.rl.aggregates;

/**
 * An aggregate function of the <code>aggregate</code> pattern: reset, then add the argument value
 * of each matching fact, then read the result.
 */
public interface Aggregate extends java.io.Serializable
{
  /**
   * The Java type of the result for an argument of the given type (null for count()); null when
   * the function takes no such argument.
   */
  Class getResultType(Class argumentType);

  /** Starts a new aggregation. */
  void reset();

  /** Adds the argument value of one matching fact (null when there is no argument). */
  void add(Object argumentValue);

  /** The result, boxed for a primitive result type; null when there is none. */
  Object getResult();
}
