/*
 * Implements array operations for Java double[] arrays: creating, reading, writing, cloning and
 * comparing. Reads wrap the element in a DoubleValue, and writes convert the given Value with
 * doubleValue. Both check the index first, so an out-of-range index raises the engine's own
 * exception.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

class DoubleArrayHelper implements ArrayHelper
{
  DoubleArrayHelper()
  {
  }
  
  @Override
public Object newArray(int size, Object elemHint)
  throws RLException
  {
    // The new array is zero-filled.
    return new double[size];
  }
  
  @Override
public Value getElement(Object array, int i, RTCtx context)
  throws RLException
  {
    checkIndex((double[])array, i, context);
    return new DoubleValue(((double[])array)[i]);
  }
  
  @Override
public Value setElement(Object array, int i, Value value, RTCtx context)
  throws RLException
  {
    checkIndex((double[])array, i, context);
    ((double[])array)[i] = value.doubleValue(context);
    return value;
  }

  @Override
public Object arrayClone(Object array)
  {
    return ((double[])array).clone();
  }

  @Override
public boolean arrayEquals(Object arrayA, Object arrayB)
  {
    return Arrays.equals((double[])arrayA, (double[])arrayB);
  }

  private void checkIndex(double[] array, int i,
    RTCtx context)
    throws RLException
  {
    // For a length-3 array, indexes 0 to 2 pass; -1 or 3 throw.
    if ((i < 0) || (i >= array.length))
      throw context.getExceptionFactory().createArrayIndexOutOfBoundsException(i);
  }
}
