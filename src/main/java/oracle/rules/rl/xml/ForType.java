/*
 * Models a for loop with live lists for the init statements, update expressions and body, all
 * starting empty, plus a condition that is the only field set through a setter.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A for loop; the condition is null when absent.
 */
public class ForType extends StatementType
{
  private List<StatementType> init = new ArrayList<StatementType>();
  private ExpressionType condition;
  private List<ExpressionType> update = new ArrayList<ExpressionType>();
  private List<StatementType> body = new ArrayList<StatementType>();

  public List<StatementType> getInit()
  {
    return init;
  }

  public ExpressionType getCondition()
  {
    return condition;
  }

  public void setCondition(ExpressionType condition)
  {
    this.condition = condition;
  }

  public List<ExpressionType> getUpdate()
  {
    return update;
  }

  public List<StatementType> getBody()
  {
    return body;
  }
}
