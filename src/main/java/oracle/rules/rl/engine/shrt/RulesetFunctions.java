package oracle.rules.rl.engine.shrt;

import java.util.Map;

/** This class provides intrinsic functions for ruleset manipulation.
 *
 * <p>
 *
 * @rl.layer           Builtin
 * @api private
 */
class RulesetFunctions extends IntrinsicPackageImpl
{
  /** Constructor. */
  RulesetFunctions()
  {
    super();
  }

	/** Create a list of the functions defined in this package */
	public void add(Map<String, Userfunction> funcTab)
	{
    
    // Registers the ruleset stack functions: push, clear and pop.
    addFunction(new PushRuleset(), funcTab);
    addFunction(new ClearRulesetStack(), funcTab);
    addFunction(new PopRuleset(), funcTab);

  }
}
