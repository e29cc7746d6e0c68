package oracle.rules.rl.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A symbol table: classes, functions and variables, each keyed by its qualified name
 * (e.g. "main.f"; a Java class by its full class name). Adding a name again replaces its entry.
 */
public class Symbols implements Serializable
{
  private Map<String, ClassSymbol> classes = new LinkedHashMap<String, ClassSymbol>();
  private Map<String, FunctionSymbol> functions = new LinkedHashMap<String, FunctionSymbol>();
  private Map<String, VariableSymbol> variables = new LinkedHashMap<String, VariableSymbol>();

  public Symbols()
  {
  }

  /**
   * The ClassSymbols of this table, in the order they were added.
   */
  public Iterator classIterator()
  {
    return classes.values().iterator();
  }

  /**
   * The class symbol of that name, or null.
   */
  public ClassSymbol getClass(String qName)
  {
    return classes.get(qName);
  }

  public void addClass(String fullName, ClassSymbol cs)
  {
    classes.put(fullName, cs);
  }

  /**
   * The function symbol of that name, or null.
   */
  public FunctionSymbol getFunction(String qName)
  {
    return functions.get(qName);
  }

  public void addFunction(String qName, FunctionSymbol fs)
  {
    functions.put(qName, fs);
  }

  /**
   * The variable symbol of that name, or null.
   */
  public VariableSymbol getVariable(String qName)
  {
    return variables.get(qName);
  }

  public void addVariable(String qName, VariableSymbol vs)
  {
    variables.put(qName, vs);
  }

  /**
   * Adds every entry of other to this table; an entry of other replaces one of the same name.
   */
  public void addAll(Symbols other)
  {
    classes.putAll(other.classes);
    functions.putAll(other.functions);
    variables.putAll(other.variables);
  }

  /** The names of the classes, read-only. */
  public Set<String> getClassNames()
  {
    return Collections.unmodifiableSet(classes.keySet());
  }

  /** The names of the functions, read-only. */
  public Set<String> getFunctionNames()
  {
    return Collections.unmodifiableSet(functions.keySet());
  }

  /** The names of the variables, read-only. */
  public Set<String> getVariableNames()
  {
    return Collections.unmodifiableSet(variables.keySet());
  }
}
