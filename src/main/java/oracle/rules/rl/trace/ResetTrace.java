package oracle.rules.rl.trace;

/**
 * The rule session was reset.
 */
public class ResetTrace extends TraceEntry
{
}
