package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ToSrc;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/**
 *  This is a user function in the NRE that implements the getFactByType function.  
 *  It will be a user function when code is generated to allow calls to ByteCodeSupport to 
 *  be made through the user function mechanism.
 */
class GetFactByType implements Userfunction, Serializable
{
  /** 
   *  Name of the user function.  This user function accepts one arg - 
   *  the java class name as a string and return an ObjectValue wrapping the corresponding
   *  JavaFact.
   */
  public String getName()
  {
    return "getFactByType"; 
  }
  
  /**
   *  Code that does the actual work of helpers.  
   * 
   * @param args  the arguments of the function call.
   * @param ctx The context to run the function in.
   * 
   * @return the result value.
   * @throws RLException  On errors.  
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    // The class name is read from the second entry of args and the first entry is not read. A
    // value that is not a String fails this cast with ClassCastException.
    String clname = (String)args.get(1).javaObjectValue(ctx);

    // The fact found by ByteCodeSupport is wrapped as a single ObjectValue.
    return new ObjectValue(ByteCodeSupport.getFactByType(clname, ctx));
  }
  
  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "getFactByType", ctx);
  }

}
