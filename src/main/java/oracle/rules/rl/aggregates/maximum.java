package oracle.rules.rl.aggregates;

/**
 * maximum(x): the largest argument value (numbers or Comparable objects), of the argument's type;
 * no result when nothing matches.
 */
public class maximum extends minimum
{
  /** True if the value is to replace the best one so far: it is larger. */
  boolean replaces(Object value, Object best)
  {
    return compare(value, best) > 0;
  }
}
