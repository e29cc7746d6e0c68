package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * Conversions between runtime Values and Java objects, for reflective calls.
 */
public class Types
{
  /** The shared empty argument array. */
  public static final Object[] s_noArgs = new Object[0];

  /**
   * Converts a Value to a Java object assignable to <code>target</code>. The value is resolved
   * first. A null value gives Java null; a primitive target gets its box (int.class gives an
   * Integer), converting between the numeric kinds as a Java cast does.
   */
  public static Object valueToObject(Class target, Value v, RTCtx ctx)
    throws RLException
  {
    v = v.resolveValue(ctx);
    if (v.isNull())
      return null;
    if (target == String.class)
      return v.stringValue(ctx);

    Object o = v.javaObjectValue(ctx);
    if (target.isInstance(o) || (target == boolean.class && o instanceof Boolean))
      return o;
    // A char converts like its code.
    if (o instanceof Character)
      o = Integer.valueOf(((Character)o).charValue());
    if (o instanceof Number)
      {
        Number n = (Number)o;
        if (target == int.class || target == Integer.class)
          return Integer.valueOf(n.intValue());
        if (target == long.class || target == Long.class)
          return Long.valueOf(n.longValue());
        if (target == double.class || target == Double.class)
          return Double.valueOf(n.doubleValue());
        if (target == float.class || target == Float.class)
          return Float.valueOf(n.floatValue());
        if (target == short.class || target == Short.class)
          return Short.valueOf(n.shortValue());
        if (target == byte.class || target == Byte.class)
          return Byte.valueOf(n.byteValue());
        if (target == char.class || target == Character.class)
          return Character.valueOf((char)n.intValue());
      }
    // Not convertible: the reflective call reports the mismatch.
    return o;
  }

  /**
   * Wraps a Java value by its declared type: primitives in their Value class, String in a
   * StringValue, void or null as Funcall.NULL, anything else in an ObjectValue.
   */
  public static Value objectToValue(Class declaredType, Object o)
    throws RLException
  {
    if (declaredType == void.class || o == null)
      return Funcall.NULL;
    if (declaredType == int.class)
      return new IntValue(((Number)o).intValue());
    if (declaredType == long.class)
      return new LongValue(((Number)o).longValue());
    if (declaredType == double.class)
      return new DoubleValue(((Number)o).doubleValue());
    if (declaredType == float.class)
      return new FloatValue(((Number)o).floatValue());
    if (declaredType == short.class)
      return new ShortValue(((Number)o).shortValue());
    if (declaredType == byte.class)
      return new ByteValue(((Number)o).byteValue());
    if (declaredType == char.class)
      return new CharValue(((Character)o).charValue());
    if (declaredType == boolean.class)
      return BooleanValue.valueOf(((Boolean)o).booleanValue());
    if (declaredType == String.class)
      return new StringValue((String)o);
    return new ObjectValue(o);
  }
}
