package oracle.rules.rl.engine.nre;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.rules.rl.engine.shrt.LocalPD;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ReflectFunctions;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 *  JavaFactPropertyBinding is a binding reference in the RL programming language.
 *  This binding provides a way for a conditional element to access facts asserted
 *  as Java instances.
 *
 *  Once bound to a class type a pattern will only match to fact assertions for
 *  that class type. Note that the binding may refer to any property or method in
 *  the hierarchy and not only property(methods) directly of the pattern class type.
 */
public class JavaFactPropertyBinding extends Value
{
  private int index;
  private String className;
  private String patternVar;
  private String propertyName;
  /**
   * Transient, so it is null after deserialization. Each accessor calls init again when it is
   * null, which is why className and propertyName are kept.
   */
  private transient Method method;

  /**
   *  Construct a JavaFactPropertyBinding.  This is the class that gets the property of a
   *  fact that has been asserted as a Java object.
   *
   * @param index        The index of the fact within the tuple stored in the context at runtime.
   * @param className    The className of the fact asserted into the RLE.
   * @param patternVar   The pattern variable the fact is bound to.
   * @param propertyName The name of the property in the asserted fact.
   * @param nre          The context.
   *
   * @throws RLException Thrown when the property or its getter does not exist.
   */
  JavaFactPropertyBinding( int index, String className, String patternVar, 
                           String propertyName, NRE nre) throws RLException
  {
    this.index = index;
    this.className = className;
    this.patternVar = patternVar;
    this.propertyName = propertyName;
    // Resolving here means a missing property or getter fails when the binding is built, not at
    // the first match.
    init( className, nre );
  }

  /**
   *  Initialize the JavaFactPropertyBinding.
   * @param className  The class name of the property
   * @param nre The NRE being run under.
   * @throws RLException Thrown when the property or its getter does not exist.
   */
  private void init( String className, NRE nre ) throws RLException
  {
    // The descriptor comes from the class registered under className, not from the runtime class
    // of the fact object.
    LocalPD propertyDescriptor = nre.getClassRegister().getLoadedClass(className, nre).getPropertyDescriptor(propertyName);
    if ( propertyDescriptor == null )
    {
      throw nre.getExceptionFactory().createEngineException( className + ": no such property: " + propertyName );
    }
    else
    {
      // Cache the getter method for extracting the property value.
      method = propertyDescriptor.getReadMethod();
      if ( method == null )
      {
        throw nre.getExceptionFactory().createEngineException( className
                                           + " property: " + propertyName + " no getter method." );
      }
    }
  }

  /**
   *  Get the index of the fact being used by this binding.
   *
   * @return The index into the tuple of Facts.
   */
  int getIndex()
  {
    return index;
  }

  /**
   *  Get the className of this property.
   *
   * @return The className of this property.
   */
  String getFactTypeName()
  {
    return className;
  }

  /**
   *  Get the name of the property.
   *
   * @return The name of the property.
   */
  String getPropertyName()
  {
    return propertyName;
  }

  /**
   * @param nre execution context
   * @return the Class object for the type of the property
   */
  Class getPropertyType( NRE nre ) throws RLException
  {
    // Restores the getter, for example after deserialization.
    if ( method == null )
    {
      init( className, nre );
    }
    return method.getReturnType();
  }

  /** @return the Method object for the property
   */
  Method getReadMethod( NRE nre ) throws RLException
  {
    if ( method == null )
    {
      init( className, nre );
    }
    return method;
  }

  /**
   * @param ctx execution context
   * @return the Class object for the type of the property
   */
  public Class javaType( RTCtx ctx ) throws RLException
  {
    return getPropertyType((NRE)ctx.getRT());
  }

  /**
   * @param ctx NRECtx execution context for executing the rules block.
   * @return the value of a Java fact property binding
   * @throws RLException If the method call referred by this binding is not found or not accessible.
   */
  public Value resolveValue( RTCtx ctx ) throws RLException
  {
    NRECtx nctx = (NRECtx)ctx;
    NRE nre = (NRE)nctx.getRT();
    if ( method == null )
    {
      // Restores the getter, for example after deserialization.
      init( className, nre );  // sets method
    }
    // index picks the fact within the current tuple. The getter is called on the Java object
    // wrapped by that fact.
    return getProperty( nctx.getFactTuple().getFact(index).getObject(), nctx );
  }

  /**
   *  Invoke the reflection method to get the property connected to this binding.
   * 
   * @param obj The object with the property
   * @param ctx The context to run in
   * @return The property as a Value
   * @throws RLException On a reflection error
   */
  private Value getProperty(Object obj, NRECtx ctx) throws RLException
  {
    try
    {
      Object o = method.invoke(obj, Types.s_noArgs);
      // The declared return type of the getter, not the runtime class of o, selects the Value
      // conversion.
      return Types.objectToValue(method.getReturnType(), o);
    }
    catch (IllegalArgumentException e)
    {
      throw ctx.getExceptionFactory().createEngineException("Argument conversion or method invocation " +
                                                            "failure for method " + method + ".", e);
    }
    catch (InvocationTargetException e)
    {
      // Exceptions thrown by the getter are unwrapped, so the user sees the original cause.
      throw ReflectFunctions.userException(e.getTargetException(), ctx);
    }
    catch (IllegalAccessException e)
    {
      throw ctx.getExceptionFactory().createEngineException(className + ": Method, " + method + ", is not accessible", e);
    }
  }

  /**
   * @return the internal type constant for this value
   */
  public int type()
  {
    return 4096;
  }

  /**
   * @return The identity string for this object.
   */
  public String toString()
  {
    return "Binding " + className + "." + propertyName + " to fact at tuple index " + index + ".";
  }

  /**
   * @return the hash code for this object.
   */
  public int hashCode()
  {
    // Uses the same three fields that equals compares; patternVar is excluded from both. For
    // example, index 2 adds 2 << 11 = 4096.
    return className.hashCode() + propertyName.hashCode() + (index << 11);
  }

  /**
   * @return true if <tt>other</tt> is a binding to the same property.
   */
  public boolean equals(Value other)
  {
    if (!(other instanceof JavaFactPropertyBinding))
      return false;
    JavaFactPropertyBinding binding = (JavaFactPropertyBinding)other;
    // Two bindings that differ only in their pattern variable compare equal.
    return index == binding.index && className.equals(binding.className) && propertyName.equals(binding.propertyName);
  }

  /**
   * @return the source code for this value
   */
  public String toSrc(RTCtx ctx)
  {
    StringBuilder buf = new StringBuilder();
    buf.append(patternVar);
    // The "OBJECT" property prints as the bare pattern variable, for example "p" instead of
    // "p.name".
    if(!propertyName.equals("OBJECT"))
    {
      buf.append(".");
      buf.append(propertyName);
    }
    return buf.toString();
  }
}
