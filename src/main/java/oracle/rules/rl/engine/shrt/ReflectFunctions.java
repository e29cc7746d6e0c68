package oracle.rules.rl.engine.shrt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.exceptions.RLException;

/** This class provides functions for reflection intrinsic functions, including
 *  objects.
 *  <p>
 *
 * @rl.layer Builtin
 * @api private
 * 
 */
public class ReflectFunctions extends IntrinsicPackageImpl {
	/** Constructor. */
	public ReflectFunctions()
	{
		super();
	}
	/** Add all the functions in this set. */
	public void add(Map<String, Userfunction> funcTab)
	{
		addFunction(new UnDefinstance(), funcTab);
		addFunction(new InstanceOf(), funcTab);
		addFunction(new CastTo(), funcTab);
		addFunction(new AssertObject(), funcTab);
		addFunction(new ModifyObject(), funcTab);
		addFunction(new TreatAsModified(), funcTab);
		addFunction(new ObjectToId(), funcTab);
		addFunction(new IdToObject(), funcTab);
		addFunction(new RLPropValNew(), funcTab);
		addFunction(new NewRLObject(), funcTab);

	}

	/**
	 *  Implements the instanceof predicate.
	 *  <p>
	 *
	 * @param obj The object to be typechecked.
	 *
	 * @param className is the target class to be checked.
	 *
	 * @param ctx is the execution context
	 *
	 * @return Return true or false based on the result of the typecheck.
	 * @throws RLException
	 *
	 */
	public static boolean instanceOf(Object obj, String className, RTCtx ctx)
		throws RLException
	{
		Class objClass, valueClass;
		RLClass valueRLClass = null, objRLClass = null;
		boolean isRLArray, isJavaArray;
		ClassSymbol valueClassSymbol;
		boolean isArray = false;

		// obj must not be null, since its class is read before anything else.
		objClass = obj.getClass();

		// A trailing "[]" asks for an array type and is stripped once, so "Foo[][]" is checked as
		// an array whose component type is "Foo[]".
		if(className.endsWith("[]")) {
			isArray = true;
			className = className.substring(0, className.length() - 2);
		}

		isRLArray = false;
		isJavaArray = false;
		if(obj instanceof RLObject) {
			objRLClass = ((RLObject)obj).getRLClass();
			isRLArray = objRLClass.isArray();
		} else {
			isJavaArray = objClass.isArray();
		}
		// The array-ness of the object and of the target must match, or the answer is false before
		// any class is looked up.
		if(isArray != (isRLArray || isJavaArray)) {
			return false;
		}

		if(isArray) {
			if(obj instanceof RLObject) {
				objRLClass = objRLClass.getComponentType();
			} else {
				objClass = objClass.getComponentType();
				// A primitive component type has no class to look up, so its name must equal the
				// target exactly, e.g. "int" for an int[].
				if(objClass.isPrimitive()) {
					return className.equals(objClass.getName());
				}
			}
			// Nor has a primitive target type: only an array of that type is one. The names of the
			// array helpers are those types and String, whose arrays hold String alone.
			if(ArrayFunctions.arrayHelpers.containsKey(className)) {
				return className.equals(objClass.getName());
			}
		}

		valueRLClass = null;
		// An RL class of that name takes precedence. The Java class is looked up only when no RL
		// class is registered under it.
		valueClassSymbol = ctx.getRT().getRLSymbols().getClass(className);
		if(valueClassSymbol != null) {
			valueRLClass = valueClassSymbol.getRLClass();
		}
		if(valueRLClass == null) {
			valueClass = ctx.getRT().findClass(className);
			return valueClass.isAssignableFrom(objClass);
		} else {
			if(obj instanceof RLObject) {
				return valueRLClass.isAssignableFrom(objRLClass);
			} else {
				// A plain Java object is never an instance of an RL class.
				return false;
			}
		}
	}

	/** Convert the possible Java exception to an RLException.
	 *  If it's already an RLException, just use it.
	 */
	public static RLException userException(Throwable t, RTCtx ctx) {
		if(t instanceof RLException) {
			return (RLException)t;
		}
		return ctx.getExceptionFactory().createJavaException(t);
	}


	/**
	 * Arguments from index 2 come in name/value pairs, e.g. [f, obj, "a", 1, "b", 2] sets "a" then
	 * "b". Properties are set in order, so those set before a failing one stay set.
	 */
	static void setBeanProperties(String caller, Class cls, Object obj,
				      ValueVector args, RTCtx ctx)
		throws RLException
	{
		String propName;
		Method writeMethod = null;
		Value setVal;
		int i, len;
		Object arg[];
		LocalPD pd;
		Map pdMap;

		try {
			RT rt = ctx.getRT();
			pdMap =
				rt.getClassRegister().
				getLoadedClass(cls.getName(), rt).
				getPropertyDescriptorMap();
			// One argument array is reused for every setter call.
			arg = new Object[1];	
			for(i = 2, len = args.size(); i < len; i += 2) {
				propName = args.get(i).stringValue(ctx);
				setVal = args.get(i + 1);
				// An unknown property name and a property without a setter are reported as engine
				// errors that carry the caller's name.
				pd = (LocalPD)pdMap.get(propName);
				if(pd == null) {
					throw ctx.getExceptionFactory().
						createEngineException(caller + 
									  ": No such property: " +	propName);
				}
				writeMethod = pd.getWriteMethod();
				if(writeMethod == null) {
					throw ctx.getExceptionFactory().
						createEngineException(caller + ": Read-only property: " +
									  propName);
				}
				arg[0] = Types.
					valueToObject(writeMethod.getParameterTypes()[0],
							  setVal, ctx);
				writeMethod.invoke(obj, arg);
			}
		} catch(InvocationTargetException e) {
			// The setter's own exception is passed on, not the reflection wrapper.
			throw userException(e.getTargetException(), ctx);
		} catch(IllegalAccessException e) {
			throw ctx.getExceptionFactory().
				createEngineException(caller + ": Method is not accessible",
						  e);
		} catch(IllegalArgumentException e) {
			throw ctx.getExceptionFactory().
				createEngineException(caller + ": Invalid argument to " +
						  writeMethod, e);
		}
	}

	/**
	 * Uses the same name/value pair layout from index 2 as setBeanProperties.
	 */
	static void setRLProperties(String caller, RLClass rlClass,
				    RLObject rlObj, ValueVector args,
				    RTCtx ctx)
		throws RLException
	{
		String propName;
		RLProperty property;
		Class type;
		Value setVal;
		int i, len;

		for(i = 2, len = args.size(); i < len; i += 2) {
			propName = args.get(i).stringValue(ctx);
			property = rlClass.getProperty(propName);
			if(property == null) {
				throw ctx.getExceptionFactory().
					createEngineException(caller + ": No such property: " + propName);
			}
			type = property.getType();
			setVal = args.get(i+1).resolveValue(ctx);
			// A property with no declared type converts its value to the object's own class.
			if(type == null) {
				type = rlObj.getClass();
			}
			property.set(rlObj, Types.
				     valueToObject(type, setVal, ctx));
		}
	}

}
