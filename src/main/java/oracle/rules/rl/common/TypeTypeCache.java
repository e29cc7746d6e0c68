package oracle.rules.rl.common;

import java.io.Serializable;
import java.util.HashMap;

import oracle.rules.rl.xml.TypeType;

/**
 * Interns TypeTypes: equal types (TypeType.equals) share one instance.
 */
public class TypeTypeCache implements Serializable
{
  private HashMap<TypeType, TypeType> cache = new HashMap<TypeType, TypeType>();

  public TypeTypeCache()
  {
  }

  /**
   * The first instance interned that equals t, or t itself when it is the first.
   */
  public synchronized TypeType intern(TypeType t)
  {
    TypeType shared = cache.putIfAbsent(t, t);
    return shared == null ? t : shared;
  }
}
