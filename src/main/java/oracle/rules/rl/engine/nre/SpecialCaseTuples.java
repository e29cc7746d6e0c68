package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects, during one reevaluation pass, the tuples that need special handling: those that
 * must not be activated again and those whose activation must be removed.
 */
class SpecialCaseTuples {
  /** Tuples that no longer match; null until the first add. */
  private List<FactTuple> removedList;

  /**
   * A tuple that still matches must not be activated again. Nothing is recorded: the NRE keeps
   * the activation of every old match that is still among the results.
   */
  void addToNoReactivateList(FactTuple tuple) {
  }


  void addToRemovedList(FactTuple tuple) {
    if (this.removedList == null) {
      this.removedList = new PrefixList();
    }
    this.removedList.add(tuple);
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
