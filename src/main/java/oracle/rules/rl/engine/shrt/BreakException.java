package oracle.rules.rl.engine.shrt;

/**
 * Shared exception thrown by the break function.
 */
public class BreakException
extends oracle.rules.rl.exceptions.EngineException
{
  /**
   * One instance is shared by every break, so throwing it allocates nothing.
   */
  static final BreakException INSTANCE = new BreakException();
  
  private  BreakException() {
    super("break encountered", null, null, null, 0,0);
  }
}
