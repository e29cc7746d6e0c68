/*
 * Stores an assignment as two expression nodes, the target on the left and the value on the right,
 * each null until its setter runs.
 */
package oracle.rules.rl.xml;

/**
 * target = value.
 */
public class AssignType extends ExpressionType
{
  private ExpressionType target;
  private ExpressionType value;

  public ExpressionType getTarget()
  {
    return target;
  }

  public void setTarget(ExpressionType target)
  {
    this.target = target;
  }

  public ExpressionType getValue()
  {
    return value;
  }

  public void setValue(ExpressionType value)
  {
    this.value = value;
  }
}
