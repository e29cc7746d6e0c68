package oracle.rules.rl.aggregates;

/** count(): the number of matching facts, an int. */
public class count implements Aggregate
{
  private int n;

  public Class getResultType(Class argumentType)
  {
    return int.class;
  }

  public void reset()
  {
    n = 0;
  }

  public void add(Object argumentValue)
  {
    n++;
  }

  public Object getResult()
  {
    return Integer.valueOf(n);
  }
}
