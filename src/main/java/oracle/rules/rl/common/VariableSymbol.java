package oracle.rules.rl.common;

import java.io.Serializable;

import oracle.rules.rl.xml.TypeType;

/**
 * A global variable of a ruleset: its declared type and whether it is final.
 */
public class VariableSymbol implements Serializable
{
  private TypeType type;
  private boolean finalVariable;

  public VariableSymbol(TypeType type, boolean finalVariable)
  {
    this.type = type;
    this.finalVariable = finalVariable;
  }

  public boolean isFinal()
  {
    return finalVariable;
  }

  public TypeType getType()
  {
    return type;
  }
}
