/*
 * Holds a while loop as a condition expression and a body of statements.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A while loop.
 */
public class WhileType extends StatementType
{
  private ExpressionType condition;
  /**
   * The body starts empty and has no setter, so callers add statements to the list that getBody
   * returns.
   */
  private List<StatementType> body = new ArrayList<StatementType>();

  public ExpressionType getCondition()
  {
    return condition;
  }

  public void setCondition(ExpressionType condition)
  {
    this.condition = condition;
  }

  public List<StatementType> getBody()
  {
    return body;
  }
}
