package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * Value representing a symbol.
 * 
 */
public class SymbolValue extends ObjectValue {
	/**
	 * Create a value holding the given String.
	 */
	public SymbolValue(String value) {
		super(value);
	}
	// type code of a symbol
	public int type() {
		// TryCatch finds its catch and finally markers by checking for this type code, so changing
		// it breaks the parsing of try expressions.
		return 1;
	}
	public Class javaType(RTCtx context) throws RLException {
		return String.class;
	}
	public String stringValue(RTCtx context) {
		return (String) m_objectval;
	}
	public String symbolValue(RTCtx context) {
		return (String) m_objectval;
	}
	public String toString() {
		return (String) m_objectval;
	}
	public boolean isLexeme(RTCtx context) {
		return true;
	}
    public boolean isLiteral() {
        return true;
    }
}
