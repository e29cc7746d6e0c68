/*
 * Describes one call expression: an optional target, the called name, the argument list, and
 * resolution details kept alongside (kind, signature name, class name, parameter types). The two
 * lists start empty and are returned live, so arguments and parameter types are added through the
 * getters. The other fields stay null until their setters run.
 */
package oracle.rules.rl.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A call: of a function when target is null, else of a method of target.
 */
public class CallType extends ExpressionType
{
  /**
   * Three kinds of call; the node itself does not check that the kind agrees with whether target
   * is null.
   */
  public enum Kind { FUNCTION, METHOD, STATIC_METHOD }

  private ExpressionType target;
  private String name;
  private List<ExpressionType> argument = new ArrayList<ExpressionType>();
  private Kind kind;
  private String signatureName;
  private String className;
  private List<String> parameterTypes = new ArrayList<String>();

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

  public List<ExpressionType> getArgument()
  {
    return argument;
  }

  public Kind getKind()
  {
    return kind;
  }

  public void setKind(Kind kind)
  {
    this.kind = kind;
  }

  public String getSignatureName()
  {
    return signatureName;
  }

  public void setSignatureName(String signatureName)
  {
    this.signatureName = signatureName;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  public List<String> getParameterTypes()
  {
    return parameterTypes;
  }
}
