package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A try statement. The finally block is null when there is no finally.
 */
public class TryType extends StatementType
{
  private List<StatementType> body = new ArrayList<StatementType>();
  private List<CatchType> catchClause = new ArrayList<CatchType>();
  private List<StatementType> finallyBlock;

  public List<StatementType> getBody()
  {
    return body;
  }

  public List<CatchType> getCatchClause()
  {
    return catchClause;
  }

  public List<StatementType> getFinallyBlock()
  {
    return finallyBlock;
  }

  public void setFinallyBlock(List<StatementType> finallyBlock)
  {
    this.finallyBlock = finallyBlock;
  }
}
