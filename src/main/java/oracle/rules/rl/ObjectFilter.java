package oracle.rules.rl;

/**
 * Selects fact objects, e.g. for RuleSession.getFactObjects(ObjectFilter).
 */
public interface ObjectFilter
{
  /**
   * Whether the fact object is selected.
   */
  boolean accept(Object fact);
}
