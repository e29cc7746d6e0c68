/*
 * Holds the state shared by the floating-point operator functions: which result type to build, the
 * operator text and its arity. toSrc uses the arity to choose a source printer.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

/**
 * Mechanism to parametize the creation of float and double object
 */

class RLFPOp implements ArithmeticOpType, Serializable
{
  /**
   * which indexes the subclasses' names arrays, so FLOAT must stay 0 and DOUBLE must stay 1 to
   * match their order.
   */
  static final int FLOAT = 0;
  static final int DOUBLE = 1;

  protected int which;
  protected String operator;
  protected int opType;

  RLFPOp(int which, String op, int opn)
  {
    this.which = which;
    this.operator = op;
    this.opType = opn;
  }

  protected Value resultValue(double r)
  {
    switch(which) {
    case FLOAT:
      return new FloatValue(r);
    case DOUBLE:
      return new DoubleValue(r);
    default:
      return null;
    }
  }

  // opType: 1 unary, 2 binary, 3 n-ary
  public String toSrc(ValueVector args, RTCtx ctx)
  {
		if (opType == 1) return ToSrc.unaryOpToSrc(args, operator, ctx);
		else if (opType == 2) return ToSrc.binOpToSrc(args, operator, ctx);
		else if (opType == 3) return ToSrc.binPlusOpToSrc(args, operator, ctx);
		else return "INVALID OP TYPE";
  }

}
