/*
 * Describes a member access by target expression and member name, with a kind and class name that
 * stay null until their setters run.
 */
package oracle.rules.rl.xml;

/**
 * target.name: a property, a field or an array's length.
 */
public class MemberType extends ExpressionType
{
  /**
   * Five kinds of access; the node does not check that name is length when the kind is
   * ARRAY_LENGTH.
   */
  public enum Kind { RL_PROPERTY, BEAN_PROPERTY, FIELD, STATIC_FIELD, ARRAY_LENGTH }

  private ExpressionType target;
  private String name;
  private Kind kind;
  private String className;

  public ExpressionType getTarget()
  {
    return target;
  }

  public void setTarget(ExpressionType target)
  {
    this.target = target;
  }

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

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }
}
