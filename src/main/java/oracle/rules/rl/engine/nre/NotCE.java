package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * The negation of its patterns and nested CEs: a tuple passes only when no combination of them
 * matches. The nested CEs form a conjunction, so not(not(a), not(b)) means "a or b".
 */
class NotCE extends CE {
  NotCE(NRRule rule, NRE nre) {
    super(rule);
  }


  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    return evaluate(ctx, input, null);
  }


  /**
   * As evaluate, and reports a tuple that no longer passes as removed.
   */
  List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                             List<FactTuple> input,
                             SpecialCaseTuples specialCaseTuples) throws RLException {
    return evaluate(ctx, input, specialCaseTuples);
  }


  private List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input,
                                   SpecialCaseTuples special) throws RLException {
    List<FactTuple> result = new ArrayList<>();
    for (FactTuple inputTuple : input) {
      if (!matches(ctx, inputTuple)) {
        // Not binds nothing downstream: the input tuple is passed on.
        result.add(inputTuple);
      } else if (special != null) {
        special.addToRemovedList(inputTuple);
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


  void completeClone(NRE rt) {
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
