package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * The "synchronized" function.
 *
 */
class Synchronized implements Userfunction, Serializable {
	/** Function name. */
	public String getName() { return "synchronized"; }
	/**
	 * Element 1 is the object to lock and elements 2 onward are evaluated in order while holding
	 * its monitor. The result is Funcall.NULL if there is no body, and a return stops the loop
	 * early. A null lock is a null-pointer error.
	 */
	public Value call(ValueVector vv, RTCtx context) throws RLException {
		Value ret = Funcall.NULL;
		Value lock = vv.get(1).resolveValue(context);
		if (lock.isNull())
			throw context.getExceptionFactory().createNullPointerException();
		Object monitor = lock.javaObjectValue(context);
		synchronized (monitor) {
			for (int i = 2; i < vv.size(); i++) {
				ret = vv.get(i).resolveValue(context);
				if (context.returning()) {
					ret = context.getReturnValue();
					break;
				}
			}
			return ret;
		}
	}

	public String toSrc(ValueVector vv, RTCtx context) {
		return "";
	}
}
