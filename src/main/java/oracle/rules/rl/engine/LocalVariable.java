package oracle.rules.rl.engine;

import java.io.Serializable;

import oracle.rules.rl.xml.TypeType;

/**
 * A named, typed local variable of a rule. Nothing reads the name or the type, so neither is
 * kept.
 */
public class LocalVariable implements Serializable {
  public LocalVariable(String name, TypeType type) {
  }
}
