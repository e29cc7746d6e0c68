package oracle.rules.rl.xml;

/**
 * An expression. The analyzer sets its static type.
 */
public abstract class ExpressionType extends NodeType
{
  private TypeType staticType;

  public TypeType getStaticType()
  {
    return staticType;
  }

  public void setStaticType(TypeType staticType)
  {
    this.staticType = staticType;
  }
}
