package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 *
 * Pops the current ruleset from the ruleset stack. This will then activate the previous
 *	ruleset on the stack
 * 
 */

class PopRuleset implements Userfunction, Serializable
{
    /**
     * Return the name keyword of the pop-ruleset function
     */

    public String getName() { return "pop-ruleset"; }


    /**
     * Implement the 'pop-ruleset' function
     *
     * @param args  The arguments to the function
     * @param ctx    The runtime RTCtx
     * @return The current ruleset
     */

    public Value call(ValueVector args, RTCtx ctx)
	throws RLException
    {
	// Returns the name of the ruleset just popped, as a symbol.
	String ruleset = ctx.getRT().popRuleset(null);
	return ctx.getRT().getValueFactory().getSymbolValue(ruleset);
    }

    /**
     * Prints under "popRuleset", not the registered name "pop-ruleset".
     */
    public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "popRuleset", ctx); }
}
