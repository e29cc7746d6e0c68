/*
 * Wraps the single expression tested by exists; it is null until setExpression is called.
 */
package oracle.rules.rl.xml;

/**
 * exists(expression) in a rule condition.
 */
public class ExistsType extends ExpressionType
{
  private ExpressionType expression;

  public ExpressionType getExpression()
  {
    return expression;
  }

  public void setExpression(ExpressionType expression)
  {
    this.expression = expression;
  }
}
