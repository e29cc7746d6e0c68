package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.Activation;
import oracle.rules.rl.engine.shrt.Strategy;

/**
 * The depth strategy (alias "stack"): among activations of equal rule priority, the most
 * recent fires first. Its subclass breadth takes them in the opposite order.
 */
public class depth implements Strategy, Serializable {
  /** 1 when the most recent activation fires first, -1 when the oldest does. */
  private final int recency;

  public depth() {
    this(1);
  }


  depth(int recency) {
    this.recency = recency;
  }


  /**
   * A negative result means that a1 fires first: the higher rule priority, then the more recent
   * tuple (the later time of its last fact, then the larger sum of its fact times), then the
   * activation made later. With recency -1 all but the priority compare the other way.
   */
  public int compare(Activation a1, Activation a2) {
    oracle.rules.rl.engine.nre.Activation n1 = (oracle.rules.rl.engine.nre.Activation)a1;
    oracle.rules.rl.engine.nre.Activation n2 = (oracle.rules.rl.engine.nre.Activation)a2;

    int result = Integer.compare(n2.getRule().getPriority(), n1.getRule().getPriority());
    if (result == 0) {
      FactTuple t1 = n1.getFactTuple();
      FactTuple t2 = n2.getFactTuple();
      result = Integer.compare(t2.getTime(), t1.getTime());
      if (result == 0) {
        result = Integer.compare(t2.getTotalTime(), t1.getTotalTime());
      }
      if (result == 0) {
        result = Integer.compare(n2.getSequence(), n1.getSequence());
      }
      result *= this.recency;
    }
    return result;
  }


  public String getName() {
    return "depth";
  }
}
