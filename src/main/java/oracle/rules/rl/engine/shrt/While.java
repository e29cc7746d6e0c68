package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * The `while` loop: [1] the test, [2] the marker "do" (skipped), [3..] the body.
 */
class While implements Userfunction, Serializable
{
  public String getName() { return "while"; }

  /**
   * Runs the body while the test is true. A break ends the loop, a continue goes on with the next
   * test, a return ends the loop with the return value. Otherwise the loop yields FALSE.
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Value test = args.get(1);
    try
      {
        while (test.resolveValue(ctx).booleanValue(ctx))
          {
            try
              {
                for (int i = 3; i < args.size(); i++)
                  {
                    args.get(i).resolveValue(ctx);
                    if (ctx.returning())
                      return ctx.getReturnValue();
                  }
              }
            catch (ContinueException cex)
              {
              }
          }
      }
    catch (BreakException bex)
      {
      }
    return BooleanValue.FALSE;
  }

  /** The loop head, "while (test)". */
  public String toSrc(ValueVector args, RTCtx ctx)
  {
    try
      {
        return "while (" + args.get(1).toSrc(ctx) + ")";
      }
    catch (RLException e)
      {
        return e.toString();
      }
  }
}
