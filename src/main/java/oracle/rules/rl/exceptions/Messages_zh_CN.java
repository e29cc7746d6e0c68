/*
 * Supplies the zh_CN message table for rule-language errors and trace output, keyed by "RUL-"
 * codes that the K_* constants name. The K_* strings are the lookup keys. The WHERE_* integers
 * give the argument positions read by the shared location suffix. getContents hands the static
 * contents array to ListResourceBundle, which builds its lookup from it. Most rows are
 * java.text.MessageFormat patterns: a localized sentence with message-specific placeholders from
 * {5} upward, then a copy of the WHERE suffix that renders arguments 0 to 4 as line, column and
 * source. A few rows have no suffix or are plain labels, and the two count rows use {0} for their
 * own value.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for the zh_CN locale through the
 * base-name-plus-locale-suffix naming rule. A key missing here is looked up in the parent bundle
 * that getBundle chains in, if one exists. The class declares only static fields, so every
 * instance serves the same table.
 */
public class Messages_zh_CN extends ListResourceBundle {
    /**
     * Each key is "RUL-" followed by a five-digit code, and each is a compile-time constant, so
     * classes that use it have the string compiled in. Changing a code means recompiling those
     * classes and changing the matching row in contents too. Otherwise a lookup by the new code
     * finds no row here, falls back to the parent chain, and ends in MissingResourceException if
     * no bundle has it.
     */
    static final String K_INTERNALT = "RUL-00000";
    /**
     * This pattern has no message-specific placeholder, so only arguments 0 to 4 are read.
     * MessageFormat ignores any extra arguments a caller passes.
     */
    static final String K_ASSIGN = "RUL-00001";
    static final String K_ADD_OP = "RUL-00002";
    /**
     * Reads argument 5 as the operator text, inside quotes. The K_NUM_OP, K_INT_OP, K_EQ_OP and
     * K_INEQ_OP rows read it the same way, while K_ADD_OP, K_EXISTS_OP and K_INSTOF_OP read none.
     */
    static final String K_BOOL_OP = "RUL-00003";
    static final String K_NUM_OP = "RUL-00004";
    static final String K_INT_OP = "RUL-00005";
    static final String K_EQ_OP = "RUL-00006";
    static final String K_INEQ_OP = "RUL-00007";
    static final String K_EXISTS_OP = "RUL-00008";
    static final String K_INSTOF_OP = "RUL-00009";
    /**
     * Reads two message-specific values, {5} first and {6} second in the text, so callers fill
     * indexes 5 and 6.
     */
    static final String K_CONVERT = "RUL-00010";
    static final String K_ARGCOUNT = "RUL-00011";
    static final String K_ARGTYPE = "RUL-00012";
    static final String K_NESTARRAY = "RUL-00013";
    /**
     * The pattern uses {5,number,integer}, so argument 5 must be a Number, and a String there
     * makes format throw IllegalArgumentException. Integer formatting rounds half-even: 3 prints
     * as 3, 2.5 as 2 and 3.5 as 4. Grouping separators follow the locale of the MessageFormat that
     * does the formatting.
     */
    static final String K_LOG_CNT = "RUL-00014";
    /**
     * This row and K_OUT_COND each read one plain {5} inside quotes.
     */
    static final String K_IN_COND = "RUL-00015";
    static final String K_OUT_COND = "RUL-00016";
    static final String K_PAT_EXPR = "RUL-00017";
    static final String K_PAT_NEW = "RUL-00018";
    static final String K_PAT_CALL = "RUL-00019";
    /**
     * K_UNDEF, K_VISIBLE, K_FACTCLASS and K_MULTIPLE each read a single {5}. K_FACTCLWRP reads
     * none.
     */
    static final String K_UNDEF = "RUL-00020";
    static final String K_VISIBLE = "RUL-00021";
    static final String K_FACTCLASS = "RUL-00022";
    static final String K_FACTCLWRP = "RUL-00023";
    /**
     * Reads three message-specific values, {5}, {6} and {7}. The next key, K_MULTINWRP, reads
     * none.
     */
    static final String K_MULTINHRT = "RUL-00024";
    static final String K_MULTINWRP = "RUL-00025";
    /**
     * Has no message-specific placeholder, so any detail a caller passes at index 5 does not
     * appear.
     */
    static final String K_JAVA = "RUL-00026";
    static final String K_MULTIPLE = "RUL-00027";
    /**
     * K_MEMBER, K_SMEMBER and K_PMEMBER share one argument layout: {5} then {6}. K_FQNAME and
     * K_BADACT read none.
     */
    static final String K_MEMBER = "RUL-00030";
    static final String K_SMEMBER = "RUL-00031";
    static final String K_PMEMBER = "RUL-00032";
    static final String K_FQNAME = "RUL-00033";
    static final String K_BADACT = "RUL-00034";
    /**
     * Reads {5} and {6}. The K_PARSE2 row puts a newline and a space before {6}, so its list text
     * starts on a new line, and the suffix follows {6} directly.
     */
    static final String K_PARSE1 = "RUL-00040";
    static final String K_PARSE2 = "RUL-00041";
    /**
     * K_XMLPARSE, K_HIDE, K_EXPOSE and K_DEFPROP each read one {5}. K_HIDEPROP reads none.
     */
    static final String K_XMLPARSE = "RUL-00042";
    static final String K_HIDEPROP = "RUL-00043";
    /**
     * The text shows {6} before {5}. MessageFormat picks values by index, not by position, so
     * argument 5 still fills {5} wherever it sits. The same holds for K_BADARG, K_INCLUDE, the
     * rule-group keys and the method, property and field null-reference keys.
     */
    static final String K_FINAL = "RUL-00044";
    static final String K_HIDE = "RUL-00045";
    static final String K_EXPOSE = "RUL-00046";
    static final String K_GETPROP = "RUL-00050";
    static final String K_DEFPROP = "RUL-00051";
    /**
     * No message-specific placeholder, only the location suffix.
     */
    static final String K_NULLPTR = "RUL-00052";
    /**
     * K_RSS_EMPTY reads no detail. K_RSS_DUP, K_RS_UNDEF and K_PKG_UNDEF each read one {5}.
     */
    static final String K_RSS_EMPTY = "RUL-00054";
    static final String K_RSS_DUP = "RUL-00055";
    static final String K_RS_UNDEF = "RUL-00056";
    static final String K_PKG_UNDEF = "RUL-00057";
    /**
     * Reads {5} and {6}. K_XP_SLASH reads no detail, and the other K_XP_* rows read only {5}.
     */
    static final String K_XP_TYPE = "RUL-00058";
    static final String K_XP_RELOP = "RUL-00059";
    static final String K_XP_CONST = "RUL-00060";
    static final String K_XP_SLASH = "RUL-00061";
    static final String K_XP_BEGIN = "RUL-00062";
    static final String K_XP_SYNTAX = "RUL-00063";
    static final String K_XP_PROP = "RUL-00064";
    static final String K_XP_PUBPRP = "RUL-00065";
    /**
     * None of the three K_XID_* patterns has a message-specific placeholder. Their "@" and "/"
     * characters are literal text, not MessageFormat syntax.
     */
    static final String K_XID_NONE = "RUL-00067";
    static final String K_XID_ATTR = "RUL-00068";
    static final String K_XID_SLASH = "RUL-00069";
    /**
     * Uses {5,number,integer} inside quotes, with the same rules as K_LOG_CNT: a Number is
     * required, and half-even rounding applies.
     */
    static final String K_AR_INDEX = "RUL-00070";
    static final String K_AR_NEG = "RUL-00071";
    static final String K_AR_STORE = "RUL-00072";
    /**
     * Reads {5} and {6}. The other K_AR_* rows read no detail.
     */
    static final String K_AR_STOR2 = "RUL-00073";
    static final String K_AR_NOT = "RUL-00074";
    static final String K_AR_TARG = "RUL-00075";
    static final String K_AR_ITYPE = "RUL-00076";
    /**
     * Unlike K_LOG_CNT, {5} here has no format type. A String prints as is, a Number goes through
     * MessageFormat's default number format, and any other object prints through toString.
     */
    static final String K_NPOS_LOG = "RUL-00077";
    static final String K_CLONE = "RUL-00080";
    static final String K_CAST = "RUL-00081";
    /**
     * Text order is {6} then {5}. K_RLXJAVA, K_CTOR, K_CLONE and K_CAST read only {5}.
     */
    static final String K_BADARG = "RUL-00082";
    static final String K_RLXJAVA = "RUL-00083";
    static final String K_CTOR = "RUL-00084";
    static final String K_INCLUDE = "RUL-00085";
    /**
     * K_FCNRET, K_RETURN and K_CATCH read no detail. Their quoted keywords are plain double
     * quotes, which MessageFormat leaves alone.
     */
    static final String K_FCNRET = "RUL-00086";
    static final String K_RETURN = "RUL-00087";
    static final String K_CATCH = "RUL-00088";
    /**
     * Here and in K_INTERNALE, {5} runs straight into {0} with no separator. Any spacing between
     * the detail and the location has to come from the argument text itself.
     */
    static final String K_ARITH = "RUL-00089";
    static final String K_INTERNALE = "RUL-00090";
    /**
     * Reads {5} and {6}, as K_FORWARD does. K_WRONG_ARG and K_BOOLEAN read no detail.
     */
    static final String K_AGG = "RUL-00091";
    static final String K_WRONG_ARG = "RUL-00092";
    static final String K_BOOLEAN = "RUL-00093";
    static final String K_FORWARD = "RUL-00094";
    /**
     * This pattern has neither placeholders nor a location suffix, so its text is fixed and every
     * argument is ignored. K_FRZ_VIOL and K_RSF_NOPEER have the same shape.
     */
    static final String K_PEER_VIOL = "RUL-00095";
    /**
     * Text order is {6}, {5}, {7}. K_RGINVPAT adds {8}, the highest index in the table, so its
     * arguments need nine slots. If a slot is missing, MessageFormat prints the placeholder
     * itself, such as "{8}", literally.
     */
    static final String K_RGPATCNT = "RUL-00096";
    static final String K_RGINVPAT = "RUL-00097";
    /**
     * K_RGLOOPMM reads {5}. K_AGGPATCNT and K_AGGEXPR read no detail.
     */
    static final String K_RGLOOPMM = "RUL-00098";
    static final String K_AGGPATCNT = "RUL-00099";
    static final String K_AGGEXPR = "RUL-00100";
    /**
     * No message-specific placeholder.
     */
    static final String K_RUNRECURS = "RUL-00101";
    /**
     * Public, so it can be referenced outside this package; the other keys here are
     * package-private except K_STEPLIMIT. {5} sits between the surrounding text with no quotes or
     * spaces.
     */
    public static final String K_MULTRES = "RUL-00102";
    /**
     * K_MARLNPE, K_PARLNPE and K_FARLNPE show {6} before {5}. K_AARLNPE reads no detail, and
     * K_CORLNPE reads only {5}.
     */
    static final String K_MARLNPE = "RUL-00103";
    static final String K_PARLNPE = "RUL-00104";
    static final String K_FARLNPE = "RUL-00105";
    static final String K_AARLNPE = "RUL-00106";
    static final String K_CORLNPE = "RUL-00107";
    static final String K_FRZ_VIOL = "RUL-00108";
    /**
     * Public, like K_MULTRES. {5,number,integer} needs a Number, and it is followed by an ASCII
     * period and then the location suffix.
     */
    public static final String K_STEPLIMIT = "RUL-00109";
    static final String K_RSF_NOPEER = "RUL-00110";
    /**
     * The four K_WATCH_* rows are plain labels with no placeholders and no suffix. Their text is
     * the same whether or not it is passed through MessageFormat.
     */
    static final String K_WATCH_ACT = "RUL-00500";
    static final String K_WATCH_FOC = "RUL-00501";
    static final String K_WATCH_RSS = "RUL-00502";
    static final String K_WATCH_FIR = "RUL-00503";
    /**
     * This row and K_SHOW_FCT use {0,number,integer} as the count itself, so index 0 here is not
     * the WHERE_EOL slot. Formatting them with a location-style argument array would put that
     * array's element 0 here, and a String there throws IllegalArgumentException.
     */
    static final String K_SHOW_ACT = "RUL-00504";
    static final String K_SHOW_FCT = "RUL-00505";
    // Location suffix of most messages; arguments are indexed by the WHERE_* constants below.
    static final String WHERE = "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
    
    /**
     * Argument 0 is inserted as is, directly before the location text. When it is an empty string,
     * nothing precedes "at line".
     */
    static final int WHERE_EOL = 0;
    /**
     * Must be a Number, because two choice formats read it. Over 0 prints "at line N" and also
     * adds the space that separates the column from "in". Zero or a negative value prints neither,
     * since ChoiceFormat maps values below its first limit to the empty first choice. Chosen texts
     * that contain braces are formatted again with the same arguments, which is how
     * {1,number,integer} inside the choice gets its value.
     */
    static final int WHERE_LINENO = 1;
    static final int WHERE_COLNO = 2;
    /**
     * A Number used as a flag. Over 0 appends "in " followed by argument 4. Zero or below omits
     * the source even when argument 4 holds text.
     */
    static final int WHERE_SRC_AVAIL = 3;
    /**
     * Read only when the flag at WHERE_SRC_AVAIL is over 0. A null here prints as "null".
     */
    static final int WHERE_SRC = 4;
    static final int WHERE_ARGS = 5;
    
    /**
     * ListResourceBundle calls this on first lookup and builds its key map from the returned rows.
     * It returns the shared static array itself, so every instance sees the same rows. A null key
     * or value makes that first load throw NullPointerException, and for a duplicate key the later
     * row wins.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a {key, pattern} pair. The suffix in each row is a literal copy of WHERE, not a
     * reference to it, so editing WHERE alone leaves the rows unchanged. The first row's key is a
     * logging class name with an empty value, not an RUL code. MessageFormat treats a single quote
     * as an escape, so new text must double any apostrophe and quote any literal brace.
     */
    private static final Object[][] contents = {               
        {"oracle.core.ojdl.logging.MessageIdKeyResourceBundle",""},                                                                   

        {K_INTERNALT, "\u5bf9 \"{5}\" \u8fdb\u884c\u7c7b\u578b\u68c0\u67e5\u671f\u95f4\u51fa\u73b0\u5185\u90e8\u9519\u8bef\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_ASSIGN, "\u51fa\u73b0\u65e0\u6548\u5206\u914d\u76ee\u6807\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_ADD_OP, "\u8fd0\u7b97\u7b26 \"+\" \u53ea\u63a5\u53d7\u6570\u5b57\u548c\u5b57\u7b26\u4e32\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_BOOL_OP, "\u8fd0\u7b97\u7b26 \"{5}\" \u53ea\u63a5\u53d7\u5e03\u5c14\u503c\u548c\u4e8b\u5b9e\u96c6\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_NUM_OP, "\u8fd0\u7b97\u7b26 \"{5}\" \u53ea\u63a5\u53d7\u6570\u5b57\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_INT_OP, "\u8fd0\u7b97\u7b26 \"{5}\" \u53ea\u63a5\u53d7\u6574\u6570\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_EQ_OP, "\u8fd0\u7b97\u7b26 \"{5}\" \u53ea\u63a5\u53d7\u5b57\u7b26\u4e32, \u6570\u5b57, \u5e03\u5c14\u503c\u6216\u5bf9\u8c61\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_INEQ_OP, "\u8fd0\u7b97\u7b26 \"{5}\" \u53ea\u63a5\u53d7\u6570\u5b57, \u5b57\u7b26\u4e32\u6216\u6bd4\u8f83\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_EXISTS_OP, "exists \u8fd0\u7b97\u7b26\u53ea\u63a5\u53d7\u4e8b\u5b9e\u96c6\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_INSTOF_OP, "instanceof \u8fd0\u7b97\u7b26\u53ea\u63a5\u53d7\u5bf9\u8c61\u64cd\u4f5c\u6570\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_CONVERT, "\u65e0\u6cd5\u4ece\u7c7b\u578b \"{5}\" \u8f6c\u6362\u4e3a\u7c7b\u578b \"{6}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_ARGCOUNT, "\u51fd\u6570\u6216\u65b9\u6cd5\u8c03\u7528\u4e2d\u51fa\u73b0\u4e0d\u6b63\u786e\u7684\u53c2\u6570\u6570\u76ee\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_ARGTYPE, "\u51fd\u6570\u6216\u65b9\u6cd5\u8c03\u7528\u4e2d\u51fa\u73b0\u4e0d\u6b63\u786e\u7684\u53c2\u6570\u7c7b\u578b\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_NESTARRAY, "\u4e0d\u652f\u6301\u5d4c\u5957\u6570\u7ec4\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_LOG_CNT,  "\u6b64\u89c4\u5219\u53ea\u6709 {5,number,integer} \u4e2a\u903b\u8f91\u652f\u6301\u8868\u8fbe\u5f0f\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_IN_COND, "\u5728\u89c4\u5219\u6761\u4ef6\u4e2d\u4e0d\u80fd\u4f7f\u7528 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_OUT_COND, "\u5728\u89c4\u5219\u6761\u4ef6\u4e4b\u5916\u4e0d\u80fd\u4f7f\u7528 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PAT_EXPR, "\u4e8b\u5b9e\u6a21\u5f0f\u4e0d\u80fd\u5305\u542b\u8868\u8fbe\u5f0f\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PAT_NEW, "\u4e8b\u5b9e\u6a21\u5f0f\u4e0d\u80fd\u5305\u542b \"new\" \u8fd0\u7b97\u7b26\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PAT_CALL, "\u4e8b\u5b9e\u6a21\u5f0f\u4e0d\u80fd\u5305\u542b\u51fd\u6570\u6216\u65b9\u6cd5\u8c03\u7528\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_UNDEF, "\u7b26\u53f7 \"{5}\" \u672a\u5b9a\u4e49\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_VISIBLE, "\u7b26\u53f7 \"{5}\" \u4e0d\u662f\u516c\u5171\u7684\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FACTCLASS, "\"{5}\" \u7684\u4e8b\u5b9e\u7c7b\u5e94\u5728\u89c4\u5219\u4f1a\u8bdd\u524d\u671f\u58f0\u660e\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FACTCLWRP, "\u4e8b\u5b9e\u7c7b\u5e94\u5728\u524d\u671f\u58f0\u660e\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_MULTINHRT, "\u4e8b\u5b9e\u7c7b \"{5}\" \u4e0d\u80fd\u540c\u65f6\u6269\u5c55 \"{6}\" \u548c \"{7}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_MULTINWRP, "\u4e0d\u652f\u6301\u591a\u6b21\u7ee7\u627f\u4e8b\u5b9e\u7c7b\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_JAVA, "\u8c03\u7528\u7684 Java \u65b9\u6cd5\u4e2d\u5f15\u53d1\u4e86\u5f02\u5e38\u9519\u8bef\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_MULTIPLE, "\u7b26\u53f7 \"{5}\" \u5b9a\u4e49\u4e86\u591a\u6b21\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_MEMBER, "\u7c7b \"{5}\" \u6ca1\u6709\u540d\u4e3a \"{6}\" \u7684\u6210\u5458\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_SMEMBER, "\u7c7b \"{5}\" \u6ca1\u6709\u540d\u4e3a \"{6}\" \u7684\u9759\u6001\u6210\u5458\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PMEMBER, "\u7c7b \"{5}\" \u6ca1\u6709\u540d\u4e3a \"{6}\" \u7684\u516c\u5171\u6210\u5458\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FQNAME, "\u9700\u8981\u5168\u9650\u5b9a\u7684\u7a0b\u5e8f\u5305\u540d\u6216\u7c7b\u540d\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_BADACT, "\u51fa\u73b0\u65e0\u6548\u64cd\u4f5c\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PARSE1, "\u51fa\u73b0 \"{5}\", \u4f46\u5e94\u4e3a{6}\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PARSE2, "\u51fa\u73b0 \"{5}\", \u4f46\u5e94\u4e3a\u4ee5\u4e0b\u9879\u4e4b\u4e00:\n {6}{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XMLPARSE, "XML \u6807\u8bc6\u7b26 \"{5}\" \u65e0\u6548\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_HIDEPROP, "\u4e0d\u80fd\u540c\u65f6\u4f7f\u7528 \"property\" \u548c \"hide property\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FINAL, "\u7c7b \"{6}\" \u4e0d\u80fd\u6269\u5c55\u6700\u7ec8\u7c7b \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_HIDE, "\u4e0d\u80fd\u9690\u85cf\u516c\u5f00\u7684\u5c5e\u6027 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_EXPOSE, "\u4e0d\u80fd\u516c\u5f00\u9690\u85cf\u7684\u5c5e\u6027 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_DEFPROP, "\u5b9a\u4e49\u5c5e\u6027 \"{5}\" \u65f6\u51fa\u9519\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_NULLPTR, "\u4e0d\u80fd\u89e3\u9664\u5bf9\u7a7a\u503c\u5bf9\u8c61\u7684\u5f15\u7528\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RSS_EMPTY, "\u89c4\u5219\u96c6\u5806\u6808\u4e3a\u7a7a\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RSS_DUP, "\u89c4\u5219\u96c6 \"{5}\" \u5df2\u5b58\u5728\u4e8e\u89c4\u5219\u96c6\u5806\u6808\u4e0a\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RS_UNDEF, "\u89c4\u5219\u96c6 \"{5}\" \u672a\u5b9a\u4e49\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PKG_UNDEF, "\u7a0b\u5e8f\u5305 \"{5}\" \u672a\u5b9a\u4e49\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_TYPE, "\u4e0d\u80fd\u5c06 xpath \u6d4b\u8bd5\u7c7b\u578b \"{5}\" \u8f6c\u6362\u4e3a \"{6}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_RELOP, "\u4e0d\u652f\u6301 xpath \u6d4b\u8bd5\u8fd0\u7b97\u7b26 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_CONST, "\u4e0d\u652f\u6301 xpath \u6d4b\u8bd5\u5e38\u91cf \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_SLASH, "\u4e0d\u652f\u6301 xpath \"/\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_BEGIN, "xpath \u4e0d\u80fd\u4ee5 \"{5}\" \u5f00\u5934\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_SYNTAX, "\u51fa\u73b0\u65e0\u6548 xpath \u8bed\u6cd5 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_PROP, "\u5c5e\u6027 \"{5}\" \u672a\u5b9a\u4e49\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XP_PUBPRP, "\u5c5e\u6027 \"{5}\" \u5728\u652f\u6301 xpath \u7684\u7c7b\u4e2d\u5fc5\u987b\u662f\u516c\u5171\u7684\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XID_NONE, "\u7f3a\u5c11 XML \u6807\u8bc6\u7b26\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XID_ATTR, "XML \u540d\u79f0\u4e2d\u51fa\u73b0\u610f\u5916\u7684 \"@\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_XID_SLASH, "XML \u540d\u79f0\u4e2d\u51fa\u73b0\u610f\u5916\u7684 \"/\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_INDEX, "\u6570\u7ec4\u7d22\u5f15 \"{5,number,integer}\" \u8d85\u51fa\u754c\u9650\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_NEG, "\u6570\u7ec4\u5927\u5c0f\u4e0d\u80fd\u4e3a\u8d1f\u503c\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_STORE, "\u51fa\u73b0\u4e86\u6570\u7ec4\u5143\u7d20\u7c7b\u578b\u4e0d\u5339\u914d\u60c5\u51b5\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_STOR2, "\u4e0d\u80fd\u5c06\u7c7b\u578b\u4e3a \"{5}\" \u7684\u5bf9\u8c61\u5b58\u50a8\u5728\u7c7b\u578b\u4e3a \"{6}\" \u7684\u6570\u7ec4\u4e2d\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_NOT, "RL \u5bf9\u8c61\u4e0d\u662f\u6570\u7ec4\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_TARG, "\u4e0b\u6807\u5fc5\u987b\u5e94\u7528\u4e8e\u6570\u7ec4\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AR_ITYPE, "\u4e0b\u6807\u5fc5\u987b\u662f\u6574\u6570\u7c7b\u578b\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_NPOS_LOG, "\u4e3a\u89c4\u5219\u5c5e\u6027 logical \u6307\u5b9a\u7684\u503c \"{5}\" \u65e0\u6548\u3002\u8be5\u503c\u5fc5\u987b\u5927\u4e8e 0\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_CLONE, "\u7c7b \"{5}\" \u4e0d\u652f\u6301\u514b\u9686\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_CAST, "\u4e0d\u80fd\u8f6c\u6362\u4e3a\u7c7b \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_BADARG, "\u4f20\u9012\u5230 \"{6}\" \u7684\u53c2\u6570 \"{5}\" \u65e0\u6548\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RLXJAVA, "RL \u7c7b \"{5}\" \u4e0d\u80fd\u6269\u5c55 Java \u7c7b\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_CTOR, "\u627e\u4e0d\u5230\u7c7b \"{5}\" \u7684\u6784\u9020\u5668\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_INCLUDE, "\u7531\u4e8e \"{6}\", \u65e0\u6cd5\u5305\u542b \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FCNRET, "\u51fd\u6570\u7f3a\u5c11\u8fd4\u56de\u8bed\u53e5\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RETURN, "\"return\" \u53ea\u80fd\u5728\u51fd\u6570\u6216\u89c4\u5219\u64cd\u4f5c\u4e2d\u4f7f\u7528\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_CATCH, "\u5fc5\u987b\u6307\u5b9a \"catch\" \u6216 \"finally\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_ARITH, "\u9519\u8bef: {5}{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_INTERNALE, "\u51fa\u73b0\u5185\u90e8\u9519\u8bef: {5}{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AGG, "\u805a\u96c6 {5} \u4e0d\u662f {6} \u7684\u5b9e\u65bd\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_WRONG_ARG, "\u4e8b\u5b9e\u8def\u5f84\u4e2d\u7684\u805a\u96c6\u51fd\u6570\u53c2\u6570\u4e0d\u6b63\u786e\u3002\u53c2\u6570\u5e94\u8be5\u662f\u5173\u8054\u7684\u5173\u8054\u540d\u79f0\u6216\u5c5e\u6027\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_BOOLEAN, "\u4e8b\u5b9e\u8def\u5f84\u4e2d\u51fa\u73b0\u65e0\u6548\u7684\u5e03\u5c14\u8868\u8fbe\u5f0f\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FORWARD, "\"{5}\" \u4e2d\u5b9a\u4e49\u7684\u5173\u8054 \"{6}\" \u662f\u4e00\u4e2a\u9006\u5411\u5173\u8054, \u4f46\u5bf9\u5e94\u4e8e\u4e00\u4e2a\u6b63\u5411\u5f15\u7528\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PEER_VIOL, "\u5bf9\u4e8e\u4f7f\u7528\u5bf9\u7b49 RuleSessions \u4ece\u6c60\u4e2d\u83b7\u53d6\u7684 RuleSession, \u4e0d\u5141\u8bb8\u5728\u5176\u4e0a\u8c03\u7528 executeRuleset \u65b9\u6cd5\u3002"},
        {K_RGPATCNT, "\u5728\u89c4\u5219\u7ec4 \"{6}\" \u4e2d\u5b9a\u4e49\u7684\u89c4\u5219 \"{5}\" \u5fc5\u987b\u5305\u542b\u4e14\u53ea\u80fd\u5305\u542b {7} \u4e2a\u6a21\u5f0f\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RGINVPAT, "\u5728\u89c4\u5219\u7ec4 \"{6}\" \u4e2d\u5b9a\u4e49\u7684\u89c4\u5219 \"{5}\" \u5177\u6709\u7c7b\u578b\u4e3a \"{7}\" \u7684\u4e8b\u5b9e\u5b50\u53e5, \u4f46\u9700\u8981\u7684\u7c7b\u578b\u4e3a \"{8}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RGLOOPMM, "\"{5}\" \u7684\u5faa\u73af\u5c5e\u6027\u4e0e\u5176\u6240\u5c5e\u7ec4\u7684\u5faa\u73af\u5c5e\u6027\u4e0d\u5339\u914d\u3002\u89c4\u5219\u7ec4\u7684\u6240\u6709\u6210\u5458\u5fc5\u987b\u5177\u6709\u76f8\u540c\u7684\u5faa\u73af\u5c5e\u6027\u503c\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AGGPATCNT, "\u805a\u96c6\u5305\u542b\u4e86\u591a\u4e2a\u6a21\u5f0f\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AGGEXPR,  "\u805a\u96c6\u6a21\u5f0f\u5305\u542b\u7684\u8868\u8fbe\u5f0f\u65e0\u6cd5\u5e76\u5165\u8be5\u6a21\u5f0f\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RUNRECURS, "\u5df2\u4ece\u89c4\u5219\u64cd\u4f5c\u4e2d\u8c03\u7528\u4e86 RL \u51fd\u6570 run, step \u6216 runUntilHalt\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_MULTRES, "RL \u51fd\u6570 getFactByType \u53d1\u73b0\u4e86\u4e8b\u5b9e\u7c7b\u578b{5}\u7684\u591a\u4e2a\u5b9e\u4f8b\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_MARLNPE, "\u5c1d\u8bd5\u5bf9\u7a7a\u503c\u5bf9\u8c61\u5f15\u7528\u8c03\u7528\u7c7b \"{6}\" \u4e2d\u7684\u65b9\u6cd5 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_PARLNPE, "\u5c1d\u8bd5\u4f7f\u7528\u7a7a\u503c\u5bf9\u8c61\u5f15\u7528\u8bbf\u95ee\u7c7b \"{6}\" \u4e2d\u7684\u5c5e\u6027 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FARLNPE, "\u5c1d\u8bd5\u4f7f\u7528\u7a7a\u503c\u5bf9\u8c61\u5f15\u7528\u8bbf\u95ee\u7c7b \"{6}\" \u4e2d\u7684\u5b57\u6bb5 \"{5}\"\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_AARLNPE, "\u5c1d\u8bd5\u4f7f\u7528\u7a7a\u503c\u6570\u7ec4\u5bf9\u8c61\u5f15\u7528\u8bbf\u95ee\u6570\u7ec4\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_CORLNPE, "\u5c1d\u8bd5\u5728\u4e24\u4e2a\u5bf9\u8c61\u4e4b\u95f4\u8fdb\u884c\u76f8\u5bf9\u6bd4\u8f83 \"{5}\", \u5176\u4e2d\u4e00\u4e2a\u5bf9\u8c61\u4e3a\u7a7a\u503c\u3002{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_FRZ_VIOL, "\u4e0d\u5141\u8bb8\u5728\u51bb\u7ed3\u7684 RuleSession \u4e0a\u8c03\u7528 executeRuleset \u65b9\u6cd5\u3002"},
        {K_STEPLIMIT, "\u89e6\u53d1\u7684\u89c4\u5219\u6570\u8fbe\u5230\u9650\u5236\u3002\u8be5\u9650\u5236\u4e3a {5,number,integer}.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
        {K_RSF_NOPEER, "\u5c1d\u8bd5\u4f7f\u7528\u5c06\u5bfc\u81f4 RuleSession \u4e0d\u53ef\u5206\u4eab\u7684 RL \u6587\u672c\u521d\u59cb\u5316 RuleSessionFactory\u3002"},
        {K_WATCH_ACT, "\u6fc0\u6d3b"},
        {K_WATCH_FOC, "\u7126\u70b9"},
        {K_WATCH_RSS, "\u89c4\u5219\u96c6\u5806\u6808"},
        {K_WATCH_FIR, "\u89e6\u53d1"},
        {K_SHOW_ACT, "\u6fc0\u6d3b\u7684\u603b\u6570\u4e3a {0,number,integer}\u3002"},
        {K_SHOW_FCT, "\u4e8b\u5b9e\u7684\u603b\u6570\u4e3a {0,number,integer}\u3002"}
  };
}
