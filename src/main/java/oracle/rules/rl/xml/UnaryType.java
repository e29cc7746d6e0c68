/*
 * Holds a unary operation as an operator string and the one operand expression it applies to, each
 * read and replaced through its own getter and setter.
 */
package oracle.rules.rl.xml;

/**
 * A unary operation: "-" or "!".
 */
public class UnaryType extends ExpressionType
{
  private String operator;
  private ExpressionType operand;

  public String getOperator()
  {
    return operator;
  }

  public void setOperator(String operator)
  {
    this.operator = operator;
  }

  public ExpressionType getOperand()
  {
    return operand;
  }

  public void setOperand(ExpressionType operand)
  {
    this.operand = operand;
  }
}
