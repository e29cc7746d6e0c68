package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the setRulesetStack intrinsic
 *  function.
 * <p>
 *
 * Given a runtime instance r, 
 * this function should behave like:
 * <pre>
 *   setRulesetStack(RI, rulesetNames) -> nothing
 *
 *   postconditions:
 *     r.getRulesetStack().length = rulesetNames.length
 *     r.getRulesetStack()[i] = rulesetNames[i]
 *
 * </pre>
 *  
 *  <P>
 *
 * @rl.layer           Builtin
 * @api private
 * 
 */
class SetRulesetStack implements Userfunction, Serializable
{
  /** Constructor */
  public SetRulesetStack()
  {
    super();
  }
  /** {@inheritDoc}. */
  public String getName()
  {
    return "setRulesetStack";
  }
  /** {@inheritDoc}. */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    RT rt = ctx.getRT();
    // Pushing from the last element back leaves element 0 on top, e.g. ["a","b","c"] pushes c, b,
    // a. An empty array leaves the stack empty.
    String [] stack =
      (String[])args.get(1).javaObjectValue(ctx);
    // clear the stack 
    rt.clearRulesetStack();
    // push names in reverse order
    for(int i = stack.length - 1; i >= 0; i--) {
      rt.pushRuleset(stack[i]);
    }
    return Funcall.NULL;
  }

  /** {@inheritDoc}. */
  public String toSrc(ValueVector rep, RTCtx ctx)
  {
    return ToSrc.functionToSrc(rep, "setRulesetStack", ctx);
  }

}
