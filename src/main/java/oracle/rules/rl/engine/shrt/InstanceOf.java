package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * (instanceof obj className): [1] the object, [2] the class name. Null is an instance of nothing.
 */
class InstanceOf implements Userfunction, Serializable
{
  public String getName() { return "instanceof"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Value v = args.get(1).resolveValue(ctx);
    // javaObjectValue of null is the String "null", so null is tested first.
    if (v.isNull())
      return BooleanValue.FALSE;
    return BooleanValue.valueOf(ReflectFunctions.instanceOf(v.javaObjectValue(ctx),
                                                            args.get(2).stringValue(ctx), ctx));
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.binOpToSrc(args, " instanceof ", ctx);
  }
}
