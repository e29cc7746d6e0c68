package oracle.rules.rl.xml;

/**
 * A return statement; the expression is null for "return;".
 */
public class ReturnType extends StatementType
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
