package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 *
 * An RL short value.  In RL, shorts and ints are both just
 * machine integers.
 *
 * @rl.layer	shrt
 * @api private
 * 
 */
public class ShortValue extends IntValue {

	/**
	  * Construct a short value.
	  */
	public ShortValue(int n) {
		// The value is narrowed to 16 bits, e.g. 70000 becomes 4464 and 32768 becomes -32768.
		super((short)n);
	}

	/** {@inheritDoc}. */
	public int type() {
		// The type code differs from IntValue's, even though the value is stored the same way.
		return 524288;
	}

	/** {@inheritDoc}. */
	public Class javaType(RTCtx ctx) throws RLException
	{
		return short.class;
	}

	/** {@inheritDoc}. */
	public boolean isLiteral() {
		return true;
	}

	/** {@inheritDoc}. */
	public boolean isNumeric(RTCtx rt)
		throws RLException
	{
		return true;
	}
}
