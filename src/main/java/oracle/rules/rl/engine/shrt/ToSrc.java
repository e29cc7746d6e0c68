package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * A utility class to translate a Funcall's args to src.
 * 
 *
 */
public class ToSrc {
	public ToSrc() {
	}
	
	/**
	 * Produce a string representing a unary operator and its
	 * operands.
	 *
	 * @param vv    the ValueVector
	 * @param op    the operator.
	 * @param context the RTContext.
	 */
	public static String unaryOpToSrc(ValueVector vv, String op, RTCtx context) {
		// In every method here, element 0 of the vector is skipped and operands start at index 1.
		// Any RLException becomes the returned string instead of being thrown.
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(op); 
			sb.append(vv.get(1).toSrc(context));
			return sb.toString();
		} catch (RLException re) {
			return re.toString();
		}
	}
	
	/**
	 * Produce a string representing a binary operator and its
	 * operands.
	 *
	 * @param vv    the ValueVector
	 * @param op    the operator.
	 * @param context the RTContext.
	 */
	public static String binOpToSrc(ValueVector vv, String op, RTCtx context) {
		try {
	        StringBuilder sb = new StringBuilder();
	        sb.append(vv.get(1).toSrc(context));
	        // The operator is appended verbatim, so any spacing such as " + " must be part of op.
	        sb.append(op);
	        sb.append(vv.get(2).toSrc(context));
			return sb.toString();
		} catch (RLException re) {
			return re.toString();
		}
	}
	
	/**
	 * Produce a string representing an n-ary operator expression
	 * such as + or -, with the operator placed between all operands.
	 *
	 * Example:
	 * (+ 10 2 4) becomes 10 + 2 + 4
	 *
	 * @param vv    the ValueVector
	 * @param op    the operator (+ or -) 
	 * @param context the RTContext.
	 */
	public static String binPlusOpToSrc(ValueVector vv, String op, RTCtx context) {
		try {
			StringBuilder sb = new StringBuilder();
			int size = vv.size();
			// A single operand produces no operator and no operands produce an empty string. With
			// op " - ", (- 8 3) becomes "8 - 3".
			for (int i = 1; i < size; i++) {
				sb.append(vv.get(i).toSrc(context));
				if (i < size-1) sb.append(op);
			}
			return sb.toString();
		} catch (RLException re) {
			return re.toString();
		}
	}
	
	// This is intended to represent a function 
	// call via a handle or via method invocation.
	public static String functionToSrc(ValueVector vv, String name, RTCtx context) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(name);
			argsToSrc(vv, 1, context, sb);
			return sb.toString();
		} catch (RLException re) {
			return re.toString();
		}
	}
	
	/**
	 * Produce a string representing the arguments of a 
	 * Funcall and attach the string to the given StringBuilder.
	 * 
	 * The arguments are enclosed in parentheses and separated by ", ".
	 * This is an intermediate step in the FunCall toSrc() chain.
	 * 
	 * @param vv    the ValueVector
	 * @param index the offset into the ValueVector where the arguments
	 *              to the function can be found.
	 * @param context the RTContext.
	 * @param sb    the StringBuilder to hold the representation.
	 */
	private static void argsToSrc(ValueVector vv, int index, RTCtx context, StringBuilder sb) throws RLException {
        // Number of arguments after the offset. For example, a size of 4 with index 1 gives three
        // arguments, rendered as "(a, b, c)".
        int size = vv.size() - index;
        sb.append("(");
        for(int i = 0; i < size; i++) {
            sb.append(vv.get(i + index).toSrc(context));
            if (i < size - 1) sb.append(", ");
        }
        sb.append(")");
	}
	
	/**
	 * Produce a string representing dot notation for property get/set calls.
	 * <code>
	 * (get box height)
	 * And
	 * (set box height 10)
	 * </code>
	 * result in 
	 * <code>
	 * box.height
	 * And 
	 * box.height = 10
	 * </code>
	 * 
	 * @param vv    the ValueVector
	 * @param propname the name of the property
	 * @param getOnly whether or not we expect this toSrc call to reflect
	 * a property getter or a property setter.
	 * @param context the RTContext.
	 */
	public static String propertyToSrc(ValueVector vv, 
			      String propname, 
			      boolean getOnly,
				  RTCtx context) {
		StringBuilder sb = new StringBuilder();
	    try {
		    sb.append(vv.get(1).toSrc(context));
		    sb.append('.');
		    sb.append(propname);
		    if (!getOnly) {
		        sb.append(" = ");
		        sb.append(vv.get(2).toSrc(context));
		    }
		    return sb.toString();
	    } catch (RLException re) {
	    	return re.toString();
	    }
	}
	
	/**
	 * Produce a string representing the property-values new call from the rule modeling language.
	 * 
	 * @param vv       the value vector contains the PVNew arguments.
	 * @param context  the RTContext.
	 * @return         the property-values new representation as a string.
	 */
	public static String propValNewToSrc(ValueVector vv, RTCtx context) {
		try {
			StringBuilder sb = new StringBuilder();
			// Layout is the type at index 1, followed by alternating name and value elements.
			int index = 1;
			sb.append("new  ");
			sb.append(vv.get(index++).toSrc(context));
			sb.append("(");
			// Number of name/value pairs. A size of 6 gives (6-2)/2 = 2 pairs, and an odd trailing
			// element is ignored.
			int limit = (vv.size() - 2) / 2;
			for (int i = 0; i < limit; i++) {
				sb.append(vv.get(index++).toSrc(context));
				sb.append(": ");
				sb.append(vv.get(index++).toSrc(context));
				if (i < limit - 1) sb.append(", ");
			}
			sb.append(")");
			return sb.toString();
		} catch (RLException re) {
			return re.toString();
		}
	}
	
	/**
	 * Produce a representation of a number cast.
	 *
	 * @param vv       the ValueVector
	 * @return         the number cast representation as a string.
	 */
	public static String numericCastToSrc(ValueVector vv, String castString, RTCtx context) {
		try {
		    // For example, cast string "int" and operand x give "(int) x".
		    return "(" + castString + ") " + vv.get(1).toSrc(context);
		} catch (RLException re) {
			return re.toString();
		}
	}
}
