/*
 * Creates Java object arrays by reflection, reads and writes their elements, clones them and
 * compares them element by element. Reads and writes call checkIndex first, so a bad index raises
 * the runtime's own exception instead of a Java one.
 */
package oracle.rules.rl.engine.shrt;

import java.lang.reflect.Array;
import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

class ObjectArrayHelper implements ArrayHelper
{
  public Object newArray (int size, Object componentType) throws RLException
  {
    return Array.newInstance((Class)componentType, size);
  }

  public Value getElement (Object array, int index, RTCtx ctx) throws RLException
  {
    checkIndex(array, index, ctx);
    return new ObjectValue(Array.get(array, index));
  }

  public Value setElement(Object array, int index, Value v, RTCtx ctx) 
    throws RLException
  {
    checkIndex(array, index, ctx);
    try {
      // An RL null value is stored as a Java null element. Any other value is stored as its Java
      // object form.
      if (v.isNull()) Array.set(array, index, null);
      else Array.set(array, index, v.javaObjectValue(ctx));
      return v;
    } catch (IllegalArgumentException ex) {
      // Array.set throws IllegalArgumentException when the value does not fit the array's
      // component type. That case is rethrown as an RL array-store exception.
      throw ctx.getExceptionFactory().createArrayStoreException();
    }

  }

  public Object arrayClone(Object fromArray)
  {
    return ((Object[])fromArray).clone();
  }    

  public boolean arrayEquals(Object array1, Object array2)
  {
    return Arrays.equals((Object[])array1, (Object[])array2);
  }


  private void checkIndex(Object array, int index, RTCtx ctx) throws RLException
  {
    // Both negative indexes and indexes at or past the length are rejected. The offending index is
    // passed on to the exception.
    if (index < 0 || index >= Array.getLength(array))
      throw ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(index);
  }

}
