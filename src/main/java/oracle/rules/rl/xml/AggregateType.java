/*
 * Holds one aggregate clause of a rule condition as a plain mutable node. It keeps a fact pattern,
 * an optional test, the aggregate function name with its argument, and the variable that receives
 * the result. Every field starts null and each setter stores its value unchanged, so a reader sees
 * null for any part the builder never set.
 */
package oracle.rules.rl.xml;

/**
 * aggregate pattern [&& test] : function(argument) as variable; argument is null for count().
 */
public class AggregateType extends ExpressionType
{
  private FactPatternType pattern;
  private ExpressionType test;
  private String function;
  private ExpressionType argument;
  private String variable;
  /**
   * Stays null until setAggregateClass is called; no other member of this class reads or derives
   * it.
   */
  private String aggregateClass;

  public FactPatternType getPattern()
  {
    return pattern;
  }

  public void setPattern(FactPatternType pattern)
  {
    this.pattern = pattern;
  }

  public ExpressionType getTest()
  {
    return test;
  }

  public void setTest(ExpressionType test)
  {
    this.test = test;
  }

  public String getFunction()
  {
    return function;
  }

  public void setFunction(String function)
  {
    this.function = function;
  }

  public ExpressionType getArgument()
  {
    return argument;
  }

  public void setArgument(ExpressionType argument)
  {
    this.argument = argument;
  }

  public String getVariable()
  {
    return variable;
  }

  public void setVariable(String variable)
  {
    this.variable = variable;
  }

  public String getAggregateClass()
  {
    return aggregateClass;
  }

  public void setAggregateClass(String aggregateClass)
  {
    this.aggregateClass = aggregateClass;
  }
}
