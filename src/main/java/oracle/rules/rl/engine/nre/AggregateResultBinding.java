package oracle.rules.rl.engine.nre;

import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * Resolves the result of an aggregate: the AggregateFact at a given position in the fact tuple.
 */
public class AggregateResultBinding extends Value {

  /** Tuple position of the AggregateFact. */
  private int index;

  /** Java type of the result. */
  private Class resultType;

  /** The name the result is bound to. */
  private String varName;

  AggregateResultBinding(int index, Class resultType, String varName) {
    this.index = index;
    this.resultType = resultType;
    this.varName = varName;
  }


  int getIndex() {
    return this.index;
  }


  public Class javaType(RTCtx ctx) throws RLException {
    return this.resultType;
  }


  public Value resolveValue(RTCtx ctx) throws RLException {
    NRECtx nctx = (NRECtx)ctx;
    AggregateFact f = (AggregateFact)nctx.getFactTuple().getFact(this.index);
    return Types.objectToValue(this.resultType, f.getResult());
  }


  /**
   * Same type code as the other bindings.
   */
  public int type() {
    return 4096;
  }


  public String toString() {
    return "Binding aggregate result " + this.varName + " to tuple index " + this.index + ".";
  }


  public int hashCode() {
    return this.varName.hashCode() + (this.index << 11);
  }


  public boolean equals(Value v) {
    if (!(v instanceof AggregateResultBinding)) {
      return false;
    }
    AggregateResultBinding arb = (AggregateResultBinding)v;
    return (this.index == arb.index && this.varName.equals(arb.varName));
  }


  public String toSrc(RTCtx ctx) {
    return this.varName;
  }
}
