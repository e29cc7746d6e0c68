package oracle.rules.rl.xml;

/**
 * A variable: global as an item, local as a statement; init is null when absent.
 */
public class VariableType extends StatementType
{
  private String name;
  private TypeType type;
  private boolean finalVariable;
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

  public boolean isFinalVariable()
  {
    return finalVariable;
  }

  public void setFinalVariable(boolean finalVariable)
  {
    this.finalVariable = finalVariable;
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
