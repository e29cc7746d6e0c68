/*
 * Implements the clear-ruleset-stack function. It empties the runtime's ruleset stack and returns
 * the shared null value; its source form is a clearRulesetStack call with the same arguments.
 */
package oracle.rules.rl.engine.shrt;

/**
 * Clears the ruleset stack and returns null.
 *
 */

class ClearRulesetStack implements Userfunction, java.io.Serializable
{
  ClearRulesetStack(){
  }

  public String getName	      () { return "clear-ruleset-stack";}

  public Value       call     (ValueVector args, RTCtx ctx)   
  throws oracle.rules.rl.exceptions.RLException
  {
    ctx.getRT().clearRulesetStack();
    return Funcall.NULL; 
  }
  public String           toSrc    (ValueVector args,RTCtx ctx)  
  {
    return ToSrc.functionToSrc(args, "clearRulesetStack", ctx);
  }  
}
