package oracle.rules.rl.engine.shrt;

/** A Strategy represents a sort on activations.
 *
 * <p>
 *
 * @rl.layer		RT
 * @api private
 * 
 */
public interface Strategy {           

   /**
    * Compares two activations according to the rules codified in a strategy.
    * <p>
    * @param a1 the first activation to compare.
    * @param a2 the second activation to compare.
    * @return an integer which helps sort a priority queue.
    */
   public abstract int compare(Activation a1, Activation a2);

   /**
    * Returns the name of this strategy.
    * @return the name of this strategy.
    */
   public abstract String getName();

}
