package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * unwatchRules ... unwatchAll (clearWatchRules ... clearWatchAll in RL): turn off the watch
 * output of that kind.
 */
class Unwatch implements Userfunction, Serializable
{
  private String what;

  /** what is one of Rules, Facts, Activations, Compilations, Focus, All. */
  Unwatch(String what)
  {
    this.what = what;
  }

  public String getName()
  {
    return "unwatch" + what;
  }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    RT rt = ctx.getRT();
    if (what.equals("All"))
      rt.unwatchAll();
    else
      rt.unwatch(Watch.code(what));
    return Funcall.NULL;
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "clearWatch" + what, ctx);
  }
}
