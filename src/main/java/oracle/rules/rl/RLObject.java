package oracle.rules.rl;

import java.io.Serializable;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * An instance of an RL class, or an RL array (see RLArray) when its class isArray. The property
 * values are kept in contents, at the index of each RLProperty.
 *
 * @see oracle.rules.rl.RLClass
 */
public class RLObject implements Serializable
{
  private RLClass rlClass;
  Object[] contents;

  /**
   * An object of rlClass with the given slots.
   */
  public RLObject(RLClass rlClass, Object[] contents)
  {
    this.rlClass = rlClass;
    this.contents = contents;
  }

  public RLClass getRLClass()
  {
    return rlClass;
  }

  /** The objects whose toString runs on this thread. */
  private static final ThreadLocal<Set<RLObject>> printing =
    ThreadLocal.withInitial(() -> Collections.newSetFromMap(new IdentityHashMap<>()));

  /**
   * The class name and the values, e.g. "main.Dog(name: Rex, age: 3)" or "main.Dog[](Rex, null)"
   * for an array. An object met again inside its own values prints as "main.Dog(...)".
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder(rlClass.getName()).append('(');
    if (!printing.get().add(this))
      return sb.append("...)").toString();
    try {
      RLProperty[] props = rlClass.isArray() ? null : rlClass.getProperties();
      if (props == null)
        for (int i = 0; i < contents.length; i++)
          sb.append(i > 0 ? ", " : "").append(contents[i]);
      else
        for (int i = 0; i < props.length; i++)
          sb.append(i > 0 ? ", " : "").append(props[i].getName()).append(": ")
            .append(contents[props[i].index]);
    } finally {
      printing.get().remove(this);
    }
    return sb.append(')').toString();
  }
}
