/*
 * A local variable that also carries the RLPattern it names; the pattern is attached after
 * construction with setPattern and read back with getPattern.
 */
package oracle.rules.rl.engine.nre;

import oracle.rules.rl.engine.LocalVariable;
import oracle.rules.rl.xml.TypeType;

class PatternVariable extends LocalVariable {

    private RLPattern pattern;

    public PatternVariable( String name, TypeType type ) {
        super( name, type );
    }
    
    void setPattern( RLPattern p ) {
        this.pattern = p;
    }
    
    RLPattern getPattern() {
        return pattern;
    }

}
