package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `eq` function for general RL objects.
 *
 */

class ObjectEq implements Userfunction, Serializable
{
    /**
     * Return the name keyword of the eq function.
     */

    public String getName() { return "eq"; }


    /**
     * Implement the eq function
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

	// Dispatches on the right operand's equals. For ObjectValue that means both-null is equal and
	// arrays compare by content.
	if (b.equals(a)) {
	    return BooleanValue.TRUE;
	} else {
	    return BooleanValue.FALSE;
	}
    }

    /**
     * Prints as "==", the same form as the Comparable equality.
     */
    public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.binOpToSrc(args, " == ", ctx); } 
}
