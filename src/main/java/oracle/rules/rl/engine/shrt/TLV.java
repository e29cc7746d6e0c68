/*
 * Three-valued logic over true, false and unknown: not, and and or combine values, while fromValue
 * and valueOf convert from a name or a boolean.
 */
package oracle.rules.rl.engine.shrt;

public enum TLV {
	TRUE("true"),
	FALSE("false"),
	UNKNOWN("unknown");
	
	private final String value;
	private TLV(String s) {value = s;}
	public String toString() {return value;}
	public String value() {return value;}
	
	public static TLV not (TLV tlv){
		if (tlv==TRUE) return FALSE;
		if (tlv==FALSE) return TRUE;
		return UNKNOWN;
	}
	
	public static TLV and(TLV tlvA, TLV tlvB){
		if (tlvA==TRUE && tlvB==TRUE) return TRUE;
		// FALSE wins over UNKNOWN here, so and(FALSE, UNKNOWN) gives FALSE while and(TRUE,
		// UNKNOWN) gives UNKNOWN.
		if (tlvA==FALSE || tlvB==FALSE) return FALSE;
		return UNKNOWN;
	}

	public static TLV or(TLV tlvA, TLV tlvB){
		if (tlvA==FALSE && tlvB==FALSE) return FALSE;
		if (tlvA==TRUE || tlvB==TRUE) return TRUE;
		return UNKNOWN;
	}

	public static TLV fromValue(String v) {
		for (TLV tlv: TLV.values()) {
			if (tlv.value.equals(v)) {
				return tlv;
			}
		}
		// Only the exact lowercase names match, so "TRUE" or null reaches this
		// IllegalArgumentException.
		throw new IllegalArgumentException(v);
	}
	
	public static TLV valueOf(boolean b) {
		return b ? TLV.TRUE : TLV.FALSE;
	}
	
}
