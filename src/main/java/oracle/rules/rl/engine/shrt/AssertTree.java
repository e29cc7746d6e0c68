/*
 * Passes an object graph to the rule session's assertTree. It picks the one- or two-argument form
 * by how many arguments were given and wraps what the session returns in an ObjectValue.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * (assertTree obj) and (assertTree entryPoint obj): asserts the object graph through the rule
 * session and returns the object.
 */
class AssertTree implements Userfunction, Serializable
{
  public String getName() { return "assertTree"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    RT rt = ctx.getRT();
    Object result;
    // Arguments start at index 1, so a size of 3 means both an entry point and an object were
    // given.
    if (args.size() > 2)
      {
        String entryPoint = (String)Types.valueToObject(String.class, args.get(1), ctx);
        Object obj = Types.valueToObject(Object.class, args.get(2), ctx);
        result = rt.getRLSession().assertTree(entryPoint, obj);
      }
    else
      result = rt.getRLSession().assertTree(Types.valueToObject(Object.class, args.get(1), ctx));
    return new ObjectValue(result);
  }

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "assertTree", ctx); }
}
