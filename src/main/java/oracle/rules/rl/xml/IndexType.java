/*
 * Stores an array access as the expression yielding the array and the expression yielding the
 * index, each null until set.
 */
package oracle.rules.rl.xml;

/**
 * array[index].
 */
public class IndexType extends ExpressionType
{
  private ExpressionType array;
  private ExpressionType index;

  public ExpressionType getArray()
  {
    return array;
  }

  public void setArray(ExpressionType array)
  {
    this.array = array;
  }

  public ExpressionType getIndex()
  {
    return index;
  }

  public void setIndex(ExpressionType index)
  {
    this.index = index;
  }
}
