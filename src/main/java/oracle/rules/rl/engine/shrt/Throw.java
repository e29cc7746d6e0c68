package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * The "throw" function.
 *
 */
class Throw implements Userfunction, Serializable {
	/** Function name. */
	public String getName() { return "throw"; }
	public Value call(ValueVector vv, RTCtx context) throws RLException {
		// The argument must be a Throwable, or the cast below fails with ClassCastException. Null is
		// a null-pointer error.
		Value v = vv.get(1).resolveValue(context);
		if (v.isNull())
			throw context.getExceptionFactory().createNullPointerException();
		Throwable ex = (Throwable) v.javaObjectValue(context);
		// Resets the stack trace to this point, so it reflects the rule-language throw rather than
		// where the object was created.
		ex.fillInStackTrace();
		// Engine exceptions propagate unchanged. Any other Throwable is wrapped by the exception
		// factory.
		if (ex instanceof RLException)
            throw (RLException)ex;
		else {
		    throw context.getExceptionFactory().createJavaException(ex);	
		}
	}

	public String toSrc(ValueVector vv, RTCtx context) {
	    try {
            return "throw " + vv.get(1).toSrc(context);
        } catch (RLException e) {
            return e.toString();
        }
	}
}
