package oracle.rules.rl.engine.shrt;

/**
 * An integer value holding a char.
 *
 */
public 
class CharValue extends IntValue {
  /**
   * Creates a <code>CharValue</code> with the given char value.
   */ 
  public CharValue(int i) {
    // The int is narrowed to a char. For example, 65601 becomes 65 ('A') and -1 becomes 65535.
    super((char)i);
  }

  /**
   * Returns the type of this <code>Value</code>.
   */ 
  public int type() {
    return 2097152;
  }

  /**
   * Returns the Java type of this <code>Value</code>.
   */ 
  public Class javaType(RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    return Character.TYPE;
  }
  
  public String toString() {
    // Prints the character itself, not its numeric code.
    return String.valueOf((char)m_intval);
  }

    public String toStringWithParens() {
    // Quoted form of the character, for example 'a'.
    char [] a = {'\'', charValue(null),'\''};
    return  new String (a);
  }

  public boolean isLiteral() {
    return true;
  }
}
