package oracle.rules.rl.aggregates;

/**
 * minimum(x): the smallest argument value (numbers or Comparable objects), of the argument's type;
 * no result when nothing matches.
 */
public class minimum implements Aggregate
{
  private Object best;

  public Class getResultType(Class argumentType)
  {
    if (argumentType == null
        || !argumentType.isPrimitive() && !Comparable.class.isAssignableFrom(argumentType))
      return null;
    return argumentType;
  }

  public void reset()
  {
    best = null;
  }

  public void add(Object argumentValue)
  {
    if (argumentValue != null && (best == null || replaces(argumentValue, best)))
      best = argumentValue;
  }

  /** True if the value is to replace the best one so far: it is smaller. */
  boolean replaces(Object value, Object best)
  {
    return compare(value, best) < 0;
  }

  public Object getResult()
  {
    return best;
  }

  /** Numbers compare by value whatever their box; other values as Comparable. */
  static int compare(Object a, Object b)
  {
    if (a instanceof Number && b instanceof Number && a.getClass() != b.getClass())
      return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
    return ((Comparable)a).compareTo(b);
  }
}
