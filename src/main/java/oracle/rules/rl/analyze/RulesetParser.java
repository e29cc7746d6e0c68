package oracle.rules.rl.analyze;

import java.io.Reader;

import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.RulesetType;

/**
 * Parses RL text into a ruleset tree.
 */
public class RulesetParser
{
  /**
   * The tree of the text read from r; its nodes come from factory, syntax errors from xf.
   */
  public static RulesetType parse(Reader r, RLFactory factory, ExceptionFactory xf)
    throws RLException
  {
    throw new UnsupportedOperationException();
  }
}
