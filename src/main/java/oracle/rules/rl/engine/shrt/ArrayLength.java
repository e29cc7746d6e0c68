/*
 * Gives the length of an array value at run time. Java arrays are measured through
 * java.lang.reflect.Array and RL arrays through RLArray; toSrc renders the call as field access.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.lang.reflect.Array;

import oracle.rules.rl.RLArray;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.exceptions.RLException;

/**
 * (array-length a): [1] a Java array or an RL array; a null array raises the array-access NPE.
 */
class ArrayLength implements Userfunction, Serializable
{
  public String getName() { return "array-length"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Value value = args.get(1).resolveValue(ctx);
    // Null is tested first, so it raises the array-access error instead of reaching
    // Array.getLength.
    if (value.isNull())
      throw ctx.getExceptionFactory().createArrayAccessRLNPE();
    Object array = value.javaObjectValue(ctx);
    // Any RLObject is taken as an RL array. A non-array Java object makes Array.getLength throw
    // IllegalArgumentException.
    if (array instanceof RLObject)
      return new IntValue(RLArray.getLength((RLObject)array));
    return new IntValue(Array.getLength(array));
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    try
      {
        // For example, (array-length a) renders as a.length.
        return args.get(1).toSrc(ctx) + ".length";
      }
    catch (RLException e)
      {
        return e.toString();
      }
  }
}
