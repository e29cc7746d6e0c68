package oracle.rules.rl.engine.shrt;

import java.util.Map;

/**
 * Miscellaneous built-in functions.
 */
class MiscFunctions extends IntrinsicPackageImpl
{
   
   /**
    * Adds all supported miscellaneous functions to a list of user functions.
    * @param uf [IN/OUT] user functions map.
    */
   public void add(Map<String, Userfunction> uf)
   {
      // Registers the agenda display, "facts", synchronized and println functions.
      addFunction(new ShowAgenda(),  uf);
      addFunction(new ListFacts(), uf);
      addFunction(new Synchronized(), uf);
      addFunction(new Println(), uf);
   }
}
