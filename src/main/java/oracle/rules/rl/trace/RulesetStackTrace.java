package oracle.rules.rl.trace;

import java.util.ArrayList;
import java.util.List;

/**
 * A ruleset was pushed on or popped from the ruleset stack. getRulesetStack returns the live
 * list of the stack at the time of the event, top first.
 */
public class RulesetStackTrace extends TraceEntry
{
  private String rulesetName;
  private RulesetStackOperation operation;
  private List<String> rulesetStack = new ArrayList<String>();

  public String getRulesetName()
  {
    return rulesetName;
  }

  public void setRulesetName(String rulesetName)
  {
    this.rulesetName = rulesetName;
  }

  public RulesetStackOperation getOperation()
  {
    return operation;
  }

  public void setOperation(RulesetStackOperation operation)
  {
    this.operation = operation;
  }

  public List<String> getRulesetStack()
  {
    return rulesetStack;
  }
}
