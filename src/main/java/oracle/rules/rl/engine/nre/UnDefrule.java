/*
 * Implements the undefrule function: it resolves a possibly qualified rule name to a ruleset and a
 * rule, then removes that rule from the engine. The call returns TRUE whether or not the rule was
 * found.
 */
package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.RLRuleset;
import oracle.rules.rl.engine.shrt.BooleanValue;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

/** Remove a rule, given by name, optionally qualified by its ruleset. */
class UnDefrule implements Userfunction, Serializable {

    public String getName() {
        return "undefrule";
    }
    
    public Value call( ValueVector args, RTCtx ctx ) throws RLException {
        String ruleName = args.get( 1 ).stringValue( ctx );
        NRE nre = (NRE) ctx.getRT();

        // The name is split at the last dot, so "a.b.r" gives ruleset "a.b" and rule "r". With no
        // dot, the engine's current ruleset is used.
        int lastDot = ruleName.lastIndexOf( '.' );
        String rulesetName;

        if ( lastDot >= 0 ) {
            rulesetName = ruleName.substring( 0, lastDot );
            ruleName = ruleName.substring( lastDot + 1 );
        }
        else {
            rulesetName = nre.getCurrentRuleset();
        }
        
        RLRuleset ruleset = (RLRuleset) nre.getRLSession().getRuleset( rulesetName );
        NRRule rlRule = ( ruleset == null ) ? null : (NRRule) ruleset.getRule( ruleName );
        // An unknown ruleset or rule is ignored and the call still returns TRUE.
        if ( rlRule != null ) {
            // The rule removes itself from the engine first; the engine then clears its entry by
            // ruleset and rule name.
            rlRule.removeRule( nre );
            nre.clearRule( rulesetName, ruleName );
        }
        return BooleanValue.TRUE;
    }
    
    public String toSrc( ValueVector args, RTCtx ctx ) {
        return "";
    }
}
