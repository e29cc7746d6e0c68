package oracle.rules.rl.xml;

/**
 * A continue statement.
 */
public class ContinueType extends StatementType
{
}
