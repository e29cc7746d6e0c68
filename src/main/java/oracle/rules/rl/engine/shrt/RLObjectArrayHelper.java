/*
 * Array support for RL arrays whose elements are RLObjects, with creation, length and element
 * access delegated to static RLArray methods. getElement and setElement first check that the
 * object is an RLObject whose RLClass is an array. They then check the index and report failures
 * through the context's exception factory. arrayClone and arrayEquals get no RTCtx, so they report
 * failures as IllegalArgumentException.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.RLArray;
import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.exceptions.RLException;

/**
 * @brief ArrayHelper implementation that is used for RL Arrays of objects.
 *
 */
class RLObjectArrayHelper implements ArrayHelper
{
  /**
   * componentType must be an RLClass; any other object fails the cast with ClassCastException.
   */
  @Override
  public Object newArray(int size, Object componentType)
   throws RLException
  {
    RLClass rlc = (RLClass)componentType;
    return RLArray.newInstance(rlc, size);
  }

  @Override
  public Value getElement(Object array, int index, RTCtx cx)
    throws RLException
  {
    // The instanceof test comes before the casts, so a non-RLObject is reported as an engine
    // exception rather than a ClassCastException.
    if (!((array instanceof RLObject) && ((RLObject)array).getRLClass().isArray()))
      throw cx.getExceptionFactory().createEngineException
        ("RLObjectArrayHelper.getElement: not an RL object array");
    // The bounds check runs before RLArray.get, so a bad index surfaces as the engine's index
    // exception; e.g. for length 3, both 3 and -1 are rejected.
    checkIndex((RLObject)array, index, cx);
    RLObject result = RLArray.get((RLObject)array, index);
    return new ObjectValue(result);
  }

  @Override
  public Value setElement(Object array, int index, Value val, RTCtx cx)
    throws RLException
  {
    if (!((array instanceof RLObject) && ((RLObject)array).getRLClass().isArray()))
      throw cx.getExceptionFactory().createEngineException
        ("RLObjectArrayHelper.setElement: not an RL object array");
    checkIndex((RLObject)array, index, cx);
    try
    {
      // A null Value is stored as Java null without calling javaObjectValue. Any other value must
      // convert to an RLObject, or the cast fails.
      if (val.isNull())
        RLArray.set((RLObject)array, index, null);
      else
        RLArray.set((RLObject)array, index, (RLObject)val.javaObjectValue(cx));
    }
    catch (IllegalArgumentException e)
    {
      throw cx.getExceptionFactory().createArrayStoreException(); // can happen if array and val types not same
    }
    // The value passed in is returned, not the object that was stored.
    return val;
  }

  @Override
  public Object arrayClone(Object array)
  {
    if (!((array instanceof RLObject) && ((RLObject)array).getRLClass().isArray()))
      throw new IllegalArgumentException("RLObjectArrayHelper.arrayClone: not an RL object array");
    try
    {
      RLObject rlArray = (RLObject)array;
      // The new array gets the source's length and component type. Each element is moved from get
      // to set, and no element is cloned here.
      int len = RLArray.getLength(rlArray);
      RLClass rlc = ((RLObject)array).getRLClass().getComponentType();
      RLObject newArray = RLArray.newInstance(rlc, len);
      for ( int i = 0; i < len; i++ )
      {
        RLArray.set(newArray, i, RLArray.get(rlArray, i));
      }
      return newArray;
    }
    catch (RLException e)
    {
      // arrayClone declares no checked exceptions, so an RLException is rethrown as
      // IllegalArgumentException.
      throw new IllegalArgumentException("Internal Error: error cloning RL array");
    }
  }

  @Override
  public boolean arrayEquals(Object array1, Object array2)
  {
    if (!((array1 instanceof RLObject) && ((RLObject)array1).getRLClass().isArray() && (array2 instanceof RLObject) && ((RLObject)array2).getRLClass().isArray()))
      throw new IllegalArgumentException("Internal error: arrayEquals: not an RL object array");

    try
    {
      RLObject rlArray1 = (RLObject)array1;
      RLObject rlArray2 = (RLObject)array2;
      int len = RLArray.getLength(rlArray1);
      // Arrays of different lengths are unequal before any element is read.
      if (len != RLArray.getLength(rlArray2)) return false;
      for ( int i = 0; i < len; i++ )
      {
        RLObject o1 = RLArray.get(rlArray1, i);
        RLObject o2 = RLArray.get(rlArray2, i);
        // The identity test covers two nulls, a null paired with a non-null is unequal, and only
        // then is equals called. So [a, null] matches [a, null], but [null] does not match [b].
        if (o1 == o2) continue;
        if (o1 == null || o2 == null) return false;
        if (!o1.equals(o2)) return false;
      }
      return true;
    }
    catch (RLException e)
    {
      throw new IllegalArgumentException("Internal Error: RL arrayEquals: not an RL object array");
    }
  }

  private void checkIndex(RLObject rlObject, int index, RTCtx cx) throws RLException
  {
    // The valid indexes are 0 to length minus 1.
    if (index >= 0 && index < RLArray.getLength(rlObject)) return;
    throw cx.getExceptionFactory().createArrayIndexOutOfBoundsException(index);
  }
}
