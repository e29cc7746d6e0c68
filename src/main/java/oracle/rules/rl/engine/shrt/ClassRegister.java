package oracle.rules.rl.engine.shrt;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.Symbols;

/**
 * A {@code ClassRegister} (aka the <i>class register</i>) object holds the
 * runtime state of all the Java classes currently known by an RT instance.
 * 
 * @see RT
 * @see oracle.rules.rl.common.Symbols
 */
public class ClassRegister
implements java.io.Serializable
{

  /**
   * Keyed by fully qualified class name. It is only read or written while holding this object's
   * lock.
   */
  protected HashMap<String, LoadedClass> register = new HashMap<String, LoadedClass>();

  public ClassRegister() {}

  /**
   * Uses the thread context class loader. Returns null when that loader is null.
   */
  private Class loadClass(String className, RT rt)
    throws  oracle.rules.rl.exceptions.RLException {
    //we silently return null, if the classloaders (thread's context) is null,
    //as this is an indication that the code is being unloaded. Otherwsie
    //we'll get NullPointerException
    try {
      java.lang.ClassLoader cl =  Thread.currentThread().getContextClassLoader();
      if (cl == null) {
        return null;
      } else {
        // Passing true makes loading also run the class's static initializers.
        return Class.forName(className, true, cl);
      }
    } catch (ClassNotFoundException e) {
      throw rt.getExceptionFactory().
      createEngineException("Class " + className+ " not found.",e);
    }
  }

  /**
   * Finds a Java class given its name in the current class path.
   */ 
  Class findClass (String className, RT rt)
  throws  oracle.rules.rl.exceptions.RLException {

    // Lookup and load happen under one lock, so two threads cannot register the same name twice.
    synchronized(this)  {
      //See if we already loaded the class
      LoadedClass c = register.get(className);
      if (c != null) {
        return c.getJavaClass();
      }
      
      // Re-enters this object's monitor, which Java allows because the lock is reentrant.
      c = getLoadedClass(className, rt);
      return c == null ? null : c.getJavaClass();
    }
  }
  
  /**
   * Returns a {@link LoadedClass} given the name of a Java class.
   * If the class has already been loaded in the register by RL code,
   * it's already known otherwise it is retrieved from the current
   * class path.
   * <p>
   * If the Java class is loaded, its Introspection and descriptors are
   * also available in the returned {@code LoadedClass} in order
   * to avoid repeating these operations at each interactions with that
   * class. Null while the thread has no context class loader.
   * 
   */ 
   public LoadedClass getLoadedClass (String className, RT rt)
   throws  oracle.rules.rl.exceptions.RLException {

     synchronized (this)  {
        //See if we already loaded the class
        LoadedClass c = register.get(className);

        if (c == null) {
          //We never loaded this class. Load it and add to the register
          Class javaClass = loadClass(className, rt);
          if (javaClass == null) return null; // no context class loader: nothing to register
          c = new LoadedClass(javaClass);
          //get the beans properties.
          try {
            // The class is registered only after introspection succeeds. On failure nothing is
            // cached, so a later call tries again.
            c.setPropertyDescriptorMap(getPropertyDescriptors(javaClass));
            register.put(className, c);
          } catch (java.beans.IntrospectionException e) {
            throw rt.getExceptionFactory().
                    createEngineException("Class " + className + 
                        ": property introspection error", e);
          }
        }
        return c;
     }
   }

   //Builds the property descriptor map of a class, ordered by property name.
   private Map<String, LocalPD> getPropertyDescriptors(Class javaClass)
   throws oracle.rules.rl.exceptions.RLException, IntrospectionException {

     //construct sorted utility map
     TreeMap sortedPDMap = new TreeMap();
     // The TreeMap sorts descriptors by property name, so the final map iterates alphabetically.
     // For a duplicate name, the later put wins, so a class's own descriptor replaces a
     // super-interface's.
     getSortedPDs(javaClass, sortedPDMap);
    //construct the final map with an expected load factor of 75%  
    LinkedHashMap finalMap =
      new LinkedHashMap((int)(1.5*sortedPDMap.size())+1,0.75f);

    populatePDMap(finalMap, javaClass, sortedPDMap.values().iterator());

    return finalMap;
   }
    
   private void getSortedPDs(Class javaClass, TreeMap sortedPDMap)
   throws oracle.rules.rl.exceptions.RLException, IntrospectionException {
     // For interfaces, also collect the properties of the
     // super-interfaces.

     if (javaClass.isInterface()) {
       // The Introspector does not follow an interface's super-interfaces, so they are walked here
       // first.
       Class[] superI = javaClass.getInterfaces();
       for (int i=0; i<superI.length; i++) {
         getSortedPDs(superI[i], sortedPDMap);

       }
     }
     BeanInfo bi = Introspector.getBeanInfo(javaClass);
     // Rejects a BeanInfo that describes a different class than the one asked for.
     if (bi.getBeanDescriptor().getBeanClass() != javaClass) {
       throw new oracle.rules.rl.exceptions.EngineException (
         "Introspector returned bogus BeanInfo object for class "
           + bi.getBeanDescriptor().getBeanClass().getName(),
           null, null, null, 0, 0);
     }
     // For classes this includes inherited properties and the "class" property from getClass.
     PropertyDescriptor[] pd = bi.getPropertyDescriptors();

     for (int i = 0; i < pd.length; i++) {
       sortedPDMap.put(pd[i].getName(), pd[i]);
     }
   }

   private void populatePDMap(Map PDMap, Class javaClass, Iterator descriptors)
   throws IntrospectionException {
     while (descriptors.hasNext()) {
       PropertyDescriptor pd = (PropertyDescriptor) descriptors.next();
       Method readMethod = pd.getReadMethod();
       if (readMethod != null) {
         // A public method declared in a non-public class cannot be invoked reflectively from
         // outside its package. An equivalent method on an accessible type is looked up instead.
         if (!inPublicClass(readMethod)) {
           readMethod = findAccessibleMethod(javaClass, readMethod);
         }
       }
       // A property with no usable getter is dropped entirely, even if it has a setter.
       if (readMethod == null) {
         continue; //skip beans without accessible read methods.
       }
       Method writeMethod = pd.getWriteMethod();
       if (writeMethod != null) {
         // Setters that return a value are ignored, which leaves the property read-only.
         if (writeMethod.getReturnType() != Void.TYPE) {
           writeMethod = null; //ignore setters with a return value
         }
       }
       if (writeMethod != null) {
         if (!inPublicClass(writeMethod)) {
           writeMethod = findAccessibleMethod(javaClass, writeMethod);
         }
       }
       // A null writeMethod here means the property is read-only.
       LocalPD localPD = new LocalPD(pd.getName(), readMethod, writeMethod);
       PDMap.put(localPD.getName(), localPD);
     }
   }
   
   /**
   * Determines whether the method provided is
   * declared in a public class.
   */
  boolean inPublicClass(Method method)
  {
    // Checks only the declaring class's modifiers, not the method's own.
    Class declaringClass = method.getDeclaringClass();
    return Modifier.isPublic(declaringClass.getModifiers());
  }
  
  /**
   * Finds a method that takes the same argument types as the
   * one provided and is defined in an accessible class.
   * Returns null if it cannot find 
   * such a method.
   */
  Method findAccessibleMethod(Class clazz, Method method)
  {
    Class[] params = method.getParameterTypes();
    String name = method.getName();
    
    Method newMethod = null;
    
    try {
      // getMethod also finds inherited public methods, so the declaring class can differ from
      // clazz.
      newMethod = clazz.getMethod(name, params);
    }
    catch (java.lang.NoSuchMethodException e){
      newMethod = null;
    }
    catch (java.lang.SecurityException e) {
      newMethod = null;
    }
    
    if (newMethod != null) {
      // Found in a public class, so it is returned as is.
      if (inPublicClass(newMethod)) {
      }
      else {
        newMethod = null;
        // Let's look in the interfaces
        while (newMethod == null && clazz != null) {
          Class[] interfaces = clazz.getInterfaces();
          for (int i = 0; i < interfaces.length; i++) {
            try {
              newMethod = interfaces[i].getMethod(name, params);
              // The first matching interface wins. The remaining interfaces are not tried.
              break;
            }
            catch (java.lang.NoSuchMethodException e){
               newMethod = null;
            }
            catch (java.lang.SecurityException e) {
              newMethod = null;
            }
          }       
          clazz = clazz.getSuperclass();
          // Non-public superclasses are skipped, but their interfaces are still searched on the
          // next pass.
          if (newMethod == null && clazz != null && Modifier.isPublic(clazz.getModifiers())) {
            try {
              newMethod = clazz.getMethod(name, params);
              if (!inPublicClass(newMethod)) {
                // This super class is not accessible
                newMethod = null;
              }
            }
            catch (java.lang.NoSuchMethodException e){
            }
            catch (java.lang.SecurityException e) {
            }
          }
        }
      }
    } // newMethod is not null
    
    return newMethod;
   }
      

  /**
   * Registers a Java class as a fact class.
   * <p>
   * @param javaClassName
   *        The name of the fact class.
   * @param javaSuperClassName
   *        The name of the base fact class, may be <code>null</code>.
   * @param props
   *        A Set of strings which are the properties of the fact class.
   * @param isFactClass
   *        If <code>false</code>, this operation is a<code>NO-OP</code>. 
   * @param isAutoFactClass
   *        Whether the class was registered automatically.
   */
  public void factclass(RT rt,
                        String javaClassName,
                        String javaSuperClassName, 
                        Set props,
                        boolean isFactClass,
                        boolean isAutoFactClass)
  throws oracle.rules.rl.exceptions.RLException
  {
    // No-op unless the class is to be marked as a fact class.
    if (!isFactClass) {
      return;
    }
    synchronized (this) {
      LoadedClass c = getLoadedClass(javaClassName, rt);
      if (javaSuperClassName != null) {
        // The super class is linked only when a name is given. Otherwise any existing link is left
        // as is.
        c.setSuperClass(getLoadedClass(javaSuperClassName, rt));
      }
      c.setFactClassed(isFactClass);
      c.setAutoFactClassed(isAutoFactClass);
      c.setProperties(props); 
    }
  }

  
  /**
   * Derives the visible properties of a class from its symbol or its ancestors, then registers it
   * as an automatically created fact class.
   */
  public void autoFactclass(RT rt, LoadedClass theClass, RTCtx ctx)
  throws oracle.rules.rl.exceptions.RLException
  {    
    Symbols symbols = rt.getRLSymbols();
    synchronized(this) {
      AFContext ctxt; 
      try {       
        // Only this top-level call updates symbols. The recursive calls for ancestors pass false.
        ctxt = getProperties(rt, theClass, symbols, true);      
      }
      catch (oracle.rules.rl.exceptions.MultipleInheritanceException e) {
        throw rt.getExceptionFactory().
                       createRuntimeMultipleInheritanceException(e);
      }
      catch (oracle.rules.rl.exceptions.FactClassException e) {
        throw rt.getExceptionFactory().
                       createRuntimeFactClassException(e);
      }    
      factclass(rt, theClass.getJavaClass().getName(), 
                    ctxt.getSymbol().getExtends(), 
                    ctxt.getProps(), true, true);      
    }
   }

  /**
   * Pairs a class symbol with its loaded class and collects the property names visible through it.
   */
  private static class AFContext {    
    ClassSymbol symbol;
    LoadedClass javaClass;    
    Set props = new HashSet(); 
    
    AFContext(ClassSymbol s, LoadedClass c) {
      symbol = s;
      javaClass = c;      
    }
    
    ClassSymbol getSymbol() {
      return symbol;
    }
    
    Set getProps() {
      return props;
    }
    
    /**
     * Merges one direct ancestor's context into this one. If this class is final, every bean
     * property not already in props becomes hidden. If the ancestor is final, this class adopts
     * the ancestor's property set, and both contexts then share the same Set object. Otherwise the
     * ancestor's hidden properties are added, and props is recomputed.
     */
    void merge(AFContext ctxI) 
    throws oracle.rules.rl.exceptions.RLException, IntrospectionException { 
      Set hiddenProps = symbol.getHiddenProperties(); 
      
      //Am I a final class ?   
      if (symbol.isFinal()) {
        //Yes => all  
        hiddenProps.addAll(javaClass.getPropertyDescriptorMap().keySet());    
        hiddenProps.removeAll(props);    
      }
      else 
        //Is one of my immediantly inherited class final?
        if (ctxI.getSymbol().isFinal()) {
        //Yes. The inherited class determines the 
        //accessible properties - I can't extend the set      
        props = ctxI.getProps();
        hiddenProps.addAll(javaClass.getPropertyDescriptorMap().keySet());    
        hiddenProps.removeAll(props);   
      } 
      else 
      {
        //No. I'm not final.
        //Start by making all inheritance explicit 
        hiddenProps.addAll(ctxI.getSymbol().getHiddenProperties());     
        //Next setProps from the classes introspection graph 
        setPropsFromBeanProperties();               
      }        
    }      

    /**
     * Clears first, so repeated merges recompute props rather than accumulate them.
     */
    void setPropsFromBeanProperties() {
      props.clear();
      props.addAll(
      javaClass.getPropertyDescriptorMap().keySet());
      props.removeAll(symbol.getHiddenProperties());
    }
  };  
    
  /**
   * If the class already has a symbol, its context is built from it directly. Otherwise a new
   * symbol is built by recursing into the superclass and each interface, merging each result in
   * turn.
   */
  private AFContext getProperties(RT rt, LoadedClass theClass, Symbols symbols,
                                  boolean updateSymbols)
  throws  oracle.rules.rl.exceptions.RLException,
          oracle.rules.rl.exceptions.MultipleInheritanceException, 
          oracle.rules.rl.exceptions.FactClassException 
                
  {    
    try {
      String fullName = theClass.getJavaClass().getName();
      ClassSymbol cs = symbols.getClass(fullName);
      
      if (cs != null) { 
        if (updateSymbols) {  
          // Only the top-level call marks an existing symbol as a fact class.
          cs.setFactClass(symbols, null, rt.getExceptionFactory());
        }
        AFContext ctx = new AFContext(cs, theClass);  
        Map theProperties = cs.getProperties();
        
        // Properties declared on the symbol take precedence over introspected bean properties.
        if (theProperties != null) {      
          ctx.getProps().addAll(theProperties.keySet());
        }
        else {
          ctx.setPropsFromBeanProperties();
        }  
        return ctx;
      }
      
      // Now start visiting the graph of inheritance
      cs = new ClassSymbol(fullName);
      List<ClassSymbol> inheritedClassSymbols = new ArrayList<ClassSymbol>();    
      AFContext ctx = new AFContext(cs, theClass);   
      
      int i = 0;
      // Go recursively into the ancestors
      Class superClass = theClass.getJavaClass().getSuperclass();
      if (superClass != null)
      {
        LoadedClass ci =
          rt.getClassRegister().
                          getLoadedClass(superClass.getName(), rt);                   
        // Records the Java superclass as this class's super class in the register.
        theClass.setSuperClass(ci);        
        AFContext ctxI = 
          getProperties(rt, ci, symbols, false);


        // The superclass is merged before the interfaces, and every merge updates the same
        // context.
        ctx.merge(ctxI); 
        inheritedClassSymbols.add(ctxI.getSymbol());

      }
      
      Class interfaces[] = theClass.getJavaClass().getInterfaces();
      for (i = 0; i < interfaces.length; i++) {
        LoadedClass ii = 
          rt.getClassRegister().getLoadedClass(interfaces[i].getName(), rt);
        AFContext ctxI = getProperties(rt, ii, symbols, false); 
           
        ctx.merge(ctxI); 
        inheritedClassSymbols.add(ctxI.getSymbol()); 
      }
      
      // Initialized only after every ancestor symbol is collected. The symbol is then registered,
      // so later lookups of this class take the existing-symbol branch.
      cs.initialize(updateSymbols, false, inheritedClassSymbols, 
                    symbols, null, rt.getExceptionFactory());        

      // Register the symbol once it is initialized
      symbols.addClass(fullName, cs);      
      return ctx; 
    }
    catch (java.beans.IntrospectionException e) {
      throw rt.getExceptionFactory().
            createEngineException("getProperties: Introspection error", e);      
    }
  }


 /**
   * Rebuilds the property descriptor maps of the registered classes
   * after deserialization.
   */
  private void readObject(java.io.ObjectInputStream in) throws 
  java.io.IOException, ClassNotFoundException {
    // Restores the register first, then rebuilds each class's property descriptor map from its
    // Java class.
    in.defaultReadObject();
    try {
      for (Iterator i = register.values().iterator(); i.hasNext(); ) {
        LoadedClass c = (LoadedClass) i.next();
        c.setPropertyDescriptorMap(getPropertyDescriptors(c.getJavaClass()));
      }
    }
    catch (Exception e) {
      // Any failure while rebuilding aborts deserialization as an IOException.
      throw new java.io.IOException(e.getMessage(), e);
    }
    
  }

  }
