package oracle.rules.rl.xml;

/**
 * A break statement.
 */
public class BreakType extends StatementType
{
}
