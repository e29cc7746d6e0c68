package oracle.rules.rl.analyze;

import java.io.Serializable;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.TypeType;

/**
 * Makes TypeTypes. Each call returns a new instance.
 */
public class TypeFactory implements Serializable
{
  private RLFactory factory;

  public TypeFactory(RLFactory factory)
  {
    this.factory = factory;
  }

  /**
   * The type as RL writes it: "int", "java.lang.String", "int[]", "null".
   */
  public static String name(TypeType t)
  {
    if (t.getKind() == TypeType.Kind.ARRAY)
      return name(t.getComponentType()) + "[]";
    return t.getName();
  }

  public TypeType booleanType()
  {
    return type(TypeType.Kind.PRIMITIVE, "boolean");
  }

  public TypeType byteType()
  {
    return type(TypeType.Kind.PRIMITIVE, "byte");
  }

  public TypeType shortType()
  {
    return type(TypeType.Kind.PRIMITIVE, "short");
  }

  public TypeType charType()
  {
    return type(TypeType.Kind.PRIMITIVE, "char");
  }

  public TypeType intType()
  {
    return type(TypeType.Kind.PRIMITIVE, "int");
  }

  public TypeType longType()
  {
    return type(TypeType.Kind.PRIMITIVE, "long");
  }

  public TypeType floatType()
  {
    return type(TypeType.Kind.PRIMITIVE, "float");
  }

  public TypeType doubleType()
  {
    return type(TypeType.Kind.PRIMITIVE, "double");
  }

  public TypeType voidType()
  {
    return type(TypeType.Kind.VOID, "void");
  }

  public TypeType nullType()
  {
    return type(TypeType.Kind.NULL, "null");
  }

  public TypeType stringType()
  {
    return objectType("java.lang.String");
  }

  public TypeType objectType()
  {
    return objectType("java.lang.Object");
  }

  /**
   * The Java class of that full name.
   */
  public TypeType objectType(String className)
  {
    return type(TypeType.Kind.JAVA_CLASS, className);
  }

  public TypeType intArrayType()
  {
    return arrayType(intType());
  }

  public TypeType longArrayType()
  {
    return arrayType(longType());
  }

  public TypeType shortArrayType()
  {
    return arrayType(shortType());
  }

  public TypeType byteArrayType()
  {
    return arrayType(byteType());
  }

  public TypeType charArrayType()
  {
    return arrayType(charType());
  }

  public TypeType doubleArrayType()
  {
    return arrayType(doubleType());
  }

  public TypeType floatArrayType()
  {
    return arrayType(floatType());
  }

  public TypeType booleanArrayType()
  {
    return arrayType(booleanType());
  }

  public TypeType stringArrayType()
  {
    return arrayType(stringType());
  }

  /**
   * An array whose component is named as Class.getName() names it: "java.lang.Integer", or
   * "[I" for an int[] component.
   */
  public TypeType objectArrayType(String componentClassName)
  {
    if (componentClassName.startsWith("["))
      return arrayType(descriptorType(componentClassName));
    return arrayType(objectType(componentClassName));
  }

  /**
   * The type of an RL object: its RL class, or an array of its component class.
   */
  public TypeType rlObjectType(RLObject o)
  {
    return rlClassType(o.getRLClass());
  }

  private TypeType rlClassType(RLClass c)
  {
    if (c.isArray())
      return arrayType(rlClassType(c.getComponentType()));
    return rlClassType(c.getName());
  }

  /**
   * The RL class of that qualified name.
   */
  public TypeType rlClassType(String qName)
  {
    return type(TypeType.Kind.RL_CLASS, qName);
  }

  /**
   * The type of a JVM array component descriptor such as "I", "Ljava.lang.String;" or "[J".
   */
  private TypeType descriptorType(String d)
  {
    switch (d.charAt(0))
    {
      case '[': return arrayType(descriptorType(d.substring(1)));
      case 'L': return objectType(d.substring(1, d.length() - 1));
      case 'Z': return booleanType();
      case 'B': return byteType();
      case 'S': return shortType();
      case 'C': return charType();
      case 'I': return intType();
      case 'J': return longType();
      case 'F': return floatType();
      default: return doubleType();   // 'D'
    }
  }

  /**
   * An array of that component type.
   */
  public TypeType arrayType(TypeType component)
  {
    TypeType t = factory.createTypeType();
    t.setKind(TypeType.Kind.ARRAY);
    t.setComponentType(component);
    return t;
  }

  private TypeType type(TypeType.Kind kind, String name)
  {
    TypeType t = factory.createTypeType();
    t.setKind(kind);
    t.setName(name);
    return t;
  }
}
