/*
 * Equality test for Comparable operands, true when the left operand's compareTo with the right
 * returns zero.
 */
package oracle.rules.rl.engine.shrt;

class ComparableEquals extends ObjectComparison
{
  public ComparableEquals() {
    super(EQ);
  }
  
  protected boolean computeComparable(Comparable lo, Object ro) {
    return (lo.compareTo(ro) == 0);
  }
}
