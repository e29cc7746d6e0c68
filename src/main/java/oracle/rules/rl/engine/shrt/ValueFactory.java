/*
 * Interns symbols by name, so every request for one name returns the same SymbolValue instance.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Hands out shared values: one SymbolValue per name.
 */
public class ValueFactory implements Serializable
{
  private HashMap<String, SymbolValue> m_symbols = new HashMap<String, SymbolValue>();

  public ValueFactory()
  {
  }

  public synchronized SymbolValue getSymbolValue(String name)
  {
    SymbolValue sv = m_symbols.get(name);
    // The first request creates and caches it; synchronized keeps two threads from making two.
    if (sv == null)
      {
        sv = new SymbolValue(name);
        m_symbols.put(name, sv);
      }
    return sv;
  }
}
