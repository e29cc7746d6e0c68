/*
 * Carries out "treat-as-modified" by resolving element 1 to a non-null Java object, wrapping each
 * later element's string value in a PNV with a null second argument, and handing that list to the
 * runtime's treatAsModified.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

/**
 * The "treat-as-modified" function.
 *
 */
class TreatAsModified implements Userfunction, Serializable {
	/** Function name. */
	public String getName() { return "treat-as-modified"; }
	public Value call(ValueVector vv, RTCtx context) throws RLException {
		Value target = null;
		target = vv.get(1).resolveValue(context);
		if (((ObjectValue)target).isNull()){
			throw context.getExceptionFactory().createNullPointerException();	
		}
		Object customerbean = target.javaObjectValue(context);
		// Elements from index 2 onward are property names, so a vector of size 4 yields two names
		// and size 2 an empty list.
		int numPropertyNames = vv.size() - 2;
		int i = 2;
		List propertynames = new ArrayList();
		for (int x = 0; x < numPropertyNames; x++)
			propertynames.add(new PNV( vv.get(i++).stringValue(context), null ));
		context.getRT().treatAsModified(customerbean, propertynames, context);		
		return oracle.rules.rl.engine.shrt.Funcall.NULL;
	}

	public String toSrc(ValueVector vv, RTCtx context) {
		return "treatAsModified()";
	}
}
