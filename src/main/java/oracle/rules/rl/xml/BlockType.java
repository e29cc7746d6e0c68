/*
 * Groups statements in one list that starts empty, never null, and is returned live by
 * getStatement, so callers append to it directly.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A nested block of statements.
 */
public class BlockType extends StatementType
{
  private List<StatementType> statement = new ArrayList<StatementType>();

  public List<StatementType> getStatement()
  {
    return statement;
  }
}
