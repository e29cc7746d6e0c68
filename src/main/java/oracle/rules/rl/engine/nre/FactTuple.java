package oracle.rules.rl.engine.nre;

import java.io.Serializable;

/**
 * A <code>FactTuple</code> object is used to hold a list of matching facts
 * .
 */
public class FactTuple implements Serializable, Cloneable {

  /**
   * An array holding one fact at each position of a rule pattern.
   */
  private Fact[] facts;

  /** Cached hash code; 0 means not yet computed.
   *
   */
  private int hashcode = 0;

  /**
   * The time of the last non-null fact in the tuple.
   */
  private int time;

  /**
   * The sum of the times of the facts in the tuple.
   */
  private int totalTime;


  /**
   * Constructs a FactTuple with the specified size.
   *
   * @param size the size of the tuple
   */
  FactTuple(int size) {
    facts = new Fact[size];
  }


  /**
   * Returns the size of the tuple.
   */
  public int getTupleSize() {
    return facts.length;
  }


  /**
   * Gets the Fact stored at the given index of the tuple.
   *
   * @param indx the index of fact to retrieve
   * @return the retrieved fact at the given index
   */
  public Fact getFact(int indx) {
    return facts[indx];
  }


  /**
   * Sets the Fact stored at the given index of the tuple.
   *
   * @param indx the index of fact to set
   * @param fact the fact to set
   */
  public void setFact(int indx, Fact fact) {
    // The content changes, so the cached hash is invalidated.
    hashcode = 0;
    facts[indx] = fact;
  }


  /**
   * Check if this tuple already contains the specified <fact>
   */
  public boolean containsFact(Fact fact) {
    for (int i=0; i<facts.length; i++) {
      if (facts[i] == fact)
        return true;
    }
    return false;
  }


  /**
   * Checks whether this tuple starts with the facts of <subTuple>;
   * null facts in <subTuple> match any fact.
   * @param subTuple
   */
  public boolean startsWith(FactTuple subTuple) {
    // Throws when subTuple is longer. A null in subTuple matches anything, so [f1, null] prefixes
    // [f1, f7, f9].
    if (subTuple.facts.length > facts.length) {
      throw new RuntimeException();
    }
    for (int i=0; i<subTuple.facts.length; i++) {
      if (subTuple.facts[i] != facts[i]) {
        if (subTuple.facts[i] != null && !subTuple.facts[i].equals(facts[i])) {
          return false;
        }
      }
    }
    return true;
  }


  /**
   * Returns the time for this tuple.
   *
   * @return the time for this tuple
   */
  public int getTime() {
    return time;
  }


  /**
   * Gets the <code>totalTime</code> field for this tuple
   *
   * @return the total time for this tuple
   */
  public int getTotalTime() {
    return totalTime;
  }


  /**
   * This code computes both times for this tuple.
   *
   * @param rt The NRE run-time context
   */
  void setTimes(NRE rt) {
    totalTime = 0;
    time = -1;

    // Scanning from the end makes time the time of the last non-null fact. Times [5, null, 8] give
    // time 8 and totalTime 13. An all-null tuple gives -1 and 0.
    for (int i = facts.length - 1; i >= 0; i--) {
      Fact fact = facts[i];
      if (fact != null) {
        int ftime = fact.getTime();
        if (time == -1) {
          time = ftime;
        }
        totalTime += ftime;
      }
    }
  }

  public Object clone() {
    FactTuple tuple = null;
    try {
      tuple = (FactTuple) super.clone();

      // A new array lets setFact on the clone leave the original untouched. The facts themselves
      // are shared.
      tuple.facts = new Fact[facts.length];
      for (int i=0; i < facts.length; i++) {
        tuple.facts[i] = facts[i];
      }
    } catch (CloneNotSupportedException e){
      // Ignore!
    }
    return tuple;
  }

  public int hashCode() {
    // Each non-null fact shifts the hash by 3 and adds its id: ids 2 and 5 give (2 << 3) + 5 = 21.
    // Nulls are skipped, so [f2, null] and [null, f2] hash alike. A computed 0 is recomputed on
    // each call.
    if (hashcode == 0) {
      for (int i=0; i<facts.length; i++) {
        if (facts[i] != null) {
          hashcode = (hashcode<<3) + facts[i].getFactId();
        }
      }
    }
    return hashcode;
  }

  public boolean equals(Object eqValue) {

    if (this == eqValue) {
      return true;
    }
    if (!(eqValue instanceof FactTuple)) {
      return false;
    }
    FactTuple tuple2 = (FactTuple) eqValue;
    if (facts.length != tuple2.facts.length) {
      return false;
    }

    for (int i=0; i<facts.length; i++) {

      if (facts[i] == null && tuple2.facts[i] == null)
        continue;  // Nothing to do

      // Exactly one side null means the tuples differ.
      if ((facts[i] != null) ^ (tuple2.facts[i] != null)) {
        return false;
      }

      if (!facts[i].equals(tuple2.facts[i])) {
        return false;
      }
    }

    return true; // No differences
  }


  public String factList() {
    StringBuffer buf = new StringBuffer(100);
    boolean first = true;
    for (Fact fact : facts) {
      int factId = -1;
      if (fact != null) {
        factId = fact.getFactId();
      }
      // Null facts and facts with id -1 are omitted, giving, for example, "f-2, f-5".
      if (factId > -1) {
        if (!first) {
          buf.append(", ");
        }
        buf.append("f-");
        buf.append(factId);
        first = false;
      }
    }
    return buf.toString();
  }

}
