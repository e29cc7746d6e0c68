package oracle.rules.rl.common;

import java.io.Serializable;

import oracle.rules.rl.xml.TypeType;

/**
 * A global variable of a ruleset: its declared type.
 */
public class VariableSymbol implements Serializable
{
  private TypeType type;

  public VariableSymbol(TypeType type)
  {
    this.type = type;
  }

  public TypeType getType()
  {
    return type;
  }
}
