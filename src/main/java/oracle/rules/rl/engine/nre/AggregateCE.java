package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rules.rl.aggregates.Aggregate;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * An aggregate CE: the facts that match its pattern and tests are folded into one result,
 * carried by an AggregateFact. The AggregateFact takes the position of the pattern in the
 * output tuple, where an AggregateResultBinding reads it. There is no output tuple when the
 * aggregate has no result (e.g. the minimum of nothing).
 *
 * For each input tuple the CE remembers the AggregateFact it produced, so that an unchanged
 * result gives the same tuple again (no new activation) and a changed one a new tuple.
 */
class AggregateCE extends CE {
  /**
   * Reference to the NodeData
   */
  private int dataIndex;

  /** Full name of the class implementing Aggregate. */
  private String aggregateClass;

  /** The argument, evaluated for each match; null for count(). */
  private Value argument;

  static class AggregateData implements Serializable {
    /**
     * The AggregateFact produced for each input tuple.
     */
    private Map<FactTuple, AggregateFact> previous;
  }

  AggregateCE(NRRule rule, NRE nre, String aggregateClass) {
    super(rule);
    this.rule.setMustResetCEs();
    this.dataIndex = nre.reserveNodeData();
    this.aggregateClass = aggregateClass;
  }


  void setArgument(Value argument) {
    this.argument = argument;
  }


  Value getArgument() {
    return this.argument;
  }


  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    return evaluate(ctx, input, null);
  }


  List<FactTuple> reevaluate(Fact fact, BitSet reactivateBitSet, NRECtx ctx,
                             List<FactTuple> input,
                             SpecialCaseTuples specialCaseTuples) throws RLException {
    return evaluate(ctx, input, specialCaseTuples);
  }


  private List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input,
                                   SpecialCaseTuples special) throws RLException {
    NRE nre = (NRE)ctx.getRT();
    Map<FactTuple, AggregateFact> previous = getPrevious(nre);
    List<FactTuple> result = new ArrayList<>();
    FactTuple saved = ctx.getFactTuple();
    try {
      for (FactTuple inputTuple : input) {
        Aggregate aggregate = newAggregate(ctx);
        aggregate.reset();
        List<FactTuple> matches = new ArrayList<>();
        matches.add(inputTuple);
        for (FactTuple match : TestCE.bindAll(this, ctx, matches)) {
          Object value = null;
          if (this.argument != null) {
            ctx.setFactTuple(match);
            Value v = this.argument.resolveValue(ctx);
            value = v.isNull() ? null : v.javaObjectValue(ctx);
          }
          aggregate.add(value);
        }
        Object res = aggregate.getResult();
        AggregateFact prev = previous.get(inputTuple);
        AggregateFact fact = prev;
        // A changed result (or none) ends the tuples made from the previous one.
        if (prev != null && (res == null || !res.equals(prev.getResult()))) {
          fact = null;
          previous.remove(inputTuple);
          if (special != null) {
            special.addToRemovedList(inputTuple);
          }
        }
        if (res != null) {
          if (fact == null) {
            String name = this.aggregateClass.substring(this.aggregateClass.lastIndexOf('.') + 1);
            fact = new AggregateFact(name, res, nre);
            previous.put(inputTuple, fact);
          }
          FactTuple out = (FactTuple)inputTuple.clone();
          out.setFact(this.sigStart, fact);
          result.add(out);
        }
      }
    } finally {
      ctx.setFactTuple(saved);
    }
    return result;
  }


  private Aggregate newAggregate(NRECtx ctx) throws RLException {
    try {
      return (Aggregate)ctx.getRT().findClass(this.aggregateClass)
        .getDeclaredConstructor().newInstance();
    } catch (RLException e) {
      throw e;
    } catch (Exception e) {
      throw ctx.getExceptionFactory().createEngineException(
        "Unable to instantiate aggregate " + this.aggregateClass, e);
    }
  }


  void reset(NRE rt) {
    getPrevious(rt).clear();
    resetNestedCEs(rt);
  }


  /**
   * On a retract, forgets the results of the input tuples that held the retracted fact.
   */
  void cleanCachedResultsFor(List<FactTuple> tuples, NRE nre) {
    super.cleanCachedResultsFor(tuples, nre);
    for (Iterator<FactTuple> it = getPrevious(nre).keySet().iterator(); it.hasNext(); ) {
      FactTuple key = it.next();
      for (FactTuple retractTuple : tuples) {
        if (key.startsWith(retractTuple)) {
          it.remove();
          break;
        }
      }
    }
  }


  private Map<FactTuple, AggregateFact> getPrevious(NRE rt) {
    AggregateData data = (AggregateData)rt.getNodeData(this.dataIndex);
    if (data == null) {
      data = new AggregateData();
      rt.putNodeData(this.dataIndex, data);
    }
    if (data.previous == null) {
      data.previous = new HashMap<>();
    }
    return data.previous;
  }


  void completeClone(NRE rt) {
    this.dataIndex = rt.reserveNodeData();
  }


  /**
   * An aggregate holds one pattern and its tests: it is already canonical.
   */
  CE canonicalize(NRE nre) throws CloneNotSupportedException, RLException {
    return this;
  }
}
