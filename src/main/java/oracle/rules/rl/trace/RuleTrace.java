package oracle.rules.rl.trace;

/**
 * A rule fired. Firings are numbered from 1 in each trace.
 */
public class RuleTrace extends TraceEntry
{
  private int sequenceNumber;

  public int getSequenceNumber()
  {
    return sequenceNumber;
  }

  public void setSequenceNumber(int sequenceNumber)
  {
    this.sequenceNumber = sequenceNumber;
  }
}
