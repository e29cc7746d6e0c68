package oracle.rules.rl.aggregates;

/**
 * maximum(x): the largest argument value (numbers or Comparable objects), of the argument's type;
 * no result when nothing matches.
 */
public class maximum implements Aggregate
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
    if (argumentValue != null && (best == null || minimum.compare(argumentValue, best) > 0))
      best = argumentValue;
  }

  public Object getResult()
  {
    return best;
  }
}
