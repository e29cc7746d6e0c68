package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/** <i>Comparable</i> Operators type rule evaluation class.<br>
 * This abstract class allows to compute all comparison operators 
 * using another method {@link #computeComparable(Comparable,Object)}
 * to be implemented by every operator.<br>
 * Depending on the type of the operands two different behaviours can be found:<br>
 * On the first place, the only possible valid types of operands are Objects, so both of the operands must be of
 * type <i>Object</i> or type <i>Comparable</i>. <br>
 * If one or both operands are null then:
 * <ul>
 * <li> If operator is ==,  true if both operands are null
 *		false otherwise
 * <li> If operator is !=,  false if both operands are null
 *		true otherwise
 * <li> With <,  >,  <=,  >= always throw NULL POINTER EXCEPTION
 * </ul>
 * <br>
 * <li> If a comparison is being made between two objects: then
 * calls {@link #computeComparable(Comparable,Object)} which throws
 * class cast exception if first argument not implement Comparable
 * Returns a boolean.
 * 

 */

public abstract class ObjectComparison implements Userfunction, Serializable {

    /**
     * op must be one of EQ..GE; it indexes comparisonOps and AbstractComparison.operator.
     */
    protected ObjectComparison(int op) { 
	this.op = op;
    }

    public String getName() {
	return comparisonOps[op];
    }

    /**
     * Both operands must be ObjectValue, or the casts below throw ClassCastException.
     */
    public Value call(ValueVector args, RTCtx ctx)
	throws RLException
    {
	Value a = args.get(1).resolveValue(ctx);
	Value b = args.get(2).resolveValue(ctx);

	//These operators compute with objects or Comparable objects, null pointer or class cast exceptions
	//thrown if needed at each case
	boolean a_isNull = ((ObjectValue)a).isNull();
	boolean b_isNull = ((ObjectValue)b).isNull();
	// Null handling comes before any Comparable cast: == and != are decided on nullness alone, and
	// ordering operators raise an RL null-pointer error.
	if (a_isNull || b_isNull) {
	    switch (op) {
	    case EQ:
		return (a_isNull && b_isNull ? BooleanValue.TRUE : BooleanValue.FALSE);
	    case NE:
		return (a_isNull && b_isNull ? BooleanValue.FALSE : BooleanValue.TRUE);
	    case LT:
	    case LE:
	    case GT:
	    case GE:
		{
		    throw ctx.getExceptionFactory().createComparableRLNPE(comparisonOps[op]);
		}
	    // Reached only for an op outside EQ..GE, which call can only see for a null operand.
	    default:
		throw ctx.getExceptionFactory().createEngineException("Bad op: " + Integer.toString(op));
	    }
	}
	// Assume that you got a Comparable object
	Comparable ao = (Comparable)a.javaObjectValue(null);

	// The context is not used by ObjectValue.javaObjectValue, so null is passed. A left operand
	// that is not Comparable throws ClassCastException.
	if (computeComparable(ao, b.javaObjectValue(null))) {
	    return BooleanValue.TRUE;
	} else {
	    return BooleanValue.FALSE;
	}
    }

    /** <i>Comparable</i> comparison of the operands. Calls <i>compareTo()</i>
     * of the first operand with the second as parameter and
     * changes the result depending on the particular operator.
     */
    abstract protected boolean computeComparable(Comparable o1, Object o2);

    //For pretty-printing the operator
    public static final String comparisonOps [] =
    {
	"invalid op",
	"==(comparable)",
	"!=(comparable)",
	"<(comparable)",
	"<=(comparable)",
	">(comparable)",
	">=(comparable)"
    };



    /**
     * Prints the plain operator, so the "(comparable)" suffix from getName is not shown in source.
     */
    public String toSrc(ValueVector args, RTCtx ctx) {
	return ToSrc.binOpToSrc(args,AbstractComparison.operator[op], ctx);
    }

    /** Operation code for '=='. */
    public static final int EQ = 1;
    /** Operation code for '!='. */
    public static final int NE = 2;
    /** Operation code for '<'. */
    public static final int LT = 3;
    /** Operation code for '<='. */
    public static final int LE = 4;
    /** Operation code for '>'. */
    public static final int GT = 5;
    /** Operation code for '>='. */
    public static final int GE = 6;


    /**
     * 0 is reserved for "invalid op" in comparisonOps.
     */
    private int op;

}
