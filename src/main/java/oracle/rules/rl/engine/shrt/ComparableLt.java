/*
 * Less-than test for Comparable operands, true when the left operand's compareTo with the right is
 * negative.
 */
package oracle.rules.rl.engine.shrt;

class ComparableLt extends ObjectComparison
{
  public ComparableLt() {
    super(LT);
  }
  
  protected boolean computeComparable(Comparable lo, Object ro) {
    return (lo.compareTo(ro) < 0);
  }
}
