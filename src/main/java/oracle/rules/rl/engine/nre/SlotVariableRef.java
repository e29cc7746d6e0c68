/*
 * Pairs a slot variable with a flag recording whether this reference sits in the rule's left-hand
 * side.
 */
package oracle.rules.rl.engine.nre;

class SlotVariableRef {

    private SlotVariable sv;
    private boolean inLHS;
    
    public SlotVariableRef( SlotVariable sv, boolean inLHS ) {
        this.sv = sv;
        this.inLHS = inLHS;
    }
    
    SlotVariable getVariable() {
        return sv;
    }
    
    boolean inLHS() {
        return inLHS;
    }
    
}
