package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessShort implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"short"</b>.
    */
   public String getName()
   {
      return "short";
   }
   
   /**
    * Performs a cast of the argument to a short.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (short).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException 
   {
      // Index 0 is skipped; the argument sits at index 1. The cast to int truncates toward zero,
      // so 3.9 and -3.9 give 3 and -3; a long keeps its low bits, as the Java cast does.
      return new ShortValue(params.get(1).intValue(ctx));
   }
   
   /**
    * Returns the text representation of the function 
    * that when evaluated it performs the same task as <code>call()</code>.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a textual representation of the cast op in a source string.
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "short", ctx);
   }
}
