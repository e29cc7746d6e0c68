package oracle.rules.rl.trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A decision trace: the entries recorded at a trace level (RuleSession.DECISION_TRACE_*), in the
 * order of the events. getTraceEntries returns the live list.
 */
public class DecisionTrace implements Serializable
{
  private int level;
  private List<TraceEntry> traceEntries = new ArrayList<TraceEntry>();

  public int getLevel()
  {
    return level;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public List<TraceEntry> getTraceEntries()
  {
    return traceEntries;
  }
}
