/*
 * Carries out (get-array-element array index): argument 1 is resolved to a Java array, argument 2
 * is taken as the index, and reading the element is left to the helper that ArrayFunctions picks
 * for that array. toSrc renders the same call as a Java indexing expression.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * This user function implements (get-array-element).
 */
class
  GetArrayElement
  implements Userfunction, Serializable
{
  GetArrayElement()
  {
  }

  public String
    getName()
  {
    return "get-array-element";
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    Value value = args.get(1).resolveValue(ctx);
    // A null array is reported as an array-access null error before any unwrapping is tried.
    if (((ObjectValue)value).isNull())
      throw ctx.getExceptionFactory().createArrayAccessRLNPE();

    Object array = value.javaObjectValue(ctx);
    // The numeric value is cast to int, so an index of 2.9 becomes 2.
    int index = (int)args.get(2).numericValue(ctx);

    return ArrayFunctions.getHelper(array).getElement(array, index, ctx);
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    try
      {
        StringBuilder sb = new StringBuilder();

        // An array a and index i render as "a[i]".
        sb.append(args.get(1).toSrc(ctx));
        sb.append("[");
        sb.append(args.get(2).toSrc(ctx));
        sb.append("]");

        return sb.toString();
      }
    catch (RLException exc)
      {
        // Failures become the text of the exception and are not thrown.
        return exc.toString();
      }
  }

}
