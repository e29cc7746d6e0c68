package oracle.rules.rl.xml;

/**
 * A property of an RL class; init is null when the property has no initializer.
 */
public class PropertyType extends NodeType
{
  private String name;
  private TypeType type;
  private boolean finalProperty;
  private ExpressionType init;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public TypeType getType()
  {
    return type;
  }

  public void setType(TypeType type)
  {
    this.type = type;
  }

  public boolean isFinalProperty()
  {
    return finalProperty;
  }

  public void setFinalProperty(boolean finalProperty)
  {
    this.finalProperty = finalProperty;
  }

  public ExpressionType getInit()
  {
    return init;
  }

  public void setInit(ExpressionType init)
  {
    this.init = init;
  }
}
