package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.ReflectFunctions;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/**
 *  This class is the user-function that gets defined for a function that is optimized to
 *  bytecodes.  It reuses the generated code that is defined for the rule language 
 *  function that is being optimized.  Generated code objects and inner classes that are generated
 *  for the function are shared with the rules.
 */
public class FunctionBCFunction implements Userfunction, Serializable
{
  /**
   * Not transient, unlike the fields below, so init can look the optimized function up again by
   * this name after deserialization leaves those fields null.
   */
  private String origFuncName;
  private String name;                                        // The optimized name of the function.
  private transient NRE.OptimizedFunction of;                 // The optimized function details.
  private transient Class [] argTypes;                        // The java argument types of the function.
  private transient Method method;                            // The java method that implements the function. 
  private transient GeneratedCode bc;                         // The generated code that holds the function.
  
  /**
   *  Get the name of the function that should get defined as a user function
   *  for the code generated for the RL function passed in as origName.  If the name
   *  for the function has not been created yet, it will be created and defined 
   *  as a user function within the NRE.
   * 
   * @param origName  The original name of the RL function that is being optimized.
   * @param nre       The context for the create.
   * @return The name for the optimized function.  This get defined in the context passed in
   *          if it is not already defined.
   * @throws RLException  If the definition of the function creation fails.
   */
  static String getFunctionBCName(String origName, NRE nre) throws RLException
  {
    // Find the already created function for the original name.
    NRE.OptimizedFunction of = nre.getOptimizedFunction(origName);
    
    // Calculate the function name to use.
    String funcName = of.getImplClass() + "." + of.getMethodName();
    
    // Find out if the function has already been defined.  If it has, return the name.
    Userfunction uf = nre.findUserfunction(funcName);
    // Functions are keyed by implementing class and method name, so an optimized function is
    // created and registered only once per NRE. Later requests reuse the registered instance.
    if (uf == null)
    {
      uf = new FunctionBCFunction(origName, funcName, nre);
      nre.addUserfunction(uf);
    }

    // Returns the registered function's name, whether it was just added or already there.
    return uf.getName();
  }

  /**
   *  Create the FunctionBCFunction.  The method lookup is deferred until the first call.
   *
   * @param origFuncName   The RL name function that the generated code was generated for.
   * @param name           The name to give the optimized function.
   * @param nre      The context for the create.
   * @throws RLException  If the definition of the function creation fails.
   */
  private FunctionBCFunction(String origFuncName, String name, NRE nre) throws RLException
  {
    // save the name of the function.
    this.origFuncName = origFuncName;
    this.name = name;
  }
  
  /**
   * Fills every transient field. It runs lazily from call on first use, and again after
   * deserialization.
   */
  private void init(NRE nre) throws RLException
  {
    String clName = null;
    String methodName = null;
    
    try 
    {
      of = nre.getOptimizedFunction(origFuncName);
      bc = nre.getGeneratedCode(of.getClassNumber());
      // The method is looked up on the runtime class of the generated code object and later
      // invoked on that same object.
      Class cl = bc.getClass();

      clName = cl.getName();
      methodName = of.getMethodName();
      argTypes = of.getArgTypes();

      // Class.getMethod finds only public methods, so the generated method must be public with
      // exactly these parameter types. method is assigned last, so a non-null method means of, bc
      // and argTypes are set too.
      method = cl.getMethod(methodName, argTypes);
    }
    catch (NoSuchMethodException ex) 
    {
      throw nre.getExceptionFactory().createEngineException("Method " + methodName + 
                                                             " does not exist in class " + clName + ".", ex);
    }
    catch (SecurityException ex) 
    {
      throw nre.getExceptionFactory().createEngineException("Unable to access method " + methodName + 
                                                             " in class " + clName + ".", ex);
    }
  }
  
  /**
   *  Get the name of the function.
   */
  public String getName()
  {
    return name;
  }

  /** 
   *  Call the function via the java method.
   * 
   * @param args The arguments to the function.
   * @param ctx The execution context.
   * @return The value returned from the function.
   * 
   * @throws RLException  If the method invocation fails.  In this case, the condition is 
   *                       signalled back through the RL Rule Engine layer.
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    // Make sure the function is initialized to be able to run.
    NRE nre = (NRE)ctx.getRT();
    // A null method means init has not run in this instance, either because it is new or because
    // it was just deserialized.
    if (method == null)
    {
      init(nre);
    }

    // Set up a Java call to the funciton.
    int size = args.size();
    // args must hold at least one entry. Slot 0 is filled with the context rather than converted
    // from args, so argTypes[0] has to accept an NRECtx.
    Object[] argArray = new Object[size];
    try
    {
      // First argument must be the current context.
      argArray[0] = (NRECtx)ctx;
      
      // Copy the rest of the arguments.
      for (int i = 1; i < size; ++i) 
      {
        Value arg = args.get(i);
        // Each argument is resolved in ctx, then converted to the Java parameter type at the same
        // index. argTypes therefore needs at least as many entries as args.
        argArray[i] = Types.valueToObject(argTypes[i], arg.resolveValue(ctx), ctx);
      }
      // Make the call.
      Object res = method.invoke(bc, argArray);
      // The raw Java result is converted back to a Value using the declared return type.
      return Types.objectToValue(of.getReturnType(), res);
    }
    catch (IllegalArgumentException  ex)
    {
      // Method.invoke throws this when the argument count or types do not fit the method.
      throw ctx.getExceptionFactory().createEngineException("Argument conversion or method invocation " +
                                                            "failure for method " + of.getMethodName()
                                                            + " in class " + of.getImplClass() + ".", ex);
    }
    catch (InvocationTargetException ite) 
    {
      // Exceptions thrown inside the generated method are unwrapped, so the RL layer sees the
      // original cause rather than the reflection wrapper.
      throw ReflectFunctions.userException(ite.getTargetException(), ctx);
    }
    catch (IllegalAccessException ex)
    {
      throw ctx.getExceptionFactory().createEngineException(getName() + 
                                                            ": Method, " + method + ", is not accessible", ex);
    }
  }
  
  /**
   *  Translate the function to source text.
   * 
   * @param args the arguments to the function.
   * @param ctx  The execution context.
   * 
   * @return the source text for the function.
   */
  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return "";
  }
}
