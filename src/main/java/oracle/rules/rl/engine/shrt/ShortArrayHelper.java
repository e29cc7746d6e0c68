package oracle.rules.rl.engine.shrt;

import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

/**
 *
 * Functions for dealing with java short arrays
 *
 * @rl.layer	shrt
 * @api private
 * 
 */
class ShortArrayHelper implements ArrayHelper
{
	/** Constructor */
	ShortArrayHelper()
	{
		super();
	}
	/** {@inheritDoc}. */
	public Object newArray(int len, Object componentType) throws RLException
	{
		// componentType is not used; the new array holds len zeros.
		return new short[len];
	}
	/** {@inheritDoc}. */
	public Value getElement(Object array, int idx, RTCtx ctx) throws RLException
	{
		// Out-of-range indexes raise the RL out-of-bounds error. Valid indexes run from 0 to
		// length - 1.
		checkIndex((short[])array, idx, ctx);
		return new ShortValue(((short[])array)[idx]);
	}
	/** {@inheritDoc}. */
	public Value setElement(Object array, int idx, Value val, RTCtx ctx) throws RLException
	{
		checkIndex((short[])array, idx, ctx);
		((short[])array)[idx] = val.shortValue(ctx);
		// Returns the value as passed, not the narrowed short that was stored.
		return val;
	}
	/** {@inheritDoc}. */
	public Object arrayClone(Object obj) {
		return ((short[])obj).clone();
	}
	/** {@inheritDoc}. */
	public boolean arrayEquals(Object obj1, Object obj2)
	{
		// Equal when both arrays have the same length and the same elements in order.
		return Arrays.equals((short[])obj1, (short [])obj2);
	}
	
	/** Check array bounds for a short array.
	 *
	 * @param array is the array to be checked
	 * @param idx is the index to be checked
	 * @param ctx is the current execution context
	 *
	 * @throws RLException
	 *
	 */
	private void checkIndex(short[] array, int idx, RTCtx ctx)
	  throws RLException
	{
	  if(idx <0 || idx >= array.length) {
		throw ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(idx);
	  }
	}

}
