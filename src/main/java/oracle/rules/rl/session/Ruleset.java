package oracle.rules.rl.session;

import java.util.ArrayList;
import java.util.List;

import oracle.rules.rl.common.Symbols;

/**
 * A tool's view of the symbols of a parsed ruleset (RuleSession.ParsedRulesetInfo.getSymbols):
 * the qualified names of its classes, functions and variables, as they were when it was made.
 */
public class Ruleset
{
  private List<String> classNames;
  private List<String> functionNames;
  private List<String> variableNames;

  public Ruleset(Symbols symbols)
  {
    classNames = new ArrayList<String>(symbols.getClassNames());
    functionNames = new ArrayList<String>(symbols.getFunctionNames());
    variableNames = new ArrayList<String>(symbols.getVariableNames());
  }

  public List<String> getClassNames()
  {
    return classNames;
  }

  public List<String> getFunctionNames()
  {
    return functionNames;
  }

  public List<String> getVariableNames()
  {
    return variableNames;
  }
}
