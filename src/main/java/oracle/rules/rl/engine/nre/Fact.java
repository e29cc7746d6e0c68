package oracle.rules.rl.engine.nre;

import oracle.rules.rl.common.ClassSymbol;
import oracle.rules.rl.engine.shrt.ArrayFunctions;
import oracle.rules.rl.engine.shrt.Modular;
import oracle.rules.rl.engine.shrt.RTCtx;

/**
 * The <code>Fact</code> class is the base class of all kinds of
 * facts.
 *
 */
public abstract class Fact implements oracle.rules.rl.engine.shrt.Fact,
                                      Modular {
    
    /**
     * Stays -1 until setFactId is called.
     */
    private int m_id = -1;
    
    protected String m_name;

    private ClassSymbol symbol;

    private int m_time;

    private Object object;

    /**
     * @param objectName
     * @param object
     */
    public Fact(String objectName, Object object, NRE engine) {
        m_name = objectName;
        this.object = object;
        // The fact is stamped with the engine time at creation. FactTuple.setTimes reads this
        // value.
        m_time = engine.getTime();
    }

    /**
     * Use this constructor for cloning
     */
    public Fact(Fact fact) {
        m_name = fact.m_name;
        m_time = fact.m_time;
        m_id = fact.m_id;
        object = fact.object;
    }

    public String getName() {
        return m_name;
    }

    public final String getRuleset() {
        // Every fact reports the same ruleset, "main".
        return "main";
    }

    public int getFactId() {
        return m_id;
    }

    public void setFactId(int id) {
        m_id = id;
    }

    public int getTime() {
        return m_time;
    }

    public void updateTime(int time) {
        m_time = time;
    }

    public boolean hasChangeNotifier() {
        return false;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Returns a representation of this Fact for debugging.
     *
     * @return a representation of this Fact for debugging
     */
    public String toString() {
        return toStringWithParens(); // Default implementation
    }


    /**
     * Returns a representation of the Fact with parentheses
     *
     * @return a String representation of the Fact
     */

    public String toStringWithParens() {
        // A null context is passed through to addFactProperties.
        return toString(null);
    }


    /**
     * Returns a representation of the fact in the current context.
     *
     * @param ctx The current run-time context
     * @return a representation of the Fact
     */
    public String toString(RTCtx ctx) {
        StringBuilder buf = new StringBuilder();
        buf.append(m_name);
        addFactProperties((NRECtx)ctx, buf);
        return buf.toString();
    }


    /**
     * Abstract method for derived classes to provide
     * the toString representation of the fact.
     *
     * @param ctx The NRE run-time context
     * @param buf The buffer to which the properties must be added
     */
    protected abstract void addFactProperties(NRECtx ctx, StringBuilder buf);


    /**
     * Appends a string of value.toString() if the object
     * is not of String or char type. For those types,
     * value must be placed '' or "" for better readability.
     *
     * The method is not used in this Fact class.
     *
     */
    protected void addWatchString(Object value, Class type, StringBuilder buf) {
        // Char values are wrapped in single quotes and strings in double quotes. Arrays go through
        // arrayToString. With a null type the value is appended as is.
        if (type != null) {
            if (type.isArray()) {
                buf.append(ArrayFunctions.arrayToString(value));
            } else {
                if (type == Character.TYPE) {
                    buf.append("'");
                    buf.append(value);
                    buf.append("'");
                } else if (value instanceof String) {
                    buf.append("\"");
                    buf.append(value);
                    buf.append("\"");
                } else {
                    buf.append(value);
                }
            }
        } else {
            buf.append(value);
        }
    }


    /**
     * Two Facts are equal only if object refer to an identical object
     */
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof Fact)) {
            return false;
        }
        
        // Equality is identity of the wrapped object, consistent with hashCode's use of
        // identityHashCode.
        Fact f = (Fact) o;
        // Two Facts are equal only if object refer to an identical object
        return object == f.object;
    }
    

    private int cachedHashCode = -1;

    public int hashCode() {
        // -1 marks "not computed". An identity hash that is itself -1 is recomputed on every call.
        if (cachedHashCode == -1) {
            cachedHashCode = System.identityHashCode(object);
        }
        return cachedHashCode;
    }

}
