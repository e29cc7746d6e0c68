package oracle.rules.rl.engine;

import java.io.Serializable;

import oracle.rules.rl.xml.TypeType;

/**
 * A named, typed local variable of a rule.
 */
public class LocalVariable implements Serializable {
  private String name;

  private TypeType type;

  public LocalVariable(String name, TypeType type) {
    this.name = name;
    this.type = type;
  }


  public String getName() {
    return this.name;
  }


  public TypeType getType() {
    return this.type;
  }
}
