/*
 * Describes an array creation by component type, with either a size expression or an initializer
 * list.
 */
package oracle.rules.rl.xml;

import java.util.List;

/**
 * new T[size] (initializer null) or new T[] { ... } (size null).
 */
public class NewArrayType extends ExpressionType
{
  private TypeType componentType;
  private ExpressionType size;
  /**
   * Unlike the other list fields of these nodes, this one has no initializer; it is null until
   * setInitializer stores a list, which the setter keeps by reference.
   */
  private List<ExpressionType> initializer;

  public TypeType getComponentType()
  {
    return componentType;
  }

  public void setComponentType(TypeType componentType)
  {
    this.componentType = componentType;
  }

  public ExpressionType getSize()
  {
    return size;
  }

  public void setSize(ExpressionType size)
  {
    this.size = size;
  }

  public List<ExpressionType> getInitializer()
  {
    return initializer;
  }

  public void setInitializer(List<ExpressionType> initializer)
  {
    this.initializer = initializer;
  }
}
