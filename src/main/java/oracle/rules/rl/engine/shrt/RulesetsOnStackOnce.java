/*
 * One class implements two RL functions, and the index passed to the constructor picks both the
 * name from names and the branch taken in call. The set form stores a new boolean in the runtime
 * and returns the previous setting. The get form only reports the current setting.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** Implements setRulesetsOnStackOnce() and isRulesetsOnStackOnce().
 *
 * <P>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */
class RulesetsOnStackOnce implements Userfunction, Serializable
{
	/**
	 * SET and GET index into names, so their values must match the order of that array.
	 */
	static final int SET = 0;
	static final int GET = 1;
	static final String names[] = {
		"setRulesetsOnStackOnce",
		"isRulesetsOnStackOnce",
	};
	/** Which function (set vs. get) */
	private int which;

	/** Constructor */
	RulesetsOnStackOnce(int which)
	{
		super();
		this.which = which;
	}

	/** {@inheritDoc}. */
	public String getName()
	{
		return names[which];
	}

	/** {@inheritDoc}. */
	public Value call(ValueVector args, RTCtx ctx) throws RLException
	{
		boolean ret;
		boolean newValue;

		switch(which) {
		case SET:
			// Argument 1 may be any boolean expression.
			newValue = args.get(1).resolveValue(ctx).booleanValue(ctx);
			// The old flag is read before the new one is stored, so setting false when the flag
			// was true returns true.
			ret = ctx.getRT().isRulesetsOnStackOnce();
			ctx.getRT().setRulesetsOnStackOnce(newValue);
			return BooleanValue.valueOf(ret);
		case GET:
			return BooleanValue.valueOf(ctx.getRT().isRulesetsOnStackOnce());
		// Any other index falls through to Funcall.NULL.
		default:
			break;
		}
		return Funcall.NULL;
	}

	/** {@inheritDoc}. */
	public String toSrc(ValueVector args, RTCtx ctx)
	{
		return ToSrc.functionToSrc(args, names[which], ctx);
	}

}
