package oracle.rules.rl.engine.nre;

import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * The conjunction of its nested CEs. It keeps no per-engine state.
 */
class AndCE extends CE {

  AndCE(NRRule rule) {
    super(rule);
  }


  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    throw new UnsupportedOperationException();
  }


  List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                             List<FactTuple> input,
                             SpecialCaseTuples specialCaseTuples) throws RLException {
    throw new UnsupportedOperationException();
  }


  void completeClone(NRE rt) {
  }


  /**
   * Conjunctive form; distributes over a nested or, so that and(a, or(b, c)) becomes
   * or(and(a, b), and(a, c)).
   */
  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    throw new UnsupportedOperationException();
  }
}
