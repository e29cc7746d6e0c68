package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/**
 * A <code>Userfunction</code> implementation
 * for the conditional-expr function
 */

class ConditionalExpr implements Userfunction, Serializable {
  public String getName() {
    return "conditional-expr";
  }


  /**
   * This function is implemented "lazily". The 2nd or 3rd argument
   * will be evaluated depending on the 1st argument.
   *
   * @param args Arguments to the user function
   * @param ctx The run-time context
   * @return The correct expression depending on the value of the condition
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException {
    // Index 0 is not read. The condition, then-value and else-value are at 1, 2 and 3. Only the
    // chosen branch is resolved.
    BooleanValue bval = (BooleanValue)args.get(1).resolveValue(ctx);
    if (bval.booleanValue(ctx)) {
      return args.get(2).resolveValue(ctx);
    } else {
      return args.get(3).resolveValue(ctx);
    }
  }


  public String toSrc(ValueVector args, RTCtx ctx) {
    try {
      return "(" + args.get(1).toSrc(ctx) + " ? " +
        args.get(2).toSrc(ctx) + " : " +
        args.get(3).toSrc(ctx) + ")"; 
    } catch (RLException e) {
      // Source rendering never throws; on an error the exception text is returned in place of
      // source.
      return e.toString();
    }

  }

}
