package oracle.rules.rl.trace;

/**
 * A rule was compiled.
 */
public class RuleCompilationTrace extends TraceEntry
{
}
