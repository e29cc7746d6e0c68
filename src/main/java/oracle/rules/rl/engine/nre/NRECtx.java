package oracle.rules.rl.engine.nre;

import oracle.rules.rl.engine.shrt.RTCtx;

/**
 * The run-time context of the NRE. Besides what every RTCtx holds, it carries the tuple that
 * CE tests and rule actions run against, and whether the current re-match is for a modify or a
 * retract.
 */
public class NRECtx extends RTCtx {
  /** The tuple under evaluation; during firing, the activation's tuple. */
  private FactTuple factTuple;

  /** True while re-matching because a fact was modified. */
  private boolean modify;

  /** True while re-matching because a fact was retracted. */
  private boolean retract;

  public NRECtx(NRE nre) {
    super(nre);
  }


  public FactTuple getFactTuple() {
    return this.factTuple;
  }


  public void setFactTuple(FactTuple factTuple) {
    this.factTuple = factTuple;
  }


  public boolean isModify() {
    return this.modify;
  }


  public void setModify(boolean modify) {
    this.modify = modify;
  }


  public boolean isRetract() {
    return this.retract;
  }


  public void setRetract(boolean retract) {
    this.retract = retract;
  }
}
