package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the retractObject intrinsic function
 *  
 *  <P>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */
class RetractObject implements Userfunction, Serializable
{
	/** Constructor */
	public RetractObject()
	{
		super();
	}
	/** {@inheritDoc}. */
	public String getName()
	{
		return "retractObject";
	}
	/** {@inheritDoc}. */
	public Value call(ValueVector args, RTCtx ctx) throws RLException
	{
		Object obj;
		Value objValue;

		// Argument 1 is the object to retract; it is resolved and converted to a plain Java object
		// first.
		objValue = args.get(1).resolveValue(ctx);
		obj = Types.valueToObject(Object.class, objValue, ctx);
		ctx.getRT().retractObject(obj);
		return Funcall.NULL;
	}
	/** {@inheritDoc}. */
	public String toSrc(ValueVector args, RTCtx ctx)
	{
		// The source form prints "retract", not the registered name "retractObject".
		return ToSrc.functionToSrc(args, "retract", ctx);
	}
}
