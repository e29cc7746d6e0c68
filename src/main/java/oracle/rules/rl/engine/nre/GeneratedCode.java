package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.exceptions.RLException;

/**
 *  This is the interface that the NRE uses to get the two major entry points for the
 *  generated code.  The get-CE-testor and the rule action.
 */
public interface GeneratedCode extends Serializable
{
  /**
   *  Run the CE test with the given id.  That gets called from the NRE
   *  to decide if the test has succeeded for a tuple of facts.
   * 
   * @param ctx  The execution context.
   * @param testID The id for the test to run.
   * @return  The result of the CE test.
   */
  public BooleanValue evaluateCETests(NRECtx ctx, int testID) throws RLException;

  /**
   *  Call the method that does the work for a rule.  After all of the CE tests have
   *  successfully created a tuple, this is called by the NRE to actually run the rule and
   *  do the work that will satisfy the rule.
   * 
   * @param ctx  The execution context.
   * @param ruleID The ID of the rule being run.
   */
  public void executeRuleActions(NRECtx ctx, int ruleID) throws RLException;
}
