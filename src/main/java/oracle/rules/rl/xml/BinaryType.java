/*
 * Represents a binary operation as an operator string with left and right operand nodes, each null
 * until set.
 */
package oracle.rules.rl.xml;

/**
 * A binary operation; operandType is the type the analyzer converts both operands to.
 */
public class BinaryType extends ExpressionType
{
  /**
   * Kept as the operator's text; nothing here checks it against a fixed set of operators.
   */
  private String operator;
  private ExpressionType left;
  private ExpressionType right;
  /**
   * Can differ from the inherited static type, which types the whole expression, as when two ints
   * are compared to give a boolean.
   */
  private TypeType operandType;

  public String getOperator()
  {
    return operator;
  }

  public void setOperator(String operator)
  {
    this.operator = operator;
  }

  public ExpressionType getLeft()
  {
    return left;
  }

  public void setLeft(ExpressionType left)
  {
    this.left = left;
  }

  public ExpressionType getRight()
  {
    return right;
  }

  public void setRight(ExpressionType right)
  {
    this.right = right;
  }

  public TypeType getOperandType()
  {
    return operandType;
  }

  public void setOperandType(TypeType operandType)
  {
    this.operandType = operandType;
  }
}
