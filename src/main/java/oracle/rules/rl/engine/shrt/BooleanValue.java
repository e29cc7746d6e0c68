/*
 * Represents three-valued logic results with three shared instances, one for each TLV state, so
 * callers can compare them by identity. valueOf maps a Java boolean or a TLV onto one of these
 * instances.
 */
package oracle.rules.rl.engine.shrt;

/**
 * A BooleanValue holds TRUE, FALSE, or UNKNOWN.
 */
public 
class BooleanValue extends Value 
{
  public static BooleanValue valueOf(boolean val) {
     return val ? TRUE : FALSE;
  }

  /**
   * Any TLV other than TRUE or FALSE, including null, yields UNKNOWN.
   */
  public static BooleanValue valueOf(TLV val) {
    if (val == TLV.TRUE)
      return TRUE;
    else if (val == TLV.FALSE)
      return FALSE;
    else
      return UNKNOWN;
  }

  public TLV getTLV() {
    return tlv;
  }

  public boolean isLexeme(RTCtx c) {return false;}
  public  boolean isLiteral    ()                { return true;}

  /**
   * UNKNOWN reads as false here, the same as FALSE.
   */
  public boolean booleanValue(RTCtx c) {
    return tlv == TLV.TRUE;
  }

  public String stringValue(RTCtx c) {
    return toString();
  }

  public String symbolValue(RTCtx c) {
    return toString();
  }

  public String toString() {
    return tlv.value();
  }

  public int type() {
    return 8388608;
  }

  public Class javaType(RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    return boolean.class;
  }

  /**
   * Equality depends on the TLV state alone, which keeps it consistent with hashCode below.
   */
  public boolean equals(Value that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof BooleanValue)) {
      return false;
    }
    BooleanValue bv = (BooleanValue)that;

    return (this.tlv == bv.tlv);
  }

  public int hashCode() {
    return tlv.hashCode();
  }

  public static BooleanValue TRUE    = new BooleanValue(TLV.TRUE);
  public static BooleanValue FALSE   = new BooleanValue(TLV.FALSE);
  public static BooleanValue UNKNOWN = new BooleanValue(TLV.UNKNOWN);

  /**
   * The constructor is private, so no instances beyond the three constants can be built through
   * it.
   */
  private  BooleanValue(TLV t) {
    tlv = t;
  }

  TLV tlv;
}
