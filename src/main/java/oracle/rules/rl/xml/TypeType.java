package oracle.rules.rl.xml;

import java.util.Objects;

/**
 * A type: a primitive ("int"), a Java class ("java.lang.String"), an RL class (its full name),
 * an array (of its component type), the type of null or void. Two types are equal when kind, name
 * and component type are; line and column, the place of the type in the text, do not count.
 */
public class TypeType extends NodeType
{
  /**
   * The kinds of type. The name is the primitive's name, the Java class name or the RL class name;
   * "null" and "void" for NULL and VOID; none for ARRAY, which has a component type instead.
   */
  public enum Kind { PRIMITIVE, JAVA_CLASS, RL_CLASS, ARRAY, NULL, VOID }

  private Kind kind;
  private String name;
  private TypeType componentType;

  public Kind getKind()
  {
    return kind;
  }

  public void setKind(Kind kind)
  {
    this.kind = kind;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public TypeType getComponentType()
  {
    return componentType;
  }

  public void setComponentType(TypeType componentType)
  {
    this.componentType = componentType;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof TypeType))
      return false;
    TypeType t = (TypeType) o;
    return kind == t.kind && Objects.equals(name, t.name)
      && Objects.equals(componentType, t.componentType);
  }

  public int hashCode()
  {
    return Objects.hash(kind, name, componentType);
  }
}
