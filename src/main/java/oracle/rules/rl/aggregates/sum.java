package oracle.rules.rl.aggregates;

/**
 * sum(x): the sum of a numeric argument, of the argument's type (int, long, float or double;
 * byte, short and char sum as int). 0 when nothing matches. Other arguments have no result type.
 */
public class sum implements Aggregate
{
  private long longSum;
  private double doubleSum;
  /** The widest kind of value added: 0 int, 1 long, 2 float, 3 double. */
  private int kind;

  public Class getResultType(Class argumentType)
  {
    if (argumentType == long.class || argumentType == Long.class)
      return long.class;
    if (argumentType == float.class || argumentType == Float.class)
      return float.class;
    if (argumentType == double.class || argumentType == Double.class)
      return double.class;
    if (argumentType == int.class || argumentType == short.class || argumentType == byte.class
        || argumentType == char.class || argumentType == Integer.class
        || argumentType == Short.class || argumentType == Byte.class
        || argumentType == Character.class)
      return int.class;
    return null;
  }

  public void reset()
  {
    longSum = 0;
    doubleSum = 0;
    kind = 0;
  }

  public void add(Object argumentValue)
  {
    if (argumentValue instanceof Character)
      argumentValue = Integer.valueOf(((Character)argumentValue).charValue());
    Number n = (Number)argumentValue;
    if (n == null)
      return;
    if (n instanceof Double || n instanceof Float)
      kind = Math.max(kind, n instanceof Double ? 3 : 2);
    else if (n instanceof Long)
      kind = Math.max(kind, 1);
    longSum += n.longValue();
    doubleSum += n.doubleValue();
  }

  public Object getResult()
  {
    switch (kind)
      {
      case 0:  return Integer.valueOf((int)longSum);
      case 1:  return Long.valueOf(longSum);
      case 2:  return Float.valueOf((float)doubleSum);
      default: return Double.valueOf(doubleSum);
      }
  }
}
