/*
 * Not-equal test for Comparable operands, true when the left operand's compareTo with the right is
 * nonzero.
 */
package oracle.rules.rl.engine.shrt;

class ComparableNotEquals extends ObjectComparison
{
  public ComparableNotEquals() {
    super(NE);
  }
  
  protected boolean computeComparable(Comparable lo, Object ro) {
    return (lo.compareTo(ro) != 0);
  }
}
