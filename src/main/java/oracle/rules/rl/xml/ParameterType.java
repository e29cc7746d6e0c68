/*
 * Pairs a parameter name with its type node; both fields stay null until their setters run.
 */
package oracle.rules.rl.xml;

/**
 * A function parameter: its name and type.
 */
public class ParameterType extends NodeType
{
  private String name;
  private TypeType type;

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
}
