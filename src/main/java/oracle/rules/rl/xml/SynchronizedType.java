/*
 * Holds a synchronized block: the lock expression, null until set, and a body list that starts
 * empty and is returned live.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A synchronized block.
 */
public class SynchronizedType extends StatementType
{
  private ExpressionType lock;
  private List<StatementType> body = new ArrayList<StatementType>();

  public ExpressionType getLock()
  {
    return lock;
  }

  public void setLock(ExpressionType lock)
  {
    this.lock = lock;
  }

  public List<StatementType> getBody()
  {
    return body;
  }
}
