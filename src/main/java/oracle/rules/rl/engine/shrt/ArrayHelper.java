package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * Typed access to the arrays of one element type.
 */
interface ArrayHelper
{
  /**
   * A new array of that length. The hint is null for the primitive and String helpers, the
   * component Class for Java objects and the component RLClass for RL arrays.
   */
  Object newArray(int length, Object componentTypeOrHint) throws RLException;

  /** Bounds-checked read, wrapped in a Value. */
  Value getElement(Object array, int index, RTCtx ctx) throws RLException;

  /** Bounds-checked write; returns the Value given. */
  Value setElement(Object array, int index, Value element, RTCtx ctx) throws RLException;

  /** A shallow copy. */
  Object arrayClone(Object array);

  /** Element-wise equality. */
  boolean arrayEquals(Object a, Object b);
}
