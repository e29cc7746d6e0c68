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
 *  This is a user function in the NRE that implements the getFactsByType function.  
 *  It will be a user function when code is generated to allow calls to ByteCodeSupport to 
 *  be made through the user function mechanism.
 */
class GetFactsByType implements Userfunction, Serializable
{
  /** 
   *  Name of the user function.  This user function accepts one arg - 
   *  the java class name as a string and return an ObjectValue wrapping the corresponding
   *  List of JavaFacts.
   */
  public String getName()
  {
    return "getFactsByType"; 
  }
  
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    // Same layout as getFactByType: the class name comes from the second entry and must be a
    // String.
    String clname = (String)args.get(1).javaObjectValue(ctx);
    // The whole list is wrapped as one ObjectValue, not as separate values.
    return new ObjectValue(ByteCodeSupport.getFactsByType(clname, ctx));
  }
  
  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "getFactsByType", ctx);
  }

}
