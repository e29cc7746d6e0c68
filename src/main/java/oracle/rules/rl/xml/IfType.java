package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An if statement; the else list is empty when there is no else.
 */
public class IfType extends StatementType
{
  private ExpressionType condition;
  private List<StatementType> thenPart = new ArrayList<StatementType>();
  private List<StatementType> elsePart = new ArrayList<StatementType>();

  public ExpressionType getCondition()
  {
    return condition;
  }

  public void setCondition(ExpressionType condition)
  {
    this.condition = condition;
  }

  public List<StatementType> getThen()
  {
    return thenPart;
  }

  public List<StatementType> getElse()
  {
    return elsePart;
  }
}
