package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map that can hold several values per key. A single value is stored
 * as is; when a second value is put for the same key, the stored value
 * is replaced by a list holding both, and further values are appended
 * to that list.
 */
public class Multimap implements Map, Serializable
{
   /**
    * Each entry holds either a single object or a List. A value that is itself a List cannot be
    * told apart from several values.
    */
   private HashMap map;

   /**
    * Constructor.
    */
   public Multimap()
   {
      map = new HashMap();
   }

   /**
    * {@inheritDoc}
    */
   public int size()
   {
      return 0; //always returns 0
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized void clear()
   {
      map.clear();
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized boolean isEmpty()
   {
      return map.isEmpty();
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized boolean containsKey(Object key)
   {
      return map.containsKey(key);
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized boolean containsValue(Object value)
   {
      return map.containsValue(value);
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized Collection values()
   {
      // values(), entrySet() and keySet() return live views of the inner HashMap, so using them
      // happens outside this object's lock.
      return map.values();
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized void putAll(Map data)
   {
	   // putAll bypasses put, so existing values are replaced rather than accumulated.
	   this.map.putAll(data);
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized Set entrySet()
   {
      return map.entrySet();
   }

   /**
    * Forwards call to the HashMap object held inside this object.
    * {@inheritDoc}
    */
   public synchronized Set keySet()
   {
      return map.keySet();
   }

   /**
    * Executes a get(key) call.
    * If the object value of the key is a list, then it is returned;
    * otherwise, a list is created to hold the value and return it.
    * {@inheritDoc}
    */
   public synchronized Object get(Object key)
   {
      // Always returns null or a List. A single value is wrapped in a fresh list, so changes to
      // that list are not stored; a stored list is returned as is and shares changes.
      Object v = map.get(key);

      if (v == null)
         return null;

      if (v instanceof List)
         return v;

      ArrayList list = new ArrayList();
      list.add(v);

      return list;
   }

   /**
    * Executes a remove(key) call and returns the result.
    * {@inheritDoc}
    */
   public synchronized Object remove(Object key)
   {
      return map.remove(key);
   }

   /**
    * Executes a put(Object, Object) call and returns the result.
    * {@inheritDoc}
    */
   public synchronized Object put(Object key, Object value)
   {
      // Returns null for a new key, the list itself when appending, and the previous single value
      // when converting it to a list.
      Object v = map.get(key);

      if (v == null)
      {
         // first time this key is added
         return map.put(key, value);
      }

      if (v instanceof List)
      {
         // key has a list, simply append
         List list = (List)v;
         list.add(value);
         return list;
      }

      // create a new list with the old value as n-1 element, 
      // and appending the new value as n element
      List list = new ArrayList();
      list.add(v);
      list.add(value);

      return map.put(key, list);
   }

   /**
    * Executes a remove(Object, Object) call and returns the result.
    * If the stored value equals the given value, the key is removed; if the
    * stored value is a list, the given value is removed from it, and the key
    * is removed once the list is empty.
    * {@inheritDoc}
    */
   public synchronized boolean remove(Object key, Object value)
   {
      Object v = map.get(key);

      if (v == null)
         return false;

      // A whole-entry match is tried first: a single value equal to value, or a stored list equal
      // to value, removes the key.
      if (v.equals(value))
      {
         // same key and value - this is a match
         map.remove(key);
         return true;
      }

      if (v instanceof List)
      {
         List list = (List)v;
         boolean ret = list.remove(value);

         // Empty lists are dropped so that get and containsKey treat the key as absent.
         if (list.isEmpty())
            map.remove(key);

         return ret;
      }

      // if got to this point, no match was found
      return false;
   }
}
