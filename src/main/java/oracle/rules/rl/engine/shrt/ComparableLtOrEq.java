/*
 * Less-or-equal test for Comparable operands, true when the left operand's compareTo with the
 * right is zero or negative.
 */
package oracle.rules.rl.engine.shrt;

class ComparableLtOrEq extends ObjectComparison
{
  public ComparableLtOrEq() {
    super(LE);
  }
  
  protected boolean computeComparable(Comparable lo, Object ro) {
    return (lo.compareTo(ro) <= 0);
  }
}
