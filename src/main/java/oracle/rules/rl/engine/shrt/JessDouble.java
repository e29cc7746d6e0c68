package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessDouble implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"double"</b>.
    */
   public String getName()
   {
      return "double";
   }

   /**
    * Performs a cast of the argument to a double, with the result of the Java cast.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (double).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      return new DoubleValue(params.get(1).doubleValue(ctx));
   }

   /**
    * Returns the text representation of the cast, e.g. "(double) x".
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "double", ctx);
   }
}
