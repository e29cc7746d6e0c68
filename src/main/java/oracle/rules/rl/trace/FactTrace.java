package oracle.rules.rl.trace;

/**
 * A fact was asserted, modified or retracted.
 */
public class FactTrace extends TraceEntry
{
  private FactOperation operation;

  public FactOperation getOperation()
  {
    return operation;
  }

  public void setOperation(FactOperation operation)
  {
    this.operation = operation;
  }
}
