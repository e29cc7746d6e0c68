package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

/**
 * The Fact interface defines the information needed for an object
 * to be used as a working memory element in the rule engine.  Notably, implementing objects
 * must have a name, an identifying integer, and a timestamp.
 */
public interface Fact extends Serializable
{
  public String getName();

  public int  getFactId();
  public void setFactId(int id);

  public int getTime();

  /**
   * Replaces the value returned by getTime.
   */
  public void updateTime(int t);

  /**
   * context may be null, as FactIDValue.toString passes null.
   */
  public String toString(RTCtx context);

  public boolean hasChangeNotifier();
}
