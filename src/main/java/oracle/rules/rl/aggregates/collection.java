/*
 * Gathers every argument value, nulls included, in arrival order into a list that getResult
 * returns as is.
 */
package oracle.rules.rl.aggregates;

import java.util.ArrayList;
import java.util.List;

/** collection(x): the argument values of the matching facts, a java.util.List. */
public class collection implements Aggregate
{
  private List<Object> values = new ArrayList<Object>();

  public Class getResultType(Class argumentType)
  {
    return argumentType == null ? null : List.class;
  }

  public void reset()
  {
    // A new list rather than clear(), so a list that getResult already returned keeps its
    // contents.
    values = new ArrayList<Object>();
  }

  public void add(Object argumentValue)
  {
    values.add(argumentValue);
  }

  public Object getResult()
  {
    return values;
  }
}
