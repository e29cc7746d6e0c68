package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * Value subclass that wraps long types.
 */
public class LongValue extends Value
{
   private long m_long;


   /**
    * Constructor.
    * @param l long
    */
   public LongValue(long l)
   {
      m_long = l;
   }

   /**
    * @return long
    */
   public final long longValue(RTCtx ctx)
   {
      return m_long;
   }

   /**
    * @return double
    */
   public final double numericValue(RTCtx ctx)
   {
      // Values larger in magnitude than 2^53 lose precision; 2^53+1 reads back as 2^53.
      return m_long;
   }

   /**
    * @return int
    */
   public final int intValue(RTCtx ctx)
   {
      // The narrowing casts here and below keep only the low bits: 4294967297 gives int 1, and
      // 65537 gives short 1.
      return (int)m_long;
   }

   /**
    * @return short
    */
   public final short shortValue(RTCtx ctx) throws RLException
   {
      return (short)m_long;
   }

   /**
    * @return byte
    */
   public final byte byteValue(RTCtx ctx) throws RLException
   {
      return (byte)m_long;
   }

   /**
    * @return char
    */
   public final char charValue(RTCtx ctx) throws RLException
   {
      return (char)m_long;
   }

   /**
    * @return double
    */
   public final double doubleValue(RTCtx ctx) throws RLException
   {
      return m_long;
   }

   /**
    * @return float
    */
   public final float floatValue(RTCtx ctx) throws RLException
   {
      // The float conversion loses precision above 2^24 in magnitude; 16777217 becomes 16777216.
      return m_long;
   }

   /**
    * @return {@link String}
    */
   public final String stringValue(RTCtx ctx)
   {
      return toString();
   }

   /**
    * @return <tt>true</tt> always
    */
   public boolean isNumeric(RTCtx ctx) throws RLException
   {
      return true;
   }

   /**
    * @return {@link String}
    */
   public final String toString()
   {
      return String.valueOf(m_long);
   }

   /**
    * @return the long type code always
    */
   public int type()
   {
      // Lt and LtOrEq test for this code to choose an exact long comparison.
      return 65536;
   }

   /**
    * @return long.class
    */
   public Class javaType(RTCtx ctx) throws RLException
   {
      return Long.TYPE;
   }

   /**
    * @param v
    * @return boolean
    */
   public final boolean equals(Value v)
   {
      if (this == v)
      {
         return true;
      }
      // Only another LongValue can be equal. An equal number held in a different Value type
      // compares unequal.
      if (v instanceof LongValue)
      {
         return m_long == ((LongValue)v).m_long;
      }
      return false;
   }

   public final boolean equals(Object o)
   {
      if (o instanceof Value)
      {
         return equals((Value)o);
      }
      return false;
   }

   public int hashCode()
   {
      // Uses the low 32 bits, so equal LongValues always hash alike.
      return (int)m_long;
   }

   public boolean isLiteral()
   {
      return true;
   }
}
