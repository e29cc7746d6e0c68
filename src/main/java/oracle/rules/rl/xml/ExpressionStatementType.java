/*
 * Adapts one expression node to the statement hierarchy, so it can sit in statement lists such as
 * block bodies.
 */
package oracle.rules.rl.xml;

/**
 * An expression used as a statement.
 */
public class ExpressionStatementType extends StatementType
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
