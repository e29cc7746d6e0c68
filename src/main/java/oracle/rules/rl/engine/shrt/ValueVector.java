package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.EngineException;
import oracle.rules.rl.exceptions.RLException;

/**
 * A growable vector of Values; the argument list of a function call (element 0 holds the function
 * name, the arguments start at 1).
 */
public class ValueVector implements Serializable
{
  /** The elements; only the first m_ptr are used. */
  protected Value[] m_v;

  /** The count of used elements. */
  protected int m_ptr = 0;

  public ValueVector()
  {
    this(10);
  }

  /** The size is a capacity: the vector starts empty. */
  public ValueVector(int size)
  {
    m_v = new Value[size > 0 ? size : 1];
  }

  public int size()
  {
    return m_ptr;
  }

  public Value get(int i) throws RLException
  {
    if (i < 0 || i >= m_ptr)
      throw new EngineException("ValueVector.get: index " + i + " out of bounds on " + toStringWithParens(),
                                null, null, null, 0, 0);
    return m_v[i];
  }

  public ValueVector add(Value val)
  {
    if (m_ptr >= m_v.length)
      {
        Value[] nv = new Value[m_v.length * 2];
        System.arraycopy(m_v, 0, nv, 0, m_ptr);
        m_v = nv;
      }
    m_v[m_ptr++] = val;
    return this;
  }

  /** Replaces the element at index i (value first, index second). */
  public ValueVector set(Value val, int i) throws RLException
  {
    if (i < 0 || i >= m_ptr)
      throw new EngineException("ValueVector.set: index " + i + " out of bounds on " + toStringWithParens(),
                                null, null, null, 0, 0);
    m_v[i] = val;
    return this;
  }

  /** Shallow copy of the elements and the count into vv. */
  public ValueVector cloneInto(ValueVector vv)
  {
    if (vv.m_v.length < m_ptr)
      vv.m_v = new Value[m_ptr];
    System.arraycopy(m_v, 0, vv.m_v, 0, m_ptr);
    vv.m_ptr = m_ptr;
    return vv;
  }

  /** The element texts, space-separated: the body of the list. */
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < m_ptr; i++)
      {
        if (i > 0)
          sb.append(' ');
        sb.append(m_v[i] == null ? "null" : m_v[i].toStringWithParens());
      }
    return sb.toString();
  }

  public String toStringWithParens()
  {
    return new ListRenderer(toString()).toString();
  }
}
