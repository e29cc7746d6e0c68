package oracle.rules.rl;

import oracle.rules.rl.exceptions.RLException;

/**
 * Operations on RL arrays. An RL array is an RLObject whose RLClass isArray; its elements, RLObjects
 * of the component class or null, are its contents.
 */
public class RLArray
{
  /**
   * The class of an RL array: named as its component class plus "[]". An array class is
   * assignable from another when its component class is assignable from the other's.
   */
  private static class ArrayClass extends RLClass
  {
    ArrayClass(RLClass componentType)
    {
      super(componentType.getName() + "[]", null, null, componentType.getRuleSession());
      this.componentType = componentType;
    }

    public boolean isAssignableFrom(RLClass rlclass)
    {
      return rlclass != null && rlclass.isArray()
        && componentType.isAssignableFrom(rlclass.getComponentType());
    }
  }

  /**
   * A new array of length null elements.
   */
  public static RLObject newInstance(RLClass componentType, int length) throws RLException
  {
    return new RLObject(new ArrayClass(componentType), new Object[length]);
  }

  /**
   * The element at index.
   */
  public static RLObject get(RLObject array, int index) throws RLException
  {
    return (RLObject) array.contents[index];
  }

  /**
   * Stores value, which must be null or an instance of the component class, at index.
   *
   * @throws IllegalArgumentException if value is not an instance of the component class
   */
  public static void set(RLObject array, int index, RLObject value)
  {
    if (value != null && !array.getRLClass().getComponentType().isInstance(value))
      throw new IllegalArgumentException(value.toString());
    array.contents[index] = value;
  }

  public static int getLength(RLObject array) throws RLException
  {
    return array.contents.length;
  }
}
