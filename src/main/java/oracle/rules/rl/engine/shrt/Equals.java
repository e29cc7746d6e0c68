/*
 * Numeric equality that compares at the widest type present. A double or float on either side
 * compares numericValue; otherwise a long compares longValue; otherwise intValue is used.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

class Equals extends AbstractComparison
{
  public Equals()
  {
    super(ObjectComparison.EQ);
  }

  @Override
  protected boolean computeNumeric(Value lhs,Value rhs) throws RLException
  {
      // 32: double, 1048576: float, 65536: long
      if(lhs.type() == 32 
              || rhs.type() == 32 || 
              (lhs.type() == 1048576 ||rhs.type() == 1048576 ) ){
          // An int 2 against a double 2.0 takes this branch and compares 2.0 with 2.0.
          return lhs.numericValue(null) == rhs.numericValue(null);
      }
      else if (lhs.type() == 65536 || rhs.type() == 65536){
          return lhs.longValue(null) == rhs.longValue(null);
      }
    return lhs.intValue(null) == rhs.intValue(null);
  }
}
