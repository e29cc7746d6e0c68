/*
 * Holds a modify statement: the target expression and a live list of name-value pairs that starts
 * empty and is filled through getValue.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * modify(target, p: v, ...).
 */
public class ModifyType extends StatementType
{
  private ExpressionType target;
  private List<PropertyValueType> value = new ArrayList<PropertyValueType>();

  public ExpressionType getTarget()
  {
    return target;
  }

  public void setTarget(ExpressionType target)
  {
    this.target = target;
  }

  public List<PropertyValueType> getValue()
  {
    return value;
  }
}
