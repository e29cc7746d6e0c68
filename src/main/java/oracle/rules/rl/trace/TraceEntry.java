package oracle.rules.rl.trace;

import java.io.Serializable;

/**
 * An entry of a decision trace: when it happened (System.currentTimeMillis) and the full name of
 * the rule firing then, or null.
 */
public abstract class TraceEntry implements Serializable
{
  private long timestamp;
  private String inRule;

  public long getTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public String getInRule()
  {
    return inRule;
  }

  public void setInRule(String inRule)
  {
    this.inRule = inRule;
  }
}
