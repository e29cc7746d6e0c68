package oracle.rules.rl.common;

/**
 * Splits a name as a program writes it: "ruleset.name" (the ruleset part is what comes before
 * the last dot) or a bare "name". The qualified name of a bare name is "main.name" until
 * Scope resolves it to another ruleset (setQName); Scope also records the engine-level name of the
 * function overload it chose (setSignatureName).
 */
public class QNameHelper
{
  private String ruleset;
  private String name;
  private String qName;
  private String signatureName;

  public QNameHelper(String name)
  {
    this(name, false);
  }

  /**
   * Function and variable names are split and resolved alike; a bare function name thus
   * resolves under "main" (where the built-ins are) unless a ruleset on the scope's stack
   * defines it.
   */
  public QNameHelper(String name, boolean isFunction)
  {
    int dot = name.lastIndexOf('.');
    if (dot < 0)
    {
      this.name = name;
      qName = "main." + name;
    }
    else
    {
      ruleset = name.substring(0, dot);
      this.name = name.substring(dot + 1);
      qName = name;
    }
  }

  /**
   * The ruleset part, or null for a bare name.
   */
  public String getRuleset()
  {
    return ruleset;
  }

  /**
   * The name without its ruleset part.
   */
  public String getName()
  {
    return name;
  }

  public String getQName()
  {
    return qName;
  }

  public void setQName(String qName)
  {
    this.qName = qName;
  }

  /**
   * The engine-level name of the chosen function overload (see FunctionSymbol), or null before
   * Scope.getFunction found one.
   */
  public String getSignatureName()
  {
    return signatureName;
  }

  public void setSignatureName(String signatureName)
  {
    this.signatureName = signatureName;
  }
}
