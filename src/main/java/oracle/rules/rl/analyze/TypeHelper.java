package oracle.rules.rl.analyze;

import java.util.Arrays;
import java.util.List;

import oracle.rules.rl.RLObject;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.xml.TypeType;

/**
 * Type relations the analyzer and the rule session test, with the classes of a Scope.
 */
public class TypeHelper
{
  private static final List<String> NUMERIC =
    Arrays.asList("byte", "short", "int", "long", "float", "double");

  private Scope scope;

  public TypeHelper(Scope scope)
  {
    this.scope = scope;
  }

  /**
   * Whether a value of type source may be stored where type target is declared, in the order of
   * Class.isAssignableFrom. Java types follow Java, primitive widening included (no boxing, but
   * java.lang.Object accepts any primitive: the runtime boxes it); an RL class accepts itself
   * and its subclasses; null goes to any reference type; RL objects and arrays go to the Java
   * classes that hold them (java.lang.Object, for one).
   */
  public boolean isAssignableFrom(TypeType target, TypeType source)
  {
    if (target.equals(source))
      return true;
    TypeType.Kind kind = source.getKind();
    switch (target.getKind())
    {
      case PRIMITIVE:
        return kind == TypeType.Kind.PRIMITIVE && widens(source.getName(), target.getName());
      case JAVA_CLASS:
        // the runtime boxes a primitive passed as java.lang.Object
        if (kind == TypeType.Kind.NULL
            || (kind == TypeType.Kind.PRIMITIVE && target.getName().equals("java.lang.Object")))
          return true;
        Class c = load(target.getName());
        if (c == null)
          return false;
        if (kind == TypeType.Kind.JAVA_CLASS)
        {
          Class s = load(source.getName());
          return s != null && c.isAssignableFrom(s);
        }
        if (kind == TypeType.Kind.RL_CLASS)
          return c.isAssignableFrom(RLObject.class);
        // an RL array is an RLObject
        return kind == TypeType.Kind.ARRAY
          && c.isAssignableFrom(rlArray(source) ? RLObject.class : Object[].class);
      case RL_CLASS:
        if (kind == TypeType.Kind.NULL)
          return true;
        if (kind != TypeType.Kind.RL_CLASS)
          return false;
        for (String n = source.getName(); n != null; )
        {
          if (n.equals(target.getName()))
            return true;
          ClassSymbol cs = scope.getClassSymbol(n);
          n = cs == null || cs.getSupers().isEmpty() ? null : cs.getSupers().get(0);
        }
        return false;
      case ARRAY:
        if (kind == TypeType.Kind.NULL)
          return true;
        if (kind != TypeType.Kind.ARRAY)
          return false;
        TypeType tc = target.getComponentType();
        TypeType sc = source.getComponentType();
        // primitive components must be equal, which the test at the top found them not to be;
        // RL arrays and Java arrays do not mix
        if (tc.getKind() == TypeType.Kind.PRIMITIVE || sc.getKind() == TypeType.Kind.PRIMITIVE
            || rlArray(target) != rlArray(source))
          return false;
        return isAssignableFrom(tc, sc);
      default:
        // null and void hold only their own type
        return false;
    }
  }

  /**
   * Whether an array type is an RL array: its innermost component is an RL class.
   */
  private static boolean rlArray(TypeType t)
  {
    while (t.getKind() == TypeType.Kind.ARRAY)
      t = t.getComponentType();
    return t.getKind() == TypeType.Kind.RL_CLASS;
  }

  /**
   * Java's widening primitive conversion (from equal to to included).
   */
  static boolean widens(String from, String to)
  {
    if (from.equals(to))
      return true;
    int t = NUMERIC.indexOf(to);
    if (from.equals("char"))
      return t >= NUMERIC.indexOf("int");
    int f = NUMERIC.indexOf(from);
    return f >= 0 && t > f;
  }

  /**
   * The Java class of that name, or null when it cannot be loaded.
   */
  static Class load(String className)
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null)
      cl = TypeHelper.class.getClassLoader();
    try
    {
      return Class.forName(className, false, cl);
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
}
