package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * The conjunction of its nested CEs: each filters and extends the tuples of the one before. It
 * keeps no per-engine state.
 */
class AndCE extends CE {

  AndCE(NRRule rule) {
    super(rule);
  }


  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    List<FactTuple> tuples = input;
    for (int i = 0, size = this.ces.size(); i < size && !tuples.isEmpty(); i++) {
      tuples = this.ces.get(i).evaluate(ctx, tuples);
    }
    return applyTests(ctx, tuples);
  }


  /**
   * As evaluate, but every nested CE is reevaluated even when no tuple is left, so that a
   * logical CE can drop the support of the tuples it no longer matches.
   */
  List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                             List<FactTuple> input,
                             SpecialCaseTuples specialCaseTuples) throws RLException {
    List<FactTuple> tuples = input;
    for (int i = 0, size = this.ces.size(); i < size; i++) {
      tuples = this.ces.get(i).reevaluate(fact, reactivateBitSet, ctx, tuples, specialCaseTuples);
    }
    return applyTests(ctx, tuples);
  }


  private List<FactTuple> applyTests(NRECtx ctx, List<FactTuple> tuples) throws RLException {
    if (getTests() == null && getMethodNumber() < 0) {
      return tuples;
    }
    List<FactTuple> result = new ArrayList<>();
    FactTuple saved = ctx.getFactTuple();
    try {
      for (FactTuple tuple : tuples) {
        ctx.setFactTuple(tuple);
        if (evaluateTests(ctx)) {
          result.add(tuple);
        }
      }
    } finally {
      ctx.setFactTuple(saved);
    }
    return result;
  }


  void completeClone(NRE rt) {
  }


  /**
   * Conjunctive form: the nested CEs are canonicalized, nested conjunctions without tests are
   * merged into this one, and a nested or is distributed, so that and(a, or(b, c)) becomes
   * or(and(a, b), and(a, c)). Every CE used in more than one alternative is copied.
   */
  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    List<CE> flat = new ArrayList<>();
    boolean hasOr = false;
    for (CE ce : this.ces) {
      CE can = ce.canonicalize(nre);
      addFlattened(flat, can);
      hasOr |= can instanceof OrCE;
    }
    this.ces = flat;
    if (!hasOr) {
      return this;
    }
    // The alternatives so far, each a list of conjuncts.
    List<List<CE>> alternatives = new ArrayList<>();
    alternatives.add(new ArrayList<CE>());
    for (CE ce : flat) {
      List<List<CE>> next = new ArrayList<>();
      List<CE> choices = (ce instanceof OrCE) ? ce.getCEs() : List.of(ce);
      for (List<CE> alternative : alternatives) {
        for (CE choice : choices) {
          List<CE> extended = new ArrayList<>(alternative);
          extended.add(choice);
          next.add(extended);
        }
      }
      alternatives = next;
    }
    OrCE orCE = new OrCE(this.rule);
    this.ces = new ArrayList<>();
    for (List<CE> alternative : alternatives) {
      AndCE andCE = (AndCE)this.clone();
      for (CE ce : alternative) {
        addFlattened(andCE.ces, copy(ce, nre));
      }
      orCE.ces.add(andCE);
    }
    return orCE;
  }


  /**
   * Adds a CE to a list of conjuncts; a conjunction without tests gives its nested CEs instead.
   */
  private static void addFlattened(List<CE> conjuncts, CE ce) {
    if (ce instanceof AndCE && ce.getTests() == null && ce.getMethodNumber() < 0) {
      conjuncts.addAll(ce.getCEs());
    } else {
      conjuncts.add(ce);
    }
  }


  /**
   * Returns a copy of a CE tree whose stateful CEs have their own node data in the NRE.
   */
  static CE copy(CE ce, NRE nre) throws CloneNotSupportedException {
    CE copy = (CE)ce.clone();
    completeCloneTree(copy, nre);
    return copy;
  }


  private static void completeCloneTree(CE ce, NRE nre) {
    ce.completeClone(nre);
    for (CE child : ce.getCEs()) {
      completeCloneTree(child, nre);
    }
  }
}
