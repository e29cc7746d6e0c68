package oracle.rules.rl.engine.shrt;

import java.util.Map;

/**
 * A package of built-in functions; the RT adds each package to its function table.
 */
public abstract class IntrinsicPackageImpl
{
  /** Registers the functions of this package in the table. */
  public abstract void add(Map<String, Userfunction> table);

  protected void addFunction(Userfunction uf, Map<String, Userfunction> table)
  {
    table.put(uf.getName(), uf);
  }
}
