package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * (undefinstance obj): removes the fact of the object from working memory; returns the fact.
 */
class UnDefinstance implements Userfunction, Serializable
{
  public String getName() { return "undefinstance"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Object o = Types.valueToObject(Object.class, args.get(1), ctx);
    return new ObjectValue(ctx.getRT().undefinstance(o));
  }

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "undefinstance", ctx); }
}
