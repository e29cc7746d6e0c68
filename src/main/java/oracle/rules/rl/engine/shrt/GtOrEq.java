package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

class
  GtOrEq
  extends AbstractComparison
{

  public GtOrEq()
  {
    super(ObjectComparison.GE);
  }

  // long if either is long; floating point if either is double or float; else int
  protected boolean computeNumeric(Value v1, Value v2)
    throws RLException
  {
    // Floating point is checked first, so long against double compares as doubles: 5L >= 5.7
    // tests 5.0 >= 5.7.
    if (v1.type() == 32
        || v2.type() == 32
        || v1.type() == 1048576
        || v2.type() == 1048576) {
      return v1.numericValue(null) >= v2.numericValue(null);
    }
    if (v1.type() == 65536 || v2.type() == 65536) {
      return v1.longValue(null) >= v2.longValue(null);
    }
    return v1.intValue(null) >= v2.intValue(null);
  }
} // ends GtOrEq class
