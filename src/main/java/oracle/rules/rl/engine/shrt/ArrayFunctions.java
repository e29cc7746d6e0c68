package oracle.rules.rl.engine.shrt;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import oracle.rules.rl.RLArray;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.exceptions.EngineException;
import oracle.rules.rl.exceptions.RLException;

/**
 * The array functions new-array, get-array-element, set-array-element and array-length, and the
 * ArrayHelper for each kind of array: Java arrays of each primitive type, String[], other
 * Object[], and RL arrays (RLObjects whose RLClass is an array class).
 */
public class ArrayFunctions extends IntrinsicPackageImpl
{
  static final ArrayHelper rlobjectArrayHelper = new RLObjectArrayHelper();
  static final ArrayHelper objectArrayHelper = new ObjectArrayHelper();

  /** The helpers of the primitive and String element types, by element type name. */
  static final Map<String, ArrayHelper> arrayHelpers = new HashMap<String, ArrayHelper>();
  static
  {
    arrayHelpers.put("boolean", new BooleanArrayHelper());
    arrayHelpers.put("byte", new ByteArrayHelper());
    arrayHelpers.put("char", new CharArrayHelper());
    arrayHelpers.put("short", new ShortArrayHelper());
    arrayHelpers.put("int", new IntArrayHelper());
    arrayHelpers.put("long", new LongArrayHelper());
    arrayHelpers.put("float", new FloatArrayHelper());
    arrayHelpers.put("double", new DoubleArrayHelper());
    arrayHelpers.put("java.lang.String", new StringArrayHelper());
  }

  public void add(Map<String, Userfunction> table)
  {
    addFunction(new NewArray(), table);
    addFunction(new GetArrayElement(), table);
    addFunction(new SetArrayElement(), table);
    addFunction(new ArrayLength(), table);
  }

  /** The helper for the array's runtime type. */
  static ArrayHelper getHelper(Object array) throws RLException
  {
    if (isRLArray(array))
      return rlobjectArrayHelper;
    Class c = array.getClass().getComponentType();
    if (c == null)
      throw new EngineException("ArrayFunctions.getHelper: not an array: " + array, null, null, null, 0, 0);
    if (c.isPrimitive() || c == String.class)
      return arrayHelpers.get(c.getName());
    return objectArrayHelper;
  }

  /**
   * The content text of a Java or RL array, e.g. "[1, 2, 3]"; nested arrays print their contents
   * too.
   */
  public static String arrayToString(Object array)
  {
    StringBuilder sb = new StringBuilder();
    appendArray(sb, array);
    return sb.toString();
  }

  /**
   * Content equality of two Java arrays of the same class or two RL arrays; false for anything
   * else.
   */
  public static boolean arrayEquals(Object a, Object b)
  {
    if (a == b)
      return true;
    if (a == null || b == null)
      return false;
    if (isRLArray(a) && isRLArray(b))
      return rlobjectArrayHelper.arrayEquals(a, b);
    if (!a.getClass().isArray() || a.getClass() != b.getClass())
      return false;
    try
      {
        return getHelper(a).arrayEquals(a, b);
      }
    catch (RLException e)
      {
        return false;
      }
  }

  private static boolean isRLArray(Object o)
  {
    return o instanceof RLObject && ((RLObject)o).getRLClass().isArray();
  }

  private static void appendArray(StringBuilder sb, Object array)
  {
    sb.append('[');
    try
      {
        int len = isRLArray(array) ? RLArray.getLength((RLObject)array) : Array.getLength(array);
        for (int i = 0; i < len; i++)
          {
            if (i > 0)
              sb.append(", ");
            Object e = isRLArray(array) ? RLArray.get((RLObject)array, i) : Array.get(array, i);
            if (e != null && (e.getClass().isArray() || isRLArray(e)))
              appendArray(sb, e);
            else
              sb.append(e);
          }
      }
    catch (RLException e)
      {
        sb.append(e);
      }
    sb.append(']');
  }
}
