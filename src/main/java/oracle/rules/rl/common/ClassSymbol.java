package oracle.rules.rl.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.TypeType;

/**
 * The symbol of a class: an RL class or a Java class known to the rule session (a fact class or
 * an ancestor of one). Fact classes form a single-inheritance tree: getExtends names the nearest
 * ancestor that is a fact class, which every class of the tree reaches through its direct
 * ancestors (supers). java.lang.Object counts as an ancestor of every class.
 */
public class ClassSymbol implements Serializable
{
  private String name;
  private String extendsName;
  /**
   * Full names of the direct ancestors (superclass and interfaces) given to initialize.
   */
  private List<String> supers = new ArrayList<String>();
  private Set<String> hiddenProperties = new HashSet<String>();
  private boolean finalClass;
  private Map<String, TypeType> properties;
  private Set<String> finalProperties = new HashSet<String>();
  private boolean factClass;
  private boolean rlDefined;
  private RLClass rlClass;

  /**
   * A symbol that initialize completes.
   */
  public ClassSymbol(String fullName)
  {
    name = fullName;
  }

  /**
   * A symbol that initialize completes; rlDefined tells an RL class (named "ruleset.Name") from
   * a Java class.
   */
  public ClassSymbol(String qName, boolean rlDefined)
  {
    name = qName;
    this.rlDefined = rlDefined;
  }

  /**
   * The full name: a Java class name, or the qualified name of an RL class.
   */
  public String getName()
  {
    return name;
  }

  public boolean isRLDefined()
  {
    return rlDefined;
  }

  /**
   * The full names of the direct ancestors given to initialize: for an RL class its superclass.
   */
  public List<String> getSupers()
  {
    return supers;
  }

  /**
   * The full name of the nearest ancestor that is a fact class, or null.
   */
  public String getExtends()
  {
    return extendsName;
  }

  /**
   * The live set of the names of the properties hidden from RL.
   */
  public Set<String> getHiddenProperties()
  {
    return hiddenProperties;
  }

  /**
   * A final class fixes the set of its visible properties: its subclasses cannot show more.
   */
  public boolean isFinal()
  {
    return finalClass;
  }

  /**
   * The declared properties and their types by name, or null when none are declared.
   */
  public Map<String, TypeType> getProperties()
  {
    return properties;
  }

  /**
   * Sets the declared properties: of an RL class, or of a Java fact class that lists them.
   */
  public void setProperties(Map<String, TypeType> properties)
  {
    this.properties = properties;
  }

  /**
   * The live set of the names of the declared properties that are final (of an RL class).
   */
  public Set<String> getFinalProperties()
  {
    return finalProperties;
  }

  public boolean isFactClass()
  {
    return factClass;
  }

  /**
   * The RLClass of an RL class, null for a Java class.
   */
  public RLClass getRLClass()
  {
    return rlClass;
  }

  public void setRLClass(RLClass rlClass)
  {
    this.rlClass = rlClass;
  }

  /**
   * Makes this class a fact class. A fact class of the tables that derives from this class was
   * made without it, so its getExtends skips this class: that is an error (RUL-00022).
   *
   * @param symbols the table this symbol is in
   * @param pending a second table searched after symbols (the analyzer's pending symbols), or null
   */
  public void setFactClass(Symbols symbols, Symbols pending, ExceptionFactory xf)
    throws RLException
  {
    if (factClass)
      return;
    if (derivedFactClass(symbols, symbols, pending)
        || (pending != null && derivedFactClass(pending, symbols, pending)))
      throw xf.createFactClassException(name);
    factClass = true;
  }

  /**
   * Completes a new symbol from the symbols of its direct ancestors (superclass first, then the
   * interfaces). Each ancestor brings its nearest fact class (itself if it is one); getExtends
   * becomes the most derived of these, and two that do not derive one from the other are an
   * error (RUL-00024).
   *
   * @param factClass whether this class is a fact class
   * @param finalClass whether this class is final (see isFinal)
   * @param symbols the table the ancestors are in
   * @param pending a second table searched after symbols, or null
   */
  public void initialize(boolean factClass, boolean finalClass, List<ClassSymbol> inherited,
                         Symbols symbols, Symbols pending, ExceptionFactory xf)
    throws RLException
  {
    this.factClass = factClass;
    this.finalClass = finalClass;
    String ext = null;
    for (ClassSymbol s : inherited)
    {
      supers.add(s.name);
      String e = s.factClass ? s.name : s.extendsName;
      if (e == null || (ext != null && extendsFrom(ext, e, symbols, pending)))
        continue;
      if (ext != null && !extendsFrom(e, ext, symbols, pending))
        throw xf.createMultipleInheritanceException(name, ext, e);
      ext = e;
    }
    extendsName = ext;
  }

  /**
   * Whether a fact class of table reaches this class through its direct ancestors.
   */
  private boolean derivedFactClass(Symbols table, Symbols symbols, Symbols pending)
  {
    for (Iterator i = table.classIterator(); i.hasNext(); )
    {
      ClassSymbol c = (ClassSymbol) i.next();
      if (c != this && c.factClass && c.reaches(name, symbols, pending))
        return true;
    }
    return false;
  }

  private boolean reaches(String ancestor, Symbols symbols, Symbols pending)
  {
    for (String s : supers)
    {
      if (s.equals(ancestor))
        return true;
      ClassSymbol c = lookup(s, symbols, pending);
      if (c != null && c.reaches(ancestor, symbols, pending))
        return true;
    }
    return false;
  }

  /**
   * Whether the fact class sub is sup or derives from it along the getExtends chain.
   */
  private static boolean extendsFrom(String sub, String sup, Symbols symbols, Symbols pending)
  {
    if (sup.equals("java.lang.Object"))
      return true;
    for (String n = sub; n != null; )
    {
      if (n.equals(sup))
        return true;
      ClassSymbol c = lookup(n, symbols, pending);
      n = c == null ? null : c.extendsName;
    }
    return false;
  }

  private static ClassSymbol lookup(String name, Symbols symbols, Symbols pending)
  {
    ClassSymbol c = symbols.getClass(name);
    if (c == null && pending != null)
      c = pending.getClass(name);
    return c;
  }
}
