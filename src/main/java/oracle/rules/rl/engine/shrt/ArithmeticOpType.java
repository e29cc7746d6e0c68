package oracle.rules.rl.engine.shrt;

/**
 * Marks the arithmetic operator functions.
 */
interface ArithmeticOpType
{
}
