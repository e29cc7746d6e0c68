package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RuleSession;
import oracle.rules.rl.exceptions.RLException;

/**
 * Build a new rl object
 */

class NewRLObject implements Userfunction, Serializable
{
  public String getName() { return "new-rlobj"; }

  /**
   * Arguments: 1 is the class name, and the rest are handed to setRLProperties.
   */
  public Value call (ValueVector args, RTCtx ctx) throws RLException
  {
    RLClass rlclass = null;
    Object rlObject = null;

    // Get class and instantiate by same name
    String classname = args.get(1).stringValue(ctx);

    // Look up the class by name in the rule session
    RuleSession session = ctx.getRT().getRLSession();

    // The class is resolved in the current rule session, not by Java class loading.
    rlclass = RLClass.forName(classname,session);
    // The cast below requires that newInstance yields an RLObject.
    rlObject = rlclass.newInstance(session);

    // set reflection property names to values
    ReflectFunctions.setRLProperties(getName(),rlclass,(RLObject)rlObject,args,ctx);

    // return the object value
    return new ObjectValue(rlObject);
  }

  /**
   * toSrc returns a String form of this object creation
   */

  public String toSrc(ValueVector args, RTCtx ctx) 
  {
    // Same argument layout as call.
    return ToSrc.propValNewToSrc(args, ctx);
  } 
}
