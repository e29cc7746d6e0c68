package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 *
 * Pushes the named ruleset on the ruleset stack. The current ruleset is suspended
 *	 
 */

class PushRuleset implements Userfunction, Serializable
{
    /**
     * Return the name keyword of the push-ruleset function
     */

    public String getName() { return "push-ruleset"; }


    /**
     * Implement the special 'push-ruleset' function
     *
     * @param args  The arguments to the function
     * @param ctx    The runtime RTCtx
     * @return The result of calling the function
     */

    public Value call(ValueVector args, RTCtx ctx)
	throws RLException
    {
	// The ruleset name is taken as a string; the runtime makes it the current ruleset.
	String ruleset = args.get(1).stringValue(ctx);

        ctx.getRT().pushRuleset(ruleset);
	return Funcall.NULL;
    }

    /**
     * Prints under "pushRuleset", not the registered name "push-ruleset".
     */
    public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "pushRuleset", ctx); } 
}
