package oracle.rules.rl.engine.nre;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.exceptions.RLException;

/**
 * Represents a fact whose object is an RL Class instance.
 */
public class RLFact extends Fact {

    /**
     * Create a new fact.
     */
    public RLFact( String type, NRECtx ctx, RLObject obj ) throws RLException {
	// The context's runtime is cast to NRE, so this works only with an NRE-backed context.
	super( type, obj, (NRE) ctx.getRT() );
    }

    // Appends the RL object's properties; an RLException on access is written into the text.
    protected void addFactProperties( NRECtx ctx, StringBuilder buf ) { 
        buf.append( "(" );
        RLObject obj = (RLObject) getObject();
        RLClass rlc = obj.getRLClass();
        RLProperty[] props = rlc.getProperties();
        // didone puts the separator only between properties, giving e.g. (a : 1, b : 2).
        boolean didone = false;
        try {
            for ( int i = 0; props != null && i < props.length; i++ ) {
                RLProperty prop = props[i];
                Object val = prop.get( obj );
                if ( didone ) {
                    buf.append( ", " );
                }
                buf.append( prop.getName() );
                buf.append( " : " );
                addWatchString( val, prop.getType(), buf );
                didone = true;
            }
        }
        catch ( RLException e ) {
            // A failed get ends the loop; properties already written stay, followed by the error
            // text and the closing parenthesis.
            buf.append( e.toString() );
        }
        buf.append( ")" );
    }

}
