/*
 * Registers the object equality functions and the comparison operators into the given
 * name-to-function table, each through addFunction.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Map;

/**
 *  Defines a source package that contains the implementation
 *  of the RL object comparisons
 */

class ObjectComparisons extends IntrinsicPackageImpl
{
    public void add(Map<String,  Userfunction> table)
    {
	addFunction(new ObjectEq(), table);
	addFunction(new ObjectNeq(), table);

	addFunction(new ComparableEquals(), table);
	addFunction(new ComparableNotEquals(), table);
	addFunction(new ComparableGt(), table);
	addFunction(new ComparableLt(), table);
	addFunction(new ComparableGtOrEq(), table);
	addFunction(new ComparableLtOrEq(), table);
	addFunction(new Equals(), table);
	// NotEquals is the AbstractComparison subclass whose computeNumeric compares as double, long
	// or int depending on the operand types.
	addFunction(new NotEquals(), table);
	addFunction(new Lt(), table);
	addFunction(new LtOrEq(), table);
	addFunction(new Gt(), table);
	addFunction(new GtOrEq(), table);
    }
}
