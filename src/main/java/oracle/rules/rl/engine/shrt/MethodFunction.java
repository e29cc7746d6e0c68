package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import oracle.rules.rl.exceptions.RLException;

/**
 * Function for invoking a static or instance method.
 */
public class MethodFunction implements Userfunction, Serializable
{
   private String name;
   private Class cl;
   private String methodName;
   private Class[] argTypes;
   private boolean isStatic;
   private boolean loggingEnabled;
   private short argsOffset;
   /**
    * Transient: after deserialization this is null, so getReturnType, getMethod and call re-run
    * init before using it.
    */
   private transient Method method;


   /**
    * Constructor.
    * @param name function name
    * @param cl class to which the method belongs
    * @param methodName name of the method
    * @param argTypes java argument types of the method
    * @param rt RT
    * @throws RLException RLException
    */
   public MethodFunction(String name, Class cl, String methodName,
                         Class[] argTypes, RT rt) throws RLException
   {
      this.name = name;
      this.cl = cl;
      this.methodName = methodName;
      this.argTypes = argTypes;

      init(rt);
   }

   /**
    * Performs the initialization of the object, after construction
    * or after deserialization.
    * @throws RLException rl exception (method not found or not accessible)
    */
   private void init(RT rt) throws RLException
   {
      try
      {
         // Class.getMethod finds only public methods, inherited ones included. A non-public method
         // therefore surfaces as "does not exist".
         method = cl.getMethod(methodName, argTypes);
         isStatic = Modifier.isStatic(method.getModifiers());
         // Static calls take arguments from index 1. Instance calls start at index 2, because
         // index 1 holds the target object. A vector of size 4 gives 3 arguments for a static
         // method and 2 for an instance one.
         argsOffset = (short)(isStatic ? 1 : 2);
         // The logger check is made once, at init; a logger added later is seen only after the
         // next init.
         loggingEnabled = rt.getRLSession().getLogger()!=null;
      }
      catch (NoSuchMethodException e)
      {
         throw rt.getExceptionFactory().createEngineException(
               "Method " + methodName + " does not exist in class " +
               cl.getName() + ".", e);
      }
      catch (SecurityException e)
      {
         throw rt.getExceptionFactory().createEngineException(
               "Unable to access method " + methodName + " in class " +
               cl.getName() + ".", e);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getName()
   {
      return name;
   }

   /**
    * Returns the java return type of the method.
    * @param rt RT
    * @return java return type
    * @throws RLException rl exception
    */
   public Class getReturnType(RT rt) throws RLException
   {
      if (method == null) init(rt);
      return method.getReturnType();
   }

   /**
    * Returns the java class to which the method belongs.
    * @return java class
    */
   public Class getContainingClass()
   {
      return cl;
   }

   /**
    * Returns the name of the method.
    * @return method name
    * @throws RLException rl exception
    */
   public String getMethodName() throws RLException
   {
      return methodName;
   }

   /**
    * Returns the method.
    * @param rt RT
    * @return method
    * @throws RLException rl exception
    */
   public Method getMethod(RT rt) throws RLException
   {
      if (method == null) init(rt);
      return method;
   }

   /**
    * Returns true if this is a static method.
    * @return true if static
    */
   public boolean isStatic()
   {
      return isStatic;
   }

   /**
    * Invokes the method.
    * {@inheritDoc}
    */
   public Value call(ValueVector vector, RTCtx ctx) throws RLException
   {
      RT rt = ctx.getRT();

      if (method == null) init(rt);

      Object bean = null;

      if (!isStatic)
      {
         Value v = vector.get(1).resolveValue(ctx);

         // The target must resolve to an ObjectValue. A null target is reported before any
         // reflection call.
         if (((ObjectValue)v).isNull())
            throw ctx.getExceptionFactory().createMethodAccessRLNPE(methodName, cl.getName());

         bean = v.javaObjectValue(ctx);
      }

      long startTime = 0;
      long elapsedTime = 0;

      if (loggingEnabled)
      {
         startTime = System.currentTimeMillis();
      }

      Value v = invokeMethod(bean, vector, argsOffset, ctx);

      if (loggingEnabled)
      {
         elapsedTime = System.currentTimeMillis() - startTime;

         // Calls taking more than 1 ms are printed unless the system property
         // oracle.rules.profiler equals "off", in any case.
         if (elapsedTime > 1)
         {
            String prop = System.getProperty("oracle.rules.profiler");
            if (prop == null || !prop.equalsIgnoreCase("off"))
               ctx.getRT().getOutputWriter().println(elapsedTime + " ms - " + cl.getName() + "." + methodName);
         }
      }

      return v;
   }

   protected Value invokeMethod(Object target, ValueVector vector, int argOffset, RTCtx ctx) throws RLException
   {
      // After the offset, the vector must hold exactly argTypes.length arguments, because each one
      // is converted using argTypes[ii].
      int argLength = vector.size() - argOffset;
      // Calls with no arguments reuse the shared empty array instead of allocating one.
      Object[] args = (argLength == 0) ? Types.s_noArgs : new Object[argLength];

      try
      {
         // Convert arg values in the value vector to their proper java values.
         for (int ii=0; ii<argLength; ++ii)
         {
            args[ii] = Types.valueToObject(argTypes[ii], vector.get(ii+argOffset).resolveValue(ctx), ctx);
         }

         Object ret = method.invoke(target, args);
         // The declared return type, not the runtime class of ret, drives the conversion back to a
         // Value.
         return Types.objectToValue(method.getReturnType(), ret);
      }
      catch (IllegalArgumentException e)
      {
         throw ctx.getExceptionFactory().createEngineException(
               "Argument conversion or method invocation failure for method "
               + methodName + " in class " + cl.getName() + ".", e);
      }
      catch (InvocationTargetException e)
      {
         // The exception thrown by the invoked method is unwrapped, so the user's own exception is
         // reported rather than the reflection wrapper.
         throw ReflectFunctions.userException(e.getTargetException(), ctx);
      }
      catch (IllegalAccessException e)
      {
         throw ctx.getExceptionFactory().createEngineException(getName()+": Method, " + method + ", is not accessible", e);
      }
   }

   /**
    * {@inheritDoc}
    */
   public String toSrc(ValueVector vect, RTCtx ctx)
   {
      try
      {
         StringBuilder rc = new StringBuilder();

         // Static calls render as ClassName.method(args); instance calls render the target
         // expression before the dot.
         if (isStatic)
            rc.append(cl.getName());
         else
            rc.append(vect.get(1).toSrc(ctx));

         rc.append('.');
         rc.append(methodName);
         rc.append("(");

         int length = vect.size() - argsOffset;

         for (int ii=0; ii<length; ++ii)
         {
            rc.append(vect.get(ii+argsOffset).toSrc(ctx));
            if (ii < length-1)
               rc.append(", ");
         }

         rc.append(")");

         return rc.toString();

      }
      catch (RLException e)
      {
         // toSrc never throws; a failure yields the exception text in place of source.
         return e.toString();
      }
   }
}
