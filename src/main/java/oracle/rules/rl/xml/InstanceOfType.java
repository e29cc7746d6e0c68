/*
 * Pairs the tested expression with the type it is checked against; the node's own static type,
 * inherited from ExpressionType, is set separately.
 */
package oracle.rules.rl.xml;

/**
 * expression instanceof type.
 */
public class InstanceOfType extends ExpressionType
{
  private ExpressionType expression;
  private TypeType type;

  public ExpressionType getExpression()
  {
    return expression;
  }

  public void setExpression(ExpressionType expression)
  {
    this.expression = expression;
  }

  public TypeType getType()
  {
    return type;
  }

  public void setType(TypeType type)
  {
    this.type = type;
  }
}
