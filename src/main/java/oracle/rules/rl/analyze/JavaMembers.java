package oracle.rules.rl.analyze;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.rules.rl.RLObject;
import oracle.rules.rl.xml.TypeType;

/**
 * Reflection on the Java classes an RL text uses: classes by name, bean properties, public fields,
 * and methods and constructors chosen by Java's applicability rules (widening, no boxing, any
 * primitive accepted for a java.lang.Object parameter).
 */
class JavaMembers
{
  private static final List<Class> PRIMITIVES = Arrays.<Class>asList(boolean.class, byte.class,
    short.class, char.class, int.class, long.class, float.class, double.class);

  /**
   * The class of that name, or null. A nested class may be written with dots (java.util.Map.Entry).
   */
  static Class load(String name)
  {
    Class c = TypeHelper.load(name);
    for (int dot = name.lastIndexOf('.'); c == null && dot > 0; dot = name.lastIndexOf('.', dot - 1))
    {
      name = name.substring(0, dot) + "$" + name.substring(dot + 1);
      c = TypeHelper.load(name);
    }
    return c;
  }

  /**
   * The readable bean properties of c by name; an interface also has those of its super-interfaces.
   */
  static Map<String, PropertyDescriptor> beanProperties(Class c)
  {
    Map<String, PropertyDescriptor> properties = new TreeMap<String, PropertyDescriptor>();
    addBeanProperties(c, properties);
    return properties;
  }

  private static void addBeanProperties(Class c, Map<String, PropertyDescriptor> properties)
  {
    if (c.isInterface())
      for (Class i : c.getInterfaces())
        addBeanProperties(i, properties);
    try
    {
      for (PropertyDescriptor pd : Introspector.getBeanInfo(c).getPropertyDescriptors())
        if (pd.getReadMethod() != null && pd.getPropertyType() != null)
          properties.put(pd.getName(), pd);
    }
    catch (IntrospectionException e)
    {
      // no bean properties
    }
  }

  /**
   * The public field of that name, or null.
   */
  static Field field(Class c, String name)
  {
    try
    {
      return c.getField(name);
    }
    catch (NoSuchFieldException e)
    {
      return null;
    }
  }

  /**
   * Whether c or a superclass declares a member of that name that is not public.
   */
  static boolean hasHiddenMember(Class c, String name)
  {
    for (; c != null; c = c.getSuperclass())
    {
      List<Member> members = new ArrayList<Member>(Arrays.asList(c.getDeclaredFields()));
      members.addAll(Arrays.asList(c.getDeclaredMethods()));
      for (Member m : members)
        if (m.getName().equals(name) && !Modifier.isPublic(m.getModifiers()))
          return true;
    }
    return false;
  }

  /**
   * The public methods of c of that name, static or not; an interface also has those of Object.
   */
  static List<Method> methods(Class c, String name, boolean isStatic)
  {
    List<Method> all = new ArrayList<Method>(Arrays.asList(c.getMethods()));
    if (c.isInterface() && !isStatic)
      all.addAll(Arrays.asList(Object.class.getMethods()));
    List<Method> methods = new ArrayList<Method>();
    for (Method m : all)
      if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == isStatic)
        methods.add(m);
    return methods;
  }

  /**
   * The public constructors of c; none for an abstract class or an interface.
   */
  static List<Executable> constructors(Class c)
  {
    if (Modifier.isAbstract(c.getModifiers()))
      return new ArrayList<Executable>();
    return new ArrayList<Executable>(Arrays.asList(c.getConstructors()));
  }

  /**
   * The most specific of the candidates that accept arguments of these types, or null.
   */
  static <T extends Executable> T select(List<T> candidates, TypeType[] args)
  {
    T best = null;
    for (T e : candidates)
      if (applicable(e, args)
          && (best == null
              || (moreSpecific(e, best) && (!moreSpecific(best, e) || best.isSynthetic()))))
        best = e;
    return best;
  }

  /**
   * Whether one of the candidates takes that many parameters.
   */
  static boolean hasArity(List<? extends Executable> candidates, int count)
  {
    for (Executable e : candidates)
      if (e.getParameterCount() == count)
        return true;
    return false;
  }

  private static boolean applicable(Executable e, TypeType[] args)
  {
    Class[] params = e.getParameterTypes();
    if (params.length != args.length)
      return false;
    for (int i = 0; i < args.length; i++)
      if (!accepts(params[i], args[i]))
        return false;
    return true;
  }

  private static boolean moreSpecific(Executable a, Executable b)
  {
    Class[] pa = a.getParameterTypes();
    Class[] pb = b.getParameterTypes();
    for (int i = 0; i < pa.length; i++)
      if (!accepts(pb[i], pa[i]))
        return false;
    return true;
  }

  /**
   * Whether a parameter of class p accepts an argument of type a.
   */
  static boolean accepts(Class p, TypeType a)
  {
    switch (a.getKind())
    {
      case NULL:
        return !p.isPrimitive();
      case VOID:
        return false;
      case PRIMITIVE:
        return p.isPrimitive() ? TypeHelper.widens(a.getName(), p.getName()) : p == Object.class;
      default:
        Class c = javaClass(a);
        return c != null && p.isAssignableFrom(c);
    }
  }

  private static boolean accepts(Class p, Class a)
  {
    if (a.isPrimitive())
      return p.isPrimitive() ? TypeHelper.widens(a.getName(), p.getName()) : p == Object.class;
    return p.isAssignableFrom(a);
  }

  /**
   * The Java class of the values of a type: RLObject for RL objects and RL arrays; null for the
   * null and void types and for classes that cannot be loaded.
   */
  static Class javaClass(TypeType t)
  {
    switch (t.getKind())
    {
      case PRIMITIVE:
        for (Class c : PRIMITIVES)
          if (c.getName().equals(t.getName()))
            return c;
        return null;
      case JAVA_CLASS:
        return load(t.getName());
      case RL_CLASS:
        return RLObject.class;
      case ARRAY:
        Class component = javaClass(t.getComponentType());
        if (component == null)
          return null;
        return component == RLObject.class ? RLObject.class
          : Array.newInstance(component, 0).getClass();
      default:
        return null;
    }
  }
}
