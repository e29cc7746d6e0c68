package oracle.rules.rl.analyze;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.rules.rl.RuleSession;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.FunctionSymbol;
import oracle.rules.rl.common.QNameHelper;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.exceptions.TypeCheckException;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.TypeType;

/**
 * The names the analyzer sees: the imports, the stack of current rulesets, and three symbol
 * tables searched in this order: the pending globals (only while an analysis is under way), the
 * engine's globals (rulesets already interpreted) and the built-ins. A rule session and its peers
 * share one Scope.
 * <p>
 * A bare name is looked up in each ruleset of the stack, top first, then in "main".
 */
public class Scope implements Serializable
{
  /**
   * Transient: finishDeserialization sets it again.
   */
  private transient RuleSession session;
  private Symbols builtins = new Symbols();
  private Symbols globals = new Symbols();
  /**
   * The engine's live table. Transient: finishDeserialization sets it again.
   */
  private transient Symbols engineGlobals;
  /**
   * Top first; "main" is never on it.
   */
  private LinkedList<String> rulesets = new LinkedList<String>();
  private Set<String> importedPackages = new LinkedHashSet<String>();
  /**
   * Full class names by simple name.
   */
  private Map<String, String> importedClasses = new HashMap<String, String>();
  /**
   * Whether an analysis is under way. Outside one the pending globals of a text only parsed are
   * not in force.
   */
  private transient boolean analyzing;

  /**
   * Registers the built-in functions and the default imports.
   */
  public Scope(RuleSession session, RLFactory factory) throws TypeCheckException
  {
    this.session = session;
    new BuiltIn(builtins, factory, this).initialize();
  }

  public RuleSession getRuleSession()
  {
    return session;
  }

  /**
   * A new table holding the built-ins and the pending globals.
   */
  public Symbols getAnalyzerSymbols()
  {
    Symbols s = new Symbols();
    s.addAll(builtins);
    s.addAll(globals);
    return s;
  }

  /**
   * Returns the pending globals and starts an empty set.
   */
  public Symbols clearAnalyzerGlobals()
  {
    Symbols delta = globals;
    globals = new Symbols();
    return delta;
  }

  /**
   * The live table of the pending globals, where the analyzer adds the symbols it defines.
   */
  public Symbols getAnalyzerGlobals()
  {
    return globals;
  }

  public void setEngineGlobals(Symbols engineSymbols)
  {
    engineGlobals = engineSymbols;
  }

  public Symbols getEngineGlobals()
  {
    return engineGlobals;
  }

  void setAnalyzing(boolean analyzing)
  {
    this.analyzing = analyzing;
  }

  public void pushRuleset(String name)
  {
    rulesets.addFirst(name);
  }

  public void popRuleset()
  {
    rulesets.removeFirst();
  }

  public void addImportedPackage(String packageName)
  {
    importedPackages.add(packageName);
  }

  /**
   * The packages imported into every ruleset, in the order added.
   */
  public Set<String> getImportedPackages()
  {
    return importedPackages;
  }

  /**
   * The classes imported into every ruleset: full class names by simple name.
   */
  public Map<String, String> getImportedClasses()
  {
    return importedClasses;
  }

  /**
   * Imports a class by its full name. The factory is for errors; importing raises none yet.
   */
  public void addImportedClass(String className, ExceptionFactory xf) throws TypeCheckException
  {
    importedClasses.put(className.substring(className.lastIndexOf('.') + 1), className);
  }

  /**
   * The class symbol of that full name, or null.
   */
  public ClassSymbol getClassSymbol(String name)
  {
    for (Symbols t : tables())
    {
      ClassSymbol c = t.getClass(name);
      if (c != null)
        return c;
    }
    return null;
  }

  /**
   * The VariableSymbol bound to the name, or null. The name's qualified name becomes the one
   * found.
   */
  public Object getVariable(QNameHelper name)
  {
    for (String qName : candidates(name))
      for (Symbols t : tables())
        if (t.getVariable(qName) != null)
        {
          name.setQName(qName);
          return t.getVariable(qName);
        }
    return null;
  }

  /**
   * The overload of the named function that accepts arguments of argTypes, or null when no
   * function has that name. Of several overloads that fit, the most specific is taken (the first
   * of equally specific ones). The name's qualified name becomes the function's, and its
   * signature name the overload's.
   *
   * @throws RLException an InvocationException when the function exists but no overload fits:
   *         for the argument count when no overload has as many parameters, else for the types
   */
  public FunctionSymbol.Signature getFunction(QNameHelper name, TypeType[] argTypes,
                                              ExceptionFactory xf)
    throws RLException
  {
    FunctionSymbol fs = null;
    for (String qName : candidates(name))
    {
      for (Symbols t : tables())
        if ((fs = t.getFunction(qName)) != null)
          break;
      if (fs != null)
      {
        name.setQName(qName);
        break;
      }
    }
    if (fs == null)
      return null;

    TypeHelper th = new TypeHelper(this);
    FunctionSymbol.Signature best = null;
    for (FunctionSymbol.Signature sig : fs.getSignatures())
      if (accepts(th, sig.getParameters(), argTypes)
          && (best == null || moreSpecific(th, sig, best)))
        best = sig;
    if (best == null)
    {
      for (FunctionSymbol.Signature sig : fs.getSignatures())
        if (sig.getParameters().size() == argTypes.length)
          throw xf.createArgTypeInvocationException();
      throw xf.createArgCountInvocationException();
    }
    name.setSignatureName(best.getName());
    return best;
  }

  /**
   * Re-links the scope after deserialization.
   *
   * @param symbols the engine's globals, as the rule session wrote them
   */
  public void finishDeserialization(RuleSession session, Symbols symbols)
  {
    this.session = session;
    engineGlobals = symbols;
  }

  private boolean accepts(TypeHelper th, List<ParameterType> params, TypeType[] argTypes)
  {
    if (params.size() != argTypes.length)
      return false;
    for (int i = 0; i < argTypes.length; i++)
      if (!th.isAssignableFrom(params.get(i).getType(), argTypes[i]))
        return false;
    return true;
  }

  /**
   * Whether each parameter of a may be passed to the same parameter of b, and they differ.
   */
  private boolean moreSpecific(TypeHelper th, FunctionSymbol.Signature a,
                               FunctionSymbol.Signature b)
  {
    List<ParameterType> pa = a.getParameters();
    List<ParameterType> pb = b.getParameters();
    for (int i = 0; i < pa.size(); i++)
      if (!th.isAssignableFrom(pb.get(i).getType(), pa.get(i).getType()))
        return false;
    return !accepts(th, pa, types(pb));
  }

  private static TypeType[] types(List<ParameterType> params)
  {
    TypeType[] types = new TypeType[params.size()];
    for (int i = 0; i < types.length; i++)
      types[i] = params.get(i).getType();
    return types;
  }

  /**
   * The qualified names a name may stand for, in lookup order.
   */
  private List<String> candidates(QNameHelper name)
  {
    List<String> qNames = new ArrayList<String>();
    if (name.getRuleset() != null)
      qNames.add(name.getQName());
    else
    {
      for (String rs : rulesets)
        qNames.add(rs + "." + name.getName());
      qNames.add("main." + name.getName());
    }
    return qNames;
  }

  private List<Symbols> tables()
  {
    List<Symbols> tables = new ArrayList<Symbols>(3);
    if (analyzing)
      tables.add(globals);
    if (engineGlobals != null)
      tables.add(engineGlobals);
    tables.add(builtins);
    return tables;
  }
}
