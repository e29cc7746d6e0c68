/*
 * Keeps a running double total and a count between reset and getResult, dividing only when read.
 * The argument types it accepts are exactly those sum accepts, so only numeric or char arguments
 * have a result type.
 */
package oracle.rules.rl.aggregates;

/** average(x): the mean of a numeric argument, a double; no result when nothing matches. */
public class average implements Aggregate
{
  private double total;
  private int n;

  public Class getResultType(Class argumentType)
  {
    return new sum().getResultType(argumentType) == null ? null : double.class;
  }

  public void reset()
  {
    total = 0;
    n = 0;
  }

  public void add(Object argumentValue)
  {
    // A char is averaged by its code, e.g. 'A' adds 65.
    if (argumentValue instanceof Character)
      argumentValue = Integer.valueOf(((Character)argumentValue).charValue());
    if (argumentValue == null)
      return;
    total += ((Number)argumentValue).doubleValue();
    n++;
  }

  public Object getResult()
  {
    return n == 0 ? null : Double.valueOf(total / n);
  }
}
