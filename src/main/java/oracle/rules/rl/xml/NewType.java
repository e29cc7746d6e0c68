/*
 * Describes an object creation by type, with a positional argument list and a named property list
 * for the two written forms, plus a kind and a parameter-type list.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * new T(arguments) or new T(p: v, ...).
 */
public class NewType extends ExpressionType
{
  /**
   * The node does not tie the kind to which list is filled; each of the three lists starts empty
   * and is returned live.
   */
  public enum Kind { RL_OBJECT, JAVA_CONSTRUCTOR, JAVA_BEAN }

  private TypeType type;
  private List<ExpressionType> argument = new ArrayList<ExpressionType>();
  private List<PropertyValueType> property = new ArrayList<PropertyValueType>();
  private Kind kind;
  private List<String> parameterTypes = new ArrayList<String>();

  public TypeType getType()
  {
    return type;
  }

  public void setType(TypeType type)
  {
    this.type = type;
  }

  public List<ExpressionType> getArgument()
  {
    return argument;
  }

  public List<PropertyValueType> getProperty()
  {
    return property;
  }

  public Kind getKind()
  {
    return kind;
  }

  public void setKind(Kind kind)
  {
    this.kind = kind;
  }

  public List<String> getParameterTypes()
  {
    return parameterTypes;
  }
}
