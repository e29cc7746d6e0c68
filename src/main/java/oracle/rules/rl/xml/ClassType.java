/*
 * Describes one RL class declaration with its qualified name, optional superclass name, a fact
 * flag, and a live property list that starts empty.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An RL class: its name, the class it extends (null when none) and its properties.
 */
public class ClassType extends NodeType
{
  private String qname;
  /**
   * Named extendsName because extends is a reserved Java word; getExtends and setExtends expose it
   * under the plain name.
   */
  private String extendsName;
  /**
   * False unless setFact(true) is called, the default for a boolean field.
   */
  private boolean fact;
  private List<PropertyType> property = new ArrayList<PropertyType>();

  public String getQname()
  {
    return qname;
  }

  public void setQname(String qname)
  {
    this.qname = qname;
  }

  public String getExtends()
  {
    return extendsName;
  }

  public void setExtends(String extendsName)
  {
    this.extendsName = extendsName;
  }

  public boolean isFact()
  {
    return fact;
  }

  public void setFact(boolean fact)
  {
    this.fact = fact;
  }

  public List<PropertyType> getProperty()
  {
    return property;
  }
}
