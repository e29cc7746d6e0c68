package oracle.rules.rl.engine.nre;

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


  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    throw new UnsupportedOperationException();
  }
}
