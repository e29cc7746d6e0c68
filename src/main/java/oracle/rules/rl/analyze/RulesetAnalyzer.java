/*
 * analyze makes five ordered passes over the items: imports, then class declarations, then RL
 * class completion, then function and global declarations, then initializers, function bodies,
 * rules and top-level statements. Because every class, function and global is declared before any
 * body is checked, a body may use a definition written later in the text. Several fields follow
 * the walk: mode, returns, inCondition and loops describe where the current statement stands, and
 * chained Env objects hold the locals. Each expression method returns the node that replaces its
 * input, and the caller stores that node back into the parent, because names may become class or
 * global nodes and implicit casts may be wrapped around operands.
 */
package oracle.rules.rl.analyze;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.rules.rl.aggregates.Aggregate;
import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.FunctionSymbol;
import oracle.rules.rl.common.QNameHelper;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.common.VariableSymbol;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.InvocationException;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.AggregateType;
import oracle.rules.rl.xml.AssignType;
import oracle.rules.rl.xml.BinaryType;
import oracle.rules.rl.xml.BlockType;
import oracle.rules.rl.xml.BreakType;
import oracle.rules.rl.xml.CallType;
import oracle.rules.rl.xml.CastType;
import oracle.rules.rl.xml.CatchType;
import oracle.rules.rl.xml.ClassType;
import oracle.rules.rl.xml.ContinueType;
import oracle.rules.rl.xml.ExistsType;
import oracle.rules.rl.xml.ExpressionStatementType;
import oracle.rules.rl.xml.ExpressionType;
import oracle.rules.rl.xml.FactClassType;
import oracle.rules.rl.xml.FactPatternType;
import oracle.rules.rl.xml.ForType;
import oracle.rules.rl.xml.FunctionType;
import oracle.rules.rl.xml.IfType;
import oracle.rules.rl.xml.ImportType;
import oracle.rules.rl.xml.IndexType;
import oracle.rules.rl.xml.InstanceOfType;
import oracle.rules.rl.xml.LiteralType;
import oracle.rules.rl.xml.MemberType;
import oracle.rules.rl.xml.ModifyType;
import oracle.rules.rl.xml.NameType;
import oracle.rules.rl.xml.NewArrayType;
import oracle.rules.rl.xml.NewType;
import oracle.rules.rl.xml.NodeType;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.PropertyType;
import oracle.rules.rl.xml.PropertyValueType;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.ReturnType;
import oracle.rules.rl.xml.RuleType;
import oracle.rules.rl.xml.RulesetType;
import oracle.rules.rl.xml.StatementType;
import oracle.rules.rl.xml.SynchronizedType;
import oracle.rules.rl.xml.ThrowType;
import oracle.rules.rl.xml.TryType;
import oracle.rules.rl.xml.TypeType;
import oracle.rules.rl.xml.UnaryType;
import oracle.rules.rl.xml.VariableType;
import oracle.rules.rl.xml.WhileType;

/**
 * Resolves the names of a ruleset tree and types its expressions: names are rewritten in place to
 * full names, every expression gets its static type, implicit conversions are inserted, and each
 * class, function and global variable the text defines goes into the scope's pending analyzer
 * globals.
 * <p>
 * A simple name is looked up as a local (variable, parameter, pattern or aggregate variable), then
 * as a global of the current ruleset and of "main", then as a class: an RL class of the current
 * ruleset and of "main", then a Java class of the text's imports and of the default imports.
 */
public class RulesetAnalyzer
{
  /**
   * The order matters: subscript accepts only types at or before int in this list, so byte, short,
   * char and int are valid indexes and long, float and double are not.
   */
  private static final List<String> NUMERIC =
    Arrays.asList("byte", "short", "char", "int", "long", "float", "double");

  /** Where a statement is: a top-level statement or initializer, a function body, a rule action. */
  private static final int TOP = 0, FUNCTION = 1, ACTION = 2;

  /**
   * Creates the nodes this analysis inserts: class name nodes for patterns and chains, implicit
   * casts, and primitive types.
   */
  private RLFactory factory;
  private Scope scope;
  private TypeFactory tf;
  /**
   * Answers assignability between TypeTypes for coerce, cast, catch and comparison checks.
   */
  private TypeHelper th;
  /**
   * Base exception factory for this ruleset; at(node) derives one positioned at each node.
   */
  private ExceptionFactory xf;
  /**
   * Qualified ruleset name, the prefix of every class, function, global and rule name this text
   * defines.
   */
  private String rs;
  /**
   * The scope's analyzer globals, emptied by the constructor; every definition found in this text
   * is added here.
   */
  private Symbols pending;
  /** Full class names by simple name, and packages, imported by this text. */
  private Map<String, String> importedClasses = new HashMap<String, String>();
  /**
   * On-demand imports in text order; classType tries them after this text's single-class imports
   * and before the scope's default imports.
   */
  private List<String> importedPackages = new ArrayList<String>();
  /** Java classes by name (null: not found). */
  private Map<String, Class> classes = new HashMap<String, Class>();
  /**
   * RL classes this text declares, by qualified name, so completeClass can complete a superclass
   * from the same text before its subclass.
   */
  private Map<String, ClassType> rlClasses = new HashMap<String, ClassType>();
  /**
   * Classes already completed, so a class completed early as someone's superclass is not completed
   * again in the third pass.
   */
  private Set<ClassType> completed = new HashSet<ClassType>();
  /**
   * Qualified names of the rules seen so far; a second rule with the same name is rejected.
   */
  private Set<String> rules = new HashSet<String>();

  /**
   * TOP, FUNCTION or ACTION; returnStatement reads it to reject return at top level and to choose
   * the type the returned value must match.
   */
  private int mode;
  /**
   * The return type of the function whose body is being checked; only read while mode is FUNCTION.
   */
  private TypeType returns;
  /**
   * True while a rule condition is analyzed: assign rejects "=", and hidden treats properties the
   * patterns do not see as unknown.
   */
  private boolean inCondition;
  /** How many loops enclose the statement being checked. */
  private int loops;

  /**
   * Checks rst in scope and adds its symbols to the scope's pending globals, which it empties
   * first: a tree only parsed (RuleSession.parseRuleset) leaves its symbols there, for the
   * session to read; names are looked up in them only while this analysis runs.
   */
  public static void analyze(RulesetType rst, RLFactory factory, Scope scope) throws RLException
  {
    // The flag is turned off in finally, so an RLException thrown during analysis still leaves the
    // scope out of analyzing state.
    scope.setAnalyzing(true);
    try
    {
      new RulesetAnalyzer(rst, factory, scope).analyze(rst.getItems());
    }
    finally
    {
      scope.setAnalyzing(false);
    }
  }

  private RulesetAnalyzer(RulesetType rst, RLFactory factory, Scope scope)
  {
    this.factory = factory;
    this.scope = scope;
    tf = new TypeFactory(factory);
    th = new TypeHelper(scope);
    rs = rst.getQname();
    xf = new ExceptionFactory(scope.getRuleSession().getLocale(), rs, 0, 0);
    // The globals are cleared before pending is read, so symbols from an earlier analysis are not
    // taken as duplicates of this text's definitions.
    scope.clearAnalyzerGlobals();
    pending = scope.getAnalyzerGlobals();
  }

  private void analyze(List<NodeType> items) throws RLException
  {
    // Imports come first so that every later class lookup, including one in a fact class or an
    // extends clause, sees them.
    for (NodeType item : items)
      if (item instanceof ImportType)
        importItem((ImportType) item);
    // Every class name is registered before any class is completed, so a class can extend or use a
    // class written later in the text.
    for (NodeType item : items)
      if (item instanceof FactClassType)
        factClass((FactClassType) item);
      else if (item instanceof ClassType)
        declareClass((ClassType) item);
    // Each completion starts with a fresh visiting set; a cycle in the extends chain is detected
    // within that one call.
    for (NodeType item : items)
      if (item instanceof ClassType)
        completeClass((ClassType) item, new HashSet<ClassType>());
    // Functions and globals are declared after classes are complete, because their parameter,
    // return and variable types may name those classes.
    for (NodeType item : items)
      if (item instanceof FunctionType)
        declareFunction((FunctionType) item);
      else if (item instanceof VariableType)
        declareGlobal((VariableType) item);
    for (NodeType item : items)
    {
      // Reset for each item because functionBody and rule set mode themselves.
      mode = TOP;
      if (item instanceof ClassType)
        for (PropertyType p : ((ClassType) item).getProperty())
        {
          // A property initializer is checked with no locals in scope and coerced to the property
          // type, e.g. the int literal 3 for a double property becomes a cast to double.
          if (p.getInit() != null)
            p.setInit(coerce(value(p.getInit(), new Env(null)), p.getType()));
        }
      else if (item instanceof FunctionType)
        functionBody((FunctionType) item);
      else if (item instanceof VariableType)
      {
        VariableType v = (VariableType) item;
        if (v.getInit() != null)
          v.setInit(coerce(value(v.getInit(), new Env(null)), v.getType()));
      }
      else if (item instanceof RuleType)
        rule((RuleType) item);
      else if (item instanceof StatementType)
        statement((StatementType) item, new Env(null));
    }
  }

  //==================
  // Items
  //==================

  private void importItem(ImportType imp) throws RLException
  {
    String name = imp.getName();
    // An on-demand import is only recorded; its package is tried later by classType, so no class
    // is checked here.
    if (imp.isOnDemand())
      importedPackages.add(name);
    else
    {
      // A single-class import must resolve. Its simple name then maps to the resolved full name,
      // e.g. importing java.util.Map.Entry maps Entry to java.util.Map$Entry, because the last dot
      // becomes a $ when the class is loaded.
      TypeType t = classType(name);
      if (t == null)
        throw at(imp).createUndefinedException(name);
      importedClasses.put(name.substring(name.lastIndexOf('.') + 1), t.getName());
    }
  }

  /**
   * A Java class made a fact type. Its symbol gets the properties it hides: all with
   * "hide property *"; all but the listed ones with "property" (the class is then final: it fixes
   * the visible properties of its subclasses); else those its ancestors hide and the listed ones.
   * A final ancestor forbids showing more (K_FINAL) or hiding what it shows (K_HIDE); showing what
   * another ancestor hides is K_EXPOSE.
   */
  private void factClass(FactClassType fc) throws RLException
  {
    ExceptionFactory x = at(fc);
    // The rl flag is false here, so only Java classes are considered and an RL class with the same
    // simple name cannot become a fact class.
    TypeType t = classType(fc.getClassName(), false);
    if (t == null)
      throw x.createUndefinedException(fc.getClassName());
    String name = t.getName();
    Class c = loadClass(name);
    // The written name is replaced by the full name, so later stages need no import resolution.
    fc.setClassName(name);
    List<String> shown = fc.getProperty();
    List<String> hides = fc.getHideProperty();
    // A show list cannot be combined with a hide list or with hiding everything.
    if (!shown.isEmpty() && (fc.isHideAll() || !hides.isEmpty()))
      throw x.createHidePropertyException();
    Map<String, PropertyDescriptor> beans = JavaMembers.beanProperties(c);
    List<String> listed = new ArrayList<String>(shown);
    listed.addAll(hides);
    // Every listed name, shown or hidden, must be a readable bean property of the class.
    for (String p : listed)
      if (!beans.containsKey(p))
        throw x.createMemberException(name, p);
    // Hiding everything expands to every bean property name, so the final-ancestor check below
    // sees each one.
    if (fc.isHideAll())
      hides = new ArrayList<String>(beans.keySet());

    List<ClassSymbol> inherited = ancestors(c, x);
    for (ClassSymbol a : inherited)
      if (a.isFinal())
      {
        // The properties the final ancestor makes visible to its subclasses.
        Set<String> visible = a.getProperties().keySet();
        for (String p : shown)
          if (!visible.contains(p))
            throw x.createFinalClassException(a.getName(), name);
        // With a show list, every unshown bean property counts as hidden for the check below, e.g.
        // beans {a, b, c} showing {a} hide {b, c}, and if the final ancestor shows b the hide
        // error is thrown.
        if (!shown.isEmpty())
        {
          hides = new ArrayList<String>(beans.keySet());
          hides.removeAll(shown);
        }
        for (String q : hides)
          if (visible.contains(q))
            throw x.createHideException(q);
      }
    // Showing a property that some ancestor hides is rejected even when no ancestor is final.
    Set<String> inheritedHidden = inheritedHidden(c, inherited);
    for (String p : shown)
      if (inheritedHidden.contains(p))
        throw x.createExposeException(p);

    // A class that already has a fact-class symbol is being redeclared; redeclared is passed to
    // initialize, and setFactClass runs only on a first declaration.
    ClassSymbol old = scope.getClassSymbol(name);
    boolean redeclared = old != null && old.isFactClass();
    ClassSymbol cs = new ClassSymbol(name);
    // Without a show list the symbol keeps its default property set and hides the inherited hidden
    // names plus its own hidden names; with one, it gets exactly the shown properties and hides
    // every other bean property.
    if (shown.isEmpty())
    {
      cs.getHiddenProperties().addAll(inheritedHidden);
      cs.getHiddenProperties().addAll(hides);
    }
    else
    {
      // A LinkedHashMap keeps the shown properties in the order they are written.
      Map<String, TypeType> properties = new LinkedHashMap<String, TypeType>();
      // Each shown property takes the Java type of its bean property, mapped through javaType.
      for (String p : shown)
        properties.put(p, javaType(beans.get(p).getPropertyType()));
      cs.setProperties(properties);
      cs.getHiddenProperties().addAll(beans.keySet());
      cs.getHiddenProperties().removeAll(shown);
    }
    cs.initialize(redeclared, !shown.isEmpty(), inherited, engineSymbols(), pending, x);
    if (!redeclared)
      cs.setFactClass(engineSymbols(), pending, x);
    // Stored under the full Java name, the name later lookups of the class use.
    pending.addClass(name, cs);
  }

  /**
   * The symbols of the superclass and the interfaces of c.
   */
  private List<ClassSymbol> ancestors(Class c, ExceptionFactory x) throws RLException
  {
    // The superclass comes first, then the interfaces in declaration order; javaSymbol may create
    // a symbol for any of them along the way.
    List<ClassSymbol> inherited = new ArrayList<ClassSymbol>();
    if (c.getSuperclass() != null)
      inherited.add(javaSymbol(c.getSuperclass(), x));
    for (Class i : c.getInterfaces())
      inherited.add(javaSymbol(i, x));
    return inherited;
  }

  /**
   * The symbol of a Java class: the one known, or a new one (not a fact class) made from the
   * symbols of its ancestors and added to the pending globals, as the engine makes one for a
   * class it meets first as a fact.
   */
  private ClassSymbol javaSymbol(Class c, ExceptionFactory x) throws RLException
  {
    // The recursion through ancestors stops at a class that already has a symbol, or at one with
    // no superclass and no interfaces.
    ClassSymbol cs = scope.getClassSymbol(c.getName());
    if (cs != null)
      return cs;
    // The ancestors are resolved first so that the new symbol can inherit what they hide.
    List<ClassSymbol> inherited = ancestors(c, x);
    cs = new ClassSymbol(c.getName());
    cs.getHiddenProperties().addAll(inheritedHidden(c, inherited));
    cs.initialize(false, false, inherited, engineSymbols(), pending, x);
    pending.addClass(c.getName(), cs);
    return cs;
  }

  /**
   * The properties of c its ancestors hide: a final ancestor those it does not show, another one
   * those it hides.
   */
  private static Set<String> inheritedHidden(Class c, List<ClassSymbol> inherited)
  {
    // For example, if c has properties {a, b, c} and a final ancestor shows {a}, then b and c are
    // hidden; a non-final ancestor that hides {d} adds d.
    Set<String> hidden = new HashSet<String>();
    for (ClassSymbol a : inherited)
      if (a.isFinal())
      {
        // c's own bean properties are used, not the ancestor's, because a final ancestor decides
        // which of c's properties may show.
        Set<String> h = new HashSet<String>(JavaMembers.beanProperties(c).keySet());
        h.removeAll(a.getProperties().keySet());
        hidden.addAll(h);
      }
      else
        hidden.addAll(a.getHiddenProperties());
    return hidden;
  }

  /**
   * The properties hidden from the patterns on c: those of its symbol, or those its ancestors hide.
   */
  private Set<String> hiddenProperties(Class c)
  {
    // A class without a symbol takes the union of its ancestors' hidden sets, computed
    // recursively; the first class found with a symbol ends that branch.
    ClassSymbol cs = scope.getClassSymbol(c.getName());
    if (cs != null)
      return cs.getHiddenProperties();
    Set<String> hidden = new HashSet<String>();
    if (c.getSuperclass() != null)
      hidden.addAll(hiddenProperties(c.getSuperclass()));
    for (Class i : c.getInterfaces())
      hidden.addAll(hiddenProperties(i));
    return hidden;
  }

  /**
   * Whether property n of c is unknown here: in a condition when the patterns on c do not see it;
   * elsewhere when c is a fact class that hides it (the runtime then holds no such property).
   */
  private boolean hidden(Class c, String n)
  {
    ClassSymbol cs = scope.getClassSymbol(c.getName());
    // For example, inside a condition, a property hidden by a fact superclass is unknown even on a
    // subclass without a symbol; in an action it is reachable unless the class's own symbol is a
    // fact class.
    return (inCondition || cs != null && cs.isFactClass()) && hiddenProperties(c).contains(n);
  }

  private void declareClass(ClassType ct) throws RLException
  {
    // The class name is qualified with the ruleset, e.g. Person in ruleset r1 becomes r1.Person,
    // and the node is rewritten to it.
    String q = rs + "." + ct.getQname();
    if (pending.getClass(q) != null)
      throw at(ct).createMultipleDefinitionException(q);
    // Registered before any class is completed, so completeClass and classType can resolve this
    // name from other classes' extends clauses and property types.
    pending.addClass(q, new ClassSymbol(q, true));
    ct.setQname(q);
    rlClasses.put(q, ct);
  }

  /**
   * Resolves the superclass (completed first when this text declares it) and the property types,
   * and completes the symbol.
   */
  private void completeClass(ClassType ct, Set<ClassType> visiting) throws RLException
  {
    if (completed.contains(ct))
      return;
    ExceptionFactory x = at(ct);
    // A class that reaches itself again through its extends chain, e.g. A extends B and B extends
    // A, is reported as an undefined superclass.
    if (!visiting.add(ct))
      throw x.createUndefinedException(ct.getExtends());
    ClassSymbol cs = pending.getClass(ct.getQname());
    List<ClassSymbol> inherited = new ArrayList<ClassSymbol>();
    if (ct.getExtends() != null)
    {
      TypeType sup = classType(ct.getExtends());
      if (sup == null)
        throw x.createUndefinedException(ct.getExtends());
      // An RL class may extend only another RL class, not a Java class.
      if (sup.getKind() != TypeType.Kind.RL_CLASS)
        throw x.createRLExtendsJavaException(ct.getQname());
      // A superclass declared in this text is completed first, so its properties are known to
      // declaringClass when the duplicate check below runs.
      if (rlClasses.containsKey(sup.getName()))
        completeClass(rlClasses.get(sup.getName()), visiting);
      // extends is rewritten to the full name, and the duplicate check below looks the superclass
      // up by that name.
      ct.setExtends(sup.getName());
      inherited.add(scope.getClassSymbol(sup.getName()));
    }
    Map<String, TypeType> properties = new LinkedHashMap<String, TypeType>();
    for (PropertyType p : ct.getProperty())
    {
      // The property type is resolved in place before it is stored, so the symbol holds full class
      // names.
      type(p.getType(), p);
      // A property may not repeat within the class, nor redeclare a property of any ancestor.
      if (properties.containsKey(p.getName())
          || (ct.getExtends() != null && declaringClass(ct.getExtends(), p.getName()) != null))
        throw at(p).createMultipleDefinitionException(p.getName());
      properties.put(p.getName(), p.getType());
      // Final properties are recorded so that assign and modify reject writes to them.
      if (p.isFinalProperty())
        cs.getFinalProperties().add(p.getName());
    }
    cs.setProperties(properties);
    cs.initialize(ct.isFact(), false, inherited, engineSymbols(), pending, x);
    completed.add(ct);
  }

  /**
   * Adds the function's overload to its symbol and names it: "rs.f" + overload number.
   */
  private void declareFunction(FunctionType f) throws RLException
  {
    // Parameter and return types are resolved first, so sameTypes compares full type names.
    for (ParameterType p : f.getParameter())
      type(p.getType(), p);
    type(f.getReturns(), f);
    String q = rs + "." + f.getQname();
    FunctionSymbol fs = pending.getFunction(q);
    FunctionSymbol.Signature sig;
    // This is the first overload of the name in this text; its symbol starts with this one
    // signature.
    if (fs == null)
    {
      fs = new FunctionSymbol(q, f);
      pending.addFunction(q, fs);
      sig = fs.getSignatures().get(0);
      FunctionSymbol old = engineSymbols().getFunction(q);
      // For example, if the engine has f(int) and f(String) and this text defines f(int), the
      // signatures become the new f(int) and then the old f(String); a new f(long) would instead
      // be appended after both.
      if (old != null)
      {
        // The overloads of an earlier text keep their names; the one of the same types is replaced.
        fs.getSignatures().clear();
        boolean replaced = false;
        for (FunctionSymbol.Signature s : old.getSignatures())
        {
          boolean same = sameTypes(s.getParameters(), f.getParameter());
          fs.addSignature(same ? sig : s);
          replaced |= same;
        }
        if (!replaced)
          fs.addSignature(sig);
      }
    }
    else
    {
      // A second overload in this text with the same parameter types is a duplicate.
      for (FunctionSymbol.Signature s : fs.getSignatures())
        if (sameTypes(s.getParameters(), f.getParameter()))
          throw at(f).createMultipleDefinitionException(q);
      sig = new FunctionSymbol.Signature(f.getParameter(), f.getReturns());
      fs.addSignature(sig);
    }
    // The node takes the chosen signature's name, so each overload can be told apart.
    f.setQname(sig.getName());
  }

  private static boolean sameTypes(List<ParameterType> a, List<ParameterType> b)
  {
    // Parameter names are ignored; only the count and the resolved types decide.
    if (a.size() != b.size())
      return false;
    for (int i = 0; i < a.size(); i++)
      if (!a.get(i).getType().equals(b.get(i).getType()))
        return false;
    return true;
  }

  private void declareGlobal(VariableType v) throws RLException
  {
    // The type is resolved first; the name is then qualified by the ruleset, e.g. total in r1
    // becomes r1.total, and the node is rewritten.
    type(v.getType(), v);
    String q = rs + "." + v.getName();
    if (pending.getVariable(q) != null)
      throw at(v).createMultipleDefinitionException(q);
    // The final flag is kept so that writable rejects assignments to a final global.
    pending.addVariable(q, new VariableSymbol(v.getType(), v.isFinalVariable()));
    v.setName(q);
  }

  private void functionBody(FunctionType f) throws RLException
  {
    // Parameters go into a fresh root Env, and the body's own statements use the same Env, so a
    // body-level local cannot reuse a parameter name.
    Env env = new Env(null);
    for (ParameterType p : f.getParameter())
      declare(env, p.getName(), NameType.Kind.LOCAL, p.getType(), false, p);
    mode = FUNCTION;
    returns = f.getReturns();
    statements(f.getBody(), env);
    // A non-void function whose body can reach its end throws missing-return, e.g. a body ending
    // in an if without an else that returns only in its then branch, because the empty else
    // completes.
    if (returns.getKind() != TypeType.Kind.VOID && completes(f.getBody()))
      throw at(f).createMissingReturnException();
  }

  private void rule(RuleType r) throws RLException
  {
    String q = rs + "." + r.getQname();
    // The rule name is qualified with the ruleset; a second rule with the same qualified name is
    // rejected.
    if (!rules.add(q))
      throw at(r).createMultipleDefinitionException(q);
    r.setQname(q);
    Env env = new Env(null);
    if (r.getCondition() != null)
    {
      // inCondition makes assign reject "=" and makes hidden use the patterns' view of properties
      // while the condition is checked.
      inCondition = true;
      r.setCondition(condition(r.getCondition(), env));
      inCondition = false;
      // The whole condition must be boolean or an aggregate, e.g. a bare int expression is
      // reported as an int-to-boolean conversion error.
      if (!conditionElement(r.getCondition()))
        throw at(r.getCondition()).createConversionException(
          TypeFactory.name(r.getCondition().getStaticType()), "boolean");
    }
    String logical = r.getLogical();
    // logical is "true", meaning all top-level patterns, or a positive count. With three patterns
    // on the && chain, "2" sets 2, "4" fails with the pattern count, and "0" or non-digits fail as
    // a bad value.
    if (logical != null)
    {
      int patterns = r.getCondition() == null ? 0 : topPatterns(r.getCondition());
      int n = patterns;
      if (!logical.equals("true"))
      {
        try
        {
          n = Integer.parseInt(logical);
        }
        catch (NumberFormatException e)
        {
          n = 0;
        }
        if (n <= 0)
          throw at(r).createLogicalValueException(logical);
      }
      // n is 0 here only when logical is "true" and the condition has no top-level pattern.
      if (n == 0 || n > patterns)
        throw at(r).createLogicalCountException(patterns);
      r.setLogicalCount(n);
    }
    // The action sees the condition's variables through a child Env, so an action local cannot
    // reuse a pattern or aggregate variable's name.
    mode = ACTION;
    statements(r.getAction(), new Env(env));
  }

  //==================
  // Rule conditions
  //==================

  /**
   * A rule condition: patterns, exists, aggregates and tests joined by &&, || and !. A variable
   * bound on the && chain is seen by what follows it; one bound inside ||, ! or exists only there.
   */
  private ExpressionType condition(ExpressionType e, Env env) throws RLException
  {
    if (e instanceof BinaryType
        && (((BinaryType) e).getOperator().equals("&&") || ((BinaryType) e).getOperator().equals("||")))
    {
      BinaryType b = (BinaryType) e;
      boolean and = b.getOperator().equals("&&");
      // && analyzes both sides in the same Env, so a variable bound on the left is visible on the
      // right and after the chain; || gives each side its own child Env.
      b.setLeft(condition(b.getLeft(), and ? env : new Env(env)));
      b.setRight(condition(b.getRight(), and ? env : new Env(env)));
      // Each side must itself be boolean or an aggregate, whatever the aggregate's result type.
      if (!conditionElement(b.getLeft()) || !conditionElement(b.getRight()))
        throw at(b).createBooleanOperandException(b.getOperator());
      b.setOperandType(tf.booleanType());
      return typed(b, tf.booleanType());
    }
    if (e instanceof UnaryType && ((UnaryType) e).getOperator().equals("!"))
    {
      UnaryType u = (UnaryType) e;
      // ! sees outer variables, but the variables bound inside it go no further.
      u.setOperand(condition(u.getOperand(), new Env(env)));
      if (!conditionElement(u.getOperand()))
        throw at(u).createBooleanOperandException("!");
      return typed(u, tf.booleanType());
    }
    if (e instanceof ExistsType)
    {
      ExistsType x = (ExistsType) e;
      x.setExpression(condition(x.getExpression(), new Env(env)));
      // exists needs a pattern or an aggregate somewhere inside, e.g. exists over a plain
      // comparison alone is rejected.
      if (!hasPattern(x.getExpression()))
        throw at(x).createExistsOperandException();
      return typed(x, tf.booleanType());
    }
    if (e instanceof FactPatternType)
      return pattern((FactPatternType) e, env);
    if (e instanceof AggregateType)
      return aggregate((AggregateType) e, env);
    // Anything else is an ordinary expression and must give a value.
    return value(e, env);
  }

  private static boolean conditionElement(ExpressionType e)
  {
    // An aggregate's static type is its result type, e.g. a List, so aggregates are accepted by
    // kind rather than by type.
    return e instanceof AggregateType || bool(e.getStaticType());
  }

  private static boolean hasPattern(ExpressionType e)
  {
    if (e instanceof FactPatternType || e instanceof AggregateType)
      return true;
    if (e instanceof BinaryType)
      return hasPattern(((BinaryType) e).getLeft()) || hasPattern(((BinaryType) e).getRight());
    if (e instanceof UnaryType)
      return hasPattern(((UnaryType) e).getOperand());
    return e instanceof ExistsType && hasPattern(((ExistsType) e).getExpression());
  }

  /**
   * The number of patterns on the top-level && chain.
   */
  private static int topPatterns(ExpressionType e)
  {
    // Only patterns directly on the && chain count, e.g. p1 && (p2 || p3) && p4 gives 2; patterns
    // under ||, ! or exists, and aggregates, are not counted.
    if (e instanceof BinaryType && ((BinaryType) e).getOperator().equals("&&"))
      return topPatterns(((BinaryType) e).getLeft()) + topPatterns(((BinaryType) e).getRight());
    return e instanceof FactPatternType ? 1 : 0;
  }

  private ExpressionType pattern(FactPatternType p, Env env) throws RLException
  {
    // The pattern's type must be written as a simple or dotted class name; new, calls and other
    // expressions each get their own error.
    ExpressionType te = p.getTypeExpression();
    if (te instanceof NewType)
      throw at(te).createPatternNewException();
    if (te instanceof CallType)
      throw at(te).createPatternCallException();
    String name = dotted(te);
    if (name == null)
      throw at(te).createPatternExpressionException();
    TypeType t = classType(name);
    if (t == null)
      throw at(te).createUndefinedException(name);
    // The type expression is replaced by a CLASS name node that holds the resolved full name and
    // keeps the written position.
    NameType n = factory.createNameType();
    n.setLine(te.getLine());
    n.setColumn(te.getColumn());
    n.setName(t.getName());
    n.setKind(NameType.Kind.CLASS);
    p.setTypeExpression(typed(n, t));
    p.setClassName(t.getName());
    // The java flag tells a Java class pattern apart from an RL class pattern.
    p.setJava(t.getKind() == TypeType.Kind.JAVA_CLASS);
    // The pattern variable goes into env, which on an && chain is shared with the rest of the
    // condition.
    if (p.getVariable() != null)
      declare(env, p.getVariable(), NameType.Kind.PATTERN, t, false, p);
    return typed(p, tf.booleanType());
  }

  private ExpressionType aggregate(AggregateType a, Env env) throws RLException
  {
    // The pattern, the test and the argument share the inner Env, so the pattern variable is
    // visible to them but not after the aggregate; only the aggregate's own variable goes into
    // env.
    Env inner = new Env(env);
    pattern(a.getPattern(), inner);
    if (a.getTest() != null)
    {
      a.setTest(value(a.getTest(), inner));
      if (!bool(a.getTest().getStaticType()))
        throw at(a.getTest()).createConversionException(
          TypeFactory.name(a.getTest().getStaticType()), "boolean");
    }
    // argument stays null when the function takes no argument, e.g. count(); a null-typed argument
    // also yields null here.
    Class argument = null;
    if (a.getArgument() != null)
    {
      a.setArgument(value(a.getArgument(), inner));
      argument = JavaMembers.javaClass(a.getArgument().getStaticType());
    }
    ExceptionFactory x = at(a);
    // The function names a Java class found through the imports, not an RL class.
    TypeType f = classType(a.getFunction(), false);
    if (f == null)
      throw x.createUndefinedException(a.getFunction());
    Class c = loadClass(f.getName());
    if (!Aggregate.class.isAssignableFrom(c))
      throw x.createAggregateException(a.getFunction(), Aggregate.class.getName());
    a.setAggregateClass(c.getName());
    Class result;
    try
    {
      // A new instance made through the public no-argument constructor is asked for the result
      // type, e.g. sum gives long for a long argument and null for a String. A runtime exception
      // thrown by getResultType counts as no result type.
      result = ((Aggregate) c.getConstructor().newInstance()).getResultType(argument);
    }
    catch (ReflectiveOperationException e)
    {
      throw x.createConstructorException(c.getName());
    }
    catch (RuntimeException e)
    {
      result = null;
    }
    if (result == null)
      throw x.createArgTypeInvocationException();
    // The result type, e.g. java.util.List for collection, becomes the aggregate's static type and
    // the type of its variable.
    TypeType t = javaType(result);
    if (a.getVariable() != null)
      declare(env, a.getVariable(), NameType.Kind.AGGREGATE, t, false, a);
    return typed(a, t);
  }

  //==================
  // Statements
  //==================

  private void statements(List<StatementType> list, Env env) throws RLException
  {
    for (StatementType s : list)
      statement(s, env);
  }

  private void statement(StatementType s, Env env) throws RLException
  {
    if (s instanceof VariableType)
    {
      VariableType v = (VariableType) s;
      type(v.getType(), v);
      // The initializer is analyzed before the variable is declared, so it cannot refer to the
      // variable itself.
      if (v.getInit() != null)
        v.setInit(coerce(value(v.getInit(), env), v.getType()));
      declare(env, v.getName(), NameType.Kind.LOCAL, v.getType(), v.isFinalVariable(), v);
    }
    else if (s instanceof ExpressionStatementType)
    {
      ExpressionStatementType es = (ExpressionStatementType) s;
      // Only calls, assignments and new may stand alone as a statement.
      es.setExpression(action(es.getExpression(), env));
    }
    else if (s instanceof BlockType)
      statements(((BlockType) s).getStatement(), new Env(env));
    else if (s instanceof IfType)
    {
      IfType i = (IfType) s;
      // Each branch gets its own child Env, so locals declared in a branch end with it.
      i.setCondition(test(i.getCondition(), env));
      statements(i.getThen(), new Env(env));
      statements(i.getElse(), new Env(env));
    }
    else if (s instanceof WhileType)
    {
      WhileType w = (WhileType) s;
      w.setCondition(test(w.getCondition(), env));
      // loops counts the enclosing loops; a break or continue met while it is 0 is rejected below.
      loops++;
      statements(w.getBody(), new Env(env));
      loops--;
    }
    else if (s instanceof ForType)
    {
      ForType f = (ForType) s;
      // The init, condition and update share the loop Env, so the loop variable is visible to them
      // and to the body but not after the loop.
      Env loop = new Env(env);
      statements(f.getInit(), loop);
      if (f.getCondition() != null)
        f.setCondition(test(f.getCondition(), loop));
      List<ExpressionType> update = f.getUpdate();
      for (int i = 0; i < update.size(); i++)
        update.set(i, action(update.get(i), loop));
      loops++;
      statements(f.getBody(), new Env(loop));
      loops--;
    }
    else if (s instanceof TryType)
      tryStatement((TryType) s, env);
    else if (s instanceof ThrowType)
    {
      ThrowType t = (ThrowType) s;
      // The thrown value must be assignable to Throwable, e.g. throwing a String is a conversion
      // error.
      t.setExpression(coerce(value(t.getExpression(), env), tf.objectType("java.lang.Throwable")));
    }
    else if (s instanceof SynchronizedType)
    {
      SynchronizedType sy = (SynchronizedType) s;
      sy.setLock(value(sy.getLock(), env));
      // The lock must be a reference of a type other than the null literal's.
      if (!reference(sy.getLock().getStaticType())
          || sy.getLock().getStaticType().getKind() == TypeType.Kind.NULL)
        throw at(sy.getLock()).createConversionException(
          TypeFactory.name(sy.getLock().getStaticType()), "java.lang.Object");
      statements(sy.getBody(), new Env(env));
    }
    else if (s instanceof ReturnType)
      returnStatement((ReturnType) s, env);
    else if (s instanceof ModifyType)
      modify((ModifyType) s, env);
    else if ((s instanceof BreakType || s instanceof ContinueType) && loops == 0)
      throw at(s).createBadActionException();
  }

  /**
   * An expression used as a statement: a call, an assignment or a new object.
   */
  private ExpressionType action(ExpressionType e, Env env) throws RLException
  {
    if (!(e instanceof CallType || e instanceof AssignType || e instanceof NewType))
      throw at(e).createBadActionException();
    return value(e, env);
  }

  /**
   * The boolean condition of if, while and for.
   */
  private ExpressionType test(ExpressionType e, Env env) throws RLException
  {
    // The condition must have the boolean type; it is not treated as a rule condition, so patterns
    // in it are rejected.
    e = value(e, env);
    if (!bool(e.getStaticType()))
      throw at(e).createConversionException(TypeFactory.name(e.getStaticType()), "boolean");
    return e;
  }

  private void tryStatement(TryType t, Env env) throws RLException
  {
    // A try needs at least one catch clause or a finally block.
    if (t.getCatchClause().isEmpty() && t.getFinallyBlock() == null)
      throw at(t).createCatchException();
    statements(t.getBody(), new Env(env));
    for (CatchType c : t.getCatchClause())
    {
      type(c.getType(), c);
      // Each catch type must be Throwable or a subclass; its variable lives only in that catch
      // body.
      if (!th.isAssignableFrom(tf.objectType("java.lang.Throwable"), c.getType()))
        throw at(c).createConversionException(TypeFactory.name(c.getType()), "java.lang.Throwable");
      Env body = new Env(env);
      declare(body, c.getName(), NameType.Kind.LOCAL, c.getType(), false, c);
      statements(c.getBody(), body);
    }
    if (t.getFinallyBlock() != null)
      statements(t.getFinallyBlock(), new Env(env));
  }

  private void returnStatement(ReturnType r, Env env) throws RLException
  {
    // return at top level is rejected; in a rule action the expected type is void, so only a bare
    // return is allowed.
    if (mode == TOP)
      throw at(r).createReturnException();
    TypeType type = mode == FUNCTION ? returns : tf.voidType();
    ExpressionType e = r.getExpression();
    if (e == null)
    {
      // A bare return in a non-void function is reported as a void-to-return-type conversion.
      if (type.getKind() != TypeType.Kind.VOID)
        throw at(r).createConversionException("void", TypeFactory.name(type));
      return;
    }
    e = value(e, env);
    // Returning a value where void is expected is rejected, whatever the value's type.
    if (type.getKind() == TypeType.Kind.VOID)
      throw at(e).createConversionException(TypeFactory.name(e.getStaticType()), "void");
    // For example, return 1 in a double function becomes a return of a cast of 1 to double.
    r.setExpression(coerce(e, type));
  }

  private void modify(ModifyType m, Env env) throws RLException
  {
    // The target's static type decides where each property is looked up: an RL class and its
    // ancestors, or the bean properties of a Java class.
    m.setTarget(value(m.getTarget(), env));
    TypeType t = m.getTarget().getStaticType();
    for (PropertyValueType pv : m.getValue())
    {
      TypeType type = null;
      boolean writable = false;
      if (t.getKind() == TypeType.Kind.RL_CLASS)
      {
        String d = declaringClass(t.getName(), pv.getName());
        if (d != null)
        {
          type = scope.getClassSymbol(d).getProperties().get(pv.getName());
          // An RL property is writable unless it is declared final in the class that declares it.
          writable = !scope.getClassSymbol(d).getFinalProperties().contains(pv.getName());
        }
      }
      else if (t.getKind() == TypeType.Kind.JAVA_CLASS)
      {
        Class c = loadClass(t.getName());
        PropertyDescriptor pd = JavaMembers.beanProperties(c).get(pv.getName());
        // A bean property must exist and not be hidden here; it is writable only when it has a
        // write method.
        if (pd != null && !hidden(c, pv.getName()))
        {
          type = javaType(pd.getPropertyType());
          writable = pd.getWriteMethod() != null;
        }
      }
      // Any other target type, e.g. an array or a primitive, finds no property and fails with a
      // member error.
      if (type == null)
        throw at(pv).createMemberException(TypeFactory.name(t), pv.getName());
      if (!writable)
        throw at(pv).createAssignmentException();
      pv.setValue(coerce(value(pv.getValue(), env), type));
    }
  }

  /**
   * Whether control can reach the end of the statements (Java's rules, simplified).
   */
  private static boolean completes(List<StatementType> list)
  {
    // A list stops completing at its first statement that does not complete, so a return anywhere
    // at its top level stops it.
    for (StatementType s : list)
      if (!completes(s))
        return false;
    return true;
  }

  private static boolean completes(StatementType s)
  {
    if (s instanceof ReturnType || s instanceof ThrowType)
      return false;
    if (s instanceof BlockType)
      return completes(((BlockType) s).getStatement());
    // An if completes when either branch does; an if without an else has an empty else, which
    // completes.
    if (s instanceof IfType)
      return completes(((IfType) s).getThen()) || completes(((IfType) s).getElse());
    // A while completes unless its condition is the literal true and no break leaves its body.
    if (s instanceof WhileType)
      return !alwaysTrue(((WhileType) s).getCondition()) || breaks(((WhileType) s).getBody());
    // A for with no condition is treated like one whose condition is always true.
    if (s instanceof ForType)
      return (((ForType) s).getCondition() != null && !alwaysTrue(((ForType) s).getCondition()))
        || breaks(((ForType) s).getBody());
    if (s instanceof SynchronizedType)
      return completes(((SynchronizedType) s).getBody());
    if (s instanceof TryType)
    {
      TryType t = (TryType) s;
      boolean body = completes(t.getBody());
      for (CatchType c : t.getCatchClause())
        body |= completes(c.getBody());
      // A try completes when its body or any catch body completes, and its finally, if present,
      // completes too.
      return body && (t.getFinallyBlock() == null || completes(t.getFinallyBlock()));
    }
    // Every other statement, including break and continue, counts as completing.
    return true;
  }

  private static boolean alwaysTrue(ExpressionType e)
  {
    // Only the literal true counts; a constant expression such as 1 == 1 does not.
    return e instanceof LiteralType && Boolean.TRUE.equals(((LiteralType) e).getValue());
  }

  /**
   * Whether a break leaves the loop whose body the statements are.
   */
  private static boolean breaks(List<StatementType> list)
  {
    // A break inside a nested while or for is not counted, since it leaves the inner loop, e.g. a
    // while(true) whose body holds "if (x) break;" can complete.
    for (StatementType s : list)
      if (s instanceof BreakType
          || (s instanceof BlockType && breaks(((BlockType) s).getStatement()))
          || (s instanceof IfType && (breaks(((IfType) s).getThen()) || breaks(((IfType) s).getElse())))
          || (s instanceof SynchronizedType && breaks(((SynchronizedType) s).getBody()))
          || (s instanceof TryType && breaks((TryType) s)))
        return true;
    return false;
  }

  private static boolean breaks(TryType t)
  {
    if (breaks(t.getBody()) || (t.getFinallyBlock() != null && breaks(t.getFinallyBlock())))
      return true;
    for (CatchType c : t.getCatchClause())
      if (breaks(c.getBody()))
        return true;
    return false;
  }

  //==================
  // Expressions
  //==================

  /**
   * Analyzes e and returns what replaces it in its parent: e itself, or the node a class chain or
   * a qualified name became.
   */
  private ExpressionType expr(ExpressionType e, Env env) throws RLException
  {
    // Dispatches on the node kind; each handler returns the node that replaces e.
    if (e instanceof LiteralType)
      return literal((LiteralType) e);
    if (e instanceof NameType)
      return name((NameType) e, env);
    if (e instanceof MemberType)
      return member((MemberType) e, env);
    if (e instanceof CallType)
      return call((CallType) e, env);
    if (e instanceof NewType)
      return newObject((NewType) e, env);
    if (e instanceof NewArrayType)
      return newArray((NewArrayType) e, env);
    if (e instanceof IndexType)
      return index((IndexType) e, env);
    if (e instanceof CastType)
      return cast((CastType) e, env);
    if (e instanceof InstanceOfType)
      return instanceOf((InstanceOfType) e, env);
    if (e instanceof UnaryType)
      return unary((UnaryType) e, env);
    if (e instanceof BinaryType)
      return binary((BinaryType) e, env);
    if (e instanceof AssignType)
      return assign((AssignType) e, env);
    // Patterns and exists are handled only by condition, so reaching one here means it stands
    // outside a rule condition.
    if (e instanceof FactPatternType)
      throw at(e).createOutsideConditionException("fact");
    if (e instanceof ExistsType)
      throw at(e).createOutsideConditionException("exists");
    // Any remaining node kind is reported as an aggregate outside a condition.
    throw at(e).createOutsideConditionException("aggregate");
  }

  /**
   * An expression that gives a value: not a class name.
   */
  private ExpressionType value(ExpressionType e, Env env) throws RLException
  {
    // a class is no value: no variable has the name as written
    String written = e instanceof NameType ? ((NameType) e).getName() : null;
    e = expr(e, env);
    // For example, a name Person that resolves to the class r1.Person is reported as undefined
    // under the written name Person, not the resolved one.
    if (e instanceof NameType && ((NameType) e).getKind() == NameType.Kind.CLASS)
      throw at(e).createUndefinedException(written != null ? written : ((NameType) e).getName());
    return e;
  }

  private ExpressionType literal(LiteralType l)
  {
    switch (l.getKind())
    {
      case INT: return typed(l, tf.intType());
      case LONG: return typed(l, tf.longType());
      case FLOAT: return typed(l, tf.floatType());
      case DOUBLE: return typed(l, tf.doubleType());
      case CHAR: return typed(l, tf.charType());
      case STRING: return typed(l, tf.stringType());
      case BOOLEAN: return typed(l, tf.booleanType());
      // Any other literal kind gets the null type.
      default: return typed(l, tf.nullType());
    }
  }

  private ExpressionType name(NameType n, Env env) throws RLException
  {
    // A local keeps its written name; only its kind and type are recorded.
    Local l = env.find(n.getName());
    if (l != null)
    {
      n.setKind(l.kind);
      return typed(n, l.type);
    }
    String g = global(n.getName());
    if (g != null)
    {
      n.setKind(NameType.Kind.GLOBAL);
      // The node is renamed to the global's qualified name, e.g. total becomes r1.total when r1
      // defines it, else main.total.
      n.setName(g);
      return typed(n, variable(g).getType());
    }
    TypeType c = classType(n.getName());
    if (c == null)
      throw at(n).createUndefinedException(n.getName());
    // A class name gets the class's type; value rejects it where a value is needed.
    n.setKind(NameType.Kind.CLASS);
    n.setName(c.getName());
    return typed(n, c);
  }

  private ExpressionType member(MemberType m, Env env) throws RLException
  {
    // A chain rooted in an unknown name is first rewritten by qualified; when the whole chain
    // names a global or a class, that node replaces the member.
    ExpressionType whole = qualified(m, env);
    if (whole != null)
      return whole;
    ExpressionType target = expr(m.getTarget(), env);
    m.setTarget(target);
    TypeType t = target.getStaticType();
    String n = m.getName();
    // With a class target only a public static field of a Java class is allowed, e.g.
    // Integer.MAX_VALUE; anything else, including any member named on an RL class, is a static
    // member error.
    if (isClass(target))
    {
      Field f = t.getKind() == TypeType.Kind.JAVA_CLASS ? JavaMembers.field(loadClass(t.getName()), n)
        : null;
      if (f == null || !Modifier.isStatic(f.getModifiers()))
        throw at(m).createStaticMemberException(t.getName(), n);
      m.setKind(MemberType.Kind.STATIC_FIELD);
      // The recorded class is the one that declares the field, which may be a superclass of the
      // target.
      m.setClassName(f.getDeclaringClass().getName());
      return typed(m, javaType(f.getType()));
    }
    if (t.getKind() == TypeType.Kind.ARRAY && n.equals("length"))
    {
      m.setKind(MemberType.Kind.ARRAY_LENGTH);
      return typed(m, tf.intType());
    }
    // An RL property is found on the class or any ancestor and is recorded under the class that
    // declares it.
    if (t.getKind() == TypeType.Kind.RL_CLASS)
    {
      String d = declaringClass(t.getName(), n);
      if (d != null)
      {
        m.setKind(MemberType.Kind.RL_PROPERTY);
        m.setClassName(d);
        return typed(m, scope.getClassSymbol(d).getProperties().get(n));
      }
    }
    // A public instance field comes before a bean property of the same name.
    if (t.getKind() == TypeType.Kind.JAVA_CLASS)
    {
      Class c = loadClass(t.getName());
      Field f = JavaMembers.field(c, n);
      if (f != null && !Modifier.isStatic(f.getModifiers()))
      {
        m.setKind(MemberType.Kind.FIELD);
        m.setClassName(f.getDeclaringClass().getName());
        return typed(m, javaType(f.getType()));
      }
      PropertyDescriptor pd = JavaMembers.beanProperties(c).get(n);
      // A bean property that is hidden here falls through to the member error below.
      if (pd != null && !hidden(c, n))
      {
        m.setKind(MemberType.Kind.BEAN_PROPERTY);
        m.setClassName(c.getName());
        return typed(m, javaType(pd.getPropertyType()));
      }
      // Only when there is no bean property does a non-public field or method of that name give
      // the more specific public-member error.
      if (pd == null && JavaMembers.hasHiddenMember(c, n))
        throw at(m).createPublicMemberException(c.getName(), n);
    }
    throw at(m).createMemberException(TypeFactory.name(t), n);
  }

  /**
   * Rewrites a chain a.b.c whose first name is no variable or class: its shortest prefix that
   * names a global (r1.total) or a class (java.lang.Integer, r1.Person) becomes one NameType.
   * Returns that NameType, analyzed, when it is the whole of m; else null.
   */
  private ExpressionType qualified(MemberType m, Env env) throws RLException
  {
    // The chain is collected from the innermost member outward, so chain.get(0) is the member
    // right after the root name.
    List<MemberType> chain = new ArrayList<MemberType>();
    ExpressionType e = m;
    for (; e instanceof MemberType; e = ((MemberType) e).getTarget())
      chain.add(0, (MemberType) e);
    // Chains rooted in a local, a global or a class, or not in a name at all (e.g. a call result),
    // are left to ordinary member analysis.
    if (!(e instanceof NameType) || known(((NameType) e).getName(), env))
      return null;
    NameType root = (NameType) e;
    String q = root.getName();
    for (int i = 0; i < chain.size(); i++)
    {
      q += "." + chain.get(i).getName();
      // For java.lang.Integer.MAX_VALUE: java.lang names nothing, java.lang.Integer is a class at
      // i == 1, so the MAX_VALUE member's target becomes that class node and null is returned. A
      // global is tried only at the first step, e.g. r1.total.
      if ((i == 0 && global(q) != null) || classType(q) != null)
      {
        NameType head = factory.createNameType();
        head.setLine(root.getLine());
        head.setColumn(root.getColumn());
        head.setName(q);
        if (i == chain.size() - 1)
          return name(head, env);
        chain.get(i + 1).setTarget(head);
        return null;
      }
    }
    // When no prefix names a global or a class, the error names the full dotted text.
    throw at(root).createUndefinedException(q);
  }

  private ExpressionType call(CallType c, Env env) throws RLException
  {
    // Arguments are analyzed first; their types then select a function overload or a Java method.
    List<ExpressionType> args = c.getArgument();
    TypeType[] types = new TypeType[args.size()];
    for (int i = 0; i < types.length; i++)
    {
      args.set(i, value(args.get(i), env));
      types[i] = args.get(i).getStaticType();
    }
    ExpressionType target = c.getTarget();
    List<String> names = null;
    // An unqualified call is tried as a function of this ruleset, then of "main".
    if (target == null)
      names = qualifiedNames(c.getName());
    else
    {
      // A call on a dotted chain whose first name is not a variable or class, e.g. r1.f(x), is
      // tried as the function r1.f.
      String d = dotted(target);
      if (d != null && !known(d.split("\\.")[0], env))
        names = Arrays.asList(d + "." + c.getName());
    }
    if (names != null)
    {
      FunctionSymbol.Signature sig = function(c, names, types);
      if (sig != null)
      {
        // A function call drops its target, and each argument is coerced to the chosen overload's
        // parameter type.
        c.setTarget(null);
        c.setKind(CallType.Kind.FUNCTION);
        for (int i = 0; i < types.length; i++)
          args.set(i, coerce(args.get(i), sig.getParameters().get(i).getType()));
        return typed(c, sig.getReturns());
      }
      // An unqualified name with no matching function is undefined; a qualified one falls through
      // to method lookup on its target.
      if (target == null)
        throw at(c).createUndefinedException(c.getName());
    }

    target = expr(target, env);
    c.setTarget(target);
    TypeType t = target.getStaticType();
    // A class target selects static methods; any other target selects instance methods.
    boolean isStatic = isClass(target);
    // Only a Java class target has methods here; an RL object, array or primitive target finds
    // none and gets the member error.
    Class cls = t.getKind() == TypeType.Kind.JAVA_CLASS ? loadClass(t.getName()) : null;
    List<Method> methods = cls == null ? new ArrayList<Method>()
      : JavaMembers.methods(cls, c.getName(), isStatic);
    ExceptionFactory x = at(c);
    if (methods.isEmpty())
    {
      if (cls != null && JavaMembers.hasHiddenMember(cls, c.getName()))
        throw x.createPublicMemberException(cls.getName(), c.getName());
      throw isStatic ? x.createStaticMemberException(TypeFactory.name(t), c.getName())
        : x.createMemberException(TypeFactory.name(t), c.getName());
    }
    Method m = JavaMembers.select(methods, types);
    // For overloads f(int) and f(String) called with one boolean, an overload of that arity
    // exists, so the error concerns argument types; called with two arguments, it concerns the
    // count.
    if (m == null)
      throw JavaMembers.hasArity(methods, types.length) ? x.createArgTypeInvocationException()
        : x.createArgCountInvocationException();
    c.setKind(isStatic ? CallType.Kind.STATIC_METHOD : CallType.Kind.METHOD);
    Class declaring = m.getDeclaringClass();
    // The declaring class is recorded when it is public, else the target's class, e.g. a public
    // method inherited from a non-public superclass is recorded under the public target class.
    c.setClassName(Modifier.isPublic(declaring.getModifiers()) ? declaring.getName() : cls.getName());
    javaArguments(m, args, c.getParameterTypes());
    return typed(c, javaType(m.getReturnType()));
  }

  /**
   * The overload of the first of the named functions that exists, or null when none exists. The
   * call's name becomes the function's and its signature name the overload's.
   */
  private FunctionSymbol.Signature function(CallType c, List<String> names, TypeType[] types)
    throws RLException
  {
    // The first InvocationException is kept and thrown only when no name yields a signature, so a
    // match under "main" is not masked by a failure under this ruleset.
    InvocationException failure = null;
    for (String q : names)
    {
      QNameHelper qh = new QNameHelper(q, true);
      try
      {
        FunctionSymbol.Signature sig = scope.getFunction(qh, types, at(c));
        if (sig != null)
        {
          // The call is renamed to the function's qualified name and given the overload's
          // signature name.
          c.setName(qh.getQName());
          c.setSignatureName(qh.getSignatureName());
          return sig;
        }
      }
      catch (InvocationException e)
      {
        if (failure == null)
          failure = e;
      }
    }
    if (failure != null)
      throw failure;
    return null;
  }

  /**
   * Records the parameter types of a Java method or constructor and widens primitive arguments.
   */
  private void javaArguments(Executable e, List<ExpressionType> args, List<String> parameterTypes)
  {
    // Each parameter's Java class name is recorded. Only primitive parameters get casts, e.g. an
    // int argument to a long parameter becomes a cast to long; reference arguments stay as they
    // are.
    Class[] params = e.getParameterTypes();
    parameterTypes.clear();
    for (int i = 0; i < params.length; i++)
    {
      parameterTypes.add(params[i].getName());
      if (params[i].isPrimitive())
        args.set(i, widen(args.get(i), params[i].getName()));
    }
  }

  private ExpressionType newObject(NewType n, Env env) throws RLException
  {
    TypeType t = type(n.getType(), n);
    ExceptionFactory x = at(n);
    List<ExpressionType> args = n.getArgument();
    TypeType[] types = new TypeType[args.size()];
    for (int i = 0; i < types.length; i++)
    {
      args.set(i, value(args.get(i), env));
      types[i] = args.get(i).getStaticType();
    }
    if (t.getKind() == TypeType.Kind.RL_CLASS)
    {
      // An RL object takes no constructor arguments, only property values, each coerced to the
      // type its declaring class gives the property.
      if (!args.isEmpty())
        throw x.createConstructorException(t.getName());
      for (PropertyValueType pv : n.getProperty())
      {
        String d = declaringClass(t.getName(), pv.getName());
        if (d == null)
          throw at(pv).createMemberException(t.getName(), pv.getName());
        pv.setValue(coerce(value(pv.getValue(), env),
                           scope.getClassSymbol(d).getProperties().get(pv.getName())));
      }
      n.setKind(NewType.Kind.RL_OBJECT);
      return typed(n, t);
    }
    // Arrays, primitives and other kinds cannot be created with this form of new.
    if (t.getKind() != TypeType.Kind.JAVA_CLASS)
      throw x.createConstructorException(TypeFactory.name(t));
    Class c = loadClass(t.getName());
    List<Executable> constructors = JavaMembers.constructors(c);
    // With property values the class needs a public no-argument constructor; without them, one
    // whose parameter count matches the arguments. An abstract class or an interface has no
    // constructors here.
    if (!JavaMembers.hasArity(constructors, n.getProperty().isEmpty() ? types.length : 0))
      throw x.createConstructorException(t.getName());
    if (!n.getProperty().isEmpty())
    {
      Map<String, PropertyDescriptor> beans = JavaMembers.beanProperties(c);
      for (PropertyValueType pv : n.getProperty())
      {
        PropertyDescriptor pd = beans.get(pv.getName());
        // Each bean property must exist, have a write method and not be hidden here.
        if (pd == null || pd.getWriteMethod() == null || hidden(c, pv.getName()))
          throw at(pv).createMemberException(t.getName(), pv.getName());
        pv.setValue(coerce(value(pv.getValue(), env), javaType(pd.getPropertyType())));
      }
      n.setKind(NewType.Kind.JAVA_BEAN);
      return typed(n, t);
    }
    // The constructor is chosen only on the no-property path, by the same applicability and
    // specificity rules as methods.
    Executable constructor = JavaMembers.select(constructors, types);
    if (constructor == null)
      throw x.createArgTypeInvocationException();
    n.setKind(NewType.Kind.JAVA_CONSTRUCTOR);
    javaArguments(constructor, args, n.getParameterTypes());
    return typed(n, t);
  }

  private ExpressionType newArray(NewArrayType n, Env env) throws RLException
  {
    TypeType component = n.getComponentType();
    // Arrays of arrays are rejected.
    if (component.getKind() == TypeType.Kind.ARRAY)
      throw at(n).createNestedArrayException();
    type(component, n);
    if (n.getSize() != null)
      n.setSize(subscript(value(n.getSize(), env)));
    else
    {
      // With no size, each initializer element is coerced to the component type, e.g. int elements
      // of a double array are cast to double.
      List<ExpressionType> init = n.getInitializer();
      for (int i = 0; i < init.size(); i++)
        init.set(i, coerce(value(init.get(i), env), component));
    }
    return typed(n, tf.arrayType(component));
  }

  private ExpressionType index(IndexType ix, Env env) throws RLException
  {
    ix.setArray(value(ix.getArray(), env));
    TypeType t = ix.getArray().getStaticType();
    // Only an array-typed value can be indexed; the element type is the array's component type.
    if (t.getKind() != TypeType.Kind.ARRAY)
      throw at(ix).createArrayTargetException();
    ix.setIndex(subscript(value(ix.getIndex(), env)));
    return typed(ix, t.getComponentType());
  }

  /**
   * An array index or size: of an integer type, converted to int.
   */
  private ExpressionType subscript(ExpressionType e) throws RLException
  {
    TypeType t = e.getStaticType();
    // For example, a short index is cast to int, while a long index or a boolean is rejected.
    if (!numeric(t) || NUMERIC.indexOf(t.getName()) > NUMERIC.indexOf("int"))
      throw at(e).createArrayIndexTypeException();
    return widen(e, "int");
  }

  private ExpressionType cast(CastType c, Env env) throws RLException
  {
    TypeType t = type(c.getType(), c);
    c.setExpression(value(c.getExpression(), env));
    TypeType s = c.getExpression().getStaticType();
    boolean castable;
    // Assignable casts always pass. A primitive on either side needs both primitive and either the
    // same type or both numeric, e.g. (int) of a double passes but (boolean) of an int fails.
    // Between references, either direction of assignability or an interface on either side passes.
    if (th.isAssignableFrom(t, s))
      castable = true;
    else if (t.getKind() == TypeType.Kind.PRIMITIVE || s.getKind() == TypeType.Kind.PRIMITIVE)
      castable = t.getKind() == s.getKind()
        && (t.getName().equals(s.getName()) || (numeric(t) && numeric(s)));
    else if (!reference(t) || !reference(s))
      castable = false;
    else
    {
      Class a = JavaMembers.javaClass(t);
      Class b = JavaMembers.javaClass(s);
      castable = th.isAssignableFrom(t, s) || th.isAssignableFrom(s, t)
        || (a != null && b != null && (a.isInterface() || b.isInterface()));
    }
    if (!castable)
      throw at(c).createConversionException(TypeFactory.name(s), TypeFactory.name(t));
    return typed(c, t);
  }

  private ExpressionType instanceOf(InstanceOfType io, Env env) throws RLException
  {
    io.setExpression(value(io.getExpression(), env));
    TypeType t = type(io.getType(), io);
    // Both the operand and the tested type must be references, neither primitive nor void.
    if (!reference(io.getExpression().getStaticType()) || !reference(t))
      throw at(io).createInstanceofOperandException();
    return typed(io, tf.booleanType());
  }

  private ExpressionType unary(UnaryType u, Env env) throws RLException
  {
    u.setOperand(value(u.getOperand(), env));
    TypeType t = u.getOperand().getStaticType();
    if (u.getOperator().equals("!"))
    {
      if (!bool(t))
        throw at(u).createBooleanOperandException("!");
      return typed(u, tf.booleanType());
    }
    if (!numeric(t))
      throw at(u).createNumericOperandException(u.getOperator());
    // Other unary operators need a number and apply unary promotion: byte, short and char become
    // int, e.g. minus on a char has type int, while long, float and double stay as they are.
    String p = promote(t.getName(), "int");
    u.setOperand(widen(u.getOperand(), p));
    return typed(u, primitive(p));
  }

  private ExpressionType binary(BinaryType b, Env env) throws RLException
  {
    String op = b.getOperator();
    b.setLeft(value(b.getLeft(), env));
    b.setRight(value(b.getRight(), env));
    TypeType l = b.getLeft().getStaticType();
    TypeType r = b.getRight().getStaticType();
    ExceptionFactory x = at(b);
    boolean numbers = numeric(l) && numeric(r);
    if (op.equals("&&") || op.equals("||"))
    {
      if (!bool(l) || !bool(r))
        throw x.createBooleanOperandException(op);
      b.setOperandType(tf.booleanType());
      return typed(b, tf.booleanType());
    }
    // + with a non-numeric operand is string concatenation: at least one side must be a String and
    // neither side void, e.g. "n=" + 1 is a String but true + 1 is an error.
    if (op.equals("+") && !numbers)
    {
      if (!(string(l) || string(r)) || l.getKind() == TypeType.Kind.VOID
          || r.getKind() == TypeType.Kind.VOID)
        throw x.createAddOperandException();
      b.setOperandType(tf.stringType());
      return typed(b, tf.stringType());
    }
    // Arithmetic, including **, needs two numbers, and its result has the promoted type.
    if (op.equals("+") || op.equals("-") || op.equals("*") || op.equals("/") || op.equals("%")
        || op.equals("**"))
    {
      if (!numbers)
        throw x.createNumericOperandException(op);
      return typed(b, promote(b));
    }
    if (op.equals("==") || op.equals("!="))
    {
      // Equality compares numbers after promotion, booleans as booleans, and any two references as
      // Object; mixed kinds such as int and String fail.
      if (numbers)
        promote(b);
      else if (bool(l) && bool(r))
        b.setOperandType(tf.booleanType());
      else if (reference(l) && reference(r))
        b.setOperandType(tf.objectType());
      else
        throw x.createEqualityOperandException(op);
      return typed(b, tf.booleanType());
    }
    // < <= > >=
    if (numbers)
      promote(b);
    else if (l.getKind() == TypeType.Kind.JAVA_CLASS
             && Comparable.class.isAssignableFrom(JavaMembers.javaClass(l))
             && reference(r) && (th.isAssignableFrom(l, r) || th.isAssignableFrom(r, l)))
      b.setOperandType(l);
    else
      throw x.createInequalityOperandException(op);
    return typed(b, tf.booleanType());
  }

  /**
   * Converts both operands of b to their promoted type, which becomes b's operand type.
   */
  private TypeType promote(BinaryType b)
  {
    // For int + long, p is long: the int operand gets a cast to long, and the operand type and the
    // result are both long.
    String p = promote(b.getLeft().getStaticType().getName(), b.getRight().getStaticType().getName());
    b.setLeft(widen(b.getLeft(), p));
    b.setRight(widen(b.getRight(), p));
    b.setOperandType(primitive(p));
    return primitive(p);
  }

  /**
   * Binary numeric promotion: double > float > long > int.
   */
  private static String promote(String a, String b)
  {
    // A double on either side wins, then float, then long; any other pair, such as char with
    // short, gives int.
    for (String t : new String[] { "double", "float", "long" })
      if (a.equals(t) || b.equals(t))
        return t;
    return "int";
  }

  private ExpressionType assign(AssignType a, Env env) throws RLException
  {
    ExceptionFactory x = at(a);
    // Assignments are rejected inside rule conditions.
    if (inCondition)
      throw x.createInConditionException("=");
    ExpressionType t = a.getTarget();
    // Only a name, a member or an array element can be assigned; the check runs on the written
    // form, before analysis rewrites it.
    if (!(t instanceof NameType || t instanceof MemberType || t instanceof IndexType))
      throw x.createAssignmentException();
    t = value(t, env);
    a.setTarget(t);
    if (!writable(t, env))
      throw x.createAssignmentException();
    // The value is coerced to the target's type, e.g. an int assigned to a double property gets a
    // cast.
    a.setValue(coerce(value(a.getValue(), env), t.getStaticType()));
    return typed(a, t.getStaticType());
  }

  private boolean writable(ExpressionType t, Env env)
  {
    if (t instanceof NameType)
    {
      NameType n = (NameType) t;
      // A local is writable unless it is declared final; pattern, aggregate and class names are
      // never writable; a global is writable unless it is final.
      if (n.getKind() == NameType.Kind.LOCAL)
        return !env.find(n.getName()).finalVariable;
      return n.getKind() == NameType.Kind.GLOBAL && !variable(n.getName()).isFinal();
    }
    if (t instanceof MemberType)
    {
      MemberType m = (MemberType) t;
      switch (m.getKind())
      {
        case RL_PROPERTY:
          return !scope.getClassSymbol(m.getClassName()).getFinalProperties().contains(m.getName());
        case BEAN_PROPERTY:
          return JavaMembers.beanProperties(loadClass(m.getClassName())).get(m.getName())
            .getWriteMethod() != null;
        case FIELD:
        case STATIC_FIELD:
          return !Modifier.isFinal(
            JavaMembers.field(loadClass(m.getClassName()), m.getName()).getModifiers());
        // Other member kinds, such as array length, are not writable.
        default:
          return false;
      }
    }
    // Array elements are always writable.
    return t instanceof IndexType;
  }

  /**
   * e converted to target: a conversion error unless assignable; a primitive widened by an
   * implicit cast.
   */
  private ExpressionType coerce(ExpressionType e, TypeType target) throws RLException
  {
    TypeType s = e.getStaticType();
    // TypeHelper decides assignability; only a primitive-to-primitive conversion needs a cast
    // node, e.g. int to long, and reference conversions leave the node unchanged.
    if (!th.isAssignableFrom(target, s))
      throw at(e).createConversionException(TypeFactory.name(s), TypeFactory.name(target));
    if (s.getKind() == TypeType.Kind.PRIMITIVE && target.getKind() == TypeType.Kind.PRIMITIVE)
      return widen(e, target.getName());
    return e;
  }

  /**
   * e, or an implicit cast of e to the primitive type p when e has another primitive type.
   */
  private ExpressionType widen(ExpressionType e, String p)
  {
    TypeType s = e.getStaticType();
    // Reference types and primitives already of type p pass through unchanged, so callers need no
    // check of their own.
    if (s.getKind() != TypeType.Kind.PRIMITIVE || s.getName().equals(p))
      return e;
    // The cast keeps e's position, so an error reported on it points at the source.
    CastType c = factory.createCastType();
    c.setLine(e.getLine());
    c.setColumn(e.getColumn());
    c.setType(primitive(p));
    c.setExpression(e);
    return typed(c, primitive(p));
  }

  //==================
  // Names and types
  //==================

  /**
   * Resolves a written type in place.
   */
  private TypeType type(TypeType t, NodeType at) throws RLException
  {
    // A null kind means the written name is not yet resolved; it is resolved in place, so a second
    // call on the same node does nothing.
    if (t.getKind() == null)
    {
      TypeType c = classType(t.getName());
      if (c == null)
        throw at(t.getLine() > 0 ? t : at).createUndefinedException(t.getName());
      t.setKind(c.getKind());
      t.setName(c.getName());
    }
    else if (t.getKind() == TypeType.Kind.ARRAY)
    {
      if (t.getComponentType().getKind() == TypeType.Kind.ARRAY)
        throw at(t.getLine() > 0 ? t : at).createNestedArrayException();
      type(t.getComponentType(), at);
    }
    return t;
  }

  private TypeType classType(String name)
  {
    return classType(name, true);
  }

  /**
   * The class a name stands for, or null. A simple name: an RL class of the current ruleset, then
   * of "main" (unless rl is false), then a Java class imported by this text (classes, then
   * packages), then by default. A dotted name: an RL qualified name or a full Java class name, or
   * a class nested in the class its first name stands for.
   */
  private TypeType classType(String name, boolean rl)
  {
    int dot = name.indexOf('.');
    if (dot < 0)
    {
      if (rl)
        for (String q : qualifiedNames(name))
          if (rlClass(q))
            return tf.rlClassType(q);
      List<String> full = new ArrayList<String>();
      if (importedClasses.containsKey(name))
        full.add(importedClasses.get(name));
      for (String p : importedPackages)
        full.add(p + "." + name);
      if (scope.getImportedClasses().containsKey(name))
        full.add(scope.getImportedClasses().get(name));
      for (String p : scope.getImportedPackages())
        full.add(p + "." + name);
      for (String f : full)
      {
        TypeType t = fullClassType(f, rl);
        if (t != null)
          return t;
      }
      return null;
    }
    TypeType t = fullClassType(name, rl);
    if (t != null)
      return t;
    // As a nested-class fallback, Map.Entry resolves Map through the imports and then tries
    // java.util.Map.Entry as a full name, which load turns into java.util.Map$Entry.
    TypeType outer = classType(name.substring(0, dot), false);
    return outer == null ? null : fullClassType(outer.getName() + name.substring(dot), false);
  }

  /**
   * The class of a full name: an RL class (unless rl is false) or a Java class; or null.
   */
  private TypeType fullClassType(String name, boolean rl)
  {
    if (rl && rlClass(name))
      return tf.rlClassType(name);
    Class c = loadClass(name);
    // The type carries Java's own class name, so a nested class appears with $.
    return c == null ? null : tf.objectType(c.getName());
  }

  private boolean rlClass(String qName)
  {
    ClassSymbol cs = scope.getClassSymbol(qName);
    return cs != null && cs.isRLDefined();
  }

  private Class loadClass(String name)
  {
    // A miss is cached as null, so containsKey, not get, decides whether to load again.
    if (!classes.containsKey(name))
      classes.put(name, JavaMembers.load(name));
    return classes.get(name);
  }

  /**
   * The RL class, rlClass or an ancestor, that declares the property, or null.
   */
  private String declaringClass(String rlClass, String property)
  {
    // Follows the first super of each symbol, e.g. for r1.Student extends r1.Person, a property
    // declared only in Person gives r1.Person; a missing symbol or the end of the chain gives
    // null.
    for (String n = rlClass; n != null; )
    {
      ClassSymbol cs = scope.getClassSymbol(n);
      if (cs == null)
        return null;
      // A symbol without a property map is passed over rather than taken as the declaring class.
      if (cs.getProperties() != null && cs.getProperties().containsKey(property))
        return n;
      n = cs.getSupers().isEmpty() ? null : cs.getSupers().get(0);
    }
    return null;
  }

  /**
   * The qualified names a simple name of an RL class, function or global may stand for.
   */
  private List<String> qualifiedNames(String name)
  {
    // For example, in ruleset r1, f gives r1.f then main.f; in ruleset main both entries are
    // main.f.
    return Arrays.asList(rs + "." + name, "main." + name);
  }

  /**
   * The qualified name of the global a name stands for, or null.
   */
  private String global(String name)
  {
    // A dotted name is tried only as written.
    for (String q : name.indexOf('.') < 0 ? qualifiedNames(name) : Arrays.asList(name))
      if (scope.getVariable(new QNameHelper(q)) != null)
        return q;
    return null;
  }

  private VariableSymbol variable(String qName)
  {
    return (VariableSymbol) scope.getVariable(new QNameHelper(qName));
  }

  /**
   * Whether a simple name stands for a variable or a class.
   */
  private boolean known(String name, Env env)
  {
    // Used by qualified and call to decide whether a chain's first name is an ordinary value or
    // class rather than the start of a qualified name.
    return env.find(name) != null || global(name) != null || classType(name) != null;
  }

  /**
   * The text of a chain of names a.b.c, or null when e is not one.
   */
  private static String dotted(ExpressionType e)
  {
    // For example, a.b.c gives "a.b.c", while a chain that passes through a call or an index gives
    // null.
    if (e instanceof NameType)
      return ((NameType) e).getName();
    if (!(e instanceof MemberType))
      return null;
    String target = dotted(((MemberType) e).getTarget());
    return target == null ? null : target + "." + ((MemberType) e).getName();
  }

  private static boolean isClass(ExpressionType e)
  {
    return e instanceof NameType && ((NameType) e).getKind() == NameType.Kind.CLASS;
  }

  private void declare(Env env, String name, NameType.Kind kind, TypeType type, boolean finalVariable,
                       NodeType at)
    throws RLException
  {
    // find also searches the enclosing Envs, so a new local cannot reuse the name of any visible
    // local, parameter, pattern or aggregate variable.
    if (env.find(name) != null)
      throw at(at).createMultipleDefinitionException(name);
    env.names.put(name, new Local(kind, type, finalVariable));
  }

  private TypeType javaType(Class c)
  {
    // void maps to the void type, arrays map recursively by component, primitives by name, and
    // everything else to a Java class type under getName.
    if (c == void.class)
      return tf.voidType();
    if (c.isArray())
      return tf.arrayType(javaType(c.getComponentType()));
    if (c.isPrimitive())
      return primitive(c.getName());
    return tf.objectType(c.getName());
  }

  private TypeType primitive(String name)
  {
    TypeType t = factory.createTypeType();
    t.setKind(TypeType.Kind.PRIMITIVE);
    t.setName(name);
    return t;
  }

  private Symbols engineSymbols()
  {
    // Without engine globals an empty Symbols is used, so the callers need no null check.
    return scope.getEngineGlobals() != null ? scope.getEngineGlobals() : new Symbols();
  }

  private static boolean numeric(TypeType t)
  {
    return t.getKind() == TypeType.Kind.PRIMITIVE && NUMERIC.contains(t.getName());
  }

  private static boolean bool(TypeType t)
  {
    return t.getKind() == TypeType.Kind.PRIMITIVE && t.getName().equals("boolean");
  }

  private static boolean string(TypeType t)
  {
    return t.getKind() == TypeType.Kind.JAVA_CLASS && t.getName().equals("java.lang.String");
  }

  private static boolean reference(TypeType t)
  {
    // Every kind except primitive and void counts, including the null type, arrays and RL classes.
    return t.getKind() != TypeType.Kind.PRIMITIVE && t.getKind() != TypeType.Kind.VOID;
  }

  private static <T extends ExpressionType> T typed(T e, TypeType t)
  {
    // Sets the static type and returns the same node, so each handler can record the type and
    // return the node in one expression.
    e.setStaticType(t);
    return e;
  }

  private ExceptionFactory at(NodeType n)
  {
    // Each error gets the node's line and column on top of the ruleset-level factory.
    return new ExceptionFactory(xf, n.getLine(), n.getColumn());
  }

  /**
   * The local names of a block, a function, a rule or one part of a condition.
   */
  private static class Env
  {
    /**
     * Nested scopes link through parent; a lookup walks outward until a name is found.
     */
    private final Env parent;
    private final Map<String, Local> names = new HashMap<String, Local>();

    Env(Env parent)
    {
      this.parent = parent;
    }

    Local find(String name)
    {
      for (Env e = this; e != null; e = e.parent)
        if (e.names.containsKey(name))
          return e.names.get(name);
      return null;
    }
  }

  private static class Local
  {
    /**
     * How the name was bound: local, pattern or aggregate variable; name copies it onto each use.
     */
    private final NameType.Kind kind;
    private final TypeType type;
    /**
     * Set only for locals declared final; writable reads it.
     */
    private final boolean finalVariable;

    Local(NameType.Kind kind, TypeType type, boolean finalVariable)
    {
      this.kind = kind;
      this.type = type;
      this.finalVariable = finalVariable;
    }
  }
}
