/*
 * Records a fact-class declaration for a Java class: its name, a hide-all flag, and two live
 * string lists of property names, one exposed and one hidden, both starting empty.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A Java class made a fact type, with the properties it exposes or hides.
 */
public class FactClassType extends NodeType
{
  private String className;
  /**
   * Defaults to false; nothing in this class reconciles it with the two lists.
   */
  private boolean hideAll;
  private List<String> property = new ArrayList<String>();
  private List<String> hideProperty = new ArrayList<String>();

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public boolean isHideAll()
  {
    return hideAll;
  }

  public void setHideAll(boolean hideAll)
  {
    this.hideAll = hideAll;
  }

  public List<String> getProperty()
  {
    return property;
  }

  public List<String> getHideProperty()
  {
    return hideProperty;
  }
}
