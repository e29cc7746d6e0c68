package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * (store name value) keeps a value in the RT under a name and returns it; (fetch name) returns the
 * value kept under the name, or Funcall.NULL.
 */
class StoreFetch implements Userfunction, Serializable
{
  static final int STORE = 0;

  private static final String[] s_names = { "store", "fetch" };

  private int which;

  StoreFetch(int which)
  {
    this.which = which;
  }

  public String getName()
  {
    return s_names[which];
  }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    RT rt = ctx.getRT();
    String name = args.get(1).resolveValue(ctx).stringValue(ctx);
    if (which == STORE)
      {
        Value v = args.get(2).resolveValue(ctx);
        rt.store(name, v);
        return v;
      }
    Value v = rt.fetch(name);
    return v == null ? Funcall.NULL : v;
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, s_names[which], ctx);
  }
}
