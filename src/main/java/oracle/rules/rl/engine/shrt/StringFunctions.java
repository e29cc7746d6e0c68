package oracle.rules.rl.engine.shrt;

import java.util.Map;

/** This class provides String manipulation functions.
 *  <p>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */
class StringFunctions extends IntrinsicPackageImpl 
{
	/** Constructor. */
	StringFunctions()
	{
		super();
	}
	/** Add all the functions in this set. */
	public void add(Map<String, Userfunction> funcTab)
	{
		// str-cat is the only function this package registers.
		addFunction(new StrCat(), funcTab);
	}
}
