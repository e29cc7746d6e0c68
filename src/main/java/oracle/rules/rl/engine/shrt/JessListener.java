package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

/**
 * Receives the events the RT broadcasts.
 */
public abstract class JessListener implements Serializable
{
  /** The event types this listener wants, as a bit mask; 0 means all. */
  private int m_mask;

  public JessListener(int mask)
  {
    m_mask = mask;
  }

  public abstract void eventHappened(JessEvent je);

  boolean wants(int type)
  {
    return m_mask == 0 || (m_mask & type) != 0;
  }
}
