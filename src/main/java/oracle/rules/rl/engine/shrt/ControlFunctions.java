/*
 * Registers the while, if, try/catch, throw, break and continue intrinsics into the given function
 * table, each through addFunction.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Map;

class ControlFunctions extends IntrinsicPackageImpl
{
  ControlFunctions() { }
  @Override
  public void add(Map<String, Userfunction> table )
  {
    addFunction(new While(), table);      // While loop
    
    addFunction(new If(), table);      // if else
    addFunction(new TryCatch(), table);
    addFunction(new Throw(), table);
    /*------------------------------
    Loop Control
    ------------------------------*/
    
    addFunction(new Break(), table);
    addFunction(new Continue(), table);
  }
  
}
