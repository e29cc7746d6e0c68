package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Collection;

import oracle.rules.rl.exceptions.RLException;

/**
 * (anyOf value literals): [1] the value, [2] an ObjectValue wrapping a Collection of literal
 * Values. TRUE when the value equals one of them as a Java object.
 */
class AnyOf implements Userfunction, Serializable
{
  public String getName() { return "anyOf"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Object o = Types.valueToObject(Object.class, args.get(1), ctx);
    Collection literals = (Collection)args.get(2).javaObjectValue(ctx);
    for (Object lit : literals)
      {
        Object l = Types.valueToObject(Object.class, (Value)lit, ctx);
        if (o == null ? l == null : o.equals(l))
          return BooleanValue.TRUE;
      }
    return BooleanValue.FALSE;
  }

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "anyOf", ctx); }
}
