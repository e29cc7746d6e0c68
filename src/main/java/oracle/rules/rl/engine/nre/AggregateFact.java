package oracle.rules.rl.engine.nre;

/**
 * A fact that carries the result of an aggregate. It sits at the aggregate's position of a
 * tuple, where an AggregateResultBinding reads the result.
 */
public class AggregateFact extends Fact {

  private Object result;

  AggregateFact(String name, Object result, NRE engine) {
    super(name, result, engine);
    this.result = result;
  }


  public Object getResult() {
    return this.result;
  }


  protected void addFactProperties(NRECtx ctx, StringBuilder buf) {
    buf.append("(");
    addWatchString(this.result, this.result == null ? null : this.result.getClass(), buf);
    buf.append(")");
  }
}
