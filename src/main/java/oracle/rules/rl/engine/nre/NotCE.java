package oracle.rules.rl.engine.nre;

import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * The negation of its patterns and nested CEs: a tuple passes only when no combination of them
 * matches. It keeps per-engine state in a node-data slot.
 */
class NotCE extends CE {
  /**
   * Reference to the NodeData
   */
  private int dataIndex;

  NotCE(NRRule rule, NRE nre) {
    super(rule);
    // Per-engine state, as for ExistsCE: the rule must reset its CEs, and a clone gets its own
    // slot through completeClone.
    this.rule.setMustResetCEs();
    this.dataIndex = nre.reserveNodeData();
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
    this.dataIndex = rt.reserveNodeData();
  }


  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    throw new UnsupportedOperationException();
  }
}
