/*
 * Evaluates the third argument, stores it in the variable named by the second argument, and
 * returns the stored value, so an assignment can also be used as an expression.
 */
package oracle.rules.rl.engine.shrt;

class Bind implements Userfunction, java.io.Serializable
{
  Bind(){
  }

  public String getName	      () { return "bind";}

  public Value       call     (ValueVector args, RTCtx ctx)   
  throws oracle.rules.rl.exceptions.RLException
  {
    Value val =	args.get(2).resolveValue(ctx);
    ctx.setVariable(args.get(1).variableValue(ctx), val); 
    return val; 
  }

   public String toSrc(ValueVector args, RTCtx ctx){

    try {
      return args.get(1).toSrc(ctx) + " = " + args.get(2).toSrc(ctx);
    }
    catch (oracle.rules.rl.exceptions.RLException e) {
      return e.toString();
    }
  }
}
