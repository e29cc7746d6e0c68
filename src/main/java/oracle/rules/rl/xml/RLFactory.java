package oracle.rules.rl.xml;

import java.io.Serializable;

/**
 * Factory of the nodes of a ruleset tree. Every node starts empty, with line and column 0.
 */
public class RLFactory implements Serializable
{
  public RLFactory()
  {
  }

  public RulesetType createRulesetType()
  {
    return new RulesetType();
  }

  public TypeType createTypeType()
  {
    return new TypeType();
  }

  public FunctionType createFunctionType()
  {
    return new FunctionType();
  }

  public ParameterType createParameterType()
  {
    return new ParameterType();
  }
}
