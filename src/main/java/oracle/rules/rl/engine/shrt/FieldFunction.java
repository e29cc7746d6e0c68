package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import oracle.rules.rl.exceptions.RLException;

/**
 *  This class implements a special-purpose user function used to
 *  implement direct access to public class fields in functions like
 *  (get-field) and (set!).
 *
 */

public class
  FieldFunction
  implements Userfunction, Serializable
{

  private String    name;     // (get-field foo bar)
  private Class     cl;       // foo.class
  private String    fieldName;
  private boolean   isGet;    // true for 'get', false for 'set'
  private boolean   isStatic;
  private transient Field     field; // reflected field. is transient
                                     // because Field isn't serializable, and
                                     // can be regenerated on demand by reflection

  public
    FieldFunction(String name, Class cl, String fieldName, boolean isGet, RT rt)
    throws RLException
  {
    this.name = name;
    this.cl = cl;
    this.fieldName = fieldName;
    this.isGet = isGet;
    // Setting fields before init() matters: init() reads cl and fieldName, and its error messages
    // use them.
    init(rt); // note: may throw exception!
  }

  /**
   * Resolves the field with Class.getField, which finds only public fields, including inherited
   * ones. Also records isStatic, so a deserialized instance gets it back when the field is looked
   * up again.
   */
  private void
    init(RT rt)
    throws RLException
  {
    try
      {
        field = cl.getField(fieldName);
        isStatic = Modifier.isStatic(field.getModifiers());
      }
    catch (java.lang.NoSuchFieldException e)
      {
        throw rt.getExceptionFactory().createEngineException("Field " + fieldName +
                                                 " does not exist in class " +
                                                 cl.getName() + ".", e);
      }
    catch (SecurityException e)
      {
        throw rt.getExceptionFactory().createEngineException("Unable to access field " + fieldName +
                                                 " in class " + cl.getName() +
                                                 ".", e);
      }
  }

  public String
    getName()
  {
    return name;
  }

  public String
    getFieldName()
  {
    return fieldName;
  }

  /**
   * Looks the field up again lazily, since the Field is not kept through serialization.
   */
  public Class
    getFieldType(RT rt)
    throws RLException
  {
    if (field == null)      // transient, so null after deserialization
      init(rt);
    return field.getType();
  }

  public boolean
    isStatic()
  {
    return isStatic;
  }

  public boolean
    isGet()
  {
    return isGet;
  }

  public Class
    getContainingClass()
  {
    return cl;
  }

  /**
   * args[0] is the function name. For an instance field, args[1] is the target and the new value
   * follows it. For a static field the target may be left out, so the value is at index 1.
   */
  public Value
    call(ValueVector args, RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();

    if (field == null)      // transient, so null after deserialization
      init(rt);


    // Getting the field is easy, setting it is a little harder, since
    // there's the javaification of the argument that needs to happen.

    int     index = 1;  // if instance, value is 2nd. Else it is first

    Object obj = null;

    // A static field skips the target only when the count differs from the instance form (2 for
    // get, 3 for set). When a target is given, it is still evaluated and must not be null.
    if (isStatic && args.size() != (isGet ? 2 : 3))
      ; // noop. we know it's static.
    else
      {
        Value v = args.get(index++).resolveValue(ctx);
        if (((ObjectValue)v).isNull())
          throw ctx.getExceptionFactory().createFieldAccessRLNPE(fieldName, cl.getName());

        obj = v.javaObjectValue(ctx);
      }

    // Declared outside the try so the IllegalArgumentException message can show the value. It
    // stays null for a get.
    Value newval = null;        // set only for set

    try
      {
        if (isGet)
          return Types.objectToValue(field.getType(), field.get(obj));
        else
          {
            newval = args.get(index).resolveValue(ctx);
            // Converts the RL value to the field's declared Java type before reflection sets it.
            Object javaval = Types.valueToObject(field.getType(), newval, ctx);
            field.set(obj, javaval);

            // we return the new value set in the set case; just as (set!)
            // returns the value set for simple java variables.
            return newval;
          }
      }
    catch (IllegalAccessException e)
      {
        // Field.set raises this for a final field, for example.
        throw ctx.getExceptionFactory().createEngineException("Field " + field + " was not accessible.");
      }
    catch (IllegalArgumentException e)
      {
        // Raised when the target is not an instance of cl, or when the converted value does not
        // fit the field type.
        throw ctx.getExceptionFactory().createEngineException("Invalid argument encountered accessing field " + field +
                                                  (isGet ? "." : " (new value of: " + newval + ")."));
      }
  }

  /**
   * Renders a Java expression such as "x.count" or "Foo.count = 5". It uses the same target rule
   * as call(). On an RLException it returns the exception text instead.
   */
  public String
    toSrc(ValueVector args, RTCtx ctx)
  {
    try
      {
        StringBuilder sb = new StringBuilder();

        boolean isInstance = !isStatic || (args.size() == (isGet ? 2 : 3));
        int     index = 1;

        if (isInstance)
          sb.append(args.get(index++).toSrc(ctx));
        else
          sb.append(cl.getName());

        sb.append(".");
        sb.append(fieldName);

        if (!isGet)
          {
            sb.append(" = ");

            sb.append(args.get(index).toSrc(ctx));
          }

        return sb.toString();
      }
    catch (RLException exc)
      {
        return exc.toString();
      }
  }

}
