/*
 * Implements the break function by throwing the single shared BreakException, which unwinds the
 * call; its source form is empty.
 */
package oracle.rules.rl.engine.shrt;

class Break implements Userfunction, java.io.Serializable
{
  Break(){
  }

  public String getName	      () { return "break";}

  public Value       call     (ValueVector    args, RTCtx ctx)  
  throws oracle.rules.rl.exceptions.RLException
  {
    throw BreakException.INSTANCE;
  }
  public String           toSrc    (ValueVector args,RTCtx ctx)  
  {
    return "";
  }
}
