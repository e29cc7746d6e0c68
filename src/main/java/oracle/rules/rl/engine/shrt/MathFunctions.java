package oracle.rules.rl.engine.shrt;

import java.util.Map;

/**
 * Numeric cast functions.
 */
class MathFunctions extends IntrinsicPackageImpl
{
   
   /**
    * Adds all supported cast operators to a list of user functions.
    * @param uf [IN/OUT] user functions map.
    */
   public void add(Map<String, Userfunction> uf)
   {
      // Registers the seven numeric cast functions. JessShort, for example, answers to the name
      // "short".
      addFunction(new JessFloat(), uf);
      addFunction(new JessDouble(), uf);
      addFunction(new JessLong(), uf);
      addFunction(new JessInteger(), uf);
      addFunction(new JessShort(), uf);
      addFunction(new JessByte(), uf);
      addFunction(new JessChar(), uf);
   }
}
