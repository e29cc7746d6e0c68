package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLPow
 *
 * @brief Integral, double and float ** operations
 */
class RLPow implements Userfunction, ArithmeticOpType, Serializable
{
  /**
   * These codes index names and must keep that order. RLFunctions registers one instance per code.
   */
  static final int BYTE = 0;
  static final int SHORT = 1;
  static final int INT = 2;
  static final int LONG = 3;
  static final int CHAR = 4;
  static final int FLOAT = 5;
  static final int DOUBLE = 6;

  @Override
  public String getName()
  {
    // For example, which = INT gives "rl-powInt".
    return "rl-pow" + names[which];
  }

  private int which;

  public RLPow(int which)
  {
    this.which = which;
  }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {

    Value v0 = argv.get(1).resolveValue(cx);
    Value v1 = argv.get(2).resolveValue(cx);
    // Every variant is computed in double, so long results above 2^53 may lose precision.
    double result = Math.pow(v0.doubleValue(cx), v1.doubleValue(cx));
    Value ret = null;
    switch (which)
    {
    // Narrowing from double goes through int for byte, short and char. So 2**8 as BYTE gives
    // (byte)256 = 0. NaN becomes 0 for the integral types.
    case BYTE: ret = new ByteValue((byte)result);
      break;
    case SHORT: ret = new ShortValue((short)result);
      break;
    case INT: ret = new IntValue((int)result);
     break;
    case LONG: ret = new LongValue((long)result);
     break;
    case CHAR: ret = new CharValue((char)result);
      break;
    case FLOAT: ret = new FloatValue((float)result);
      break;
    case DOUBLE: ret = new DoubleValue(result);
      break;
    }
    // An unknown code leaves ret null.
    return ret;
  }


  private static final String[] names =
    { "Byte", "Short", "Int", "Long", "Char", "Float", "Double" };

  /**
   * Return a string representation of the src of this function.
   * Used for decision trace and debugging
   * @param argv argument list for this function
   * @param cx runtime context
   * @return a string representation of the src of this function.
   */
  @Override
  public String toSrc(ValueVector argv, RTCtx cx)
  {
     return ToSrc.binOpToSrc(argv, "**", cx);

  }
}
