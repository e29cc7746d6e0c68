package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * The numeric comparisons ==, !=, <, <=, >, >=. Subclasses compare the resolved operands in
 * computeNumeric.
 */
abstract class AbstractComparison implements Userfunction, Serializable
{
  /** The operators for toSrc, indexed by the op codes 1..6 (ObjectComparison.EQ..GE). */
  static final String[] operator = { "invalid op", " == ", " != ", " < ", " <= ", " > ", " >= " };

  private int op;

  protected AbstractComparison(int op)
  {
    this.op = op;
  }

  protected abstract boolean computeNumeric(Value lhs, Value rhs) throws RLException;

  /** The bare operator, e.g. "<=". */
  public String getName()
  {
    return operator[op].trim();
  }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Value a = args.get(1).resolveValue(ctx);
    Value b = args.get(2).resolveValue(ctx);
    return BooleanValue.valueOf(computeNumeric(a, b));
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.binOpToSrc(args, operator[op], ctx);
  }
}
