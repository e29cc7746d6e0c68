package oracle.rules.rl.engine.shrt;

import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

/**
 *
 * Functions for dealing with java string arrays
 *
 * @rl.layer	shrt
 * @api private
 * 
 */
class StringArrayHelper implements ArrayHelper
{
	/** Constructor */
	StringArrayHelper()
	{
		super();
	}
	/** {@inheritDoc}. */
	public Object newArray(int len, Object componentType) throws RLException
	{
		// componentType is not used; the new array holds len nulls.
		return new String[len];
	}
	/** {@inheritDoc}. */
	public Value getElement(Object array, int idx, RTCtx ctx) throws RLException
	{
		checkIndex((String[])array, idx, ctx);
		// A null element is wrapped as it is.
		return new StringValue(((String[])array)[idx]);
	}
	/** {@inheritDoc}. */
	public Value setElement(Object array, int idx, Value val, RTCtx ctx) throws RLException
	{
		checkIndex((String[])array, idx, ctx);
		// A null value is stored as a Java null instead of being converted through stringValue.
		if (val.isNull()) {
			((String[])array)[idx] = null;
		} else {
			((String[])array)[idx] = val.stringValue(ctx);
		}
		// Returns the value as passed.
		return val;
	}
	/** {@inheritDoc}. */
	public Object arrayClone(Object obj) {
		return ((String[])obj).clone();
	}
	/** {@inheritDoc}. */
	public boolean arrayEquals(Object obj1, Object obj2)
	{
		// The Object[] overload compares elements with equals, and treats two nulls in the same
		// place as equal.
		return Arrays.equals((Object[])obj1, (Object [])obj2);
	}

	/** Check array bounds for a string array.
	 *
	 * @param array is the array to be checked
	 * @param idx is the index to be checked
	 * @param ctx is the current execution context
	 *
	 * @throws RLException
	 *
	 */
	private void checkIndex(String[] array, int idx, RTCtx ctx)
	  throws RLException
	{
	  // Out-of-range indexes raise the RL out-of-bounds error. Valid indexes run from 0 to length
	  // - 1.
	  if(idx <0 || idx >= array.length) {
		throw ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(idx);
	  }
	}

}
