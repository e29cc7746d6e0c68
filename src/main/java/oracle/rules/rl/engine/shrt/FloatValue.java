package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/*************************************************************************

  This class reflects a floating point value.

  NOTE: RL floats are not typesafe against doubles. It is possible in RL
  to assign doubles to floats and vice-versa. The RL float datatype
  really means 32-bit float. RL programmers should generally use the
  data type 'number' to maintain RL's numeric 'type-contagious'
  behaviour.

 *************************************************************************/

public class
  FloatValue
  extends DoubleValue
{
  /**
   * Holds a double that has gone through float, e.g. 0.1 is stored as 0.10000000149011612.
   */
  public  FloatValue(double value)
  {
    // round to float, even though we store as double.
    super((float)value);
  }

  /** The constructor the generated code calls with a float on the stack. */
  public  FloatValue(float value)
  {
    super(value);
  }

  public int
    type()
  {
    // Gt and GtOrEq treat this code as floating point.
    return 1048576; // float type code
  }

  public Class
    javaType(RTCtx ctx)
    throws RLException
  {
    return float.class;
  }

  public String toString()
  {
    // Prints the float form, e.g. "0.1", not the widened double digits.
    return String.valueOf(floatValue(null));
  }

  public boolean isLiteral()
  {
    return true;
  }

  public boolean
    isNumeric(RTCtx ctx)
    throws RLException
  {
    return true;
  }

} // class FloatValue
