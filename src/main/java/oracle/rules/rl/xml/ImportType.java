package oracle.rules.rl.xml;

/**
 * An import: the dotted name without ".*"; onDemand for the ".*" form.
 */
public class ImportType extends NodeType
{
  private String name;
  private boolean onDemand;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean isOnDemand()
  {
    return onDemand;
  }

  public void setOnDemand(boolean onDemand)
  {
    this.onDemand = onDemand;
  }
}
