package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.rules.rl.exceptions.RLException;

/**
 * Getter or setter function for a Java bean property, through the property descriptor that the
 * ClassRegister keeps for the class. Get: [1] target. Set: [1] target, [2] new value, which is
 * also the result.
 */
public class JavaPropertyFunction implements Userfunction, Serializable
{
  private String name;
  private Class cl;
  private String propertyName;
  private boolean isGet;
  private transient LocalPD pd; // not serializable; found again on demand

  /**
   * The property is looked up at once, so an unknown property or a set of a read-only one fails
   * when the function is made.
   */
  public JavaPropertyFunction(String name, Class cl, String propertyName, boolean isGet, RT rt)
    throws RLException
  {
    this.name = name;
    this.cl = cl;
    this.propertyName = propertyName;
    this.isGet = isGet;
    init(rt);
  }

  private void init(RT rt)
    throws RLException
  {
    pd = rt.getClassRegister().getLoadedClass(cl.getName(), rt).getPropertyDescriptor(propertyName);
    if (pd == null)
      throw rt.getExceptionFactory().createEngineException(name + ": No such property: " + propertyName);
    if (!isGet && pd.getWriteMethod() == null)
      throw rt.getExceptionFactory().createEngineException(name + ": Read-only property: " + propertyName);
  }

  public String getName()
  {
    return name;
  }

  public String getPropertyName()
  {
    return propertyName;
  }

  public boolean isGet()
  {
    return isGet;
  }

  /** The property's type: the getter's return type. */
  public Class getPropertyType(RT rt)
    throws RLException
  {
    if (pd == null)
      init(rt);
    return pd.getReadMethod().getReturnType();
  }

  /** The getter for a get, the setter for a set. */
  public Method getMethod(RT rt)
    throws RLException
  {
    if (pd == null)
      init(rt);
    return isGet ? pd.getReadMethod() : pd.getWriteMethod();
  }

  public Value call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    Method m = getMethod(ctx.getRT());
    Class type = pd.getReadMethod().getReturnType();

    Value target = args.get(1).resolveValue(ctx);
    if (target.isNull())
      throw ctx.getExceptionFactory().createPropertyAccessRLNPE(propertyName, cl.getName());
    Object obj = target.javaObjectValue(ctx);

    try
      {
        if (isGet)
          return Types.objectToValue(type, m.invoke(obj, Types.s_noArgs));
        Value v = args.get(2).resolveValue(ctx);
        m.invoke(obj, new Object[] { Types.valueToObject(type, v, ctx) });
        return v;
      }
    catch (InvocationTargetException e)
      {
        throw ReflectFunctions.userException(e.getTargetException(), ctx);
      }
    catch (IllegalAccessException e)
      {
        throw ctx.getExceptionFactory().createEngineException(name + ": Method is not accessible", e);
      }
    catch (IllegalArgumentException e)
      {
        throw ctx.getExceptionFactory().createEngineException(name + ": Invalid argument to " + m, e);
      }
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.propertyToSrc(args, propertyName, isGet, ctx);
  }
}
