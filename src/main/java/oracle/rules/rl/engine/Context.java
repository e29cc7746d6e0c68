package oracle.rules.rl.engine;

import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.exceptions.ExceptionFactory;

/**
 * Context in which ruleset definitions are interpreted: the symbol tables that names are looked
 * up in.
 */
public class Context {
  /** Symbols of the user's rulesets. */
  private Symbols userSymbols;

  /** Predefined (built-in) symbols, looked up after the user symbols. */
  private Symbols predefinedSymbols;

  public Context(ExceptionFactory exceptionFactory,
                 Symbols userSymbols,
                 Symbols predefinedSymbols,
                 boolean enableChangeNotification) {
    this.userSymbols = userSymbols;
    this.predefinedSymbols = predefinedSymbols;
  }


  /**
   * Looks a class up in the user symbols, then in the predefined ones.
   *
   * @param name The qualified class name
   * @return The class symbol, or null when neither table has it
   */
  public ClassSymbol lookupClass(String name) {
    ClassSymbol symbol = this.userSymbols.getClass(name);
    if (symbol == null) {
      symbol = this.predefinedSymbols.getClass(name);
    }
    return symbol;
  }
}
