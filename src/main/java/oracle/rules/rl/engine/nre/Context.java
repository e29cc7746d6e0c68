package oracle.rules.rl.engine.nre;

import java.util.Stack;

import oracle.rules.rl.common.Symbols;
import oracle.rules.rl.exceptions.ExceptionFactory;

/**
 * Evaluation context that also keeps a stack of rule contexts.
 */
class Context extends oracle.rules.rl.engine.Context {
  /**
   * Pushes and pops must pair up. Both peek and pop throw EmptyStackException when nothing has
   * been pushed.
   */
  private Stack<RuleContext> ruleContexts = new Stack<>();

  Context(ExceptionFactory exceptionFactory,
          Symbols userSymbols,
          Symbols predefinedSymbols,
          boolean enableChangeNotification) {
    super(exceptionFactory,
          userSymbols,
          predefinedSymbols,
          enableChangeNotification);
  }


  /**
   * Pushes a rule context onto the stack.
   * @param ruleCtx
   */
  void pushRuleContext(RuleContext ruleCtx) {
    ruleContexts.push(ruleCtx);    
  }


  RuleContext currentRuleContext() {
    return ruleContexts.peek();
  }


  RuleContext popRuleContext() {
    return ruleContexts.pop();
  }

}
