package oracle.rules.rl.engine.shrt;

/**
 * What watch and unwatch select; the same bits as RuleSession.WATCH_*.
 */
public class WatchConstants
{
  public static final int RULES = 1;
  public static final int ACTIVATIONS = 2;
  public static final int FACTS = 4;
  public static final int FOCUS = 8;
  public static final int COMPILATIONS = 16;
}
