package oracle.rules.rl;

import java.beans.Introspector;
import java.io.Serializable;
import java.util.LinkedHashMap;

import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.exceptions.UndefinedException;

/** RLClass describes a RL class or array loaded into a RuleSession.
 * It provides methods to get information on the structure
 * of RL types represented.
 * Note that RLClass is the RL analog of the Java class java.lang.Class.
 * <PRE><TT>
 * RLClass =
 *      (name is string name of class)
 *      (superclass is super class if declared or null otherwise)
 *      (declaredProperties is props declared in this class or null)
 *      (properties is all the props in this class or null)
 *      protected &lt;init&gt; RLClass(name, superclass, declaredProps, rs)
 *      static forName(name, rs) => rlclass in rs with name
 *      getComponentType() => component type if this is an array type
 *      getDeclaredProperty(name) => property with given name declared here
 *      getDeclaredProperties() => all props defined for this class
 *      getName() => name of this class
 *      getProperty(name) => property with given name in this class, sup, etc.
 *      getProperties() => all props defined for this class or its superclasses
 *      getRuleSession() => the RuleSession in which this RuleClass is loaded
 *      getSuperclass() => RLClass representing this's superclass
 *      isArray() => whether this is an array type
 *      isAssignableFrom(c) & isInstance(object) => whether type can hold
 *      newInstance() & newInstance(rs) => RLObject instance of the type
 * </TT></PRE>
 *
 * <p><b>See also:</b> oracle.rules.rl.RuleSession
 * @see oracle.rules.rl.RLObject
 */
public class RLClass implements Serializable
{
  private String name;
  /**
   * Maps each property name to its RLProperty for this class and all superclasses, with inherited
   * entries first in superclass order. It is null when the class was built with null declared
   * properties.
   */
  private LinkedHashMap properties;
  /**
   * Only the properties declared here, in the order given to setProperties. Their index values
   * start at numSuperProperties.
   */
  private RLProperty [] declaredProperties;
  protected RLClass superclass;
  /**
   * Transient, so it is null after deserialization until setRuleSession is called. newInstance()
   * and getRuleSession() rely on it being set again.
   */
  private transient RuleSession ruleSession;
/*
 * numSuperProperties is the index of the first property declared by the
 * class represented by this object.  Assuming a single inheritance
 * object model, this is the total number of properties declared by all
 * superclasses of this RLClass.
 */
  private int numSuperProperties;

/**
 * <p><b>Description:</b><br>
 *   Create the RLClass with the specified name and properties in
 * the associated RuleSession.
 */
  protected RLClass(String name, RLClass superclass
                   , RLProperty [] declaredProperties, RuleSession ruleSession)
  {                   // {{{
    this.name = name;
    // setProperties reads superclass.properties, so the superclass must be known before the
    // property table is built.
    this.superclass = superclass; // invariant: superclass assigned first
    this.ruleSession = ruleSession;
    setProperties(declaredProperties);
  }                   // }}}

/**
 * <p><b>Description:</b><br>
 *   Build RLProperty objects associated with a newly created
 * RLClass.
 */
  protected void setProperties(RLProperty [] declaredProperties) // {{{
  {
    // Stored as given, and each element gets its index and declaringClass set below. One
    // RLProperty must therefore belong to only one class, or the last class built claims it.
    this.declaredProperties = declaredProperties;
    if (declaredProperties != null)
    {
      // All properties of this type are a copy of our supertype, an optimization
      // over dynamic copying supertypes at runtime or ancestors at compile time
      // it is a bit space-consuming, on the other hand
      if (superclass == null)
      {
        numSuperProperties = 0;
        properties = new LinkedHashMap(this.declaredProperties.length);
      }
      else
      {
        // A snapshot of the superclass table, so entries added to the superclass later do not
        // appear here. The superclass must have a non-null table, since copying a null map throws
        // NullPointerException.
        properties = new LinkedHashMap(superclass.properties);
        numSuperProperties = properties.size();
      }
      for(int i = 0; i < this.declaredProperties.length; i++)
      {
        RLProperty property = declaredProperties[i];
        // Slots follow the inherited ones. Example: a superclass with 3 properties and 2 declared
        // here gives indices 3 and 4 and a table of 5 entries.
        property.index = numSuperProperties + i;
        property.declaringClass = this; // so we know who can call get/set
        // Keyed as getProperty looks names up, so "Size" is found as "Size" and as "size".
        properties.put(decapitalizeIfNeeded(property.getName()), property);
      }
    }
  }                   // }}}


/**
 * <b>Description:</b><br>
 *   Get the RLClass object with the specified name in the named RuleSession.
 *
 * @param className  String containing the name of the class to be found.
 * @param session  RuleSession containing the class.
 * @return RLClass  Designated class.
 * @throws UndefinedException  If the specified className cannot be found
 *   in the specified RuleSession.
 */
  public static RLClass forName(String className, RuleSession session)
    throws UndefinedException
  {                 // {{{
    return session.getRLClass(className);
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Return this RLClass's component type, if this is an array.
 * Otherwise return null.
 *
 * @return RLClass  Component type, if this is an array.
 */
  public RLClass getComponentType()
  {                 // {{{
    return componentType;
  }                 // }}}
  /**
   * Non-null exactly for array types, and isArray tests only this field.
   */
  protected RLClass componentType; // if set is an array, i.e., isArray


// information about this class
/**
 * <b>Description:</b><br>
 *   Determine if this RLClass denotes an array type.
 *
 * @return boolean  True if this RLClass denotes an array type, false
 *   otherwise.
 */
  public boolean isArray()
  {                 // {{{
    return componentType != null;
  }                 // }}}
/**
 * <b>Description:</b><br>
 *   Get the name of this RLClass.
 *
 * @return String  Name of this RLClass.
 */
  public String getName()
  {                 // {{{
    return name;
  }                 // }}}
/**
 * <b>Description:</b><br>
 *   Get the RuleSession containing this RLClass.
 *
 * @return RuleSession  Containing RuleSession.
 */
  public RuleSession getRuleSession()
  {                 // {{{
    return ruleSession;
  }                 // }}}
/**
 * <b>Description:</b><br>
 *   Get a single property (contained in this class) with the given name.
 *
 * @param propertyName  String containing the designated name.
 * @return RLProperty  Designated RLProperty.
 *
 * @see #getProperty(String)
 */
  public RLProperty getDeclaredProperty(String propertyName)
  {                 // {{{
    RLProperty property = getProperty(decapitalizeIfNeeded(propertyName));
    // Inherited properties have an index below numSuperProperties, so they are rejected here even
    // though getProperty finds them.
    return (property != null && property.index >= numSuperProperties ? property : null);
  }                 // }}}
/**
 * <b>Description:</b><br>
 *   Return an array of RLProperty descriptors for the properties
 * declared directly in this RLClass.  RLClasses do not inherit properties
 * from supertypes, they have an actual property for each property in
 * the entire object hierarchy.
 *
 * @return RLProperty[]  Array of RLProperty descriptors.
 */
  public RLProperty [] getDeclaredProperties()
  {                 // {{{
    // A copy, so callers cannot reorder or replace this class's own entries. The RLProperty
    // elements themselves are shared.
    // Null for a class built with null declared properties, as getProperties gives.
    if (declaredProperties == null)
      return null;
    return declaredProperties.clone();
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Get the RLProperty with the given name in this RLClass or its
 * superclasses.
 *
 * @param propertyName  String containing the designated name.
 * @return RLProperty  Designated RLProperty, or null if not found.
 */
  public RLProperty getProperty(String propertyName)
  {                 // {{{
    // A class built without a property table has no properties, so the lookup returns null rather
    // than failing.
    if (properties == null)
      return null;
    return (RLProperty)(properties.get(decapitalizeIfNeeded(propertyName)));
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Get all RLProperties of this RLClass, including those of its
 * superclasses.
 *
 * @return RLProperty[]  All RLProperties, or null if there are none.
 */
  public RLProperty [] getProperties()
  {                 // {{{
    if (properties == null)
      return null;
    // The order is the map's insertion order: inherited properties first, then those declared
    // here.
    RLProperty [] array = new RLProperty[properties.size()];
    return (RLProperty[])(properties.values().toArray(array));
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Return the RLClass of which this RLClass is a subclass.
 *
 * @return RLClass  RLClass of which this RLClass is a subclass, or
 *   null if this class has no superclass.  Note that this
 *   RLClass does not have to be user-defined, superclasses include
 *   built-in types.
 */
  public RLClass getSuperclass()
  {                 // {{{
    return superclass;
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Return true if this RLClass is the specified RLClass or one of
 * its ancestors, false otherwise.
 *
 * @param rlclass  RLClass argument.
 * @return true  This RLClass is the specified RLClass or an ancestor of it,
 *   false otherwise.
 */
  public boolean isAssignableFrom(RLClass rlclass)
  {                 // {{{
    // Walks up from the argument and compares by identity. A null argument returns false, and two
    // RLClass objects with the same name count as distinct types.
    for (RLClass c = rlclass; c != null; c = c.superclass)
      if (c == this)
        return true;
    return false;
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Return true if the passed argument is an instance of this class.
 * @param object  RLObject argument.
 * @return true  if object is an instance of this class, false otherwise.
 */
  public boolean isInstance(RLObject object)
  {                 // {{{
    return isAssignableFrom(object.getRLClass());
  }                 // }}}
/**
 * <b>Description:</b><br>
 *   Create a new RLObject instance from this RuleSession,
 * initialized to the default initial values.  If the RuleSession has
 * at least one peer RuleSession, raise an exception.  In this case, the
 * newInstance(RuleSession) method must be used.
 *
 * @return RLObject  Newly created and initialized RLObject.
 * @throws RLException  If this.ruleSession has a peer (applications must
 *   use the newInstance(RuleSession) method instead).
 *
 * @see RuleSession#hasPeers()
 * @see #newInstance(RuleSession)
 */
  @Deprecated
  public RLObject newInstance() throws RLException
  {                 // {{{
    // With peers the session to use is ambiguous, so the caller must name one through
    // newInstance(RuleSession).
    if (ruleSession.hasPeers())
    {
      ExceptionFactory xf = new ExceptionFactory(ruleSession.getLocale(), "", 0, 0);
      throw xf.createEngineException(
        "Invoked newInstance() in a RuleSession with peers.  Switch to newInstance(RuleSession).");
    }
    return newInstance(ruleSession);
  }                 // }}}

/**
 * <b>Description:</b><br>
 *   Create a new RLObject instance from the given RuleSession
 * (which applications are responsible for insuring as being a "peer"
 * of this.ruleSession), initialized to the default initial values.
 *
 * @return RLObject  Newly created and initialized RLObject.
 */
  public RLObject newInstance(RuleSession session) throws RLException
  {                 // {{{
    // One slot per property, inherited ones included, all null until the session initializes the
    // object. property.index selects the slot.
    RLObject object = new RLObject(this, new Object[properties.size()]);
    // The session passed in initializes the object, not this.ruleSession.
    session.initRLObject(object);
    return object;
  }                 // }}}

/*
 * Initialize the RuleSession object that is specified to this class.
 */
  void setRuleSession(RuleSession ruleSession)
  {                           // {{{
    this.ruleSession = ruleSession;
  }                           // }}}

/*
 * Lower the first letter of a capitalized property name.
 */
  private String decapitalizeIfNeeded(String propertyName) // {{{
  {
    // If the propertyName is capitalized, then make it uncapitalized
    if (Character.isUpperCase(propertyName.charAt(0)))
    {
      // Introspector.decapitalize lowers only the first letter and leaves names that start with
      // two capitals unchanged: "Size" becomes "size", "URL" stays "URL". propertyName must be
      // non-empty, since charAt(0) is read first.
      propertyName = Introspector.decapitalize(propertyName);
    }
    return propertyName;
  }                                   // }}}

}
