package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of a parsed ruleset tree. The qualified name is null for bare items until the rule
 * session gives them the current ruleset name; the source names the text in messages. The items
 * are in text order.
 */
public class RulesetType extends NodeType
{
  private String qname;
  private String source;
  private List<NodeType> items = new ArrayList<NodeType>();

  public String getQname()
  {
    return qname;
  }

  public void setQname(String qname)
  {
    this.qname = qname;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public List<NodeType> getItems()
  {
    return items;
  }
}
