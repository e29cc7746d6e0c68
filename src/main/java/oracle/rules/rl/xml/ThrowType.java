/*
 * Wraps the expression being thrown; it stays null until setExpression is called.
 */
package oracle.rules.rl.xml;

/**
 * A throw statement.
 */
public class ThrowType extends StatementType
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
