/*
 * Stores RL values into Java float arrays and reads them back for the engine's array functions,
 * checking the index against the array length before every read or write. Each Object argument
 * must really be a float[], since every method casts to it.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

class
  FloatArrayHelper
  implements ArrayHelper
{
  /**
   * elemHint is ignored, so elements start at 0.0f. A negative bound throws
   * NegativeArraySizeException.
   */
  public Object
    newArray(int bound, Object elemHint)
    throws RLException
  {
    return new float[bound];
  }
  
  public Value
    getElement(Object array, int i, RTCtx ctx)
    throws RLException
  {
    // Checking first gives an engine exception for a bad index in place of the plain Java one.
    checkIndex((float[])array, i, ctx);
    
    return new FloatValue(((float[])array)[i]);
  }

  public Value 
    setElement(Object array, int i, Value val, RTCtx ctx)
    throws RLException
  {
    checkIndex((float[])array, i, ctx);
    
    ((float[])array)[i] = val.floatValue(ctx);
    
    // The caller gets val back unchanged, even though the array holds it narrowed to a float.
    return val;
  }
    
  public Object 
    arrayClone(Object array)
  {
    return ((float[])array).clone();
  }

  public boolean      
    arrayEquals(Object array1, Object array2)
  {
    return Arrays.equals((float[])array1, (float[])array2);
  }   

  /**
   * Valid indexes run from 0 to length minus one, so i = 3 on a 3-element array fails.
   */
  private void
    checkIndex(float[] array, int i, RTCtx ctx)
    throws RLException
  {
    if (i < 0 || i >= array.length)
    {
      throw ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(i);
    }
  }
  
}
