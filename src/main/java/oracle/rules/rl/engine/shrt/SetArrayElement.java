package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the setArrayElement userfunction.
 *  In RL Code the runtime compiles expressions of the form
 *  "arrayRef [ index ] = expr" as a "setArrayElement" function call.
 *
 *  RL code will not see this function.
 *
 * @rl.layer           shrt
 * @api private
 * 
 */
class SetArrayElement implements Userfunction, Serializable
{
	/** Constructor */
	public SetArrayElement()
	{
		super();
	}
	/** {@inheritDoc}. */
	public String getName() {
		return "set-array-element";
	}
	/** {@inheritDoc}. */
	public Value call(ValueVector args, RTCtx ctx) throws RLException
	{
		Value lhs;
		Object array;
		int idx;

		lhs = args.get(1).resolveValue(ctx);	
		// A null array reference raises the RL array-access null error, not a Java exception.
		if (((ObjectValue)lhs).isNull()) {
			throw ctx.getExceptionFactory().createArrayAccessRLNPE();
		}
		array = lhs.javaObjectValue(ctx);
		// A fractional index is truncated, e.g. 2.7 selects element 2.
		idx = (int)args.get(2).numericValue(ctx);
		// Returns the assigned value, which is what the assignment expression evaluates to.
		return ArrayFunctions.getHelper(array).setElement(array, idx, args.get(3).resolveValue(ctx), ctx);
	}

	/** {@inheritDoc}. */
	public String toSrc(ValueVector args, RTCtx ctx)
	{
		// Rebuilds the source form "array[index] = value". If rendering fails, the exception text
		// is returned in its place.
		try {
			StringBuilder repr = new StringBuilder();

			repr.append(args.get(1).toSrc(ctx));
			repr.append("[");
			repr.append(args.get(2).toSrc(ctx));
			repr.append("] = ");
			repr.append(args.get(3).toSrc(ctx));
			return repr.toString();
		} catch(RLException e) {
			return e.toString();
		}
	}

}
