package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.Comparator;

class FactComparator implements Comparator, Serializable {
  /**
   *
   * @param o1
   * @param o2
   * @return fact1.fact-id - fact2.fact-id
   */
  public int compare(Object o1, Object o2) {
    // Orders facts by ascending fact id.
    return ((Fact)o1).getFactId() - ((Fact)o2).getFactId();
  }
}
