package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

/**
 * A global variable of a ruleset: its name, its initializer and its current value. Globals are
 * named by their ruleset-qualified name (e.g. "main.x"); local variables and parameters have
 * plain names, so the name alone tells a global apart.
 */
public class Defglobal implements Serializable
{
  private String m_name;
  private Value m_initializationValue;
  private Value m_value;

  public Defglobal(String name, Value initializationValue)
  {
    m_name = name;
    m_initializationValue = initializationValue;
  }

  /** True for a global's name: a qualified name, with a dot. */
  public static boolean isADefglobalName(String name)
  {
    return name.indexOf('.') >= 0;
  }

  public String getName()
  {
    return m_name;
  }

  /** The initializer expression. */
  public Value getInitializationValue()
  {
    return m_initializationValue;
  }

  public void setInitializationValue(Value v)
  {
    m_initializationValue = v;
  }

  /** The current value; null until set. */
  public Value getValue()
  {
    return m_value;
  }

  public void setValue(Value v)
  {
    m_value = v;
  }
}
