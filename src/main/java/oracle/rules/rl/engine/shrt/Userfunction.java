package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * A runtime function, registered in the RT's function table under its name.
 */
public interface Userfunction
{
  /** The key of the function in the function table. */
  public String getName();

  /**
   * Runs the function. args.get(0) is the function-name symbol; the arguments start at index 1.
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException;

  /** The RL source form of a call (for decision traces and debugging). */
  public String toSrc(ValueVector args, RTCtx ctx);
}
