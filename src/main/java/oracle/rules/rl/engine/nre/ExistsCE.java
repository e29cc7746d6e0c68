package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.rules.rl.exceptions.RLException;

/**
 * ExistsCE is a CE for an <code>exists</code> pattern. It remembers
 * for each input tuple whether the pattern matched on the previous
 * evaluation.
 */

class ExistsCE extends CE {
  /**
   * Reference to the NodeData
   */
  private int dataIndex;

  static class ExistsData implements Serializable {
    /**
     * Result of the previous evaluation for each input tuple.
     */
    private Map<FactTuple, Boolean> previous;
  }

  /**
   * Constructs an instance of ExistsCE
   *
   * @param rule The rule containing the CE
   */
  ExistsCE(NRRule rule, NRE rt) {
    super(rule);
    // This CE keeps per-engine state, so the rule is marked as needing its CEs reset.
    this.rule.setMustResetCEs();
    // The state lives in an engine node-data slot, not in the CE. This lets a clone get its own
    // slot through completeClone.
    this.dataIndex = rt.reserveNodeData();
    getExistsData(rt);
  }


  /**
   * Evaluates <code>exists</code> pattern.
   *
   * @param ctx The context where the CE is evaluated.
   * @param input List of tuples to be filtered.
   * @return List of result tuples.
   */
  List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input) throws RLException {
    return evaluate(ctx, input, null);
  }


  private List<FactTuple> evaluate(NRECtx ctx, List<FactTuple> input, SpecialCaseTuples specialCaseElements) throws RLException {
    List<FactTuple> result = new ArrayList<>();
    int tSize = input.size();

    for (int i = 0; i < tSize; i++) {
      FactTuple inputTuple = input.get(i);
      // A clone is passed because evaluateTuples writes facts into it. The unmodified input tuple
      // is the map key and the tuple that is passed on.
      List<FactTuple> pushResults = evaluateExistsCE(ctx,
          (FactTuple)inputTuple.clone());
      Map<FactTuple, Boolean> previous = getPrevious((NRE)ctx.getRT());
      Boolean prevResult;

      if (!pushResults.isEmpty()) {
        prevResult = previous.get(inputTuple);
        // Check whether <exists> has generated <true> before
        // OR
        // Whether <exists> has generated <true> before for a modified fact
        if (prevResult == null || !prevResult.booleanValue() ||
            ctx.isModify()) {
          previous.put(inputTuple, Boolean.TRUE);
        } else {
          if (specialCaseElements != null) {
            specialCaseElements.addToNoReactivateList(inputTuple);
          }
        }
        // Exists binds nothing downstream: the input tuple, not a bound one, is passed on.
        result.add(inputTuple);
      } else {
        previous.put(inputTuple, Boolean.FALSE);
        if (specialCaseElements != null) {
          specialCaseElements.addToRemovedList(inputTuple);
        }
      }
    }
    return result;
  }


  List<FactTuple> evaluateExistsCE(NRECtx ctx,
                                   FactTuple inputTuple)
      throws RLException {
    List<FactTuple> input = new ArrayList<>();

    // Patterns are evaluated when the range is non-empty. With no nested CEs and an empty range,
    // only the tests run, once.
    if ((sigStart <= sigEnd) || ces.size() == 0) {
      // Exists CE with patterns
      FactTuple callerTuple = ctx.getFactTuple();
      ctx.setFactTuple(inputTuple);
      evaluateTuples(ctx, inputTuple, rule.getSignature(), sigStart, sigEnd,
          input);
      ctx.setFactTuple(callerTuple);
    } 
    if (ces.size() > 0) {
      // Exists CE with nested CE
      if (input.isEmpty() && sigStart > sigEnd) {
        input.add(inputTuple);
      }
      for (int i = 0, size = ces.size(); i < size; i++) {
        input = ces.get(i).evaluate(ctx, input);
      }
    }
    return input;
  }


  // Evaluates simple patterns; a tuple is added to the result only
  // once all patterns from start to end are bound
  void evaluateTuples(NRECtx ctx,
                      FactTuple tuple,
                      List<RLPattern> signature, int start, int end,
                      List<FactTuple> result)
      throws RLException {
    // All positions start..end are bound, so the tests decide whether this combination is kept.
    // The tuple is mutated in place and cloned only on success. For example, 3 and 4 candidate
    // facts give 12 combinations.
    if (start > end) {
      if (evaluateTests(ctx)) {
        result.add((FactTuple)tuple.clone());
      }
    } else {
      ((NRE)ctx.getRT()).getWorkingMemory();
      RLPattern pattern = signature.get(start);
      List<Fact> factList = rule.getFactList(start, ctx.getRT());

      for (int i = 0, size = factList.size(); i < size; i++) {
        Fact fact = factList.get(i);
        tuple.setFact(start, fact);
        evaluateTuples(ctx, tuple, signature, start + 1, end, result);
      }
    }
  }


  /**
   * On a reactivation post the fact is reevaluated
   * @param fact
   * @param matchesToCreate
   * @param ctx
   * @param input
   * @param specialCaseTuples
   * @return a list of matches valid for the post fact
   * @throws oracle.rules.rl.exceptions.RLException
   */
  List<FactTuple> reevaluate(Fact fact, BitSet matchesToCreate, NRECtx ctx, List<FactTuple> input, SpecialCaseTuples specialCaseTuples) throws RLException {
    // The fact and bit set are not used; this is a full evaluation that also reports special
    // cases.
    return evaluate(ctx, input, specialCaseTuples);
  }


  /**
   * Clears previous().
   *
   * @param rt The NRE which must be reset
   */
  void reset(NRE rt) {
    getPrevious(rt).clear();
    resetNestedCEs(rt);
  }


  /**
   * On a retract clean all matches associated with the <tuples>.
   * @param tuples List of tuples that need to be removed from caches
   * @param nre The NRE which must be reset
   */
  @SuppressWarnings("unchecked")
  void cleanCachedResultsFor(List<FactTuple> tuples, NRE nre) {
    super.cleanCachedResultsFor(tuples, nre);
    Map previous = getPrevious(nre);
    List<FactTuple> keysToBeRemoved = new ArrayList<>();

    // Keys are collected first and removed afterwards, so the map is not modified while its key
    // set is iterated. Null positions in a retracted tuple match any fact.
    Set keys = previous.keySet();
    if (tuples.size() > 0 && keys.size() > 0) {
      for (int i = 0, size = tuples.size(); i < size; i++) {
        FactTuple retractTuple = tuples.get(i);

        Iterator<FactTuple> keysI = keys.iterator();
        while (keysI.hasNext()) {
          FactTuple caseTuple = keysI.next();
          if (caseTuple.startsWith(retractTuple)) {
            keysToBeRemoved.add(caseTuple);
          }
        }
      }

      for (int i = 0, size = keysToBeRemoved.size(); i < size; i++) {
        FactTuple caseTuple = keysToBeRemoved.get(i);
        previous.remove(caseTuple);
      }
    }
  }


  private ExistsData getExistsData(NRE rt) {
    ExistsData data = (ExistsData) rt.getNodeData(this.dataIndex);
    if (data == null) {
      data = new ExistsData();
      rt.putNodeData(this.dataIndex, data);
    }
    return data;
  }


  private Map<FactTuple, Boolean> getPrevious(NRE rt) {
    ExistsData data = getExistsData(rt);
    if (data.previous == null) {
      data.previous = new HashMap<>();
    }
    return data.previous;
  }


  /**
   * Returns a clone of this ExistsCE.
   *
   * @return the new exists CE.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }


  /**
   * Completes the cloning of a node.
   *
   * @param rt The NRE
   */
  void completeClone(NRE rt) {
    this.dataIndex = rt.reserveNodeData();
    getExistsData(rt);
  }


  /**
   * Performs CNF conversion
   *
   * @return a renewed CE after CNF
   */

  CE canonicalize(NRE nre) throws
      CloneNotSupportedException, RLException {

    if (this.ces.size() == 0) {
      return this;
    }
    AndCE andCE = new AndCE(this.rule);
    andCE.getCEs().addAll(this.ces);
    CE canCE = andCE.canonicalize(nre);
    // Exists over a disjunction is rewritten as a not over negated disjuncts: exists(or(a, b))
    // becomes not(not(a), not(b)).
    if (canCE instanceof OrCE) {
      OrCE origOrCE = (OrCE)canCE;
      NotCE notCE = new NotCE(this.rule, nre);
      Iterator<CE> ceIter = origOrCE.ces.iterator();
      while (ceIter.hasNext()) {
        CE andCEChild = ceIter.next();
        NotCE innerNotCE = new NotCE(this.rule, nre);
        innerNotCE.ces.add(andCEChild);
        notCE.ces.add(innerNotCE);
      }
      return notCE;
    }
    this.ces.clear();
    this.ces.add(canCE);
    return this;
  }


}
