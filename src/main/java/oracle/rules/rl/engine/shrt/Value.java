package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.EngineException;
import oracle.rules.rl.exceptions.RLException;

/**
 * The root of all runtime values. The typed accessors first resolve the value, so a variable or a
 * binding answers for the value it stands for; a value that is already concrete and has no such
 * form raises a "wrong type" error.
 */
public abstract class Value implements Serializable
{
  /** The type code (1 symbol, 2 string, 4 int, ...). */
  public abstract int type();

  /** The static Java type of the value. */
  public abstract Class javaType(RTCtx ctx) throws RLException;

  /** Literals are their own value. */
  public Value resolveValue(RTCtx ctx) throws RLException
  {
    return this;
  }

  public String variableValue(RTCtx ctx) throws RLException
  {
    throw typeError("variableValue", "a variable", ctx);
  }

  /** Source text of the value; literals print their literal text. */
  public String toSrc(RTCtx ctx)
  {
    return toStringWithParens();
  }

  /**
   * Numbers and booleans are boxed by their type code; other values have no Java object.
   */
  public Object javaObjectValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.javaObjectValue(ctx);
    switch (type())
      {
      case 4:       return Integer.valueOf(intValue(ctx));
      case 32:      return Double.valueOf(doubleValue(ctx));
      case 65536:   return Long.valueOf(longValue(ctx));
      case 262144:  return Byte.valueOf(byteValue(ctx));
      case 524288:  return Short.valueOf(shortValue(ctx));
      case 1048576: return Float.valueOf(floatValue(ctx));
      case 2097152: return Character.valueOf(charValue(ctx));
      case 8388608: return Boolean.valueOf(booleanValue(ctx));
      default:      throw typeError("javaObjectValue", "a Java object", ctx);
      }
  }

  public String stringValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.stringValue(ctx);
    throw typeError("stringValue", "a string", ctx);
  }

  public String symbolValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.symbolValue(ctx);
    throw typeError("symbolValue", "a symbol", ctx);
  }

  public boolean booleanValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.booleanValue(ctx);
    throw typeError("booleanValue", "a boolean", ctx);
  }

  /** True only for a Java-null value. */
  public boolean isNull()
  {
    return false;
  }

  public int intValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.intValue(ctx);
    throw typeError("intValue", "an int", ctx);
  }

  public long longValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.longValue(ctx);
    throw typeError("longValue", "a long", ctx);
  }

  public double numericValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.numericValue(ctx);
    throw typeError("numericValue", "a number", ctx);
  }

  public short shortValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.shortValue(ctx);
    throw typeError("shortValue", "a short", ctx);
  }

  public byte byteValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.byteValue(ctx);
    throw typeError("byteValue", "a byte", ctx);
  }

  public char charValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.charValue(ctx);
    throw typeError("charValue", "a char", ctx);
  }

  public double doubleValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.doubleValue(ctx);
    throw typeError("doubleValue", "a double", ctx);
  }

  public float floatValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.floatValue(ctx);
    throw typeError("floatValue", "a float", ctx);
  }

  public Fact factValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.factValue(ctx);
    throw typeError("factValue", "a fact", ctx);
  }

  public ValueVector listValue(RTCtx ctx) throws RLException
  {
    Value v = resolveValue(ctx);
    if (v != this)
      return v.listValue(ctx);
    throw typeError("listValue", "a list", ctx);
  }

  public Funcall funcallValue(RTCtx ctx) throws RLException
  {
    throw typeError("funcallValue", "a function call", ctx);
  }

  public boolean isNumeric(RTCtx ctx) throws RLException
  {
    return false;
  }

  public boolean isLiteral()
  {
    return false;
  }

  /** Identity unless a subclass knows better. */
  public boolean equals(Value v)
  {
    return this == v;
  }

  public boolean equals(Object o)
  {
    if (o instanceof Value)
      return equals((Value)o);
    return false;
  }

  public String toStringWithParens()
  {
    return toString();
  }

  /**
   * Returns (does not throw) the "wrong type" error, e.g. "factValue: expected a fact". The context
   * may be null.
   */
  protected RLException typeError(String routine, String expected, RTCtx ctx)
  {
    String msg = routine + ": expected " + expected + ", found " + this;
    if (ctx == null)
      return new EngineException(msg, null, null, null, 0, 0);
    return ctx.getExceptionFactory().createEngineException(msg);
  }
}
