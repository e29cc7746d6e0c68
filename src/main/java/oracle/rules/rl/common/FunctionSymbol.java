package oracle.rules.rl.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.rules.rl.xml.FunctionType;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.TypeType;

/**
 * A function and its overloads. The overloads are numbered from 0 in the order they are added, and
 * the engine-level name of an overload is the function's qualified name followed by its number,
 * e.g. "main.step2" (the qname BuiltIn gives each overload's FunctionType).
 */
public class FunctionSymbol implements Serializable
{
  private String qName;
  private List<Signature> signatures = new ArrayList<Signature>();

  /**
   * The first overload is taken from firstOverload's parameters and return type.
   */
  public FunctionSymbol(String qName, FunctionType firstOverload)
  {
    this.qName = qName;
    addSignature(new Signature(firstOverload.getParameter(), firstOverload.getReturns()));
  }

  /**
   * Adds the next overload and names it.
   */
  public void addSignature(Signature s)
  {
    s.name = qName + signatures.size();
    signatures.add(s);
  }

  /**
   * The overloads, in the order they were added.
   */
  public List<Signature> getSignatures()
  {
    return signatures;
  }

  /**
   * One overload: parameters, return type and its engine-level name.
   */
  public static class Signature implements Serializable
  {
    private List<ParameterType> parameters;
    private TypeType returns;
    private String name;

    public Signature(List<ParameterType> parameters, TypeType returns)
    {
      this.parameters = parameters;
      this.returns = returns;
    }

    public List<ParameterType> getParameters()
    {
      return parameters;
    }

    public TypeType getReturns()
    {
      return returns;
    }

    /**
     * The engine-level name, e.g. "main.println7"; null until the signature is added to a symbol.
     */
    public String getName()
    {
      return name;
    }
  }
}
