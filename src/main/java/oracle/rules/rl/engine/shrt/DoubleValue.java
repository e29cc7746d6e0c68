/*
 * Wraps a primitive double as a numeric, literal rule-language value with type code 32 and Java
 * type double. Each narrower accessor uses Java's primitive casts. Equality holds only against a
 * DoubleValue with the same double.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

public class DoubleValue extends Value
{
  private double m_doubleval;
  
  public DoubleValue(double doubleval)
  {
    m_doubleval = doubleval;
  }

  @Override
  public final long longValue(RTCtx context)
    
  {
    // The cast truncates toward zero, so 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
    return (long)m_doubleval;
  }

  @Override
  public final double numericValue(RTCtx context)
    
  {
    return m_doubleval;
  }

  @Override
  public final int intValue(RTCtx context)
    
  {
    return (int)m_doubleval;
  }

  @Override
  public final short shortValue(RTCtx context)
    throws RLException
  { 
    return (short)m_doubleval;
  }

  @Override
  public final byte byteValue(RTCtx context)
    throws RLException
  { 
    return (byte)m_doubleval;
  }

  @Override
  public final char charValue(RTCtx context)
    throws RLException
  { 
    return (char)m_doubleval;
  }
  
  @Override
  public final double doubleValue(RTCtx context)
    throws RLException
  {
    return m_doubleval;
  }

  @Override
  public final float floatValue(RTCtx context)
    
  {
    return (float)m_doubleval;
  }

  @Override
  public final String stringValue(RTCtx context)
  {
    return toString();
  }

  @Override
  public boolean isNumeric(RTCtx context)
    throws RLException
  {
    return true;
  }

  @Override
  public String toString()
  {
    // Uses Java's double formatting, so 3 prints as "3.0".
    return String.valueOf(m_doubleval);
  }

  @Override
  public int type()
  {
    return 32; // double type code
  }
  
  @Override
  public Class javaType(RTCtx context)
    throws RLException
  {
    return double.class;
  }

  @Override
  public final boolean equals(Value that)
  {
    if (this == that)
      return true;

    if (that instanceof DoubleValue)
      return m_doubleval == ((DoubleValue)that).m_doubleval;
    else
      return false;
  }
  
  @Override
  public final boolean equals(Object that)
  {
    if (that instanceof Value)
      return equals((Value)that);
    else
      return false;
  }

  @Override
  public int hashCode()
  {
    // Hashes the truncated value, so 1.2 and 1.8 share a hash. Doubles equal under == truncate
    // alike, which keeps hashCode consistent with equals.
    return (int) m_doubleval;
  }

  @Override
  public boolean isLiteral()
  {
    return true;
  }
}
