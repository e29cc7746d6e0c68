package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * An int value; ByteValue, ShortValue and CharValue keep their narrowed value here too.
 */
public class IntValue extends Value
{
  protected int m_intval;

  public IntValue(int i)
  {
    m_intval = i;
  }

  public int type()
  {
    return 4; // int type code
  }

  public Class javaType(RTCtx ctx) throws RLException
  {
    return int.class;
  }

  public int intValue(RTCtx ctx)
  {
    return m_intval;
  }

  public long longValue(RTCtx ctx)
  {
    return m_intval;
  }

  public double numericValue(RTCtx ctx)
  {
    return m_intval;
  }

  public double doubleValue(RTCtx ctx)
  {
    return m_intval;
  }

  public float floatValue(RTCtx ctx)
  {
    return m_intval;
  }

  // The narrowing casts keep the low bits, as in Java.
  public short shortValue(RTCtx ctx)
  {
    return (short)m_intval;
  }

  public byte byteValue(RTCtx ctx)
  {
    return (byte)m_intval;
  }

  public char charValue(RTCtx ctx)
  {
    return (char)m_intval;
  }

  public String stringValue(RTCtx ctx)
  {
    return toString();
  }

  public boolean isNumeric(RTCtx ctx) throws RLException
  {
    return true;
  }

  public boolean isLiteral()
  {
    return true;
  }

  /**
   * Any IntValue with the same stored int is equal, e.g. ByteValue(1) and IntValue(1).
   */
  public boolean equals(Value v)
  {
    if (this == v)
      return true;
    if (v instanceof IntValue)
      return m_intval == ((IntValue)v).m_intval;
    return false;
  }

  public int hashCode()
  {
    return m_intval;
  }

  public String toString()
  {
    return String.valueOf(m_intval);
  }
}
