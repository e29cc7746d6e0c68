package oracle.rules.rl;

import java.io.Serializable;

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

  /**
   * The class name and the values, e.g. "main.Dog(name: Rex, age: 3)" or "main.Dog[](Rex, null)"
   * for an array.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder(rlClass.getName()).append('(');
    RLProperty[] props = rlClass.isArray() ? null : rlClass.getProperties();
    if (props == null)
      for (int i = 0; i < contents.length; i++)
        sb.append(i > 0 ? ", " : "").append(contents[i]);
    else
      for (int i = 0; i < props.length; i++)
        sb.append(i > 0 ? ", " : "").append(props[i].getName()).append(": ")
          .append(contents[props[i].index]);
    return sb.append(')').toString();
  }
}
