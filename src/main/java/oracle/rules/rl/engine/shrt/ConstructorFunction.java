/*
 * Exposes a Java constructor as a callable rule-language function. The constructor is looked up by
 * class and argument types when the object is created. Each call converts the operands to those
 * types, invokes the constructor reflectively and wraps the new object. The resolved constructor
 * is transient, so it is null after deserialization; call and getConstructor re-resolve it through
 * init before use. Reflection failures are turned into engine exceptions from the exception
 * factory.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.rules.rl.exceptions.RLException;

public class ConstructorFunction implements Userfunction, Serializable
{
  private String            name;              // name of the constructor function as installed
  private Class             cl;                // the class that this is a constructor for
  private Class[]           argTypes;          // the argument types
  /**
   * Not serialized; rebuilt lazily from cl and argTypes.
   */
  private transient Constructor constructor;           // the underlying java constructor

  public ConstructorFunction(String name, Class cl, Class[] argTypes, RT rt ) throws RLException{
    this.name = name;this.cl = cl;this.argTypes = argTypes;
    init(rt);
  }

  private void init(RT rt ) throws RLException{
    try {
          // getConstructor finds only public constructors whose parameter types match argTypes
          // exactly.
          constructor = cl.getConstructor(argTypes);
    }catch(NoSuchMethodException e){
      throw rt.getExceptionFactory().createEngineException("Constructor does not exist for class "+cl.getName()+".", e);
    }catch(SecurityException e) {
      throw rt.getExceptionFactory().createEngineException("Unable to access constructor for class "+cl.getName()+".", e);
    }
  }

  @Override
public String getName()   { return name; }
  public Class  getContainingClass() { return cl; }
  public Constructor getConstructor(RT rt) throws RLException  { if ( constructor == null)init(rt); return constructor; }

  @Override
public Value call(ValueVector ops, RTCtx context)throws RLException {
    RT rt = context.getRT();
    if ( constructor == null )init(rt);
    return invokeConstructor(ops,context);
  }

  protected Value invokeConstructor(ValueVector ops, RTCtx context)throws RLException{
		try {
          // Operand 0 is not an argument. A call with three operands passes two arguments: ops
          // indexes 1 and 2, converted with argTypes[0] and argTypes[1].
          int numargs = ops.size()-1;
          Object[] args = numargs==0?Types.s_noArgs:new Object[numargs];
          Value v;
          Object obj;
          for ( int i = 0;i < numargs;i++ ) {
            v = ops.get(i+1).resolveValue(context);
            args[i] = Types.valueToObject(argTypes[i],v,context);
          }
            obj = constructor.newInstance(args);
            // A String result comes back as a StringValue rather than an ObjectValue.
            if(cl==String.class)return new StringValue(obj.toString());
            else return new ObjectValue(obj);
        }
	    catch(IllegalArgumentException e) {
            throw context.getExceptionFactory().createEngineException("Argument conversion or constructor invocation failure for "+cl.getName()+".", e);
		}
		catch(InvocationTargetException e) {
            // Passes the exception the constructor itself threw to ReflectFunctions.userException,
            // instead of reporting a reflection failure.
            throw ReflectFunctions.userException(e.getTargetException(),context);
		}
		catch(IllegalAccessException e) {
            throw context.getExceptionFactory().createEngineException("Class or constructor is not accessible for "+cl.getName(),e);
		}
		catch(InstantiationException e) {
            // Reached when cl is an interface or an abstract class; the message says which.
            String kind;             if(cl.isInterface()) kind = "Interface ";             else kind = "Abstract class ";
            String msg = kind+cl.getName();             throw context.getExceptionFactory().createEngineException(msg+" cannot be instantiated", e);
		}
  }

  @Override
public String toSrc(ValueVector ops, RTCtx context) {
    return ToSrc.functionToSrc(ops,"new "+cl.getName(),context);
  }
}
