package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * `if` / else: [1] the condition, [2] the marker "then" (skipped), [3..] the then-actions up to
 * the symbol "else", then the else-actions.
 */
class If implements Userfunction, Serializable
{
  public String getName() { return "if"; }

  /**
   * Runs the actions of the chosen branch; the result is the last action's value, the return value
   * when an action returns, or FALSE when the branch is empty.
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    boolean cond = args.get(1).resolveValue(ctx).booleanValue(ctx);
    int elseIndex = args.size();
    for (int i = 3; i < args.size(); i++)
      {
        if (isElse(args.get(i)))
          {
            elseIndex = i;
            break;
          }
      }
    int start = cond ? 3 : elseIndex + 1;
    int end = cond ? elseIndex : args.size();
    Value result = BooleanValue.FALSE;
    for (int i = start; i < end; i++)
      {
        result = args.get(i).resolveValue(ctx);
        if (ctx.returning())
          return ctx.getReturnValue();
      }
    return result;
  }

  // 1 is the symbol type code.
  private boolean isElse(Value v)
  {
    return v.type() == 1 && v.equals("else");
  }

  /** The head, "if (condition)". */
  public String toSrc(ValueVector args, RTCtx ctx)
  {
    try
      {
        return "if (" + args.get(1).toSrc(ctx) + ")";
      }
    catch (RLException e)
      {
        return e.toString();
      }
  }
}
