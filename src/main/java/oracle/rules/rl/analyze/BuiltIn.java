/*
 * Registers the rule language's built-in imports and function signatures before user code is
 * type-checked. initialize first adds package and class imports to the Scope, then declares each
 * built-in function in Symbols, then runs an empty types step. Every function is declared through
 * function, which turns a table of overloads into FunctionType objects from the shared RLFactory,
 * names their parameters p0, p1 and so on, and registers one FunctionSymbol under "main." plus the
 * name. All parameter and return types come from a TypeFactory built on that same factory.
 */
package oracle.rules.rl.analyze;

import oracle.rules.rl.common.FunctionSymbol;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.TypeCheckException;
import oracle.rules.rl.xml.FunctionType;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.TypeType;

/**
<b>Description:</b><br>
This class adds built-in imports and functions to the compilation Scope.
*/
public class BuiltIn
{
  /**
   * Receives one FunctionSymbol per built-in name through addFunction.
   */
  Symbols symbols;
  RLFactory factory;
  /**
   * Receives the imported packages and classes; its RuleSession also supplies the locale used in
   * imports.
   */
  Scope scope;
  TypeFactory tfac;

  /**
   * tfac is built on the same factory passed in, so the TypeType values and the FunctionType and
   * ParameterType objects that hold them all come from one RLFactory.
   */
  BuiltIn(Symbols symbols, RLFactory factory, Scope scope)
  {
    this.symbols = symbols;
    this.factory = factory;
    this.scope = scope;
    tfac = new TypeFactory(factory);
  }

  /**
   * imports writes only to scope and functions only to symbols; types currently adds nothing.
   */
  void initialize() throws TypeCheckException
  {
    imports();
    functions();
    types();
  }

  private void functions() throws TypeCheckException
  {
    // println
    {
      // Rows are overloads and columns are parameters, so [8][1] gives eight one-argument println
      // overloads: char, char array, int, long, float, double, boolean and Object.
      TypeType[][] parms = new TypeType[8][1];
      TypeType returns = tfac.voidType();
      parms[0][0] = tfac.charType();
      parms[1][0] = tfac.charArrayType();
      parms[2][0] = tfac.intType();
      parms[3][0] = tfac.longType();
      parms[4][0] = tfac.floatType();
      parms[5][0] = tfac.doubleType();
      parms[6][0] = tfac.booleanType();
      parms[7][0] = tfac.objectType();
      function("println", returns, parms);
    }

    TypeType intReturns;
    // step
    {
      // Rows of different lengths give four step overloads: (int), (int, String), (int, boolean)
      // and (int, String, boolean).
      TypeType[][] parms = new TypeType[4][];
      parms[0] = new TypeType[1];
      parms[1] = new TypeType[2];
      parms[2] = new TypeType[2];
      parms[3] = new TypeType[3];

      // One int TypeType instance serves as every first parameter and as the return type. intReturns
      // keeps it for run and runUntilHalt.
      intReturns = parms[3][0] = parms[2][0] = parms[1][0] = parms[0][0] = tfac.intType();

      // Overloads 1 and 3 share one String TypeType in their second position.
      parms[1][1] = parms[3][1] = tfac.stringType();
      parms[2][1] = tfac.booleanType();
      parms[3][2] = tfac.booleanType();

      function("step", intReturns, parms);
    }

    // run, runUntilHalt
    {
      // The same parms table is passed to both run and runUntilHalt, so their overloads, () and
      // (String), share the same TypeType objects.
      TypeType[][] parms = new TypeType[2][];
      parms[0] = new TypeType[0];
      parms[1] = new TypeType[1];
      parms[1][0] = tfac.stringType();
      TypeType returns = intReturns;

      function("run", returns, parms);
      function("runUntilHalt", returns, parms);
    }

    // popRuleset, getStrategy, getFiringRuleName
    {
      // A single zero-length row declares one overload that takes no arguments; function adds no
      // ParameterType for it.
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      TypeType returns = tfac.stringType();

      function("popRuleset", returns, parms);
      function("getStrategy", returns, parms);
      function("getFiringRuleName", returns, parms);
    }

    // halt, reset, clearRulesetStack, viewReteNetwork
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      TypeType returns = tfac.voidType();

      function("halt", returns, parms);
      function("reset", returns, parms);
      function("clearRulesetStack", returns, parms);
      function("viewReteNetwork", returns, parms);
    }

    // getRuleSession, getRulesetStack, getCurrentDate, getEffectiveDate
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];

      function("getRuleSession", tfac.objectType("oracle.rules.rl.RuleSession"), parms);
      function("getRulesetStack", tfac.stringArrayType(), parms);
      TypeType returns = tfac.objectType("java.util.Calendar");
      function("getCurrentDate", returns, parms);
      function("getEffectiveDate", returns, parms);
    }

    TypeType voidReturns;
    // watchRules, watchActivations, watchFacts, watchFocus
    // watchCompilations, watchAll
    // clearWatchRules, clearWatchActivations, clearWatchFacts, clearWatchFocus
    // clearWatchCompilations, clearWatchAll
    // showFacts, showActivations
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      // voidReturns is set here and reused as the return type of clearRule, pushRuleset and
      // setStrategy below.
      voidReturns = tfac.voidType();
      TypeType returns = voidReturns;

      function("watchRules", returns, parms);
      function("watchActivations", returns, parms);
      function("watchFacts", returns, parms);
      function("watchFocus", returns, parms);
      function("watchCompilations", returns, parms);
      function("watchAll", returns, parms);
      function("clearWatchRules", returns, parms);
      function("clearWatchActivations", returns, parms);
      function("clearWatchFacts", returns, parms);
      function("clearWatchFocus", returns, parms);
      function("clearWatchCompilations", returns, parms);
      function("clearWatchAll", returns, parms);
      function("showFacts", returns, parms);
      function("showActivations", returns, parms);
    }

    // clearRule, pushRuleset, setStrategy
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.stringType();
      TypeType returns = voidReturns;

      function("clearRule", returns, parms);
      function("pushRuleset", returns, parms);
      function("setStrategy", returns, parms);
    }
    // setRulesetStack
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.stringArrayType();
      // voidReturns is replaced with a new void TypeType, and this new value is then also used by
      // retract, retractObject and retractTree.
      voidReturns = tfac.voidType();
      TypeType returns = voidReturns;

      function("setRulesetStack", returns, parms);
    }
    // retract, retractObject, retractTree
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.objectType();
      TypeType returns = voidReturns;

      function("retract", returns, parms);
      function("retractObject", returns, parms);
      function("retractTree", returns, parms);
    }

    // id
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.objectType();
      // id maps an object to an int, and object below takes an int and returns an Object.
      function("id", tfac.intType(), parms);
    }

    // object
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.intType();
      function("object", tfac.objectType(), parms);
    }

    // setCurrentDate, setEffectiveDate
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.objectType("java.util.Calendar");
      TypeType returns = tfac.voidType();

      function("setCurrentDate", returns, parms);
      function("setEffectiveDate", returns, parms);
    }

    // assert, assertObject
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.objectType();
      TypeType returns = tfac.objectType();

      function("assert", returns, parms);
      function("assertObject", returns, parms);
    }

    // assertTree
    {
      // Two overloads: assertTree(Object) and assertTree(String, Object).
      TypeType[][] parms = new TypeType[2][];
      parms[0] = new TypeType[1];
      parms[1] = new TypeType[2];
      parms[0][0] = tfac.objectType();
      parms[1][0] = tfac.stringType();
      parms[1][1] = tfac.objectType();
      TypeType returns = tfac.objectType();

      function("assertTree", returns, parms);
    }

    // getFactsByType
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.stringType();
      TypeType returns = tfac.objectType("java.util.List");

      function("getFactsByType", returns, parms);
    }

    // getFactByType
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.stringType();
      TypeType returns = tfac.objectType();

      function("getFactByType", returns, parms);
    }

    // contains
    {
      // [1][2] means one overload with two parameters, contains(Collection, Object); [2][1] would
      // instead mean two one-argument overloads.
      TypeType[][] parms = new TypeType[1][2];
      parms[0][0] = tfac.objectType("java.util.Collection");
      parms[0][1] = tfac.objectType();
      TypeType returns = tfac.booleanType();

      function("contains", returns, parms);
    }

    // setDecisionTraceLevel, setDecisionTraceLimit
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.intType();
      TypeType returns = tfac.voidType();

      function("setDecisionTraceLevel", returns, parms);
      function("setDecisionTraceLimit", returns, parms);
    }

    // getDecisionTraceLevel, getDecisionTraceLimit
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      TypeType returns = tfac.intType();

      function("getDecisionTraceLevel", returns, parms);
      function("getDecisionTraceLimit", returns, parms);
    }
    //  getDecisionTrace
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      TypeType returns = tfac.objectType("oracle.rules.rl.trace.DecisionTrace");

      function("getDecisionTrace", returns, parms);
    }

    // setErrorInRuleConditionSuppressed
    {
      // Both the parameter and the return value are boolean; the shown code does not say what the
      // returned value means.
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.booleanType();
      TypeType returns = tfac.booleanType();

      function("setErrorInRuleConditionSuppressed", returns, parms);
    }

    // isErrorInRuleConditionSuppressed
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      TypeType returns = tfac.booleanType();

      function("isErrorInRuleConditionSuppressed", returns, parms);
    }
    // setRulesetsOnStackOnce
    {
      TypeType[][] parms = new TypeType[1][1];
      parms[0][0] = tfac.booleanType();
      TypeType returns = tfac.booleanType();

      function("setRulesetsOnStackOnce", returns, parms);
    }

    // isRulesetsOnStackOnce
    {
      TypeType[][] parms = new TypeType[1][];
      parms[0] = new TypeType[0];
      TypeType returns = tfac.booleanType();

      function("isRulesetsOnStackOnce", returns, parms);
    }
  }

  /**
   * sigs must hold at least one row, because the FunctionSymbol is created only when i is 0. Each
   * row i becomes a FunctionType named main.name followed by i; for example, step's four rows give
   * main.step0 to main.step3, all registered under the single key main.step.
   */
  private void function(String name, TypeType returns, TypeType[][] sigs)
    throws TypeCheckException
  {
    FunctionSymbol sym = null;
    for (int i = 0; i < sigs.length; i++)
    {
      FunctionType ft = factory.createFunctionType();

      ft.setQname("main."+name+String.valueOf(i));
      // One return type is shared by every overload of a name, so overloads that return different
      // types need separate function calls.
      ft.setReturns(returns);

      // A null row is treated like an empty one and declares an overload with no parameters.
      if (sigs[i] != null)
        for (int j = 0; j < sigs[i].length; j++)
        {
          ParameterType pt = factory.createParameterType();
          // Names use the column index j, e.g. p0 to p2 for the three parameters of an overload.
          pt.setName("p"+j);
          pt.setType(sigs[i][j]);
          ft.getParameter().add(pt);
        }

      if (i == 0)
      {
        // The first overload's FunctionType supplies the symbol's name and primary signature.
        sym = new FunctionSymbol("main."+name, ft);
      }
      else
      {
        // Later overloads add only their parameter list and return type; their own qnames, such as
        // main.step1, are not kept on the symbol.
        sym.addSignature(new FunctionSymbol.Signature(
          ft.getParameter(), ft.getReturns()));
      }
    }
    symbols.addFunction("main."+name, sym);
  }

  // add these types if they are ever instantiable from rl
  private void types() throws TypeCheckException
  {
  }

  /**
  Add the following imports to the compilation scope:
  java.lang.*
  oracle.rules.rl.*
  oracle.rules.rl.aggregates.*
  oracle.rules.rl.exceptions.*
  oracle.rules.rl.extensions.*
  java.util.Calendar
  java.util.GregorianCalendar
  */
  void imports() throws TypeCheckException
  {
    // These packages are imported whole, so their public classes can be referenced by simple name.
    scope.addImportedPackage("java.lang");
    scope.addImportedPackage("oracle.rules.rl");
    scope.addImportedPackage("oracle.rules.rl.aggregates");
    scope.addImportedPackage("oracle.rules.rl.exceptions");
    scope.addImportedPackage("oracle.rules.rl.extensions");
    // The ExceptionFactory uses the locale of the scope's RuleSession and is passed to each
    // addImportedClass call.
    ExceptionFactory xf = new ExceptionFactory(scope.getRuleSession().getLocale());
    // Calendar and GregorianCalendar are imported on their own, without the rest of java.util.
    scope.addImportedClass("java.util.Calendar", xf);
    scope.addImportedClass("java.util.GregorianCalendar", xf);
  }

}
