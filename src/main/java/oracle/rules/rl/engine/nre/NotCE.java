package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.exceptions.RLException;

/**
 * The negation of its patterns and nested CEs: a tuple passes only when no combination of them
 * matches. The nested CEs form a conjunction, so not(not(a), not(b)) means "a or b". Like
 * ExistsCE it remembers for each input tuple whether it passed on the previous evaluation, in a
 * node-data slot of the engine.
 */
class NotCE extends CE {
  /**
   * Reference to the NodeData
   */
  private int dataIndex;

  static class NotData implements Serializable {
    /**
     * Result of the previous evaluation for each input tuple: true when the tuple passed.
     */
    private Map<FactTuple, Boolean> previous;
  }

  NotCE(NRRule rule, NRE nre) {
    super(rule);
    // Per-engine state, as for ExistsCE: the rule must reset its CEs, and a clone gets its own
    // slot through completeClone.
    this.rule.setMustResetCEs();
    this.dataIndex = nre.reserveNodeData();
  }


  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    return evaluate(ctx, input, null);
  }


  /**
   * As evaluate, and reports the special cases: a tuple that passed before and still passes
   * gets no new activation (unless a fact was modified); a tuple that no longer passes is
   * removed.
   */
  List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                             List<FactTuple> input,
                             SpecialCaseTuples specialCaseTuples) throws RLException {
    return evaluate(ctx, input, specialCaseTuples);
  }


  private List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input,
                                   SpecialCaseTuples special) throws RLException {
    Map<FactTuple, Boolean> previous = getPrevious((NRE)ctx.getRT());
    List<FactTuple> result = new ArrayList<>();
    for (FactTuple inputTuple : input) {
      if (matches(ctx, inputTuple)) {
        previous.put(inputTuple, Boolean.FALSE);
        if (special != null) {
          special.addToRemovedList(inputTuple);
        }
      } else {
        Boolean prev = previous.get(inputTuple);
        if (prev == null || !prev.booleanValue() || ctx.isModify()) {
          previous.put(inputTuple, Boolean.TRUE);
        } else if (special != null) {
          special.addToNoReactivateList(inputTuple);
        }
        // Not binds nothing downstream: the input tuple is passed on.
        result.add(inputTuple);
      }
    }
    return result;
  }


  /**
   * True if some combination of the patterns and nested CEs matches for the tuple.
   */
  private boolean matches(NRECtx ctx, FactTuple inputTuple) throws RLException {
    List<FactTuple> tuples = new ArrayList<>();
    tuples.add(inputTuple);
    if (this.sigStart <= this.sigEnd || this.ces.size() == 0) {
      tuples = TestCE.bindAll(this, ctx, tuples);
    }
    for (int i = 0, size = this.ces.size(); i < size && !tuples.isEmpty(); i++) {
      tuples = this.ces.get(i).evaluate(ctx, tuples);
    }
    return !tuples.isEmpty();
  }


  void reset(NRE rt) {
    getPrevious(rt).clear();
    resetNestedCEs(rt);
  }


  /**
   * On a retract, forgets the results of the input tuples that held the retracted fact.
   */
  void cleanCachedResultsFor(List<FactTuple> tuples, NRE nre) {
    super.cleanCachedResultsFor(tuples, nre);
    for (Iterator<FactTuple> it = getPrevious(nre).keySet().iterator(); it.hasNext(); ) {
      FactTuple key = it.next();
      for (FactTuple retractTuple : tuples) {
        if (key.startsWith(retractTuple)) {
          it.remove();
          break;
        }
      }
    }
  }


  private Map<FactTuple, Boolean> getPrevious(NRE rt) {
    NotData data = (NotData)rt.getNodeData(this.dataIndex);
    if (data == null) {
      data = new NotData();
      rt.putNodeData(this.dataIndex, data);
    }
    if (data.previous == null) {
      data.previous = new HashMap<>();
    }
    return data.previous;
  }


  void completeClone(NRE rt) {
    this.dataIndex = rt.reserveNodeData();
  }


  /**
   * Canonicalizes the nested CEs as a conjunction. A not over an or becomes a conjunction of
   * nots: not(or(a, b)) is and(not(a), not(b)).
   */
  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    if (this.ces.size() == 0) {
      return this;
    }
    AndCE andCE = new AndCE(this.rule);
    andCE.getCEs().addAll(this.ces);
    CE canCE = andCE.canonicalize(nre);
    if (canCE instanceof OrCE) {
      AndCE result = new AndCE(this.rule);
      for (CE alternative : canCE.getCEs()) {
        NotCE notCE = new NotCE(this.rule, nre);
        notCE.ces.add(alternative);
        result.ces.add(notCE);
      }
      return result;
    }
    this.ces.clear();
    this.ces.add(canCE);
    return this;
  }
}
