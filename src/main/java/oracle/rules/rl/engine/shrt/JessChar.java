package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessChar implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"char"</b>.
    */
   public String getName()
   {
      return "char";
   }

   /**
    * Performs a cast of the argument to a char, with the result of the Java cast.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (char).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      return new CharValue(params.get(1).intValue(ctx));
   }

   /**
    * Returns the text representation of the cast, e.g. "(char) x".
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "char", ctx);
   }
}
