/*
 * Implements the set-strategy function: it reads a strategy name, maps aliases, instantiates the
 * matching Strategy class, installs it on the runtime and returns the previous strategy's name as
 * a symbol.
 */
package oracle.rules.rl.engine.nre;

import java.io.Serializable;

import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.RTCtx;
import oracle.rules.rl.engine.shrt.Strategy;
import oracle.rules.rl.engine.shrt.ToSrc;
import oracle.rules.rl.engine.shrt.Userfunction;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.engine.shrt.ValueVector;
import oracle.rules.rl.exceptions.RLException;

class SetStrategy implements Userfunction, Serializable {
    
    public String getName() {
	return "set-strategy" ;
    }

    public Value call ( ValueVector args, RTCtx ctx )
        throws RLException
    {
	String argstr = args.get( 1 ).stringValue( ctx ) ;
        String strategyName = argstr ;

        // "stack" becomes "depth" and "queue" becomes "breadth"; any other name outside these four
        // throws an illegal-argument exception carrying the text as given, so only "depth" or
        // "breadth" reach class loading.
        if ( strategyName.equals( "stack" ) ) {
            strategyName = "depth" ;
        }
        else {
            if ( strategyName.equals( "queue" ) ) {
                strategyName = "breadth" ;
            }
            else {
                if ( strategyName.equals( "depth" ) || strategyName.equals( "breadth" ) ) {
                    // All good
                }
                else {
		    // Signal an error
                    throw ctx.getExceptionFactory().createIllegalArgumentException( argstr, "setStrategy" ) ;
                }
            }
        }
        
        Strategy strategy ;
        RT rt = ctx.getRT();
        
        // The name is first tried as a class in this package, for example "queue" becomes the
        // class breadth in this package. Any Throwable from loading, instantiating or casting
        // triggers a retry with the bare name, and only the second failure becomes an engine
        // exception wrapping it.
        try {
            strategy = (Strategy) ( rt.findClass( "oracle.rules.rl.engine.nre." + strategyName ).newInstance() ) ;
        }
        catch ( Throwable e1 ) {
            try {
                strategy = (Strategy) ( rt.findClass( strategyName ).newInstance() ) ;
            }
            catch ( Throwable e2 ) {
            // Signal an error
                throw ctx.getExceptionFactory().createEngineException( "set-strategy: Strategy class not found: " + strategyName, e2 ) ;
            }
        }
        
	// The runtime returns the replaced strategy's name, which becomes the function's result.
	String oldname = rt.setStrategy( strategy ) ;
        
	return rt.getValueFactory().getSymbolValue( oldname ) ;
    }
    
    public String toSrc( ValueVector args, RTCtx ctx ){
	return ToSrc.functionToSrc( args, "setStrategy", ctx ) ;
    }
}
