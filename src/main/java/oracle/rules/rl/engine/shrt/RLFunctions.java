/*
 * Registers this package's built-in functions by handing one instance of each function object,
 * with the map, to addFunction. The arithmetic classes are instantiated once per type code. For
 * the classes whose getName is visible here, that code selects a different entry from a names
 * array, so each instance stands for one typed variant of its operator. Other classes are
 * registered once, or several times with different constructor constants.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Map;

class RLFunctions extends IntrinsicPackageImpl
{
  @Override
  public void add(Map<String, Userfunction> funcs)
  {
    // RLFor takes no constructor argument, and its getName always returns rl-for.
    addFunction(new RLFor(), funcs);

    // The integral operators take the RLIntegralOp codes BYTE 0 through CHAR 4, which index
    // five-entry names arrays; e.g. RLModIntegral with INT (2) reads index 2 and gets rl-modInt.
    addFunction(new RLAddIntegral(RLIntegralOp.BYTE), funcs);
    addFunction(new RLAddIntegral(RLIntegralOp.SHORT), funcs);
    addFunction(new RLAddIntegral(RLIntegralOp.INT), funcs);
    addFunction(new RLAddIntegral(RLIntegralOp.LONG), funcs);
    addFunction(new RLAddIntegral(RLIntegralOp.CHAR), funcs);

    addFunction(new RLSubIntegral(RLIntegralOp.BYTE), funcs);
    addFunction(new RLSubIntegral(RLIntegralOp.SHORT), funcs);
    addFunction(new RLSubIntegral(RLIntegralOp.INT), funcs);
    addFunction(new RLSubIntegral(RLIntegralOp.LONG), funcs);
    addFunction(new RLSubIntegral(RLIntegralOp.CHAR), funcs);

    addFunction(new RLMultIntegral(RLIntegralOp.BYTE), funcs);
    addFunction(new RLMultIntegral(RLIntegralOp.SHORT), funcs);
    addFunction(new RLMultIntegral(RLIntegralOp.INT), funcs);
    addFunction(new RLMultIntegral(RLIntegralOp.LONG), funcs);
    addFunction(new RLMultIntegral(RLIntegralOp.CHAR), funcs);

    addFunction(new RLDivIntegral(RLIntegralOp.BYTE), funcs);
    addFunction(new RLDivIntegral(RLIntegralOp.SHORT), funcs);
    addFunction(new RLDivIntegral(RLIntegralOp.INT), funcs);
    addFunction(new RLDivIntegral(RLIntegralOp.LONG), funcs);
    addFunction(new RLDivIntegral(RLIntegralOp.CHAR), funcs);

    addFunction(new RLModIntegral(RLIntegralOp.BYTE), funcs);
    addFunction(new RLModIntegral(RLIntegralOp.SHORT), funcs);
    addFunction(new RLModIntegral(RLIntegralOp.INT), funcs);
    addFunction(new RLModIntegral(RLIntegralOp.LONG), funcs);
    addFunction(new RLModIntegral(RLIntegralOp.CHAR), funcs);

    addFunction(new RLNegIntegral(RLIntegralOp.BYTE), funcs);
    addFunction(new RLNegIntegral(RLIntegralOp.SHORT), funcs);
    addFunction(new RLNegIntegral(RLIntegralOp.INT), funcs);
    addFunction(new RLNegIntegral(RLIntegralOp.LONG), funcs);
    addFunction(new RLNegIntegral(RLIntegralOp.CHAR), funcs);

    // floating point ops: 0 = float, 1 = double
    addFunction(new RLAddFP(RLFPOp.FLOAT), funcs);
    addFunction(new RLAddFP(RLFPOp.DOUBLE), funcs);

    // The floating point classes shown index two-entry names arrays, so only codes 0 and 1 can be
    // used; e.g. RLSubFP with DOUBLE is named rl-subDouble.
    addFunction(new RLSubFP(RLFPOp.FLOAT), funcs);
    addFunction(new RLSubFP(RLFPOp.DOUBLE), funcs);

    addFunction(new RLMultFP(RLFPOp.FLOAT), funcs);
    addFunction(new RLMultFP(RLFPOp.DOUBLE), funcs);

    addFunction(new RLDivFP(RLFPOp.FLOAT), funcs);
    addFunction(new RLDivFP(RLFPOp.DOUBLE), funcs);

    addFunction(new RLNegFP(RLFPOp.FLOAT), funcs);
    addFunction(new RLNegFP(RLFPOp.DOUBLE), funcs);

    addFunction(new RLModFP(RLFPOp.FLOAT), funcs);
    addFunction(new RLModFP(RLFPOp.DOUBLE), funcs);

    // RLPow has its own codes 0 to 6, which cover both integral and floating types, and builds its
    // name by appending names[which] to rl-pow, so INT gives rl-powInt. Every variant computes the
    // power with Math.pow on doubles and then casts it to the selected type.
    addFunction(new RLPow(RLPow.BYTE), funcs);
    addFunction(new RLPow(RLPow.SHORT), funcs);
    addFunction(new RLPow(RLPow.INT), funcs);
    addFunction(new RLPow(RLPow.LONG), funcs);
    addFunction(new RLPow(RLPow.CHAR), funcs);
    addFunction(new RLPow(RLPow.FLOAT), funcs);
    addFunction(new RLPow(RLPow.DOUBLE), funcs);

    addFunction(new GetRulesetStack(), funcs);
    addFunction(new SetRulesetStack(), funcs);

    addFunction(new GetCurrentDate(), funcs);
    addFunction(new SetCurrentDate(), funcs);

    addFunction(new GetEffectiveDate(), funcs);
    addFunction(new SetEffectiveDate(), funcs);

    addFunction(new Contains(), funcs);

    // One class is registered four times here, and the instances differ only in the constant
    // passed to the constructor.
    addFunction(new DecisionTraceCtrl(DecisionTraceCtrl.SET_LEVEL), funcs);
    addFunction(new DecisionTraceCtrl(DecisionTraceCtrl.GET_LEVEL), funcs);
    addFunction(new DecisionTraceCtrl(DecisionTraceCtrl.SET_LIMIT), funcs);
    addFunction(new DecisionTraceCtrl(DecisionTraceCtrl.GET_LIMIT), funcs);
    addFunction(new GetDecisionTrace(), funcs);

    addFunction(new GetRuleSession(), funcs);
    addFunction(new AssertTree(), funcs);
    addFunction(new RetractObject(), funcs);
    addFunction(new RetractTree(), funcs);

    // As with the trace controls above, two instances of one class are told apart only by their
    // constructor constant.
    addFunction(new ErrorSuppressionCtrl(ErrorSuppressionCtrl.SET), funcs);
    addFunction(new ErrorSuppressionCtrl(ErrorSuppressionCtrl.GET), funcs);

    addFunction(new AnyOf(), funcs);

    addFunction(new GetFiringRuleName(), funcs);

    // Again one class, two instances, distinguished by the SET and GET constants.
    addFunction(new RulesetsOnStackOnce(RulesetsOnStackOnce.SET), funcs);
    addFunction(new RulesetsOnStackOnce(RulesetsOnStackOnce.GET), funcs);

  }
}
