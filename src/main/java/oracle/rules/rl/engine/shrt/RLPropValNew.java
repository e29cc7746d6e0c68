package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.rules.rl.exceptions.RLException;

/**
 * RLPropValNew
 * Function used in new T(...) property constructs.
 * The first argument is the class name; an instance is created with
 * the no-argument constructor and its bean properties are then set.
 */
class RLPropValNew implements Userfunction, Serializable
{
  @Override
  public String getName() { return "rl-propval-new"; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Object[] ctorArgs = null;
    Object result = null;
    Constructor con = null;
    Class cls;

    try
    {
      // argv[1] is the class name. The remaining arguments are property settings applied after
      // construction.
      String className = argv.get(1).stringValue(cx);
      cls = cx.getRT().findClass(className); // resolve imports, etc.
      ctorArgs = Types.s_noArgs;
      // getConstructors lists only public constructors. The loop keeps the one with no parameters,
      // of which a class has at most one.
      Constructor[] cons = cls.getConstructors();
      for (int i = 0; i < cons.length; i++)
      {
        Constructor c = cons[i];
        Class [] types = c.getParameterTypes();
        if (0 == types.length) con = c;
      }
      // With no public no-argument constructor, NoSuchMethodException is thrown and reported below
      // as "Constructor not found".
      if (con != null) result = con.newInstance(ctorArgs);
      else throw new NoSuchMethodException(cls.getName());
    }
    catch (InvocationTargetException e)
    {
      // An exception thrown inside the constructor is unwrapped and surfaced as a user exception
      // rather than an engine error.
      throw ReflectFunctions.userException(e.getTargetException(), cx);
    }
    catch (NoSuchMethodException e)
    {
      throw cx.getExceptionFactory().createEngineException
      (getName() + ": Constructor not found: " +
       argv.toStringWithParens(),e);
    }
    catch (IllegalAccessException e)
    {
      throw cx.getExceptionFactory().createEngineException
      (getName() + ": Class or constructor is not accessible",e);
    }
    catch (InstantiationException e)
    {
      throw cx.getExceptionFactory().createEngineException
      (getName() + ": Class cannot be instantiated",e);
    }

    // cls and result are set here, because every failure above throws. Properties are only set on
    // a fully constructed instance.
    ReflectFunctions.setBeanProperties(getName(), cls, result, argv, cx);

    return new ObjectValue(result);
  }
  /**
   * Return a string representation of the src of this function.
   * Used for decision trace and debugging
   *
   * @param argv argument list for this function
   * @param cx runtime context
   *
   * @return a string representation of the src of this function.
   */
  @Override
  public String toSrc(ValueVector argv, RTCtx cx)
  {
    return ToSrc.propValNewToSrc(argv, cx);
  }

}
