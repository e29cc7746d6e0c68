package oracle.rules.rl.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A function: its qualified name, return type and parameters. getParameter returns the live
 * list, so parameters are added to it directly.
 */
public class FunctionType implements Serializable
{
  private String qname;
  private TypeType returns;
  private List<ParameterType> parameter = new ArrayList<ParameterType>();
  private int line;
  private int column;

  public String getQname()
  {
    return qname;
  }

  public void setQname(String qname)
  {
    this.qname = qname;
  }

  public TypeType getReturns()
  {
    return returns;
  }

  public void setReturns(TypeType returns)
  {
    this.returns = returns;
  }

  public List<ParameterType> getParameter()
  {
    return parameter;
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
