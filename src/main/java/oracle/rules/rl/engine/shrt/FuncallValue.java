package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.EngineException;
import oracle.rules.rl.exceptions.RLException;

/**
 *  A FuncallValue is a wrapper class that allows Funcall classes
 *  to be treated as Values by the ValueVector class. The FuncallValue
 *  holds its Funcall as m_objectval, and executes it in resolveValue().
 *  The typed accessors all go through resolveValue().
 */
public class
  FuncallValue
  extends ObjectValue
{

  private Class javaType;

  /** Used by the constructor. */
  public
    FuncallValue(Funcall f, Class javaType)
  {
    // super(f) must come first in Java, so the null check follows it.
    super(f);
    if (f == null)
      throw new RuntimeException("FuncallValue with null Funcall");

    this.javaType = javaType;
  }

  /**
   * No result is cached. Every resolveValue, and every typed accessor below, executes the call
   * again, repeating any side effects.
   */
  public Value
    resolveValue(RTCtx ctx)
    throws RLException
  {
    // funcallValue ignores ctx, so the message can still be built with a null context.
    if (ctx == null)
      throw new EngineException("FuncallValue.resolveValue: Null context for " + this.funcallValue(ctx).toStringWithParens(),
                                null, null, null, 0, 0);
    else
      return this.funcallValue(ctx).execute(ctx);
  }

  public final Object
    javaObjectValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).javaObjectValue(ctx);
  }

  /** In this case we actaully *don't* resolveValue the value. */
  public Funcall
    funcallValue(RTCtx ctx)
  {
    // Returns the wrapped call without executing it.
    return (Funcall)m_objectval;
  }

  public final Fact
    factValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).factValue(ctx);
  }

  public final ValueVector
    listValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).listValue(ctx);
  }

  public final long
    longValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).longValue(ctx);
  }

  public final int
    intValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).intValue(ctx);
  }

  public final short
    shortValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).shortValue(ctx);
  }

  public final byte
    byteValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).byteValue(ctx);
  }

  public final char
    charValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).charValue(ctx);
  }

  public final double
    doubleValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).doubleValue(ctx);
  }

  public final float
    floatValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).floatValue(ctx);
  }

  public final double
    numericValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).numericValue(ctx);
  }

  public final String
    symbolValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).symbolValue(ctx);
  }

  public final String
    variableValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).variableValue(ctx);
  }

  public final String
    stringValue(RTCtx ctx)
    throws RLException
  {
    return resolveValue(ctx).stringValue(ctx);
  }

  public int
    type()
  {
    return 64; // funcall type code
  }

  public Class
    javaType(RTCtx ctx)
    throws RLException
  {
    return javaType;      // the declared result type, not the wrapped object's
  }

  public String
    toString()
  {
    return ((ValueVector)m_objectval).toStringWithParens();
  }

  public String
    toStringWithParens()
  {
    return toString();
  }

  public Value
    copy()
    throws RLException
  {
    // Clones the call, then replaces each nested FuncallValue with its own copy, recursively.
    // Copies never share nested Funcall objects; other elements are shared.
    Funcall f = (Funcall)funcallValue(null).clone();

    // nested funcalls are copied as well.
    for (int i = 0; i < f.size(); i++)
      {
        if (f.get(i) instanceof FuncallValue)
          f.set(((FuncallValue)f.get(i)).copy(), i);
      }

    return new FuncallValue(f, javaType);
  }


  /**
   * Transforms the ObjectValue into Java source code. The code is an
   * inline Java expression, having the minimum scope of a statement.
   *
   * @param ctx the MT translation context
   *
   * @return the Java source code for this value
   */
  public String
    toSrc(RTCtx ctx)
  {
    return funcallValue(ctx).toSrc(ctx);
  }


} // class FuncallValue
