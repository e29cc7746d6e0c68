package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A function: its qualified name, return type, parameters and body. getParameter and getBody
 * return the live lists, so parameters and statements are added to them directly.
 */
public class FunctionType extends NodeType
{
  private String qname;
  private TypeType returns;
  private List<ParameterType> parameter = new ArrayList<ParameterType>();
  private List<StatementType> body = new ArrayList<StatementType>();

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

  public List<StatementType> getBody()
  {
    return body;
  }
}
