package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * (id-to-object id): the object of the fact with that id.
 */
class IdToObject implements Userfunction, Serializable
{
  public String getName() { return "id-to-object"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    return new ObjectValue(ctx.getRT().getObject(args.get(1).intValue(ctx)));
  }

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "object", ctx); }
}
