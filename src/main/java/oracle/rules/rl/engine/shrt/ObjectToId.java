package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `id` function that returns a unique id
 * for an object.	Note that the id is object-specific, and not
 * representative of any recursive value.
 * 
 */

class ObjectToId implements Userfunction, Serializable
{
    /**
     * Return the name keyword of the object-to-id function.
     */

    public String getName() { return "object-to-id"; }


    /**
     * Implement the 'id' function
     *
     * @param args  The arguments to the function
     * @param ctx   The runtime RTCtx
     * @return The result of calling the function
     */

    public Value call(ValueVector args, RTCtx ctx)
	throws RLException
    {
	Value v = args.get(1).resolveValue(ctx);

	// A null object is rejected with an RL NullPointerException before the id lookup.
	if (v.isNull()) throw ctx.getExceptionFactory().createNullPointerException();
	Object obj = v.javaObjectValue(ctx);
	RT rt = ctx.getRT();
	// The id comes from the runtime's fact id for this object and is wrapped as an int.
	return new IntValue(rt.getFactId(obj));       
    }

    /**
     * Prints as "id(...)", not under the registered name "object-to-id".
     */
    public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "id", ctx); }


}
