/*
 * Describes one fact pattern: the expression naming its type, the optional bound variable, the
 * resolved class name, and a flag read through isJava.
 */
package oracle.rules.rl.xml;

/**
 * A pattern "fact T v" of a rule condition; variable is null for "fact T".
 */
public class FactPatternType extends ExpressionType
{
  private ExpressionType typeExpression;
  private String variable;
  private String className;
  /**
   * The field is javaClass but its accessors are isJava and setJava; it stays false until set.
   */
  private boolean javaClass;

  public ExpressionType getTypeExpression()
  {
    return typeExpression;
  }

  public void setTypeExpression(ExpressionType typeExpression)
  {
    this.typeExpression = typeExpression;
  }

  public String getVariable()
  {
    return variable;
  }

  public void setVariable(String variable)
  {
    this.variable = variable;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public boolean isJava()
  {
    return javaClass;
  }

  public void setJava(boolean javaClass)
  {
    this.javaClass = javaClass;
  }
}
