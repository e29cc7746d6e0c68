package oracle.rules.rl;

import java.io.Serializable;

import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.JavaException;
import oracle.rules.rl.exceptions.RLIllegalArgumentException;

/**
 * <p><b>Description:</b><br>
 *   RLProperty is &quot;Rule Language Property&quot;.
 * RLProperty describes properties of RLClasses loaded into a RuleSession.
 * It provides access methods to get information on the structure
 * of RL types represented.
 * <PRE><TT>
 * RLProperty =
 *      (name is string name of property)
 *      (javaClass is the Java Class representing this property or null)
 *      (javaClassName is the name of javaClass or its prim type analog
 *       or null if a user-defined RL Class is referenced instead)
 *      (rlClass is the RLClass representing this property type or null)
 *      (index is used to find slot in object's array for set/get)
 *      protected &lt;init&gt; RLProperty(name, rlClass, javaClassName)
 *      getName() => the name of this property, i.e. dog or size etc
 *      getType() => the Java Class used to hold this property's data
 *      getDeclaringClass() => RLClass object containing this property
 *      getRLClassType() => the RLClass type of this, if user defined
 *      All getX(object) and setX[X](object, value):
 *        throw RLIllegalArgumentException if object not appropriate type
 *        throw RLIllegalArgumentException if Class of value mismatches
 *        throw RLIllegalArgumentException if getter and types don't match
 * </TT></PRE>
 *
 * This class encapsulates a property (a named typed identifier) held by
 * RLObjects.  The type of the property may be either a Java primitive type,
 * a Java class type, or an RL user-defined class.  Certain reflection
 * operations on the property must always be done in terms of its primitive
 * type (boolean or int say) meaning that some operations may not be
 * supported if the property is of a class type or if it is not boolean.
 *
 * <p><b>See also:</b> oracle.rules.rl.RLClass
 */
public class RLProperty implements Serializable
{
  /**
   * Values live in the owning RLObject's contents array, not in this descriptor, which only knows
   * the slot index and the type.
   */
  private String name;
  /**
   * Exactly one of rlClass and javaClassName is non-null, as the constructor requires.
   */
  private String javaClassName;
  /**
   * Transient, so after deserialization it is null and is resolved again from javaClassName on the
   * next setJavaClass call. It stays null for properties of an RL class type.
   */
  private transient Class javaClass; // set from javaClassName if needed
  private RLClass rlClass;
  /**
   * Slot in RLObject.contents. RLClass.setProperties sets it, together with declaringClass, when
   * the property is attached to a class.
   */
  int index;
  RLClass declaringClass;

  /**
   * Uses the locale of the declaring class's RuleSession, or the default locale while the property
   * has no class or the class no session (during construction, after deserialization).
   */
  private ExceptionFactory xf()
  { return new ExceptionFactory(declaringClass == null || declaringClass.getRuleSession() == null
                                ? java.util.Locale.getDefault()
                                : declaringClass.getRuleSession().getLocale()); }

  /**
   * <b>Description:</b><br>
   *   Create a new RLProperty.  Signal an illegal argument
   * exception if neither or both Java Class name or user-defined RL
   * class are set.
   *
   * @param name  String containing the name of this property.
   * @param rlClass  RLClass object containing the type of this property
   *   per a user-defined class, or null if the property is built-in.
   * @param javaClassName  String containing the fully-qualified Java name
   *   of this property per a built-in type, or null if property is a
   *   user-defined type.
   * @throws RLIllegalArgumentException  If neither or both Java Class name
   *   or user-defined RL class are set.
   */
  protected RLProperty(String name, RLClass rlClass, String javaClassName)
    throws RLIllegalArgumentException
  {                           // {{{
    this.name = name;
    this.rlClass = rlClass;
    this.javaClassName = javaClassName;
    if ((this.rlClass == null && this.javaClassName == null)
        || (this.rlClass != null && this.javaClassName != null))
      throw xf().createIllegalArgumentException(
        "RLProperty type", rlProp("constructor"));
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the RLClass containing this RLProperty.
   *
   * @return RLClass  RLClass containing this RLProperty.
   */
  public RLClass getDeclaringClass()
  {                           // {{{
    return declaringClass;
  }                           // }}}
  /**
   * <b>Description:</b><br>
   *   Return the name of this RLProperty.
   *
   * @return String  The name of this RLProperty.
   */
  public String getName()
  {                           // {{{
    return name;
  }                           // }}}
  /**
   * <b>Description:</b><br>
   *   Returns the java.lang.Class type of this RLProperty, or null if
   * the property is of a user-defined RL type.
   * An RLProperty may reference a Java primitive type such as boolean,
   * or a built-in type as java.util.Calendar.
   *
   * @return Class  java.lang.Class of this RLProperty.
   * @throws JavaException  If the java.lang.Class of this RLProperty cannot
   *   be found.
   */
  public Class getType() throws JavaException
  {                           // {{{
    // Resolves on first use and returns null for properties of an RL class type, whose
    // javaClassName is null.
    setJavaClass();
    return javaClass;
  }                           // }}}
  /**
   * <b>Description:</b><br>
   *   Return the RLClass representing this property type.  If this
   * property is of a built-in type, this function will return null.
   *
   * @return RLClass  The RLClass representing this property type, or null
   *   if this property is of a built-in type.
   */
  public RLClass getRLClassType()
  {                           // {{{
    return rlClass;
  }                           // }}}

  /**
   * Maps javaClassName to a Class on first use and does nothing when there is no Java class name.
   */
  private void setJavaClass() throws JavaException
  {                           // {{{
    // Resolves only once. After a failure javaClass stays null, and the next call tries again.
    if (javaClassName != null && javaClass == null)
    {
      // intern() lets the == tests below compare against string literals, which are always
      // interned.
      String internedName = javaClassName.intern();
      // Primitive names are mapped by hand because Class.forName cannot load "int" or the other
      // primitive names.
      if (internedName == "boolean")
        javaClass = Boolean.TYPE;
      else if (internedName == "byte")
        javaClass = Byte.TYPE;
      else if (internedName == "char")
        javaClass = Character.TYPE;
      else if (internedName == "short")
        javaClass = Short.TYPE;
      else if (internedName == "int")
        javaClass = Integer.TYPE;
      else if (internedName == "long")
        javaClass = Long.TYPE;
      else if (internedName == "double")
        javaClass = Double.TYPE;
      else if (internedName == "float")
        javaClass = Float.TYPE;
      else
      {
        try {
          // initialize=true runs static initializers. The calling thread's context class loader
          // decides which classes are visible, so the result can differ between threads.
          javaClass = Class.forName(
            javaClassName, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException exc) {
          throw xf().createJavaException(exc);
        }
      }
    }
  }                           // }}}

  /**
   * Shared precondition of every get and set: the object is an instance of the declaring class and
   * has a slot for this index.
   */
  private void checkObj(RLObject object, String operation) throws RLIllegalArgumentException
  {                           // {{{
    // Instances of subclasses of the declaring class pass, since isInstance walks the superclass
    // chain.
    if (declaringClass.isInstance(object) == false)
      throw xf().createIllegalArgumentException(object.toString(), rlProp(operation));
    // Rejects an object whose slot array is too short to hold this property's index.
    if (index >= object.contents.length)
      throw xf().createIllegalArgumentException(
        "object with " + object.contents.length + " slots", rlProp(operation));
  }                           // }}}

  /**
   * Reads the slot after checkObj and requires a non-null instance of the wrapper class
   * comparison.
   */
  private Object getPrimitive(RLObject object, int index, Class comparison, String opName)
    throws RLIllegalArgumentException
  {                            // {{{
    checkObj(object, opName);
    Object value = object.contents[index];
    // A null slot cannot be unboxed, so it is rejected rather than returned as a default.
    if (value == null)
      throw xf().createIllegalArgumentException(
        "null " + getName(), rlProp(opName));
    // Tests the stored value's class, not the declared type, and does no widening: an Integer slot
    // read through getLong is rejected.
    if (comparison.isInstance(value) == false)
      throw xf().createIllegalArgumentException(value.getClass().getName()
        , rlProp(opName));
    return value;
  }                            // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject.
   * The return type may be a Java primitive type wrapped in an
   * a Java Object such as java.lang.Integer or a user-defined
   * type represented as an RLObject, or any object returned as the value
   * of a Java method (if the property is of a built-in Java type).  If the
   * value of the property is a Java primitive type, then a more efficient
   * primitive accessor such as getInt() can be used to peel off the
   * wrapping object.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return Object  RLProperty for the given RLObject, as documented
   *   above.
   * @throws RLIllegalArgumentException  If this object is not an instance
   *   of the declaring class.
   */
  public Object get(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    // Returns the stored value unchanged, which may be null or a boxed primitive.
    checkObj(object, "get");
    return object.contents[index];
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type boolean.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return boolean  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not boolean or the object argument is of the wrong class.
   */
  public boolean getBoolean(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    // The cast cannot fail here because getPrimitive has already checked that the value is a
    // Boolean.
    return ((Boolean)getPrimitive(
              object, index, Boolean.class, "getBoolean")).booleanValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type byte.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return byte  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not byte or the object argument is of the wrong class.
   */
  public byte getByte(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Byte)getPrimitive(
              object, index, Byte.class, "getByte")).byteValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type char.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return char  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not char or the object argument is of the wrong class.
   */
  public char getChar(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Character)getPrimitive(
              object, index, Character.class, "getChar")).charValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type short.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return short  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not short or the object argument is of the wrong class.
   */
  public short getShort(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Short)getPrimitive(
              object, index, Short.class, "getShort")).shortValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type int.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return int  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not int or the object argument is of the wrong class.
   */
  public int getInt(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Integer)getPrimitive(
              object, index, Integer.class, "getInt")).intValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type long.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return long  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not long or the object argument is of the wrong class.
   */
  public long getLong(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Long)getPrimitive(
              object, index, Long.class, "getLong")).longValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type double.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return double  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not double or the object argument is of the wrong class.
   */
  public double getDouble(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Double)getPrimitive(
              object, index, Double.class, "getDouble")).doubleValue();
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Return the value of this RLProperty for the given RLObject,
   * as a Java primitive type float.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @return float  RLProperty for the given RLObject, as a Java primitive
   *   type.  No conversions are done.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not float or the object argument is of the wrong class.
   */
  public float getFloat(RLObject object) throws RLIllegalArgumentException
  {                           // {{{
    return ((Float)getPrimitive(
              object, index, Float.class, "getFloat")).floatValue();
  }                           // }}}

  /**
   * Unlike set, the primitive setters require the declared type to be exactly the matching
   * primitive class.
   */
  private void checkClass(Class comparison, String opName) throws RLIllegalArgumentException
  {                           // {{{
    // a set[X] operation must take the corresponding primitive
    // therefore check that the type of the property is the corresponding prim
    try {
      // A class name that cannot be resolved is ignored here. javaClass then stays null, and the
      // test below rejects the call.
      setJavaClass();
    } catch (JavaException exc) { }
    // comparison is a primitive class such as int.class, which is the same object as Integer.TYPE.
    // A property declared as java.lang.Integer or as an RL class never matches, so setInt on it
    // throws.
    if (javaClass != comparison)
      throw xf().createIllegalArgumentException(javaClassName, rlProp(opName));
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject.
   * The input value must be a Java Object wrapper instance
   * if the Java type of this property is a Java primitive type,
   * a user-defined type represented as an RLObject instance,
   * or any object returned as the value of a Java method (if
   * the property is of a built-in Java type that is non-primitive).
   * If the type of the value of the property is a Java primitive type,
   * a more efficient primitive accessor such as setInt() can be used
   * to call without the wrapping object.
   *
   * @param object  RLObject instance on which the RLProperty will be set.
   * @param value  Object containing the value to be set as documented
   *   above.
   * @throws RLIllegalArgumentException  If this object is not an instance
   *   of the declaring class (all the set X methods) or if the input
   *   value violates the property's type (set only).
   */
  public void set(RLObject object, Object value)
    throws RLIllegalArgumentException
  {                           // {{{
    try {
      setJavaClass();
    } catch (JavaException exc) {
      // With no Java class to check the value against, only null can be stored.
      if (value != null)
        throw xf().createIllegalArgumentException(value.toString(), rlProp("set"));
    }
    checkObj(object, "set");
    // null is always accepted, even for primitive types, and later getInt-style calls reject the
    // null slot. Otherwise an RL-typed property needs an RLObject of rlClass or a subclass. A
    // Java-typed one needs an instance of javaClass or, for a primitive, of its wrapper.
    if (value != null && ((rlClass != null
                          && ((value instanceof RLObject) == false
                              || rlClass.isInstance((RLObject)value) == false))
           || (javaClass != null && javaClass.isInstance(value) == false
              && wrapped(value, javaClass) == false)))
      throw xf().createIllegalArgumentException(value.toString(), rlProp("set"));
    // Primitive values are stored boxed. Example: an int property set with Integer 5 passes,
    // because Integer.TYPE.isInstance is always false but wrapped() matches Integer.
    object.contents[index] = value; // contains java or RL class instances
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type boolean.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  boolean containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not boolean or the object argument is of the wrong class.
   */
  public void setBoolean(RLObject object, boolean value)
    throws RLIllegalArgumentException
  {                           // {{{
    // The object is checked before the declared type, so a wrong object is reported ahead of a
    // wrong type.
    checkObj(object, "setBoolean");
    checkClass(boolean.class, "setBoolean");
    // Stored boxed, the form that get and getBoolean read back.
    object.contents[index] = Boolean.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type byte.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  byte containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not byte or the object argument is of the wrong class.
   */
  public void setByte(RLObject object, byte value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setByte");
    checkClass(byte.class, "setByte");
    object.contents[index] = Byte.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type char.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  char containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not char or the object argument is of the wrong class.
   */
  public void setChar(RLObject object, char value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setChar");
    checkClass(char.class, "setChar");
    object.contents[index] = Character.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type short.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  short containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not short or the object argument is of the wrong class.
   */
  public void setShort(RLObject object, short value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setShort");
    checkClass(short.class, "setShort");
    object.contents[index] = Short.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type int.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  int containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not int or the object argument is of the wrong class.
   */
  public void setInt(RLObject object, int value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setInt");
    checkClass(int.class, "setInt");
    object.contents[index] = Integer.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type long.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  long containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not long or the object argument is of the wrong class.
   */
  public void setLong(RLObject object, long value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setLong");
    checkClass(long.class, "setLong");
    object.contents[index] = Long.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type double.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  double containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not double or the object argument is of the wrong class.
   */
  public void setDouble(RLObject object, double value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setDouble");
    checkClass(double.class, "setDouble");
    object.contents[index] = Double.valueOf(value);
  }                           // }}}

  /**
   * <b>Description:</b><br>
   *   Set the value of this RLProperty for the given RLObject, as a
   * Java primitive type float.
   *
   * @param object  RLObject instance from which the RLProperty will be taken.
   * @param value  float containing the value to be set.
   * @throws RLIllegalArgumentException  If the Java type of this property is
   *   not float or the object argument is of the wrong class.
   */
  public void setFloat(RLObject object, float value)
    throws RLIllegalArgumentException
  {                           // {{{
    checkObj(object, "setFloat");
    checkClass(float.class, "setFloat");
    object.contents[index] = Float.valueOf(value);
  }                           // }}}

  // whether value is an instance of the wrapper class of the primitive comparison
  private boolean wrapped(Object value, Class comparison)
  {                           // {{{
    // all built-in expression language java wrapper values should be listed here:
    Class c = null;
         // Maps each primitive class to its wrapper. Any non-primitive comparison leaves c null,
         // and the result is false.
         if (comparison == boolean.class) c = Boolean.class;
    else if (comparison == byte.class) c = Byte.class;
    else if (comparison == char.class) c = Character.class;
    else if (comparison == short.class) c = Short.class;
    else if (comparison == int.class) c = Integer.class;
    else if (comparison == long.class) c = Long.class;
    else if (comparison == double.class) c = Double.class;
    else if (comparison == float.class) c = Float.class;
    return (c != null && c.isInstance(value) == true);
  }                           // }}}

  private String rlProp(String opName)
  {
    // Produces messages such as "set of RLProperty(index=3,name=...)" that name the failing
    // operation.
    return opName + " of " + toString();
  }

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    StringBuilder buf = new StringBuilder();
    buf.append("RLProperty(index=").append(index);
    buf.append(",name=").append(name);
    if (declaringClass != null)
      buf.append(",declaringClass=").append(declaringClass.getName());
    if (rlClass != null)
      buf.append(",rlClass=").append(rlClass.getName());
    // javaClass appears only after getType or a setter has resolved it.
    if (javaClass != null)
      buf.append(",javaClass=").append(javaClass.getName());
    if (javaClassName != null)
      buf.append(",javaClassName=").append(javaClassName);
    buf.append(")");
    return buf.toString();
  }

}
