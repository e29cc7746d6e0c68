package oracle.rules.rl.engine.shrt;

/**
 * An engine event: its type code (e.g. 2 rule fired, 16 fact, with the flags
 * 0x80000000 for a removal and 0x40000000 for a modification), the context it happened in and
 * the object it concerns.
 */
public class JessEvent
{
  private int m_type;
  private Object m_object;
  private RTCtx m_context;

  public JessEvent(int type, Object object, RTCtx context)
  {
    m_type = type;
    m_object = object;
    m_context = context;
  }

  public int getType()
  {
    return m_type;
  }

  public RTCtx getContext()
  {
    return m_context;
  }

  /** The object of the event; for the ruleset stack event, the ruleset name. */
  public Object getObject()
  {
    return m_object;
  }
}
