package oracle.rules.rl.xml;

/**
 * A cast; implicit when the analyzer inserted it.
 */
public class CastType extends ExpressionType
{
  private TypeType type;
  private ExpressionType expression;
  private boolean implicit;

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

  public boolean isImplicit()
  {
    return implicit;
  }

  public void setImplicit(boolean implicit)
  {
    this.implicit = implicit;
  }
}
