package oracle.rules.rl.engine.nre;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * Resolves one property of an RL class fact at a given position in the fact tuple.
 */
public class RLFactPropertyBinding extends Value {

    private int index;	// index of field in fact tuple
    private RLClass rlc; // class of object that is bound
    private String patternVar;
    private String propertyName;
    private Class pt;
    private RLProperty rlp;

    RLFactPropertyBinding( int index, String className, String varName, String propertyName, NRE nre ) throws RLException {
        this.index = index;
        this.rlc = RLClass.forName( className, nre.getRLSession() );
        this.patternVar = varName;
        this.propertyName = propertyName;
        // The property is looked up once here and reused by every resolveValue.
        this.rlp = rlc.getProperty( propertyName );
        if ( rlp == null ) {
            throw nre.getExceptionFactory().createEngineException( className + ": no such property: " + propertyName );
        }
        this.pt = rlp.getType();
        // An untyped property is treated as RLObject, as RLPattern's type check does.
        if ( pt == null ) {
            pt = RLObject.class;
        }
    }

    int getIndex() {
	return index;
    }
    
    RLClass getRLClass() {
	return rlc;
    }

    String getPropertyName() {
	return propertyName;	
    }

    Class getPropertyType() {
	return pt;
    }
    
    public Class javaType( RTCtx ctx ) throws RLException {
        return pt;
    }
    
    public Value resolveValue( RTCtx ctx ) throws RLException {
	NRECtx nctx = (NRECtx) ctx;
	FactTuple ft = nctx.getFactTuple();
	Fact f = ft.getFact( index );
	// Result may be primitive or RL object
	RLObject obj = (RLObject) f.getObject();
	// The raw property value is converted to a Value using the declared type pt.
	Object objProp = rlp.get( obj );
	return Types.objectToValue( pt, objProp );
    }
    
    public int type() {
        return 4096;
    }

    /**
     * Return a readable textual form.
     */
    public String toString() {
	return "Binding " + rlc.getName() + " to tuple index " + index + " property " + rlp.getName() + ".";
    }
    
    /**
     * Return a hash code for this object.  Defined so that:
     *  fcpb1.equals( fcpb2 ) => fcpb1.hashCode() == fcpb2.hashCode()
     */
    public int hashCode() {
	// Sums the class hash, the property name hash and the index shifted by 11; index 2 adds 4096.
	return rlc.hashCode() + propertyName.hashCode() + ( index << 11 );
    }

    /**
     * Return true if this object is equal to the passed Value.
     */
    public boolean equals( Value v ) {
	if ( !( v instanceof RLFactPropertyBinding ) ) {
	    return false;
	}
	// Classes are compared by identity, so both bindings must hold the same RLClass instance;
	// patternVar is not compared.
	RLFactPropertyBinding fcpb = (RLFactPropertyBinding) v;
	// See above that hashCode has to agree with equals.
	return ( index == fcpb.index && rlc == fcpb.rlc && propertyName.equals( fcpb.propertyName ) );
    }

    /**
     * Return a canonical source form.
     */
    public String toSrc( RTCtx ctx ) {
        StringBuilder buf = new StringBuilder();
        buf.append( patternVar );
        // The OBJECT property prints as the bare variable, e.g. p rather than p.OBJECT.
        if ( !propertyName.equals( "OBJECT" ) ) {
            buf.append( "." + propertyName );
        }
	return buf.toString();
    }

}
