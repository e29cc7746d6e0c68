package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessByte implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"byte"</b>.
    */
   public String getName()
   {
      return "byte";
   }

   /**
    * Performs a cast of the argument to a byte, with the result of the Java cast.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (byte).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      return new ByteValue(params.get(1).intValue(ctx));
   }

   /**
    * Returns the text representation of the cast, e.g. "(byte) x".
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "byte", ctx);
   }
}
