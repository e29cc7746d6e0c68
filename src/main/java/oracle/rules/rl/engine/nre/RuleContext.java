/*
 * Holds the state used while one rule is built: the rule, a stack of the enclosing CEs, the
 * current pattern and a logical count. CEs are pushed on entry and popped on exit, so the stack
 * mirrors nesting. peek and pop on an empty stack throw EmptyStackException.
 */
package oracle.rules.rl.engine.nre;

import java.util.Iterator;
import java.util.Stack;

/**
 * Tracks the CE stack and current pattern while a rule is being built.
 */
class RuleContext {

    private NRRule rule;
    private Stack<CE> ces;
    private RLPattern currentPattern;
    private int logicalCount;
    
    RuleContext( NRRule rule ) {
        this.rule = rule;
        this.ces = new Stack<CE>();
    }
    
    NRRule getRule() {
        return rule;
    }
    
    void pushCE( CE ce ) {
        ces.push( ce );
    }
    
    CE currentCE() {
        return ces.peek();
    }
    
    CE popCE() {
        return ces.pop();
    }
    
    int ceCount() {
        return ces.size();
    }
    
    RLPattern getCurrentPattern() {
        return currentPattern;
    }
    
    void setCurrentPattern( RLPattern pattern ) {
        this.currentPattern = pattern;
    }
    
    void setLogicalCount( int count ) {
        logicalCount = count;
    }

    int getLogicalCount() {
        return logicalCount;
    }
    
    /**
     * The aggregate flag looks only at the innermost CE, but not and exists flags come from any CE
     * on the stack, so a pattern inside exists inside not gets both flags. Flags are only set,
     * never cleared.
     */
    void setInAggregateNotExists(FactTypeInfo fti){
        if ( currentCE() instanceof AggregateCE ) {
       	    fti.setInAggregate( true );
        }

        // Walk the CE stack, looking for enclosing not and exists CEs
        Iterator ceIt = ces.iterator();
    
        while ( ceIt.hasNext() ) {
            CE parentCE = (CE) ceIt.next();
            if ( parentCE instanceof NotCE ) {
                fti.setInNot( true );
            }
            else if ( parentCE instanceof ExistsCE ) {
                fti.setInExists( true );
            }
        }
    }
}
