package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.Activation;
import oracle.rules.rl.engine.shrt.Strategy;

/**
 * The breadth strategy (alias "queue"): among activations of equal rule priority, the oldest
 * fires first.
 */
public class breadth implements Strategy, Serializable {

  public breadth() {
  }


  /**
   * A negative result means that a1 fires first: the higher rule priority, then the older
   * tuple (the earlier time of its last fact, then the smaller sum of its fact times), then the
   * activation made earlier.
   */
  public int compare(Activation a1, Activation a2) {
    oracle.rules.rl.engine.nre.Activation n1 = (oracle.rules.rl.engine.nre.Activation)a1;
    oracle.rules.rl.engine.nre.Activation n2 = (oracle.rules.rl.engine.nre.Activation)a2;

    int result = Integer.compare(n2.getRule().getPriority(), n1.getRule().getPriority());
    if (result == 0) {
      FactTuple t1 = n1.getFactTuple();
      FactTuple t2 = n2.getFactTuple();
      result = Integer.compare(t1.getTime(), t2.getTime());
      if (result == 0) {
        result = Integer.compare(t1.getTotalTime(), t2.getTotalTime());
      }
      if (result == 0) {
        result = Integer.compare(n1.getSequence(), n2.getSequence());
      }
    }
    return result;
  }


  public String getName() {
    return "breadth";
  }
}
