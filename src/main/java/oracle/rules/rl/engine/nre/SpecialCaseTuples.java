package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects, during one reevaluation pass, the tuples that need special handling: those that
 * must not be activated again and those whose activation must be removed.
 */
class SpecialCaseTuples {
  /** Tuples that still match but must not get a new activation; null until the first add. */
  private List<FactTuple> noReactivateList;

  /** Tuples that no longer match; null until the first add. */
  private List<FactTuple> removedList;

  void addToNoReactivateList(FactTuple tuple) {
    if (this.noReactivateList == null) {
      this.noReactivateList = new ArrayList<>();
    }
    this.noReactivateList.add(tuple);
  }


  void addToRemovedList(FactTuple tuple) {
    if (this.removedList == null) {
      this.removedList = new PrefixList();
    }
    this.removedList.add(tuple);
  }


  /**
   * @return The tuples not to activate again, or null when there are none
   */
  List<FactTuple> getNoReactivateList() {
    return this.noReactivateList;
  }


  /**
   * @return The removed tuples, or null when there are none. A removed tuple is bound only up to
   *         the CE that reported it, so the list contains every tuple that extends one of them:
   *         LogicalCE looks its (longer) support tuples up in it.
   */
  List<FactTuple> getRemovedList() {
    return this.removedList;
  }


  /** A list whose contains is true for a tuple that starts with one of its elements. */
  private static class PrefixList extends ArrayList<FactTuple> {
    public boolean contains(Object o) {
      for (FactTuple prefix : this) {
        if (((FactTuple)o).startsWith(prefix)) {
          return true;
        }
      }
      return false;
    }
  }
}
