/*
 * Greater-than test for Comparable operands, true when the left operand's compareTo with the right
 * is positive.
 */
package oracle.rules.rl.engine.shrt;

class ComparableGt extends ObjectComparison
{
  public ComparableGt() {
    super(GT);
  }
  
  protected boolean computeComparable(Comparable lo, Object ro) {
    return (lo.compareTo(ro) > 0);
  }
}
