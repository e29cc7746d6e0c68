package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class JessInteger implements Userfunction, Serializable
{
   /**
    * @return {@link String} <b>"int"</b>.
    */
   public String getName()
   {
      return "int";
   }

   /**
    * Performs a cast of the argument to a int, with the result of the Java cast.
    * @param params a vector, in vect[1], holds a numeric value.
    * @param ctx [IN/OUT] runtime context.
    * @return a Value carrying the cast value (int).
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      return new IntValue(params.get(1).intValue(ctx));
   }

   /**
    * Returns the text representation of the cast, e.g. "(int) x".
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      return ToSrc.numericCastToSrc(params, "int", ctx);
   }
}
