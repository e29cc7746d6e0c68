/*
 * A local variable tied to the RLPattern.Slot it refers to, fixed at construction and returned by
 * getSlot.
 */
package oracle.rules.rl.engine.nre;

import oracle.rules.rl.engine.LocalVariable;
import oracle.rules.rl.xml.TypeType;

class SlotVariable extends LocalVariable {
    private RLPattern.Slot slot;

    public SlotVariable( String name, TypeType type, RLPattern.Slot slot ) {
        super( name, type );
        this.slot = slot;
    }
    
    RLPattern.Slot getSlot() {
        return slot;
    }
    
}
