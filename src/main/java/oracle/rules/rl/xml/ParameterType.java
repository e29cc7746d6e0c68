package oracle.rules.rl.xml;

import java.io.Serializable;

/**
 * A function parameter: its name and type.
 */
public class ParameterType implements Serializable
{
  private String name;
  private TypeType type;
  private int line;
  private int column;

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

  public int getLine()
  {
    return line;
  }

  public void setLine(int line)
  {
    this.line = line;
  }

  public int getColumn()
  {
    return column;
  }

  public void setColumn(int column)
  {
    this.column = column;
  }
}
