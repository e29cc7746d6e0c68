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
	 * its monitor. The result is null if there is no body, and a return stops the loop early.
	 */
	public Value call(ValueVector vv, RTCtx context) throws RLException {
		Value ret = null;
		Object obj = vv.get(1).javaObjectValue(context);
		synchronized (obj) {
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
