package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

/**
 * @class RLIntegralOp
 *
 * @brief Common base of the integral arithmetic operations
 */
class RLIntegralOp implements ArithmeticOpType, Serializable
{
  /**
   * These codes index the names arrays of every subclass, so their order must match those arrays.
   */
  static final int BYTE = 0;
  static final int SHORT = 1;
  static final int INT = 2;
  static final int LONG = 3;
  static final int CHAR = 4;

  RLIntegralOp(int which, String op, int opType)
  {
    this.which = which;
    this.operator = op;
    this.opType = opType;
  }


  /**
   * Results are computed in long and narrowed here. For INT, 3000000000L becomes -1294967296. An
   * unknown code returns null.
   */
  protected Value resultValue(long val)
  {
    switch (which)
    {
    case BYTE: return new ByteValue((int)val);
    case SHORT: return new ShortValue((int)val);
    case INT: return new IntValue((int)val);
    case LONG: return new LongValue(val);
    case CHAR: return new CharValue((int)val);
    default: return null;
    }
  }

  protected int which;
  protected String operator;
  protected int opType;

  /**
   * Return a string representation of the src of this function.
   * Used for decision trace and debugging
   * @param argv argument list for this function
   * @param cx runtime context
   * @return a string representation of the src of this function.
  */
  public String toSrc(ValueVector argv, RTCtx cx)
  {
    // opType: 1 = unary, 2 = binary, 3 = n-ary (addition style)
    String s = "INVALID OP TYPE";
    if (opType == 1)
      s = ToSrc.unaryOpToSrc(argv, operator, cx);
    else if (opType == 2)
      s = ToSrc.binOpToSrc(argv, operator, cx);
    else if (opType == 3)
      s = ToSrc.binPlusOpToSrc(argv, operator, cx);
    return s;
  }

}
