/*
 * A rule-language function that takes no arguments; it casts the context's runtime to NRE and
 * hands off to that engine's viewReteNetwork.
 */
package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ToSrc;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/**
 * (viewReteNetwork): prints, for each rule, its name and the dump of its CE tree.
 */
class ViewReteNetwork implements Userfunction, Serializable
{
  public String getName()
  {
    return "viewReteNetwork";
  }

  /**
   * Any arguments are ignored; if the runtime is not an NRE, the cast throws ClassCastException.
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    ((NRE)ctx.getRT()).viewReteNetwork();
    // The call is made for its printed output, so it yields the null value.
    return Funcall.NULL;
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, "viewReteNetwork", ctx);
  }
}
