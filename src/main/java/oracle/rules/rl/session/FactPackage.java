package oracle.rules.rl.session;

import java.util.ArrayList;
import java.util.List;

import oracle.rules.rl.common.Symbols;

/**
 * The fact classes among the symbols of a parsed ruleset
 * (RuleSession.ParsedRulesetInfo.getFactClasses), as they were when it was made.
 */
public class FactPackage
{
  private List<String> factClassNames = new ArrayList<String>();

  public FactPackage(Symbols symbols)
  {
    for (String name : symbols.getClassNames())
      if (symbols.getClass(name).isFactClass())
        factClassNames.add(name);
  }

  /**
   * The full names of the fact classes.
   */
  public List<String> getFactClassNames()
  {
    return factClassNames;
  }
}
