package oracle.rules.rl.engine.shrt;

/**
 * An integer value holding a byte.
 *
 */
public 
class ByteValue extends IntValue {
  /**
   * Creates a <code>ByteValue</code> with the given byte value.
   */ 
  public ByteValue(int i) {
    // The int is narrowed to a byte before storing. For example, 200 becomes -56.
    super((byte)i);
  }

  /**
   * Returns the type of this <code>Value</code>.
   */ 
  public int type() {
    return 262144;
  }

  /**
   * Returns the Java type of this <code>Value</code>.
   */ 
  public Class javaType(RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    // The primitive byte type, not the wrapper class Byte.
    return Byte.TYPE;
  }

  public boolean isLiteral() {
    return true;
  }
  
  public boolean isNumeric(RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    return true;
  }
    
}
