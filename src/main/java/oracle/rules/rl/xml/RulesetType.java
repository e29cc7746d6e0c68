package oracle.rules.rl.xml;

import java.io.Serializable;

/**
 * Root of a parsed ruleset tree. The qualified name is null for bare items until the rule
 * session gives them the current ruleset name; the source names the text in messages.
 */
public class RulesetType implements Serializable
{
  private String qname;
  private String source;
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

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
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
