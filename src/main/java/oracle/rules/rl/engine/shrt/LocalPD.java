package oracle.rules.rl.engine.shrt;

import java.lang.reflect.Method;

/**
 * A bean property as the ClassRegister keeps it: name, getter and setter (null when read-only).
 */
public class LocalPD
{
  private String m_name;
  private Method m_readMethod;
  private Method m_writeMethod;

  public LocalPD(String name, Method readMethod, Method writeMethod)
  {
    m_name = name;
    m_readMethod = readMethod;
    m_writeMethod = writeMethod;
  }

  public String getName()
  {
    return m_name;
  }

  public Method getReadMethod()
  {
    return m_readMethod;
  }

  public Method getWriteMethod()
  {
    return m_writeMethod;
  }
}
