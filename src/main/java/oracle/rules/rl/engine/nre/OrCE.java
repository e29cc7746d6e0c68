package oracle.rules.rl.engine.nre;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/** Class representing the OR conditional element */
class OrCE extends CE {

    /**
     * Return a new <code>OrCE</code> object.
     * @param rule the rule this CE is a part of
     */
    OrCE( NRRule rule ) {
	super( rule );
    }
    
    /*
     * A regular OrCE can't actually be evaluated
     */
    List<FactTuple> evaluate( NRECtx ctx, List<FactTuple> in ) throws RLException {
        return evaluate( ctx, in, false );
    }

    /**
     * Every evaluate path, including reevaluate, ends here and throws, whatever onReeval is.
     */
    List<FactTuple> evaluate( NRECtx ctx, List<FactTuple> in, boolean onReeval ) throws RLException {
        throw new RuntimeException( "Attempt to evaluate an OrCE" );
    }
    
    List<FactTuple> reevaluate( Fact f, BitSet modifiedAttrs, NRECtx ctx, List<FactTuple> in, SpecialCaseTuples specialCase ) throws RLException {
        return evaluate( ctx, in, true );
    }
    
    public Object clone() throws CloneNotSupportedException {
    	return super.clone();
    }
    
    void completeClone( NRE nre ) {
    }
    
    /*
     * Canonicalize the sub conditions and unwrap any embedded OrCEs.
     */
    CE canonicalize( NRE nre ) throws CloneNotSupportedException, RLException {
	
	// The old list is kept for iteration while ces is rebuilt, so the flattened children go into a
	// fresh list rather than the one being walked.
	List subCEs = ces;
	ces = new ArrayList( subCEs.size() );
	
	for ( int i = 0; i < subCEs.size(); i++ ) {
	    CE subCE = (CE) subCEs.get( i );
	    CE canSubCE = subCE.canonicalize( nre );
	    // Children of an OrCE are spliced in place and in order, so (a or (b or c)) yields a, b,
	    // c.
	    if ( canSubCE instanceof OrCE ) {
			// "Unwrap" the embedded OrCE
			for ( CE c : canSubCE.getCEs() ) {
				ces.add( c );
			}
	    }
	    else {
			// Add the resulting CE to the list of this OrCE's subCEs
			ces.add( canSubCE );
	    }
	}
	
	// Returns itself with the flattened list; an empty sub-CE list leaves ces empty.
	return this;
    }
    
}
