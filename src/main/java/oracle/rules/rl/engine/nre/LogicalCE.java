package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.rules.rl.exceptions.RLException;

/**
 *  LogicalCE represents a special parent node to a group of nested CEs that are asserted
 *  logically.  All tuples that flow through the LogicalCE to true are asserted using
 *  the current assert implementation, but are marked as being logically supported
 *  by the tuple being passed through.  If the LogicalCE is removed from the set of true
 *  nodes that tuple, and all logical assertions that it is supporting are retracted.
 */
class LogicalCE extends CE
{
  /**
   * Each LogicalCE owns one node-data slot per NRE, which keeps its support map separate for each
   * working storage.
   */
  private int dataIndex;                                      

  /**
   *  This object provides specialized data storage for the multiple different working storage
   *  sets used by a single LogicalCE.  Each LogicalCE belongs to several working storage sets.
   *  This object keeps the data for them isolated so that there is no interference between them.
   */
  static class LogicalData implements Serializable
  {
    private Map<FactTuple, ArrayList<Fact>> depends;         // Keeps track of which tuples support which facts.
  }

  /**
   *  get the LogicaData for the current working storage.  
   * 
   * @return The LogicalData belonging to the working storage
   * being executed.
   */
  private LogicalData getLogicalData(NRE nre)
  {
    // The data object is created on first access to this slot.
    LogicalData ld = (LogicalData)nre.getNodeData(dataIndex);
    if (ld == null)
    {
      ld = new LogicalData();
      nre.putNodeData(dataIndex, ld);
    }
    return ld;
  }
  
  private int patternCount;                                   // Maximum signature length.
  
  /**
   *  Create a logical CE.  
   */
  LogicalCE(NRRule rule, NRE nre)
  {
    super( rule );
    // Marks the rule as containing a logical CE whose CEs must be reset.
    rule.setHasLogical();
    rule.setMustResetCEs();
    dataIndex = nre.reserveNodeData();
    getLogicalData(nre);
  }

  /**
   *  Called at compile time.
   *  Analyze the statically defined logical CE for errors.
   * 
   * @throws RLException
   */
  void finish() throws RLException
  {
    super.finish();
    // Read from the rule when finish runs. Before that it is 0.
    patternCount = rule.getSignatureSize();
  }

  /**
   *  Get the number of patterns in the logical expression.  This is used for creating the signature
   *  when logically asserting facts.
   */
  int patternsInLogical()
  {
    return patternCount;
  }

  /**
   *  Find all facts matching the patterns for this CE, as guided by matchFacts.
   * 
   *  @param tuples  A list of FactTuples containing the facts that sucessfully match the previous
   *               CEs in the rule.
   *  @return The facts that match all CEs in this logical CE.
   */
  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> tuples) throws RLException
  {
    List<FactTuple> newTuples = null;
    // Nested CEs are applied in order, each filtering the tuples the previous one produced. An
    // empty result stops the loop because no later CE can add matches. A logical CE with no nested
    // CEs is an error.
    if (ces.size() > 0)
    {
      if (newTuples == null)
      {
        newTuples = tuples;
      }
      int sz = ces.size();
      for (int i = 0; i < sz; i++)
      {
        CE ce = ces.get(i);
        newTuples = ce.evaluate(ctx, newTuples);
        if (newTuples.isEmpty())
        {
          break;
        }
      }
      return newTuples;
    }
    else
    {
      throw ctx.getExceptionFactory().createEngineException( "LogicalCE with no nested CEs" );
    }
  }

  /**
   * Find all facts matching the patterns for this CE, as guided by matchFacts.
   * This is performed when when facts are retracted.
   * The nested CEs of a LogicalCE may retract fact assertions on its behalf. Thus
   * when a nested CE is reevaluated for a retraction, it may remove tuples from the
   * matchingTuples list. However, the retraction of facts may cause retractions
   * of activations at this level. Hence tuples that are previously included in
   * matchingTuples should be included in the retractedTuples list.
   * Finally, the LogicalCE node itself causes the removal of previous tuples in other
   * working storages. In this case, all tuples for this node in this working storage
   * must be retracted.
   *
   * @param retractedFact  The fact that is retracted.
   * @param matchingTuples A list of tuples that match the previous CEs without the retracted fact.
   * @return A list of tuples that match all CEs in this LogicalCE.
   */
  List<FactTuple> reevaluate(Fact retractedFact, BitSet nodeIndices, NRECtx ctx, 
                             List<FactTuple> matchingTuples, SpecialCaseTuples special) throws RLException
  {
    List<FactTuple> newTuples = null;
    // On a retract, support is dropped first from every tuple that contains the retracted fact.
    // This happens before the nested CEs are reevaluated.
    if (ctx.isRetract())
    {
      // Drop the support of every tuple that contains the retracted fact.
      NRE nre = (NRE)ctx.getRT();
      Map<FactTuple, ArrayList<Fact>> depends = getDepends(nre);
      Set<FactTuple> dependingTuples = depends.keySet(); 
      // Tuples are collected first because removeLogicalSupportFrom removes keys from depends.
      // Removing them while iterating keySet would throw ConcurrentModificationException.
      List<FactTuple> deadList = new ArrayList<FactTuple>();
      for (Iterator<FactTuple> iter = dependingTuples.iterator(); iter.hasNext();)
      {
        FactTuple ft = iter.next();
        if (ft.containsFact(retractedFact))
        {
          deadList.add(ft);
        }
      }
      int sz = deadList.size();
      for (int i = 0; i < sz; i++)
      {
        FactTuple ft = deadList.get(i);
        removeLogicalSupportFrom(ft, nre);
      }
    }

    int sz;
    if (ces.size() > 0)
    {
      if (newTuples == null)
        newTuples = matchingTuples;
      sz = ces.size();
      for (int i = 0; i < sz; i++)
      {
        CE ce = ces.get(i);
        // Same ordered, short-circuiting pass as evaluate, but for the retraction path.
        newTuples = ce.reevaluate(retractedFact, nodeIndices, ctx, newTuples, special);
        if (newTuples.isEmpty())
          break;
      }

      // update depends : remove tuples that no longer match or were removed
      NRE nre = (NRE)ctx.getRT();
      Map<FactTuple, ArrayList<Fact>> depends = getDepends(nre);
      Set<FactTuple> dependingTuples = depends.keySet(); 
      List<FactTuple> deadList = null;
      List<FactTuple> removedList = ( special == null ) ? null : special.getRemovedList();
      for (Iterator<FactTuple> iter = dependingTuples.iterator(); iter.hasNext();)
      {
        FactTuple ft = iter.next();
        // A tuple loses its support if it held the retracted fact and no longer matches, or if the
        // special-case removed list names it. removedList may be null, and so may special.
        if ((ft.containsFact(retractedFact) && !newTuples.contains(ft))
            || (removedList != null && removedList.contains(ft)))
        {
          // The list is allocated only when some tuple actually loses support.
          if (deadList == null)
            deadList = new ArrayList<FactTuple>();
          deadList.add(ft);
        }
      }
      if (deadList != null)
      {
        sz = deadList.size();
        for (int i = 0; i < sz; i++)
        {
          FactTuple ft = deadList.get(i);
          removeLogicalSupportFrom(ft, nre);
        }
      }
    }
    else
    {
     throw ctx.getExceptionFactory().createEngineException( "LogicalCE with no nested CEs" );
    }
    return newTuples;
  }

  /**
   *  Reset the NR specific data associated with this CE.  This allows the CE to properly run
   *  through multiple data sets.
   */
  void reset(NRE nre)
  {
    // Clearing the map forgets supports without passing them to the NRE. The nested CEs are then
    // reset as well.
    getDepends(nre).clear();
    resetNestedCEs(nre);
  }

  /**
   *  Record which facts got logically asserted and the tuple which asserts them.
   */
  void dependsOn(Fact fact, FactTuple ft, NRE nre)
  {
    Map<FactTuple, ArrayList<Fact>> depends = getDepends(nre);
    // One tuple can support several facts. The list does not check for duplicates, so adding the
    // same fact twice records it twice.
    ArrayList<Fact> facts = depends.get(ft);
    if (facts == null)
    {
      facts = new ArrayList<Fact>();
      depends.put(ft, facts);
    }
    facts.add(fact);  
  }

  /**
   * Remove a tuple's supports.  All the facts it logically supports are now connected to some other
   * tuple or retracted.
   * 
   * @param ft The tuple whose logical support is removed.
   * @param nre The NRE being run under.
   */
  private void removeLogicalSupportFrom(FactTuple ft, NRE nre)
  {
    Map<FactTuple, ArrayList<Fact>> depends = getDepends(nre);
    // The entry is removed before its facts are released, so the tuple no longer supports
    // anything. A tuple with no entry is ignored.
    ArrayList<Fact> facts = depends.remove(ft);
    if (facts != null)
    {
      int facts_sz = facts.size();
      for (int i = 0; i < facts_sz; i++)
      {
        Fact f = facts.get(i);
        // The NRE is told that this tuple no longer supports the fact.
        nre.removeLogicalSupportFrom(ft, f);
      }
    }
  }

  /**
   *  Get the map associated with thos CE for the current working storage.
   */
  private Map<FactTuple, ArrayList<Fact>> getDepends(NRE nre)
  {
    LogicalData ld = getLogicalData(nre);
    if (ld.depends == null)
    {
      ld.depends = new LinkedHashMap<FactTuple, ArrayList<Fact>>();
    }
    return ld.depends;
  }

  /**
   * Clone this CE.
   */
  public Object clone() throws CloneNotSupportedException
  {
    LogicalCE logicalCE = (LogicalCE)super.clone();
    // patternCount is set explicitly on the copy.
    logicalCE.patternCount = patternCount;
    return logicalCE;
  }
  
  /**
   *  Reserve separate node data for a cloned CE.
   */
  void completeClone(NRE nre)
  {
    // A fresh slot gives the clone its own depends map, separate from the CE it was cloned from.
    dataIndex = nre.reserveNodeData();
    getLogicalData(nre);
  }

  /**
   *  Canonicalize a CE.
   */
  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException
  {
    List origNestedCEs = this.ces;
    this.ces = new ArrayList( origNestedCEs.size());
    boolean requiresSplitting = false;
    for ( int i = 0; i < origNestedCEs.size(); i++)
    {
      CE nestedCE = (CE) origNestedCEs.get( i);
      CE canonicalNestedCE = nestedCE.canonicalize(nre);
      // requiresSplitting becomes true at the first canonical nested CE that is an OrCE and stays
      // true after that.
      if ( !requiresSplitting && !(canonicalNestedCE instanceof OrCE))
        requiresSplitting = false;
      else
        requiresSplitting = true;
      this.ces.add( canonicalNestedCE );
    }
    if ( !requiresSplitting)
    {
      return this;
    }
    else
    {
      OrCE altCE = new OrCE( rule );
      // The nested CEs, as a conjunction, are distributed over the or they hold.
      AndCE andCE = new AndCE( rule );
      andCE.getCEs().addAll( this.ces );
      CE splittingCE = andCE.canonicalize( nre );
      this.ces = new ArrayList();     // clean up our ces list
      for ( Iterator it = splittingCE.ces.iterator(); it.hasNext(); )
      {
        // Each alternative becomes its own LogicalCE, a copy with its own node data that holds
        // the alternative. For example, logical(or(A, B)) turns into or(logical(A), logical(B)).
        LogicalCE alternateLogicalCE = (LogicalCE) AndCE.copy( this, nre );
        alternateLogicalCE.ces.add( (CE) it.next() );
        altCE.addCE( alternateLogicalCE );
      }
      // The new OrCE is finished here because it did not exist when the rule was finished.
      altCE.finish();
      return altCE;
    }
  }
}
