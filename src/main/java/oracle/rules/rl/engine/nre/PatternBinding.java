package oracle.rules.rl.engine.nre;

import oracle.rules.rl.RLObject;
import oracle.rules.rl.engine.shrt.ObjectValue;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/** Represents a value bound to by a pattern as a value used in the RHS */
public class PatternBinding extends Value {
    
    private String factType;
    private int index;
    private String varName;
    private boolean isJavaClass;
    
    PatternBinding( String type, int index, String varName, boolean isJavaClass ) {
	this.factType = type;
	this.index = index;
	this.varName = varName;
	this.isJavaClass = isJavaClass;
    }

    public String getFactType() {
	return factType;
    }
    
    public int getIndex() {
	return index;
    }
    
    public String getVarName() {
	return varName;
    }
    
    /**
     * Reads the fact at this pattern's position in the context's current tuple; the context must
     * be an NRECtx with a tuple set.
     */
    public Value resolveValue( RTCtx ctx ) throws RLException {
	NRECtx nctx = (NRECtx) ctx;
	FactTuple ft = nctx.getFactTuple();
	Fact f = ft.getFact( index );
	return new ObjectValue( f.getObject() );
    }
    
    /**
     * Same type code as RLFactPropertyBinding returns.
     */
    public int type() {
        return 4096;
    }
    
    /**
     * Java fact types resolve to their class through the runtime; RL class facts report RLObject.
     */
    public Class javaType( RTCtx ctx ) throws RLException {
	if ( isJavaClass ) {
	    return ctx.getRT().findClass( factType );
	}
	else {
	    return RLObject.class;
	}
    }
    
    /**
     * Return a readable textual form.
     */
    public String toString() {
	return "Binding " + factType + " to tuple index " + index + ".";
    }

    /**
     * Return a hash code for this object.  Defined so that:
     *  pb1.equals( pb2 ) => pb1.hashCode() == pb2.hashCode()
     */
    public int hashCode() {
	// A pattern binding is identified by fact type and pattern
	// position in the left-hand side of the rule.
	return factType.hashCode() + ( index << 11 );
    }

    /**
     * Return true if this object is equal to the passed Value.
     */
    public boolean equals( Value v ) {
	if ( !( v instanceof PatternBinding ) ) {
	    return false;
	}
	// varName and isJavaClass are not compared, so bindings differing only in variable name are
	// equal.
	PatternBinding pb = (PatternBinding) v;
	// See above that hashCode has to agree with equals.
	return ( index == pb.index && factType.equals( pb.factType ) );
    }
    
    /**
     * Return a canonical source form.
     */
    public String toSrc( RTCtx ctx ) {
	// Source form is the pattern variable name, not the fact type.
	return varName;
    }
}
