package oracle.rules.rl.trace;

/**
 * An activation was added to or removed from the agenda.
 */
public class ActivationTrace extends TraceEntry
{
  private ActivationOperation operation;

  public ActivationOperation getOperation()
  {
    return operation;
  }

  public void setOperation(ActivationOperation operation)
  {
    this.operation = operation;
  }
}
