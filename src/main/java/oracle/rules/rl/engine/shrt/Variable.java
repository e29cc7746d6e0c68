package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * A reference to a variable by name: a local, a defglobal (see Defglobal.isADefglobalName) or a
 * variable bound to a fact slot. It resolves to the variable's current value in the context.
 */
public class Variable extends Value
{
  private String m_name;
  private Class m_javaType;
  private boolean m_isSlotVariable;

  public Variable(String name, Class javaType, boolean isSlotVariable)
  {
    m_name = name;
    m_javaType = javaType;
    m_isSlotVariable = isSlotVariable;
  }

  public int type()
  {
    return 8; // variable type code
  }

  public Class javaType(RTCtx ctx) throws RLException
  {
    return m_javaType;
  }

  /** The variable's name. */
  public String variableValue(RTCtx ctx)
  {
    return m_name;
  }

  public boolean isSlotVariable()
  {
    return m_isSlotVariable;
  }

  public Value resolveValue(RTCtx ctx) throws RLException
  {
    return ctx.getVariable(m_name);
  }

  public String toSrc(RTCtx ctx)
  {
    return m_name;
  }

  public String toString()
  {
    return m_name;
  }

  /** Two references to the same name are equal. */
  public boolean equals(Value v)
  {
    if (this == v)
      return true;
    if (v instanceof Variable)
      return m_name.equals(((Variable)v).m_name);
    return false;
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }
}
