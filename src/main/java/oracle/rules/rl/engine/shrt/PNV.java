package oracle.rules.rl.engine.shrt;

/**
 * A property name and value pair, as modify passes it. The value may be null (treat-as-modified)
 * and is not resolved: RT.modifyObject resolves it.
 */
public class PNV
{
  private String m_name;
  private Value m_value;

  public PNV(String name, Value value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public Value getValue()
  {
    return m_value;
  }
}
