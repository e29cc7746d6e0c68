package oracle.rules.rl.engine.nre;

/**
 * The breadth strategy (alias "queue"): among activations of equal rule priority, the oldest
 * fires first.
 */
public class breadth extends depth {

  public breadth() {
    super(-1);
  }


  public String getName() {
    return "breadth";
  }
}
