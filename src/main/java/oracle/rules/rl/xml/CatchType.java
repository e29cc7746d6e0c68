/*
 * Holds one catch clause: the caught type, the name bound to the exception, and a body list that
 * starts empty and is returned live for callers to fill.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A catch clause of a try statement.
 */
public class CatchType extends NodeType
{
  private TypeType type;
  private String name;
  private List<StatementType> body = new ArrayList<StatementType>();

  public TypeType getType()
  {
    return type;
  }

  public void setType(TypeType type)
  {
    this.type = type;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public List<StatementType> getBody()
  {
    return body;
  }
}
