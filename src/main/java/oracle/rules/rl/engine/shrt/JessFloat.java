package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessFloat implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"float"</b>.
    */
   public String getName()
   {
      return "float";
   }

   /**
    * Performs a cast of the argument to a float, with the result of the Java cast.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (float).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      return new FloatValue(params.get(1).floatValue(ctx));
   }

   /**
    * Returns the text representation of the cast, e.g. "(float) x".
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "float", ctx);
   }
}
