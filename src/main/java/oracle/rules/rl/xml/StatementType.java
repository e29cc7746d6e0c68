package oracle.rules.rl.xml;

/**
 * A statement.
 */
public abstract class StatementType extends NodeType
{
}
