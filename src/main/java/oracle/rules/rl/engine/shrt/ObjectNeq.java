package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `neq` function for general RL objects
 *
 */

class ObjectNeq implements Userfunction, Serializable
{
    /**
     * Return the name keyword of the neq function.
     */

    public String getName() { return "neq"; }


    /**
     * Implement the neq function
     *
     * @param args  The arguments to the function
     * @param ctx   The runtime RTCtx
     * @return The result of calling the function
     */

    public Value call(ValueVector args, RTCtx ctx)
	throws RLException
    {
	Value b, a;
	a = args.get(1).resolveValue(ctx);
	b = args.get(2).resolveValue(ctx);
	// Exact negation of ObjectEq, with the same equals call and operand order.
	if (b.equals(a)) {
	    return BooleanValue.FALSE;
	} else {
	    return BooleanValue.TRUE;
	}
    }

    /**
     * Prints as "!=", the same form as the Comparable inequality.
     */
    public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.binOpToSrc(args, " != ", ctx); } 
}
