/*
 * Pairs the type being cast to with the expression being converted; both stay null until their
 * setters run, and neither setter checks its argument.
 */
package oracle.rules.rl.xml;

/**
 * A cast.
 */
public class CastType extends ExpressionType
{
  private TypeType type;
  private ExpressionType expression;

  public TypeType getType()
  {
    return type;
  }

  public void setType(TypeType type)
  {
    this.type = type;
  }

  public ExpressionType getExpression()
  {
    return expression;
  }

  public void setExpression(ExpressionType expression)
  {
    this.expression = expression;
  }
}
