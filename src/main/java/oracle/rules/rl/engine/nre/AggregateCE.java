package oracle.rules.rl.engine.nre;

import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * An aggregate CE: the facts that match its patterns and tests are folded into one result,
 * carried by an AggregateFact.
 */
class AggregateCE extends CE {

  AggregateCE(NRRule rule) {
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
    throw new UnsupportedOperationException();
  }


  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    throw new UnsupportedOperationException();
  }
}
