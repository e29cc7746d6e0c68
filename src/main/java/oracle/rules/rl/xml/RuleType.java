package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule. logical is the text written after "logical =" (null when absent); logicalCount is
 * the number of patterns it covers, set by the analyzer.
 */
public class RuleType extends NodeType
{
  private String qname;
  private int priority;
  private String logical;
  private ExpressionType condition;
  private List<StatementType> action = new ArrayList<StatementType>();
  private int logicalCount;

  public String getQname()
  {
    return qname;
  }

  public void setQname(String qname)
  {
    this.qname = qname;
  }

  public int getPriority()
  {
    return priority;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public String getLogical()
  {
    return logical;
  }

  public void setLogical(String logical)
  {
    this.logical = logical;
  }

  public ExpressionType getCondition()
  {
    return condition;
  }

  public void setCondition(ExpressionType condition)
  {
    this.condition = condition;
  }

  public List<StatementType> getAction()
  {
    return action;
  }

  public int getLogicalCount()
  {
    return logicalCount;
  }

  public void setLogicalCount(int logicalCount)
  {
    this.logicalCount = logicalCount;
  }
}
