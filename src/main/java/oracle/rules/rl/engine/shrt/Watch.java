package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * watchRules, watchFacts, watchActivations, watchCompilations, watchFocus and watchAll: turn on
 * the watch output of that kind.
 */
class Watch implements Userfunction, Serializable
{
  private String what;

  /** what is one of Rules, Facts, Activations, Compilations, Focus, All. */
  Watch(String what)
  {
    this.what = what;
  }

  public String getName()
  {
    return "watch" + what;
  }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    RT rt = ctx.getRT();
    if (what.equals("All"))
      rt.watchAll();
    else
      rt.watch(code(what));
    return Funcall.NULL;
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "watch" + what, ctx);
  }

  /** The WatchConstants value of Rules, Facts, Activations, Compilations or Focus. */
  static int code(String what)
  {
    switch (what)
      {
      case "Rules":        return WatchConstants.RULES;
      case "Facts":        return WatchConstants.FACTS;
      case "Activations":  return WatchConstants.ACTIVATIONS;
      case "Compilations": return WatchConstants.COMPILATIONS;
      default:             return WatchConstants.FOCUS;
      }
  }
}
