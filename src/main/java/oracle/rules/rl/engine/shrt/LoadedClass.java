package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds for an input class its super class model instance, its bean properties 
 * and whether it is comparable.
 */
public class LoadedClass implements Serializable
{
   private Class cl;
   private LoadedClass superClass;
   /**
    * The map is transient, so after deserialization it is null until setPropertyDescriptorMap runs
    * again. Until then getPropertyDescriptor and setProperties throw NullPointerException.
    */
   private transient Map<String, LocalPD> pdMap;
   
   private boolean comparable;
   private boolean factClassed;
   private boolean autoFactClassed;
   private boolean usedInCondition;


   /**
    * Constructor
    * @param cl the Java model class for the model class implementation.
    */
   LoadedClass(Class cl)
   {
      this.cl = cl;
      // Computed once here. A Class's supertypes cannot change, so the flag stays correct.
      comparable = implementsComparable(cl);
   }
   
   /**
    * Gets the Java model class for the model class implementation.
    * @return {@link Class}
    */
   public Class getJavaClass()
   {
      return cl;
   }
   
   /**
    * Gets the LoadedClass of the Java class, if any.
    * @return LoadedClass, or null if no superclass exists.
    */
   public LoadedClass getSuperClass()
   {
      return superClass;
   }
   
   /**
    * Sets the LoadedClass of the Java class, if any.
    * @param superClass the association element of the Java superclass model, if it exists.
    */
   public void setSuperClass(LoadedClass superClass)
   {
      this.superClass = superClass;
   }
   
   /**
    * Sets all {@link LocalPD} associated with the model class.
    * @param pdMap Map of {@link LocalPD}.
    */  
   void setPropertyDescriptorMap(Map<String, LocalPD> pdMap)
   {
      this.pdMap = pdMap;
   }
   
   /**
    * Gets all LocalPD associated with the Java model class.
    * @return Map of {@link LocalPD}.
    */  
   public Map<String, LocalPD> getPropertyDescriptorMap()
   {
      return pdMap;
   }
   
   /**
    * Gets the the LocalPD associated with the Java model class for a given name.
    * @param name String: the LocalPD name.
    * @return {@link LocalPD} or null.
    */
   public LocalPD getPropertyDescriptor(String name)
   {
      return pdMap.get(name);
   }
   
   /**
    * Retrieves whether this LoadedClass is a comparable.
    * @return boolean
    */
   public boolean isComparable()
   {
      return comparable;
   }
   
   /**
    * Retrieves whether this LoadedClass is used in a condition.
    * @return boolean
    */
   public boolean isUsedIncondition()
   {
      return usedInCondition;
   }
   
   /**
    * Sets whether this LoadedClass is used in at least one condition.
    * @param usedInCondition boolean
    */
   public void setUsedIncondition(boolean usedInCondition)
   {
      this.usedInCondition = usedInCondition;
   }
   
   /**
    * Retrieves whether this LoadedClass is a {@link Fact}.
    * @return boolean
    */
   public boolean isFactClassed()
   {
      return factClassed;
   }
   
   /**
    * Sets whether this LoadedClass is a {@link Fact}.
    * @param factClassed boolean
    */
   public void setFactClassed(boolean factClassed)
   {
      this.factClassed = factClassed;
   }
   
   /**
    * Retrieves whether this LoadedClass is an autoFact. 
    * @return boolean
    */
   public boolean isAutoFactClassed()
   {
      return autoFactClassed;
   }
   
   /**
    * Sets whether this model class is an autoFact.
    * @param autoFactClassed boolean
    */
   public void setAutoFactClassed(boolean autoFactClassed)
   {
      this.autoFactClassed = autoFactClassed;
   }
   
   /**
    * Keeps only the property descriptors whose names are in the given set.
    * @param opNames names of the properties to keep.
    */
   public void setProperties(Set opNames)
   {
      // Names are collected first and removed in a second pass, because removing from pdMap while
      // iterating its keySet can throw ConcurrentModificationException. An empty opNames removes
      // every descriptor.
      List deprecateNames = new ArrayList();

      for (String name : pdMap.keySet())
      {
         if (!opNames.contains(name))
        	 deprecateNames.add(name);
      }

      // remove the deprecate props
      for (String name : (List<String>)deprecateNames)
    	  pdMap.remove(name);
   }
   
   /**
    * Checks whether a Java class implements {@link Comparable}.
    * @param cl {@link Class}
    * @return boolean
    */
   private boolean implementsComparable(Class cl)
   {
      // Walks the superclass chain and, recursively, every superinterface. A class that gets
      // Comparable only through an inherited interface still counts. An interface has no
      // superclass, which ends the loop.
      while(cl!=null && cl.getName()!=null) 
      {    	
         if (cl==Comparable.class) return true;
    	  
         Class[] interfaces = cl.getInterfaces();

         for(Class i:interfaces)
         {  
            if (implementsComparable(i))
               return true;   
         }

         cl = cl.getSuperclass();    
      }

      return false;
   }
}
