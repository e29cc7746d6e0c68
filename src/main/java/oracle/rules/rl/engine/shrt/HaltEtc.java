/*
 * Implements the engine control functions as one Userfunction, with which choosing the behaviour.
 * The run and step variants first mark the runtime as firing rules, so a second run started from
 * inside a rule fails, and a finally block clears the mark however the call ends. Halt and reset
 * only forward to the runtime. Return stores a value in the context, and break throws a shared
 * exception. toSrc maps each variant to a Java method name through rl_names.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Userfunctions for (halt) (run) (step) and other related control functions.
 */

public class
  HaltEtc
  implements Userfunction, Serializable
{

  // used as the which
  public static final int HALT                   = 0;
  public static final int RUN                    = 1;
  public static final int STEP                   = 2;
  public static final int RUN_UNTIL_HALT         = 3;
  public static final int RUN_RS                 = 4;
  public static final int STEP_RS                = 5;
  public static final int RUN_UNTIL_HALT_RS      = 6;
  public static final int STEP_LERR              = 7;
  public static final int STEP_RS_LERR           = 8;
  public static final int RESET                  = 9;
  public static final int RETURN                 = 10;
  public static final int BREAK                  = 11;

  // indexed by the constants above

  /*package*/ static final String[] s_names = { "halt",
                                                "run",
                                                "step",
                                                "run-until-halt",
                                                "run-rs",
                                                "step-rs",
                                                "run-until-halt-rs",
                                                "step-limit-error",
                                                "step-rs-limit-error",
                                                "reset",
                                                "return",
                                                "break"
  };

  /**
   * Parallel to s_names, it names the method used in generated source. Several variants share a
   * name, so RUN_RS (4) also renders as "run", and its extra ruleset argument tells the overloads
   * apart.
   */
  static final String[] rl_names = { "halt",
                                      "run",
                                      "step",
                                      "runUntilHalt",
                                      "run",
                                      "step",
                                      "runUntilHalt",
                                      "step",
                                      "step",
                                      "reset",
                                      "return",
                                      "break"};

  /**
   * Indexes both name arrays, so it must lie in 0 to 11 or getName fails with an index error.
   */
  private int which;

  HaltEtc(int which)
  {
    this.which = which;
  }

  public String
    getName()
  {
    return s_names[which];
  }

  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    // It is set only after setFiringRules succeeds. A recursive run that is refused therefore does
    // not clear the flag still owned by the outer run.
    boolean doFiringRules = false;
    RT rt = ctx.getRT();

    try
      {
        switch (which)
          {
          case HALT:
            rt.halt();
            return BooleanValue.TRUE;

          case RUN:
            setFiringRules(rt);
            doFiringRules = true;

            return new IntValue(rt.run(ctx));

          case STEP:
            setFiringRules(rt);
            doFiringRules = true;

            // Argument 1 is the step limit, resolved to an int.
            return new IntValue(rt.run(args.get(1).intValue(ctx), ctx));

          case RUN_UNTIL_HALT:
            setFiringRules(rt);
            doFiringRules = true;

            return new IntValue(rt.runUntilHalt(ctx));

          case RUN_RS:
            setFiringRules(rt);
            doFiringRules = true;

            // The ruleset argument may resolve to null, which is passed on as a null name.
            return new IntValue(rt.run(getRulesetName(args, 1, ctx), ctx));

          case STEP_RS:
            setFiringRules(rt);
            doFiringRules = true;

            // In the ruleset step form the limit comes first (argument 1) and the ruleset name
            // second (argument 2).
            return new IntValue(rt.run(args.get(1).intValue(ctx), getRulesetName(args, 2, ctx), ctx));

          case RUN_UNTIL_HALT_RS:
            setFiringRules(rt);
            doFiringRules = true;

            return new IntValue(rt.runUntilHalt(getRulesetName(args, 1, ctx), ctx));

          case STEP_LERR:
            setFiringRules(rt);
            doFiringRules = true;

            // args[2] is the limit-error flag, any boolean expression.
            return new IntValue(rt.run(args.get(1).intValue(ctx),
                                        args.get(2).resolveValue(ctx).booleanValue(ctx),
                                        ctx));

          case STEP_RS_LERR:
            setFiringRules(rt);
            doFiringRules = true;

            return new IntValue(rt.run(args.get(1).intValue(ctx),
                                        getRulesetName(args, 2, ctx),
                                        args.get(3).resolveValue(ctx).booleanValue(ctx),
                                        ctx));

          case RESET:
            rt.reset();
            return BooleanValue.TRUE;

          case RETURN:
            Value value;
            // A bare (return) with no value returns the shared NULL value.
            if (args.size() > 1)
              {
                value = args.get(1).resolveValue(ctx);
              }
            else
              {
                value = Funcall.NULL;
              }
            // The value is stored in the context, and whatever setReturnValue gives back becomes
            // this call's result.
            return ctx.setReturnValue(value);

          case BREAK:
            // The flag was never set on this path, so the finally block does nothing here.
            throw BreakException.INSTANCE;
          }
      }
    finally
      {
        // It runs on normal return and also when the run throws, so a failing rule cannot leave
        // the runtime marked as firing.
        if (doFiringRules)
          clearFiringRules(rt);
      }

    // unknown which
    return BooleanValue.TRUE;
  }

  private void
    setFiringRules(RT rt)
    throws RLException
  {
    // A run or step called from a rule action while rules are firing is refused here.
    if (rt.isFiringRules())
      throw rt.getExceptionFactory().createRecursiveRunException();

    rt.setFiringRules(true);
  }

  private void
    clearFiringRules(RT rt)
    throws RLException
  {
    rt.setFiringRules(false);
  }

  private String
    getRulesetName(ValueVector args, int index, RTCtx ctx)
    throws RLException
  {
    Value v = args.get(index).resolveValue(ctx);
    // A null value yields a null ruleset name and is never converted to a string.
    if (v.isNull())
      return null;
    else
      return v.stringValue(ctx);
  }

  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    // For example STEP_RS_LERR (8) renders as a step call carrying the same arguments.
    return ToSrc.functionToSrc(args, rl_names[which], ctx);
  }
}
