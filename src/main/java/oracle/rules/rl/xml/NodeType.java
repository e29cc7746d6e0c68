package oracle.rules.rl.xml;

/**
 * A node of a ruleset tree: the line and column (1-based) of its first token in the text.
 */
public abstract class NodeType implements java.io.Serializable
{
  private int line;
  private int column;

  public int getLine()
  {
    return line;
  }

  public void setLine(int line)
  {
    this.line = line;
  }

  public int getColumn()
  {
    return column;
  }

  public void setColumn(int column)
  {
    this.column = column;
  }
}
