package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * NotEquals  etc. for non-int/long types
 *
 */

class NotEquals extends AbstractComparison
{
  /**
   * 2 is the '!=' code, matching ObjectComparison.NE and the index into
   * AbstractComparison.operator.
   */
  public NotEquals() { super(ObjectComparison.NE); }

    /**
     * Double or float wins if either side is one, then long, else int. A long paired with a
     * double is therefore compared through numericValue.
     */
    protected boolean computeNumeric(Value a, Value b) throws RLException  {
	// 32: double, 1048576: float, 65536: long
	if (a.type() == 32 || b.type() == 32 ||
		 a.type() == 1048576 || b.type() == 1048576)
	    return a.numericValue(null) != b.numericValue(null);
	else if (a.type() == 65536 || b.type() == 65536)
	    return a.longValue(null) != b.longValue(null);
	else
	    return a.intValue(null) != b.intValue(null);
    }

}
