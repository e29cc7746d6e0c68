/*
 * Greater-or-equal test for Comparable operands, true when the left operand's compareTo with the
 * right is zero or positive.
 */
package oracle.rules.rl.engine.shrt;

class ComparableGtOrEq extends ObjectComparison
{
  public ComparableGtOrEq() {
    super(GE);
  }
  
  protected boolean computeComparable(Comparable lo, Object ro) {
    return (lo.compareTo(ro) >= 0);
  }
}
