/*
 * Asserts one object as a fact through the runtime, refusing null first.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * (assert-object obj): asserts the object as a fact.
 */
class AssertObject implements Userfunction, Serializable
{
  public String getName() { return "assert-object"; }

  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    Value v = args.get(1).resolveValue(ctx);
    // A null argument fails here with the engine's null-pointer error instead of being asserted.
    if (v.isNull())
      throw ctx.getExceptionFactory().createNullPointerException();
    return ctx.getRT().assertObject(v.javaObjectValue(ctx), ctx);
  }

  /**
   * The source form uses the name assert, not assert-object.
   */
  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "assert", ctx); }
}
