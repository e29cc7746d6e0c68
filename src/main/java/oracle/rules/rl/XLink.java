package oracle.rules.rl;

/**
 * A fact class that every rule session declares ("fact class oracle.rules.rl.XLink;").
 */
public class XLink
{
}
