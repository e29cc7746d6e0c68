package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.RLArray;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.exceptions.RLException;

/**
 * Represent a general instance of a java object or array
 * that is not a numeric or boolean value. 
 */

public class ObjectValue extends Value {

    public ObjectValue(Object v) {
	// Null is stored as the string "null" so toString and hashCode work, and isNull tells it apart
	// from a real "null" string.
	if (v == null) {
	    m_objectval = "null";
	    isNull = true;
	} else {
	    // Computed once here; type(), toString and equals rely on this flag.
	    isArray = v.getClass().isArray();
	    this.m_objectval = v;
	}
    }

    public boolean isNull() {
        return isNull;
    }

    public boolean isArray() {
        return isArray;
    }

    public Object javaObjectValue(RTCtx ctx) throws RLException {
	return m_objectval;
    }

    public Fact factValue(RTCtx ctx ) throws RLException {
	if (m_objectval instanceof Fact) {
	    return (Fact)m_objectval;
	} else {
	    throw typeError("factValue", "a fact", ctx);
	}
    }

    /**
     * For arrays this gives the content text from arrayToString, not the default Java array form.
     */
    public String stringValue(RTCtx ctx) throws RLException {
	return toString();
    }

    public String toString() {
	if (isArray) {
		return ArrayFunctions.arrayToString(m_objectval);
	}
	else {
	    return m_objectval.toString();
	}
    }

    // 4194304: array type code, 2048: object type code
    public int type() { return isArray?4194304:2048; }

    public Class javaType(RTCtx ctx) throws RLException {
	return m_objectval.getClass();
    }

    /**
     * A non-Value argument is compared by its own equals against the wrapped object. For a null
     * ObjectValue that compares against the string "null".
     */
    public boolean equals(Object o) {
	if (this == o) return true;
	if (o instanceof Value) {
	    return equals((Value)o);
	}
	else
	    if (o != null) return o.equals(m_objectval);

	return false; 
    }
	
    public boolean equals(Value val) {
        if (this==val) return true;
	if (!(val instanceof ObjectValue))
	    return false;
	ObjectValue oval=(ObjectValue)val;
	
	// Two nulls are equal, and a null is never equal to a non-null.
	if (isNull && oval.isNull) return true;
	if (isNull ^ oval.isNull) return false;

	// Java arrays and RL array objects compare by content rather than identity.
	if (isArray || (m_objectval instanceof RLObject &&
	    ((RLObject)m_objectval).getRLClass().isArray())) {
		return ArrayFunctions.arrayEquals(m_objectval,oval.m_objectval);
	}
	if (m_objectval.equals(oval.m_objectval))
	    return true;
	return false;
    }

    /**
     * For null values this is the hash of the string "null", consistent with equals treating all
     * nulls as equal. Arrays hash by their elements, as equals compares them.
     */
    public int hashCode() {
	if (isArray)
	    return java.util.Arrays.deepHashCode(new Object[] { m_objectval });
	if (m_objectval instanceof RLObject && ((RLObject)m_objectval).getRLClass().isArray()) {
	    RLObject array = (RLObject)m_objectval;
	    int h = 1;
	    try {
		for (int i = 0, len = RLArray.getLength(array); i < len; i++)
		    h = 31 * h + java.util.Objects.hashCode(RLArray.get(array, i));
	    } catch (RLException e) { } // RLArray reads its own slots, which does not fail
	    return h;
	}
	return m_objectval.hashCode();
    }

    Object m_objectval;
    boolean isNull;
    boolean isArray;
}
