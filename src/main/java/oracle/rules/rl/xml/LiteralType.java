package oracle.rules.rl.xml;

/**
 * A literal; the value is an Integer, Long, Float, Double, Character, String, Boolean or null.
 */
public class LiteralType extends ExpressionType
{
  public enum Kind { INT, LONG, FLOAT, DOUBLE, CHAR, STRING, BOOLEAN, NULL }

  private Kind kind;
  private Object value;

  public Kind getKind()
  {
    return kind;
  }

  public void setKind(Kind kind)
  {
    this.kind = kind;
  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    this.value = value;
  }
}
