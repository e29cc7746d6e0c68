/*
 * Concatenates the resolved values of arguments 1 onward into one StringValue and skips argument
 * 0. toSrc prints the call as a chain of + operations.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the str-cat built-in function.
 *  <P>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */
class StrCat implements Userfunction, Serializable
{
	/** Constructor */
	public StrCat()
	{
		super();
	}
	/** {@inheritDoc}. */
	public String getName()
	{
		return "str-cat";
	}
	/** {@inheritDoc}. */
	public Value call(ValueVector args, RTCtx ctx) throws RLException
	{
		StringBuilder sb;
		Value val;
		int i, len;

		sb = new StringBuilder();
		// If there are no arguments past index 0, the loop never runs and the result is an empty
		// string.
		for(i = 1, len = args.size(); i < len; i++) {
			val = args.get(i).resolveValue(ctx);
			// How each value becomes text depends on its type code: code 2 goes through
			// stringValue, code 2048 through the wrapped Java object's toString, and any other
			// code through the Value's own toString.
			if(val.type() == 2) {
				sb.append(val.stringValue(ctx));
			} else if(val.type() == 2048) {
				sb.append(val.javaObjectValue(ctx).toString());
			} else {
				sb.append(val.toString());
			}
		}
		return new StringValue(sb.toString());
	}
	/** {@inheritDoc}. */
	public String toSrc(ValueVector args, RTCtx ctx) {
		return ToSrc.binPlusOpToSrc(args, " + ", ctx);
	}

}
