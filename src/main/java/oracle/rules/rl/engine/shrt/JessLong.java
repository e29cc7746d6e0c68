package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessLong implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"long"</b>.
    */
   public String getName()
   {
      return "long";
   }

   /**
    * Performs a cast of the argument to a long, with the result of the Java cast.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (long).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      return new LongValue(params.get(1).longValue(ctx));
   }

   /**
    * Returns the text representation of the cast, e.g. "(long) x".
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "long", ctx);
   }
}
