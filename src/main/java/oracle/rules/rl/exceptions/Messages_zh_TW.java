/*
 * Supplies the zh_TW message patterns for the RUL- error codes as a ListResourceBundle. Each code
 * constant is a lookup key, and getContents hands the static contents table to the ResourceBundle
 * machinery, which picks this class for the zh_TW locale by its name suffix. The error patterns
 * are java.text.MessageFormat strings. Arguments 0 to 4 describe where the error occurred, at the
 * indexes named by the WHERE_ constants, and message-specific values start at index 5
 * (WHERE_ARGS). The watch and show entries at the end use a different layout, in which argument 0
 * is a count.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * Message catalog, Traditional Chinese Version
 */

public class Messages_zh_TW extends ListResourceBundle
{

  // message keys
  static final String K_INTERNALT = "RUL-00000";
  /**
   * Each key constant is the literal code string used to find its pattern in contents. The codes
   * have gaps (RUL-00027 is followed by RUL-00030, and RUL-00110 by RUL-00500), so a key cannot be
   * worked out by adding to a neighbouring number; always refer to the constant.
   */
  static final String K_ASSIGN = "RUL-00001";
  /**
   * The pattern for this key has no message-specific placeholder, so only location arguments 0 to
   * 4 are read. Any extra values a caller passes are ignored by MessageFormat.
   */
  static final String K_ADD_OP = "RUL-00002";
  /**
   * This pattern puts argument 5 inside double quotes at the start of the message. K_NUM_OP,
   * K_INT_OP, K_EQ_OP and K_INEQ_OP place {5} the same way, so one argument array shape serves all
   * five.
   */
  static final String K_BOOL_OP = "RUL-00003";
  static final String K_NUM_OP = "RUL-00004";
  static final String K_INT_OP = "RUL-00005";
  static final String K_EQ_OP = "RUL-00006";
  static final String K_INEQ_OP = "RUL-00007";
  static final String K_EXISTS_OP = "RUL-00008";
  static final String K_INSTOF_OP = "RUL-00009";
  /**
   * Its pattern reads two message arguments, {5} and then {6}, each quoted, so the array needs at
   * least seven values (indexes 0 to 6). If it is shorter, MessageFormat prints the literal text
   * {6} in place of the missing value.
   */
  static final String K_CONVERT = "RUL-00010";
  static final String K_ARGCOUNT = "RUL-00011";
  static final String K_ARGTYPE = "RUL-00012";
  static final String K_NESTARRAY = "RUL-00013";
  /**
   * The pattern formats argument 5 as {5,number,integer}, so that slot must hold a Number. A
   * String there makes MessageFormat throw IllegalArgumentException. A fractional value is rounded
   * half-even by the integer format, so 2.6 prints as 3.
   */
  static final String K_LOG_CNT = "RUL-00014";
  static final String K_IN_COND = "RUL-00015";
  static final String K_OUT_COND = "RUL-00016";
  static final String K_PAT_EXPR = "RUL-00017";
  static final String K_PAT_NEW = "RUL-00018";
  static final String K_PAT_CALL = "RUL-00019";
  static final String K_UNDEF = "RUL-00020";
  static final String K_VISIBLE = "RUL-00021";
  static final String K_FACTCLASS = "RUL-00022";
  static final String K_FACTCLWRP = "RUL-00023";
  /**
   * Reads three message arguments, {5}, {6} and {7}, all quoted, so the array must reach index 7.
   */
  static final String K_MULTINHRT = "RUL-00024";
  static final String K_MULTINWRP = "RUL-00025";
  static final String K_JAVA = "RUL-00026";
  static final String K_MULTIPLE = "RUL-00027";
  /**
   * K_MEMBER, K_SMEMBER and K_PMEMBER share one layout: {5} is quoted first and {6} quoted second,
   * so the same two trailing values can be passed to any of them.
   */
  static final String K_MEMBER = "RUL-00030";
  static final String K_SMEMBER = "RUL-00031";
  static final String K_PMEMBER = "RUL-00032";
  static final String K_FQNAME = "RUL-00033";
  static final String K_BADACT = "RUL-00034";
  /**
   * {5} is quoted and {6} is not, so whatever text fills {6} is shown exactly as supplied.
   */
  static final String K_PARSE1 = "RUL-00040";
  /**
   * The pattern places a newline and a space before {6}, so the {6} text begins on its own line.
   * The location suffix then follows {6} with no separator.
   */
  static final String K_PARSE2 = "RUL-00041";
  static final String K_XMLPARSE = "RUL-00042";
  static final String K_HIDEPROP = "RUL-00043";
  /**
   * In this pattern {6} appears before {5}. Argument values are matched by index, not by where a
   * placeholder falls, so a translation may reorder them without any change in the caller.
   */
  static final String K_FINAL = "RUL-00044";
  static final String K_HIDE = "RUL-00045";
  static final String K_EXPOSE = "RUL-00046";
  static final String K_GETPROP = "RUL-00050";
  static final String K_DEFPROP = "RUL-00051";
  /**
   * No message-specific placeholder, so the text is fixed apart from the location suffix.
   */
  static final String K_NULLPTR = "RUL-00052";
  static final String K_RSS_EMPTY = "RUL-00054";
  static final String K_RSS_DUP = "RUL-00055";
  static final String K_RS_UNDEF = "RUL-00056";
  static final String K_PKG_UNDEF = "RUL-00057";
  static final String K_XP_TYPE = "RUL-00058";
  static final String K_XP_RELOP = "RUL-00059";
  static final String K_XP_CONST = "RUL-00060";
  static final String K_XP_SLASH = "RUL-00061";
  static final String K_XP_BEGIN = "RUL-00062";
  static final String K_XP_SYNTAX = "RUL-00063";
  static final String K_XP_PROP = "RUL-00064";
  static final String K_XP_PUBPRP = "RUL-00065";
  static final String K_XID_NONE = "RUL-00067";
  static final String K_XID_ATTR = "RUL-00068";
  static final String K_XID_SLASH = "RUL-00069";
  /**
   * {5,number,integer} sits inside double quotes here, so the index is shown quoted. Slot 5 must
   * be a Number, or formatting throws IllegalArgumentException.
   */
  static final String K_AR_INDEX = "RUL-00070";
  static final String K_AR_NEG = "RUL-00071";
  static final String K_AR_STORE = "RUL-00072";
  static final String K_AR_STOR2 = "RUL-00073";
  static final String K_AR_NOT = "RUL-00074";
  static final String K_AR_TARG = "RUL-00075";
  static final String K_AR_ITYPE = "RUL-00076";
  /**
   * The pattern writes ''logical'' because MessageFormat treats a single apostrophe as the start
   * of quoted text. A doubled apostrophe prints one apostrophe. An edit that adds a lone
   * apostrophe would turn the following placeholders, including the location suffix, into literal
   * text.
   */
  static final String K_NPOS_LOG = "RUL-00077";
  static final String K_CLONE = "RUL-00080";
  static final String K_CAST = "RUL-00081";
  static final String K_BADARG = "RUL-00082";
  static final String K_RLXJAVA = "RUL-00083";
  static final String K_CTOR = "RUL-00084";
  static final String K_INCLUDE = "RUL-00085";
  static final String K_FCNRET = "RUL-00086";
  static final String K_RETURN = "RUL-00087";
  static final String K_CATCH = "RUL-00088";
  /**
   * Both this pattern and K_INTERNALE put {5} directly before {0} with no separator. Whatever
   * fills slot 5 runs straight into slot 0's text and the location that follows.
   */
  static final String K_ARITH = "RUL-00089";
  static final String K_INTERNALE = "RUL-00090";
  static final String K_AGG = "RUL-00091";
  static final String K_WRONG_ARG = "RUL-00092";
  static final String K_BOOLEAN = "RUL-00093";
  static final String K_FORWARD = "RUL-00094";
  /**
   * This pattern has no placeholders at all, so location arguments passed with it are ignored and
   * the message never says where it occurred. K_FRZ_VIOL and K_RSF_NOPEER behave the same way.
   */
  static final String K_PEER_VIOL = "RUL-00095";
  /**
   * Reads {5}, {6} and {7}, with {5} and {6} quoted and {7} not, so the array must reach index 7.
   */
  static final String K_RGPATCNT = "RUL-00096";
  /**
   * Reads four message arguments, {5} to {8}, more than any other entry here, so the argument
   * array needs at least nine values.
   */
  static final String K_RGINVPAT = "RUL-00097";
  /**
   * Reads only {5}, quoted once near the start. The rest of the text is fixed.
   */
  static final String K_RGLOOPMM = "RUL-00098";
  static final String K_AGGPATCNT = "RUL-00099";
  static final String K_AGGEXPR = "RUL-00100";
  /**
   * As in K_FCNRET, this pattern has a space before {0}, so the location text is separated from
   * the sentence.
   */
  static final String K_RUNRECURS = "RUL-00101";
  /**
   * One of only two public keys, the other being K_STEPLIMIT. All other keys are package-private,
   * so code outside this package can name only these two constants.
   */
  public static final String K_MULTRES = "RUL-00102";
  static final String K_MARLNPE = "RUL-00103";
  static final String K_PARLNPE = "RUL-00104";
  static final String K_FARLNPE = "RUL-00105";
  static final String K_AARLNPE = "RUL-00106";
  /**
   * Uses the same location slots {0} to {4} and the same choice limits as the other error
   * patterns, but with different fixed wording around the line and column numbers. Edits to the
   * shared suffix must be made here separately.
   */
  static final String K_CORLNPE = "RUL-00107";
  static final String K_FRZ_VIOL = "RUL-00108";
  /**
   * Argument 5 is formatted as {5,number,integer}, so the limit must be passed as a Number. A
   * value of 1000 prints with grouping as the format's locale dictates.
   */
  public static final String K_STEPLIMIT = "RUL-00109";
  /**
   * No placeholders, so the message text is fixed and carries no location.
   */
  static final String K_RSF_NOPEER = "RUL-00110";

  /**
   * The 500-range keys are labels and counts for watch and show output, not error reports.
   * K_WATCH_ACT through K_WATCH_FIR map to plain strings with no placeholders, so they can be used
   * without MessageFormat.
   */
  static final String K_WATCH_ACT = "RUL-00500";
  static final String K_WATCH_FOC = "RUL-00501";
  static final String K_WATCH_RSS = "RUL-00502";
  static final String K_WATCH_FIR = "RUL-00503";
  /**
   * Here argument 0 is a count, not the location slot, and it must be a Number. The choice picks a
   * branch by count: 0 uses 0#, 1 uses 1#, and 3 uses 1<. All three branches carry the same text
   * in this catalog, so only the printed number changes. The + concatenation is folded into one
   * constant at compile time.
   */
  static final String K_SHOW_ACT = "RUL-00504";
  /**
   * Same layout as K_SHOW_ACT: argument 0 is both the printed integer and the value the choice
   * tests. A count of 2 selects the 1< branch.
   */
  static final String K_SHOW_FCT = "RUL-00505";

  // string used to describe where an error occurred
  static final String WHERE = "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
  static final int WHERE_EOL = 0;
  /**
   * Index 1 must be a Number because it feeds a choice format. A value of 0 or less matches the
   * empty 0# branch, which also drops the separator space that the same index controls later in
   * the suffix. A positive value prints both the line text and that space.
   */
  static final int WHERE_LINENO = 1;
  static final int WHERE_COLNO = 2;
  /**
   * A numeric flag: only a value above 0 makes the suffix print index 4. With 0 the source slot is
   * never read, so its content does not matter.
   */
  static final int WHERE_SRC_AVAIL = 3;
  /**
   * Formatted with MessageFormat's default conversion, so any object is shown through its string
   * form and null prints as the word null. It is reached only when index 3 is positive.
   */
  static final int WHERE_SRC = 4;
  /**
   * First index of the message-specific values. A caller fills indexes 0 to 4 with location data
   * and its own values from here on. For K_CONVERT the array therefore has length 7, and for
   * K_RGINVPAT length 9.
   */
  static final int WHERE_ARGS = 5;

  /**
   * ListResourceBundle calls this to build its key lookup the first time the bundle is searched.
   * It returns the single static table, so every instance shares the same rows. ListResourceBundle
   * requires each key to be a String and throws NullPointerException for a null key or value. A
   * key missing here is looked for in the parent bundle, and if it is found in none of them,
   * ResourceBundle.getObject throws MissingResourceException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a pair of key and pattern. The first row is keyed by a qualified class name with
   * an empty value instead of a RUL- code, so enumerating getKeys() returns it alongside the
   * message codes. Error rows end with the location suffix built from indexes 0 to 4. Any literal
   * brace or apostrophe added to a pattern must be quoted or doubled for MessageFormat.
   */
  private static final Object[][] contents = {

    {"oracle.core.ojdl.logging.MessageIdKeyResourceBundle",""},
    { K_INTERNALT, "\u6aa2\u67e5\u985e\u578b \"{5}\" \u6642\u767c\u751f\u5167\u90e8\u932f\u8aa4.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_ASSIGN, "\u767c\u751f\u7121\u6548\u7684\u6307\u6d3e\u9805\u76ee\u76ee\u6a19.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_ADD_OP, "\u52a0\u865f \"+\" \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u6578\u5b57\u548c\u5b57\u4e32\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_BOOL_OP, "\"{5}\" \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u5e03\u6797\u503c\u548c\u5be6\u969b\u8cc7\u6599\u8a2d\u5b9a\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_NUM_OP, "\"{5}\" \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u6578\u5b57\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_INT_OP, "\"{5}\" \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u6574\u6578\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_EQ_OP, "\"{5}\" \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u5b57\u4e32, \u6578\u5b57, \u5e03\u6797\u503c\u6216\u7269\u4ef6\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_INEQ_OP, "\"{5}\" \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u6578\u5b57, \u5b57\u4e32\u6216\u53ef\u6bd4\u8f03\u7684\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_EXISTS_OP, "exists \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u5be6\u969b\u8cc7\u6599\u8a2d\u5b9a\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_INSTOF_OP, "instanceof \u904b\u7b97\u5b50\u53ea\u63a5\u53d7\u7269\u4ef6\u904b\u7b97\u5143.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_CONVERT, "\u7121\u6cd5\u5f9e \"{5}\" \u985e\u578b\u8f49\u63db\u6210 \"{6}\" \u985e\u578b.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_ARGCOUNT, "\u51fd\u6578\u6216\u65b9\u6cd5\u547c\u53eb\u4e2d\u7684\u5f15\u6578\u6578\u76ee\u4e0d\u6b63\u78ba.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_ARGTYPE, "\u51fd\u6578\u6216\u65b9\u6cd5\u547c\u53eb\u4e2d\u7684\u5f15\u6578\u985e\u578b\u4e0d\u6b63\u78ba.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_NESTARRAY, "\u4e0d\u652f\u63f4\u5de2\u72c0\u9663\u5217.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_LOG_CNT, "\u6b64\u898f\u5247\u53ea\u6709 {5,number,integer} \u500b\u908f\u8f2f\u652f\u63f4\u8868\u793a\u5f0f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_IN_COND, "\"{5}\" \u4e0d\u80fd\u7528\u65bc\u898f\u5247\u689d\u4ef6\u4e2d.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_OUT_COND, "\"{5}\" \u4e0d\u80fd\u7528\u65bc\u898f\u5247\u689d\u4ef6\u4e4b\u5916.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PAT_EXPR, "\u5be6\u969b\u8cc7\u6599\u6a23\u5f0f\u4e0d\u80fd\u5305\u542b\u8868\u793a\u5f0f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PAT_NEW, "\u5be6\u969b\u8cc7\u6599\u6a23\u5f0f\u4e0d\u80fd\u5305\u542b \"new\" \u904b\u7b97\u5b50.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PAT_CALL, "\u5be6\u969b\u8cc7\u6599\u6a23\u5f0f\u4e0d\u80fd\u5305\u542b\u51fd\u6578\u6216\u65b9\u6cd5\u547c\u53eb.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_UNDEF, "\u672a\u5b9a\u7fa9\u7b26\u865f \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_VISIBLE, "\u7b26\u865f \"{5}\" \u4e0d\u662f\u516c\u7528\u7684.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FACTCLASS, "\u5fc5\u9808\u5728\u898f\u5247\u968e\u6bb5\u4f5c\u696d\u524d\u6bb5\u5ba3\u544a \"{5}\" \u7684\u5be6\u969b\u8cc7\u6599\u985e\u5225.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FACTCLWRP, "\u5fc5\u9808\u5728\u524d\u6bb5\u5ba3\u544a\u5be6\u969b\u8cc7\u6599\u985e\u5225.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_MULTINHRT, "\u5be6\u969b\u8cc7\u6599\u985e\u5225 \"{5}\" \u7121\u6cd5\u5ef6\u4f38 \"{6}\" \u548c \"{7}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_MULTINWRP, "\u4e0d\u652f\u63f4\u5be6\u969b\u8cc7\u6599\u985e\u5225\u591a\u91cd\u7e7c\u627f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_JAVA, "\u547c\u53eb\u7684 Java \u65b9\u6cd5\u767c\u751f\u7570\u5e38\u72c0\u6cc1.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_MULTIPLE, "\u7b26\u865f \"{5}\" \u88ab\u591a\u6b21\u5b9a\u7fa9.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_MEMBER, "\u985e\u5225 \"{5}\" \u6c92\u6709\u540d\u7a31\u70ba \"{6}\" \u7684\u6210\u54e1.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_SMEMBER, "\u985e\u5225 \"{5}\" \u6c92\u6709\u540d\u7a31\u70ba \"{6}\" \u7684\u975c\u614b\u6210\u54e1.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PMEMBER, "\u985e\u5225 \"{5}\" \u6c92\u6709\u540d\u7a31\u70ba \"{6}\" \u7684\u516c\u7528\u6210\u54e1.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FQNAME, "\u9700\u8981\u6709\u5b8c\u6574\u7684\u5957\u88dd\u7a0b\u5f0f\u540d\u7a31\u6216\u985e\u5225\u540d\u7a31.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_BADACT, "\u767c\u751f\u7121\u6548\u7684\u52d5\u4f5c.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PARSE1, "\u767c\u73fe \"{5}\", \u4f46\u9810\u671f\u70ba {6}.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PARSE2, "\u767c\u73fe \"{5}\", \u4f46\u9810\u671f\u70ba\u4e0b\u5217\u5176\u4e2d\u4e4b\u4e00:\n {6}{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XMLPARSE, "XML ID \"{5}\" \u7121\u6548.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_HIDEPROP, "\u7121\u6cd5\u540c\u6642\u4f7f\u7528 \"property\" \u548c \"hide property\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FINAL, "\u985e\u5225 \"{6}\" \u7121\u6cd5\u5ef6\u4f38\u6700\u7d42\u985e\u5225 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_HIDE, "\u7121\u6cd5\u96b1\u85cf\u986f\u793a\u7684\u7279\u6027 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_EXPOSE, "\u7121\u6cd5\u986f\u793a\u96b1\u85cf\u7684\u7279\u6027 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_DEFPROP, "\u5b9a\u7fa9\u7279\u6027 \"{5}\" \u6642\u767c\u751f\u932f\u8aa4.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_NULLPTR, "\u7121\u6cd5\u53d6\u6d88\u53c3\u7167\u7a7a\u503c\u7269\u4ef6.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RSS_EMPTY, "\u898f\u5247\u96c6\u5806\u758a\u7a7a\u767d.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RSS_DUP, "\u898f\u5247\u96c6\u5806\u758a\u4e2d\u5df2\u7d93\u6709\u898f\u5247\u96c6 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RS_UNDEF, "\u672a\u5b9a\u7fa9\u898f\u5247\u96c6 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PKG_UNDEF, "\u672a\u5b9a\u7fa9\u5957\u88dd\u7a0b\u5f0f \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_TYPE, "\u7121\u6cd5\u5c07 xpath \u6e2c\u8a66\u985e\u578b \"{5}\" \u8f49\u63db\u6210 \"{6}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_RELOP, "\u4e0d\u652f\u63f4 xpath \u6e2c\u8a66\u904b\u7b97\u5b50 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_CONST, "\u4e0d\u652f\u63f4 xpath \u6e2c\u8a66\u5e38\u6578 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_SLASH, "\u4e0d\u652f\u63f4 xpath \"/\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_BEGIN, "xpath \u7684\u958b\u982d\u4e0d\u80fd\u662f \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_SYNTAX, "\u767c\u73fe\u7121\u6548\u7684 xpath \u8a9e\u6cd5 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_PROP, "\u672a\u5b9a\u7fa9\u7279\u6027 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XP_PUBPRP, "\u652f\u63f4 xpath \u7684\u985e\u5225\u4e2d\u7684\u7279\u6027 \"{5}\" \u5fc5\u9808\u662f\u516c\u7528.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XID_NONE, "\u907a\u6f0f XML ID.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XID_ATTR, "XML \u540d\u7a31\u4e2d\u767c\u73fe\u4e0d\u61c9\u8a72\u6709\u7684 \"@\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_XID_SLASH, "XML \u540d\u7a31\u4e2d\u767c\u73fe\u4e0d\u61c9\u8a72\u6709\u7684 \"/\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_INDEX, "\u9663\u5217\u7d22\u5f15 \"{5,number,integer}\" \u8d85\u51fa\u7bc4\u570d.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_NEG, "\u9663\u5217\u5927\u5c0f\u4e0d\u53ef\u70ba\u8ca0\u503c.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_STORE, "\u767c\u73fe\u9663\u5217\u5143\u7d20\u985e\u578b\u4e0d\u7b26.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_STOR2, "\u7121\u6cd5\u5c07 \"{5}\" \u985e\u578b\u7684\u7269\u4ef6\u5132\u5b58\u5728 \"{6}\" \u985e\u578b\u7684\u9663\u5217\u4e2d.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_NOT, "RL \u7269\u4ef6\u4e0d\u662f\u9663\u5217.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_TARG, "\u5fc5\u9808\u5c07\u4e0b\u6a19\u5957\u7528\u81f3\u9663\u5217.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AR_ITYPE, "\u4e0b\u6a19\u5fc5\u9808\u662f\u6574\u6578\u985e\u578b.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_NPOS_LOG, "\u6307\u6d3e\u7d66\u898f\u5247\u7279\u6027 ''logical'' \u7684\u503c \"{5}\" \u7121\u6548.  \u503c\u5fc5\u9808\u5927\u65bc 0.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_CLONE, "\u985e\u5225 \"{5}\" \u4e0d\u652f\u63f4\u8907\u88fd.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_CAST, "\u7121\u6cd5\u8f49\u63db\u6210\u985e\u5225 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_BADARG, "\u50b3\u9001\u81f3 \"{6}\" \u7684\u5f15\u6578 \"{5}\" \u7121\u6548.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RLXJAVA, "RL \u985e\u5225 \"{5}\" \u7121\u6cd5\u5ef6\u4f38 Java \u985e\u5225.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_CTOR, "\u627e\u4e0d\u5230\u985e\u5225 \"{5}\" \u7684\u5efa\u69cb\u5b50.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_INCLUDE, "\u7121\u6cd5\u5305\u542b \"{5}\", \u56e0\u70ba \"{6}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FCNRET, "\u51fd\u6578\u907a\u6f0f return \u6558\u8ff0\u53e5. {0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RETURN, "\"return\" \u50c5\u9650\u7528\u65bc\u51fd\u6578\u6216\u898f\u5247\u52d5\u4f5c\u4e2d.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_CATCH, "\u5fc5\u9808\u6307\u5b9a \"catch\" \u6216 \"finally\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_ARITH, "\u932f\u8aa4: {5}{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_INTERNALE, "\u767c\u751f\u5167\u90e8\u932f\u8aa4: {5}{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AGG, "\u805a\u7e3d {5} \u4e0d\u662f {6} \u7684\u5be6\u884c.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_WRONG_ARG, "\u5be6\u969b\u8cc7\u6599\u8def\u5f91\u4e2d\u7684\u805a\u7e3d\u51fd\u6578\u5f15\u6578\u932f\u8aa4. \u5f15\u6578\u61c9\u8a72\u662f\u95dc\u806f\u540d\u7a31\u6216\u95dc\u806f\u7279\u6027.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_BOOLEAN, "\u5728\u5be6\u969b\u8cc7\u6599\u8def\u5f91\u4e2d\u767c\u73fe\u7121\u6548\u7684\u5e03\u6797\u503c\u8868\u793a\u5f0f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FORWARD, "\"{5}\" \u4e2d\u5b9a\u7fa9\u7684\u95dc\u806f \"{6}\" \u662f\u53cd\u5411\u95dc\u806f, \u4f46\u662f\u5b83\u5c0d\u61c9\u81f3\u6b63\u5411\u53c3\u7167.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PEER_VIOL, "\u4e0d\u5141\u8a31\u5728\u4f7f\u7528\u5c0d\u7b49 RuleSessions \u5f9e\u96c6\u5340\u53d6\u5f97\u7684 RuleSession \u547c\u53eb executeRuleset \u65b9\u6cd5."},
    { K_RGPATCNT, "\u7fa4\u7d44 \"{6}\" \u4e2d\u5b9a\u7fa9\u7684\u898f\u5247 \"{5}\" \u5fc5\u9808\u5305\u542b\u5b8c\u5168\u7b26\u5408\u7684 {7} \u6a23\u5f0f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RGINVPAT, "\u898f\u5247\u7fa4\u7d44 \"{6}\" \u4e2d\u5b9a\u7fa9\u4e4b\u898f\u5247 \"{5}\" \u7684\u5be6\u969b\u8cc7\u6599\u5b50\u53e5\u7684\u985e\u578b\u70ba \"{7}\", \u4f46\u9810\u671f\u7684\u985e\u578b\u61c9\u70ba \"{8}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RGLOOPMM, "\"{5}\" \u7684\u8ff4\u5708\u7279\u6027\u8207\u6240\u5c6c\u4e4b\u7fa4\u7d44\u7684\u8ff4\u5708\u7279\u6027\u4e0d\u7b26. \u898f\u5247\u7fa4\u7d44\u7684\u6240\u6709\u6210\u54e1\u5fc5\u9808\u5177\u5099\u76f8\u540c\u7684\u8ff4\u5708\u7279\u6027\u503c.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AGGPATCNT, "\u805a\u7e3d\u5305\u542b\u4e00\u500b\u4ee5\u4e0a\u7684\u6a23\u5f0f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AGGEXPR, "\u805a\u7e3d\u6a23\u5f0f\u5305\u542b\u7121\u6cd5\u878d\u5165\u6a23\u5f0f\u4e2d\u7684\u8868\u793a\u5f0f.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RUNRECURS, "\u5f9e\u898f\u5247\u52d5\u4f5c\u547c\u53eb\u4e86 RL \u51fd\u6578\u57f7\u884c\u3001\u6b65\u9a5f\u6216 runUntilHalt. {0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_MULTRES, "RL \u51fd\u6578 getFactByType \u627e\u5230\u4e00\u500b\u4ee5\u4e0a\u7684\u4e8b\u5be6\u985e\u578b {5} \u7684\u57f7\u884c\u8655\u7406.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_MARLNPE, "\u5617\u8a66\u5728\u7a7a\u503c\u7269\u4ef6\u53c3\u7167\u547c\u53eb\u985e\u5225 \"{6}\" \u7684\u65b9\u6cd5 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_PARLNPE, "\u5617\u8a66\u5728\u7a7a\u503c\u7269\u4ef6\u53c3\u7167\u5b58\u53d6\u985e\u5225 \"{6}\" \u7684\u7279\u6027 \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FARLNPE, "\u5617\u8a66\u5728\u7a7a\u503c\u7269\u4ef6\u53c3\u7167\u5b58\u53d6\u985e\u5225 \"{6}\" \u7684\u6b04\u4f4d \"{5}\".{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_AARLNPE, "\u5617\u8a66\u5b58\u53d6\u542b\u7a7a\u503c\u9663\u5217\u7269\u4ef6\u53c3\u7167\u7684\u9663\u5217.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_CORLNPE, "\u5728\u5169\u500b\u7269\u4ef6\u4e4b\u9593\u5617\u8a66\u76f8\u5c0d\u6bd4\u8f03 \"{5}\", \u4f46\u5176\u4e2d\u4e00\u500b\u7269\u4ef6\u70ba\u7a7a\u503c.{0}{1,choice,0#|0<\u884c\u865f {1,number,integer}}{2,choice,0#|0< \u8cc7\u6599\u6b04 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_FRZ_VIOL, "\u4e0d\u5141\u8a31\u5728\u51cd\u7d50\u7684 RuleSession \u547c\u53eb executeRuleset \u65b9\u6cd5."},
    { K_STEPLIMIT, "\u5df2\u9054\u5230\u89f8\u767c\u898f\u5247\u7684\u6578\u76ee\u4e0a\u9650.  \u4e0a\u9650\u70ba {5,number,integer}.{0}{1,choice,0#|0<\u4f4d\u65bc\u7b2c {1,number,integer} \u884c}{2,choice,0#|0< \u7b2c {2,number,integer} \u6b04}{1,choice,0#|0< }{3,choice,0#|0<\u4f86\u6e90\u70ba {4}}" },
    { K_RSF_NOPEER, "\u5617\u8a66\u4ee5\u5c0e\u81f4\u7121\u6cd5\u5171\u7528 RuleSession \u7684 RL \u6587\u5b57\u8d77\u59cb RuleSessionFactory."},

// Messages for WATCH command
   {  K_WATCH_ACT, "\u555f\u52d5" },
   {  K_WATCH_FOC, "\u91cd\u9ede" },
   {  K_WATCH_RSS, "\u898f\u5247\u96c6\u5806\u758a" },
   {  K_WATCH_FIR, "\u57f7\u884c" },
   {  K_SHOW_ACT,
      "\u7e3d\u8a08\u70ba {0,number,integer} \u500b " +
         "{0,choice,0#\u555f\u52d5\u9805\u76ee." +
                 "|1#\u555f\u52d5\u9805\u76ee." +
                 "|1<\u555f\u52d5\u9805\u76ee.}" },
   {  K_SHOW_FCT,
      "\u7e3d\u8a08\u70ba {0,number,integer} " +
         "{0,choice,0#\u5be6\u969b\u8cc7\u6599." + 
         "|1#\u5be6\u969b\u8cc7\u6599." +
         "|1<\u5be6\u969b\u8cc7\u6599.}" },
};

}
