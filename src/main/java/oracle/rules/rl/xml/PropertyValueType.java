package oracle.rules.rl.xml;

/**
 * A named value "p: v" of modify and of the named form of new.
 */
public class PropertyValueType extends NodeType
{
  private String name;
  private ExpressionType value;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public ExpressionType getValue()
  {
    return value;
  }

  public void setValue(ExpressionType value)
  {
    this.value = value;
  }
}
