package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the retractTree intrinsic function
 *  
 *  <P>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */

class RetractTree implements Userfunction, Serializable
{
	/** Constructor */
	public RetractTree()
	{
		super();
	}
	/** {@inheritDoc}. */
	public String getName()
	{
		return "retractTree";
	}
	/** {@inheritDoc}. */
	public Value call(ValueVector args, RTCtx ctx) throws RLException
	{
		Object obj;
		Value objValue;

		// Argument 1 is the root object; it is resolved and converted to a plain Java object
		// before the runtime retracts it.
		objValue = args.get(1).resolveValue(ctx);
		obj = Types.valueToObject(Object.class, objValue, ctx);
		ctx.getRT().retractTree(obj);
		return Funcall.NULL;
	}
	/** {@inheritDoc}. */
	public String toSrc(ValueVector args, RTCtx ctx) {
		// The source form uses the registered name "retractTree".
		return ToSrc.functionToSrc(args, getName(), ctx);
	}

}
