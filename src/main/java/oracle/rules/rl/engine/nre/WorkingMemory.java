package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The facts of one NRE: one Fact per asserted object, by object and by fact id, and the lists
 * of facts per pattern type that the patterns bind (made on first use, kept up to date).
 */
class WorkingMemory implements Serializable {
  private IdentityHashMap<Object, Fact> byObject = new IdentityHashMap<>();

  private TreeMap<Integer, Fact> byId = new TreeMap<>();

  /** The facts of each pattern type, in fact-id order; key = type name, "J:" for Java types. */
  private Map<String, List<Fact>> byType = new HashMap<>();

  private int nextId = 1;

  Fact getFact(Object o) {
    return this.byObject.get(o);
  }


  Fact getFact(int id) {
    return this.byId.get(id);
  }


  /**
   * All facts in fact-id order.
   */
  List<Fact> getFacts() {
    return new ArrayList<>(this.byId.values());
  }


  /**
   * Adds a new fact and gives it the next id.
   */
  void add(Fact fact, NRE nre) throws oracle.rules.rl.exceptions.RLException {
    fact.setFactId(this.nextId++);
    this.byObject.put(fact.getObject(), fact);
    this.byId.put(fact.getFactId(), fact);
    for (Map.Entry<String, List<Fact>> e : this.byType.entrySet()) {
      String key = e.getKey();
      if (nre.isOfType(fact, key.substring(2), key.startsWith("J:"))) {
        e.getValue().add(fact);
      }
    }
  }


  void remove(Fact fact) {
    this.byObject.remove(fact.getObject());
    this.byId.remove(fact.getFactId());
    for (List<Fact> facts : this.byType.values()) {
      facts.remove(fact);
    }
  }


  /**
   * The facts whose objects are instances of the type.
   */
  List<Fact> getFacts(String typeName, boolean java, NRE nre)
    throws oracle.rules.rl.exceptions.RLException {
    String key = (java ? "J:" : "R:") + typeName;
    List<Fact> facts = this.byType.get(key);
    if (facts == null) {
      facts = new ArrayList<>();
      for (Fact fact : this.byId.values()) {
        if (nre.isOfType(fact, typeName, java)) {
          facts.add(fact);
        }
      }
      this.byType.put(key, facts);
    }
    return facts;
  }


  void clear() {
    this.byObject.clear();
    this.byId.clear();
    this.byType.clear();
  }
}
