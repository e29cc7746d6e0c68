package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLPropertyFunction
 *
 * @brief Getter or setter function for a property of an RL class,
 *        as implemented by the RLProperty class.
 */
public class RLPropertyFunction implements Userfunction, Serializable
{
  /**
   * The property is resolved in init during construction, so a lookup failure surfaces when the
   * function is created, not when it is called.
   */
  public RLPropertyFunction(String name, RLClass rlc, String propertyName,
                            boolean isGet, RT rt)
    throws RLException
  {
    this.name = name;
    this.rlc = rlc;
    this.propertyName = propertyName;
    this.isGet = isGet;
    init(rt);
  }

  private void init(RT rt)
    throws RLException
  {
    rlp = rlc.getProperty(propertyName);
    if (rlp == null)
      throw rt.getExceptionFactory().createEngineException(name + ": No such property: " + propertyName);
    propertyType = rlp.getType();
    // A property with no declared type is converted as an RLObject.
    if (propertyType == null) propertyType = oracle.rules.rl.RLObject.class;
  }
  /**
   * @return the function's name.
   */
  @Override
  public String getName() { return name; }

  public String getPropertyName() { return propertyName; }
  public Class getPropertyType() { return propertyType; }
  public boolean isGet() { return isGet; }

  public RLClass getContainingClass() { return rlc; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value v0 = argv.get(1).resolveValue(cx);
    // argv[1] is the target object and must be an ObjectValue. A null target raises a
    // property-access null-pointer exception naming the property and class.
    if (((ObjectValue)v0).isNull())
      throw cx.getExceptionFactory().createPropertyAccessRLNPE(propertyName, rlc.getName());
    oracle.rules.rl.RLObject ro
      = (oracle.rules.rl.RLObject)v0.javaObjectValue(cx);

    // Getter: the stored Java value is converted back to a Value using the property type.
    if ( isGet )
      return Types.objectToValue(propertyType, rlp.get(ro));
    else // set returns the assigned value
    {
      Value v1 = argv.get(2).resolveValue(cx);
      // The value is converted to the property type for storage, but the unconverted argument is
      // what the setter returns.
      rlp.set(ro, Types.valueToObject(propertyType, v1, cx));
      return v1;
    }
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
    return ToSrc.propertyToSrc(argv, propertyName, isGet, cx);
  }

  /**
   * rlp and propertyType are filled once by init and reused by every call.
   */
  private String name;
  private RLClass rlc;
  private String propertyName;
  private boolean isGet;
  private oracle.rules.rl.RLProperty rlp;
  private Class propertyType;
}
