package oracle.rules.rl.extensions;

import oracle.rules.rl.ObjectFilter;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RuleSession;

/**
 * Accepts the objects whose class lies in one package (not in its subpackages), e.g. for
 * RuleSession.getFactObjects(session.getClassFilter("p")); the package of an RL class is its
 * ruleset.
 */
public class ClassFilter implements ObjectFilter
{
  private String packageName;

  /**
   * A filter for packageName. RuleSession.getClassFilter keeps one per package for the session.
   */
  public ClassFilter(String packageName, RuleSession session)
  {
    this.packageName = packageName;
  }

  public boolean accept(Object fact)
  {
    if (fact == null)
      return false;
    String name = fact instanceof RLObject ? ((RLObject)fact).getRLClass().getName()
      : fact.getClass().getName();
    int dot = name.lastIndexOf('.');
    return packageName.equals(dot < 0 ? "" : name.substring(0, dot));
  }
}
