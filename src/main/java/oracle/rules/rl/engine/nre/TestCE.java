package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * A leaf CE: binds the patterns of its signature range and applies its tests.
 */
class TestCE extends CE {

  TestCE(NRRule rule) {
    super(rule);
  }


  /**
   * Extends each input tuple with every combination of candidate facts for the patterns of the
   * range and keeps those that pass the tests.
   */
  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    return bindAll(this, ctx, input);
  }


  List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                             List<FactTuple> input,
                             SpecialCaseTuples specialCaseTuples) throws RLException {
    return evaluate(ctx, input);
  }


  void completeClone(NRE rt) {
  }


  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    return this;
  }


  /**
   * Binds the signature range of <code>ce</code> in (clones of) the input tuples and returns the
   * bound tuples that pass its tests. The input tuples are left unchanged, and so is the tuple
   * of the context.
   */
  static List<FactTuple> bindAll(CE ce, NRECtx ctx, List<FactTuple> input) throws RLException {
    List<FactTuple> result = new ArrayList<>();
    FactTuple saved = ctx.getFactTuple();
    try {
      for (int i = 0, size = input.size(); i < size; i++) {
        bind(ce, ctx, (FactTuple)input.get(i).clone(), ce.getStartIndex(), result);
      }
    } finally {
      ctx.setFactTuple(saved);
    }
    return result;
  }


  private static void bind(CE ce, NRECtx ctx, FactTuple tuple, int position,
                           List<FactTuple> result) throws RLException {
    if (position > ce.getEndIndex()) {
      ctx.setFactTuple(tuple);
      if (ce.evaluateTests(ctx)) {
        result.add((FactTuple)tuple.clone());
      }
    } else {
      List<Fact> facts = ce.rule.getFactList(position, ctx.getRT());
      for (int i = 0, size = facts.size(); i < size; i++) {
        tuple.setFact(position, facts.get(i));
        bind(ce, ctx, tuple, position + 1, result);
      }
    }
  }
}
