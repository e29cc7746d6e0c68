package oracle.rules.rl.xml;

/**
 * A simple name; the analyzer sets its kind and rewrites globals and classes to full names.
 */
public class NameType extends ExpressionType
{
  public enum Kind { LOCAL, GLOBAL, PATTERN, AGGREGATE, CLASS }

  private String name;
  private Kind kind;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public Kind getKind()
  {
    return kind;
  }

  public void setKind(Kind kind)
  {
    this.kind = kind;
  }
}
