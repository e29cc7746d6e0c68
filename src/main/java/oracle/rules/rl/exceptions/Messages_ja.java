/*
 * Supplies the message table that ResourceBundle lookups resolve to for the "ja" locale suffix,
 * mapping each RUL-prefixed message ID to a java.text.MessageFormat pattern. The key constants
 * name the IDs, and getContents hands the static contents array to ListResourceBundle, which
 * builds its key lookup from that array. Nearly every error pattern ends with the shared WHERE
 * suffix, so argument indices 0 to 4 carry location data and message-specific values start at
 * index 5. The status patterns at the end take a count at index 0 and have no location suffix.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/*************************************************************************************
* The Java resource bundle for general messages.
*************************************************************************************/
public class Messages_ja extends ListResourceBundle
{
  // Exceptions
  static final String K_INTERNALT  = "RUL-00000";
  /**
   * A key's string is the message ID, and rows in contents are keyed by these constants, so
   * renumbering a constant moves its message to a new ID that lookups by the old ID no longer
   * find. Keys are package-private unless marked public, so only code in this package can refer to
   * them by name.
   */
  static final String K_ASSIGN     = "RUL-00001";
  /**
   * This pattern has no placeholder past the location slots, so only indices 0 to 4 affect its
   * output.
   */
  static final String K_ADD_OP     = "RUL-00002";
  /**
   * The text takes one value at index 5, printed between double quotes; double quotes have no
   * special meaning to MessageFormat, unlike single quotes.
   */
  static final String K_BOOL_OP    = "RUL-00003";
  static final String K_NUM_OP     = "RUL-00004";
  /**
   * Like the other single-operand keys around it, the pattern quotes the value at index 5, so
   * callers must supply at least six arguments or "{5}" is printed literally.
   */
  static final String K_INT_OP     = "RUL-00005";
  static final String K_EQ_OP      = "RUL-00006";
  static final String K_INEQ_OP    = "RUL-00007";
  /**
   * No placeholder past the location slots appears in this pattern.
   */
  static final String K_EXISTS_OP  = "RUL-00008";
  static final String K_INSTOF_OP  = "RUL-00009";
  /**
   * Takes two values, index 5 then index 6, each quoted in the text.
   */
  static final String K_CONVERT    = "RUL-00010";
  /**
   * This pattern and the next take no message-specific arguments.
   */
  static final String K_ARGCOUNT   = "RUL-00011";
  static final String K_ARGTYPE    = "RUL-00012";
  static final String K_NESTARRAY  = "RUL-00013";
  /**
   * {5,number,integer} requires a Number at index 5; MessageFormat throws IllegalArgumentException
   * for any other type, and a value such as 2.7 is rounded by the integer number format.
   */
  static final String K_LOG_CNT    = "RUL-00014";
  static final String K_IN_COND    = "RUL-00015";
  static final String K_OUT_COND   = "RUL-00016";
  /**
   * The three fact pattern keys from here on carry fixed text with only the location suffix.
   */
  static final String K_PAT_EXPR   = "RUL-00017";
  static final String K_PAT_NEW    = "RUL-00018";
  static final String K_PAT_CALL   = "RUL-00019";
  /**
   * Quotes the value at index 5.
   */
  static final String K_UNDEF      = "RUL-00020";
  static final String K_VISIBLE    = "RUL-00021";
  static final String K_FACTCLASS  = "RUL-00022";
  static final String K_FACTCLWRP  = "RUL-00023";
  /**
   * Takes three values at indices 5, 6 and 7, so an argument array needs WHERE_ARGS + 3 = 8
   * entries.
   */
  static final String K_MULTINHRT  = "RUL-00024";
  /**
   * Same text role as the key above but without any argument beyond location.
   */
  static final String K_MULTINWRP  = "RUL-00025";
  static final String K_JAVA       = "RUL-00026";
  static final String K_MULTIPLE   = "RUL-00027";
  /**
   * IDs jump from 00027 to 00030 here; IDs 00028 and 00029 have no constant in this class. The
   * member keys take two values at indices 5 and 6.
   */
  static final String K_MEMBER     = "RUL-00030";
  static final String K_SMEMBER    = "RUL-00031";
  static final String K_PMEMBER    = "RUL-00032";
  static final String K_FQNAME     = "RUL-00033";
  /**
   * No arguments beyond location.
   */
  static final String K_BADACT     = "RUL-00034";
  /**
   * Index 5 is printed in quotes, index 6 without quotes.
   */
  static final String K_PARSE1     = "RUL-00040";
  /**
   * The pattern places a line break and a single space before the value at index 6, so that value
   * starts a new line, and the WHERE text follows it directly with no separator.
   */
  static final String K_PARSE2     = "RUL-00041";
  /**
   * Quotes the value at index 5.
   */
  static final String K_XMLPARSE   = "RUL-00042";
  static final String K_HIDEPROP   = "RUL-00043";
  /**
   * The pattern prints index 6 before index 5; MessageFormat places values by index, not by order
   * of appearance, so callers keep the 5, 6 order of their arguments.
   */
  static final String K_FINAL      = "RUL-00044";
  static final String K_HIDE       = "RUL-00045";
  static final String K_EXPOSE     = "RUL-00046";
  static final String K_GETPROP    = "RUL-00050";
  static final String K_DEFPROP    = "RUL-00051";
  /**
   * ID 00053 is skipped between this key and the one above.
   */
  static final String K_NULLPTR    = "RUL-00052";
  /**
   * Takes one value at index 5, quoted.
   */
  static final String K_RSS_EMPTY  = "RUL-00054";
  static final String K_RSS_DUP    = "RUL-00055";
  /**
   * Takes one value at index 5, quoted.
   */
  static final String K_RS_UNDEF   = "RUL-00056";
  static final String K_PKG_UNDEF  = "RUL-00057";
  /**
   * Takes two quoted values at indices 5 and 6.
   */
  static final String K_XP_TYPE    = "RUL-00058";
  static final String K_XP_RELOP   = "RUL-00059";
  static final String K_XP_CONST   = "RUL-00060";
  static final String K_XP_SLASH   = "RUL-00061";
  /**
   * Takes one value at index 5, quoted.
   */
  static final String K_XP_BEGIN   = "RUL-00062";
  static final String K_XP_SYNTAX  = "RUL-00063";
  static final String K_XP_PROP    = "RUL-00064";
  static final String K_XP_PUBPRP  = "RUL-00065";
  /**
   * ID 00066 is skipped here.
   */
  static final String K_XID_NONE   = "RUL-00067";
  static final String K_XID_ATTR   = "RUL-00068";
  static final String K_XID_SLASH  = "RUL-00069";

  /**
   * Index 5 uses integer number format inside quotes, so a Number such as -1 prints as "-1" and a
   * non-Number argument makes formatting throw.
   */
  static final String K_AR_INDEX   = "RUL-00070";
  /**
   * No arguments beyond location.
   */
  static final String K_AR_NEG     = "RUL-00071";
  static final String K_AR_STORE   = "RUL-00072";
  /**
   * The pattern prints index 6 before index 5; arguments still go in by index.
   */
  static final String K_AR_STOR2   = "RUL-00073";
  static final String K_AR_NOT     = "RUL-00074";
  static final String K_AR_TARG    = "RUL-00075";
  static final String K_AR_ITYPE   = "RUL-00076";

  /**
   * Index 5 has no format type, so MessageFormat prints a Number with the locale number format, a
   * String as it is, and any other object through toString.
   */
  static final String K_NPOS_LOG   = "RUL-00077";

  /**
   * IDs 00078 and 00079 have no constant; this range runs from 00080 upward.
   */
  static final String K_CLONE      = "RUL-00080";
  static final String K_CAST       = "RUL-00081";
  static final String K_BADARG     = "RUL-00082";
  /**
   * Takes one value at index 5, quoted.
   */
  static final String K_RLXJAVA    = "RUL-00083";
  static final String K_CTOR       = "RUL-00084";
  /**
   * Prints index 6 before index 5 in the text.
   */
  static final String K_INCLUDE    = "RUL-00085";
  static final String K_FCNRET     = "RUL-00086";
  static final String K_RETURN     = "RUL-00087";
  static final String K_CATCH      = "RUL-00088";
  /**
   * The value at index 5 follows a colon unquoted, so any text the caller supplies appears as is.
   */
  static final String K_ARITH      = "RUL-00089";
  /**
   * Same layout as the key above: one unquoted value at index 5 after a colon.
   */
  static final String K_INTERNALE  = "RUL-00090";
  /**
   * Takes two values at indices 5 and 6.
   */
  static final String K_AGG        = "RUL-00091";
  static final String K_WRONG_ARG  = "RUL-00092";
  static final String K_BOOLEAN    = "RUL-00093";
  /**
   * Takes two quoted values at indices 5 and 6.
   */
  static final String K_FORWARD    = "RUL-00094";
  /**
   * This row has no WHERE suffix, so any location arguments passed with it are ignored;
   * MessageFormat skips arguments the pattern never names.
   */
  static final String K_PEER_VIOL  = "RUL-00095";
  /**
   * Takes three values at indices 5, 6 and 7; index 7 is unquoted and has no number format.
   */
  static final String K_RGPATCNT   = "RUL-00096";
  /**
   * Uses indices 5 through 8, more than any other pattern here, so its argument array needs nine
   * entries; a shorter array leaves "{8}" in the output.
   */
  static final String K_RGINVPAT   = "RUL-00097";
  /**
   * Takes one value at index 5.
   */
  static final String K_RGLOOPMM   = "RUL-00098";
  /**
   * No arguments beyond location.
   */
  static final String K_AGGPATCNT  = "RUL-00099";
  static final String K_AGGEXPR    = "RUL-00100";
  /**
   * No arguments beyond location.
   */
  static final String K_RUNRECURS  = "RUL-00101";
  /**
   * Public, so code outside this package can name this ID directly; its pattern uses index 5
   * without quotes.
   */
  public  static final String K_MULTRES   = "RUL-00102";
  /**
   * The three keys from here each print index 6 before index 5.
   */
  static final String K_MARLNPE    = "RUL-00103";
  static final String K_PARLNPE    = "RUL-00104";
  static final String K_FARLNPE    = "RUL-00105";
  /**
   * Index 5 appears in quotes; no other message-specific value is used.
   */
  static final String K_AARLNPE    = "RUL-00106";
  static final String K_CORLNPE    = "RUL-00107";
  /**
   * No WHERE suffix and no placeholders, so every argument passed with it is ignored.
   */
  static final String K_FRZ_VIOL   = "RUL-00108";
  /**
   * Public like K_MULTRES. Index 5 uses integer number format, so it must be a Number.
   */
  public  static final String K_STEPLIMIT = "RUL-00109";
  /**
   * No WHERE suffix and no placeholders.
   */
  static final String K_RSF_NOPEER = "RUL-00110";

  // Statuses
  static final String K_WATCH_ACT  = "RUL-00500";
  /**
   * Status IDs start a separate range at 00500. The watch rows hold fixed words with no
   * placeholders and no location suffix.
   */
  static final String K_WATCH_FOC  = "RUL-00501";
  static final String K_WATCH_RSS  = "RUL-00502";
  static final String K_WATCH_FIR  = "RUL-00503";
  /**
   * The count at index 0 appears twice: once as an integer and once through a choice that picks
   * the noun. For 0 the choice gives "activations.", for 1 "activation." and for 3 "activations.",
   * so 3 yields "3 activations." followed by the trailing text.
   */
  static final String K_SHOW_ACT   = "RUL-00504";
  /**
   * Same layout as K_SHOW_ACT: 1 gives "1 fact." and 0 or 5 give the plural, each followed by the
   * trailing text.
   */
  static final String K_SHOW_FCT   = "RUL-00505";

  static final String WHERE        = "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
  /**
   * Index of the text printed first in the suffix, directly after the message and before any
   * location words.
   */
  static final int WHERE_EOL       = 0;
  /**
   * Index of the line number; a value above 0 prints "at line N" and also adds the space before
   * the source part.
   */
  static final int WHERE_LINENO    = 1;
  /**
   * Index of the column; a value above 0 prints " column N" whether or not a line number is
   * present.
   */
  static final int WHERE_COLNO     = 2;
  /**
   * Index of the flag that controls the source part: above 0 prints "in" plus the value at
   * WHERE_SRC, while 0 hides it even when a source value is supplied.
   */
  static final int WHERE_SRC_AVAIL = 3;
  /**
   * Index of the source text, read only when the flag at WHERE_SRC_AVAIL is above 0.
   */
  static final int WHERE_SRC       = 4;
  /**
   * First index free for message-specific values, one past the last location slot; every {5} and
   * higher in contents refers to WHERE_ARGS + n.
   */
  static final int WHERE_ARGS      = 5;

  /***********************************************************************************
  * The lookup table for the resource bundle class.
  ***********************************************************************************/
  @Override
  public Object[][] getContents()
  {
    // Returns the same static array on every call without copying it, so changing a row here
    // changes the table for any bundle loaded later. Besides the message rows, the array begins
    // with one row keyed by a fully qualified class name whose value is the empty string.
    return contents;
  }

  /*********************************************************************************
  * The lookup table for the resource bundle class.
  *********************************************************************************/
  private static final Object[][] contents =
  {
    {"oracle.core.ojdl.logging.MessageIdKeyResourceBundle",""},
    {K_INTERNALT, "\"{5}\"\u306E\u578B\u3092\u30C1\u30a7\u30C3\u30AF\u4E2D\u306B\u5185\u90E8\u30A8\u30E9\u30fc\u304C\u767A\u751F\u3057\u307E\u3057\u305f\u3002" + WHERE},
    {K_ASSIGN,    "\u7121\u52b9\u306a\u5272\u5f53\u3066\u30BF\u30FC\u30B2\u30C3\u30C8\u304C\u691c\u51fa\u3055\u308C\u307E\u3057\u305f\u3002" + WHERE},
    {K_ADD_OP,    "\u6F14\u7B97\u5B50\"+\"\u306F\u3001\u6570\u5024\u578B\u304A\u3088\u3073\u6587\u5B57\u5217\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_BOOL_OP,   "\u6F14\u7B97\u5B50\"{5}\"\u306F\u30D6\u30FC\u30EB\u578B\u304A\u3088\u3073\u30D5\u30A1\u30AF\u30C8\u30FB\u30BB\u30C3\u30C8\u578B\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_NUM_OP,    "\u6F14\u7B97\u5B50\"{5}\"\u306F\u6570\u5024\u578B\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_INT_OP,    "\u6F14\u7B97\u5B50\"{5}\"\u306F\u6574\u6570\u578B\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_EQ_OP,     "\u6F14\u7B97\u5B50\"{5}\"\u306F\u6587\u5B57\u5217\u3001\u6570\u5024\u578B\u3001\u30D6\u30FC\u30EB\u578B\u307E\u305F\u306F\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u578B\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_INEQ_OP,   "\u6F14\u7B97\u5B50\"{5}\"\u306F\u6570\u5024\u578B\u3001\u6587\u5B57\u5217\u307E\u305F\u306F\u6BD4\u8F03\u53EF\u80FD\u306A\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_EXISTS_OP, "\u6F14\u7B97\u5B50exists\u306F\u30D5\u30A1\u30AF\u30C8\u30FB\u30BB\u30C3\u30C8\u578B\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_INSTOF_OP, "\u6F14\u7B97\u5B50instanceof\u306F\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u578B\u306E\u30AA\u30DA\u30E9\u30F3\u30C9\u306E\u307F\u53D7\u3051\u53D6\u308A\u307E\u3059\u3002" + WHERE},
    {K_CONVERT,   "\"{5}\"\u306E\u578B\u304B\u3089\"{6}\"\u306E\u578B\u3078\u306E\u5909\u63DB\u306F\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE},
    {K_ARGCOUNT,  "\u95A2\u6570\u307E\u305F\u306F\u30E1\u30BD\u30C3\u30C9\u306E\u547C\u51FA\u3057\u306B\u4E0D\u6B63\u306A\u6570\u306E\u5F15\u6570\u304C\u4F7F\u7528\u3055\u308C\u3066\u3044\u307E\u3059\u3002" + WHERE},
    {K_ARGTYPE,   "\u95A2\u6570\u307E\u305F\u306F\u30E1\u30BD\u30C3\u30C9\u306E\u547C\u51FA\u3057\u306B\u4E0D\u6B63\u306A\u5F15\u6570\u306E\u578B\u304C\u4F7F\u7528\u3055\u308C\u3066\u3044\u307E\u3059\u3002" + WHERE},
    {K_NESTARRAY, "\u30CD\u30B9\u30C8\u3057\u305F\u914D\u5217\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u307E\u305B\u3093\u3002" + WHERE},
    {K_LOG_CNT,   "\u3053\u306E\u30EB\u30FC\u30EB\u306E\u8AD6\u7406\u30B5\u30DD\u30FC\u30C8\u5F0F\u306F{5,number,integer}\u3064\u306E\u307F\u3067\u3059\u3002" + WHERE},
    {K_IN_COND,   "\u30EB\u30FC\u30EB\u6761\u4EF6\u5185\u3067\"{5}\"\u306F\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE},
    {K_OUT_COND,  "\u30EB\u30FC\u30EB\u6761\u4EF6\u5916\u3067\"{5}\"\u306F\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE},
    {K_PAT_EXPR,  "\u30D5\u30A1\u30AF\u30C8\u30FB\u30D1\u30BF\u30FC\u30F3\u306B\u5F0F\u3092\u542B\u3081\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE},
    {K_PAT_NEW,   "\u30D5\u30A1\u30AF\u30C8\u30FB\u30D1\u30BF\u30FC\u30F3\u306B\"new\"\u6F14\u7B97\u5B50\u3092\u542B\u3081\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE},
    {K_PAT_CALL,  "\u30D5\u30A1\u30AF\u30C8\u30FB\u30D1\u30BF\u30FC\u30F3\u306B\u95A2\u6570\u307E\u305F\u306F\u30E1\u30BD\u30C3\u30C9\u306E\u547C\u51FA\u3057\u3092\u542B\u3081\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE},
    {K_UNDEF,     "\u8A18\u53F7\"{5}\"\u306F\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE},
    {K_VISIBLE,   "\u8A18\u53F7\"{5}\"\u306Fpublic\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE},
    {K_FACTCLASS, "\"{5}\"\u306E\u30D5\u30A1\u30AF\u30C8\u30FB\u30AF\u30E9\u30B9\u306F\u30EB\u30FC\u30EB\u30FB\u30BB\u30C3\u30B7\u30E7\u30F3\u3067\u4E8B\u524D\u306B\u5BA3\u8A00\u3059\u308B" +
                  "\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_FACTCLWRP, "\u30D5\u30A1\u30AF\u30C8\u30FB\u30AF\u30E9\u30B9\u306F\u4E8B\u524D\u306B\u5BA3\u8A00\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_MULTINHRT, "\u30D5\u30A1\u30AF\u30C8\u30FB\u30AF\u30E9\u30B9\"{5}\"\u306F\"{6}\"\u304A\u3088\u3073\"{7}\"\u306E\u4E21\u65B9\u306F\u62E1\u5F35\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_MULTINWRP, "\u30D5\u30A1\u30AF\u30C8\u30FB\u30AF\u30E9\u30B9\u306E\u591A\u91CD\u7D99\u627F\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u307E\u305B\u3093\u3002" + WHERE },
    {K_JAVA,      "\u8D77\u52D5\u3055\u308C\u305FJava\u30E1\u30BD\u30C3\u30C9\u3067\u4F8B\u5916\u304C\u30B9\u30ED\u30FC\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_MULTIPLE,  "\u8A18\u53F7\"{5}\"\u304C2\u56DE\u4EE5\u4E0A\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u3059\u3002" + WHERE },
    {K_MEMBER,    "\u30AF\u30E9\u30B9\"{5}\"\u306B\u306F\"{6}\"\u3068\u3044\u3046\u540D\u524D\u306E\u30E1\u30F3\u30D0\u30FC\u306F\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_SMEMBER,   "\u30AF\u30E9\u30B9\"{5}\"\u306B\u306F\"{6}\"\u3068\u3044\u3046\u540D\u524D\u306Estatic\u30E1\u30F3\u30D0\u30FC\u306F\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_PMEMBER,   "\u30AF\u30E9\u30B9\"{5}\"\u306B\u306F\"{6}\"\u3068\u3044\u3046\u540D\u524D\u306Epublic\u30E1\u30F3\u30D0\u30FC\u306F\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_FQNAME,    "\u5B8C\u5168\u4FEE\u98FE\u3055\u308C\u305F\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u307E\u305F\u306F\u30AF\u30E9\u30B9\u540D\u304C\u5FC5\u8981\u3067\u3059\u3002" + WHERE },
    {K_BADACT,    "\u7121\u52B9\u306A\u30A2\u30AF\u30B7\u30E7\u30F3\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002" + WHERE },
    {K_PARSE1,    "{6}\u304C\u5FC5\u8981\u306A\u5834\u6240\u3067\u3001\"{5}\"\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_PARSE2,    "\u6B21\u306E\u3046\u3061\u306E1\u3064\u304C\u5FC5\u8981\u306A\u5834\u6240\u3067\u3001\"{5}\"\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F:\n {6}" + WHERE },
    {K_XMLPARSE,  "XML\u8B58\u5225\u5B50\"{5}\"\u304C\u7121\u52B9\u3067\u3059\u3002" + WHERE },
    {K_HIDEPROP,  "\"property\"\u304A\u3088\u3073\"hide property\"\u306E\u4E21\u65B9\u306F\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_FINAL,     "\u30AF\u30E9\u30B9\"{6}\"\u306F\u6700\u7D42\u30AF\u30E9\u30B9\"{5}\"\u3092\u62E1\u5F35\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_HIDE,      "\u516C\u958B\u4E2D\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\"{5}\"\u306F\u975E\u8868\u793A\u306B\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_EXPOSE,    "\u975E\u8868\u793A\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\"{5}\"\u306F\u516C\u958B\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_DEFPROP,   "\u30D7\u30ED\u30D1\u30C6\u30A3\"{5}\"\u306E\u5B9A\u7FA9\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002" + WHERE },
    {K_NULLPTR,   "null\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306F\u53C2\u7167\u89E3\u9664\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_RSS_EMPTY, "\u30EB\u30FC\u30EB\u30BB\u30C3\u30C8\u30FB\u30B9\u30BF\u30C3\u30AF\u304C\u7A7A\u3067\u3059\u3002" + WHERE },
    {K_RSS_DUP,   "\u30EB\u30FC\u30EB\u30BB\u30C3\u30C8\"{5}\"\u306F\u3059\u3067\u306B\u30EB\u30FC\u30EB\u30BB\u30C3\u30C8\u30FB\u30B9\u30BF\u30C3\u30AF\u306B\u5B58\u5728\u3057\u307E\u3059\u3002" + WHERE },
    {K_RS_UNDEF,  "\u30EB\u30FC\u30EB\u30BB\u30C3\u30C8\"{5}\"\u306F\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_PKG_UNDEF, "\u30D1\u30C3\u30B1\u30FC\u30B8\"{5}\"\u306F\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_TYPE,   "XPath\u30C6\u30B9\u30C8\u306E\u578B\"{5}\"\u3092\"{6}\"\u306B\u5909\u63DB\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_RELOP,  "XPath\u30C6\u30B9\u30C8\u306E\u6F14\u7B97\u5B50\"{5}\"\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_CONST,  "XPath\u30C6\u30B9\u30C8\u306E\u5B9A\u6570\"{5}\"\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_SLASH,  "XPath\u306E\"/\"\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_BEGIN,  "XPath\u306F\"{5}\"\u3067\u958B\u59CB\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_SYNTAX, "\u7121\u52B9\u306AXPath\u69CB\u6587\"{5}\"\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_XP_PROP,   "\u30D7\u30ED\u30D1\u30C6\u30A3\"{5}\"\u306F\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_XP_PUBPRP, "XPath\u3092\u30B5\u30DD\u30FC\u30C8\u3059\u308B\u30AF\u30E9\u30B9\u5185\u3067\u30D7\u30ED\u30D1\u30C6\u30A3\"{5}\"\u3092public\u306B\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_XID_NONE,  "XML\u8B58\u5225\u5B50\u304C\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_XID_ATTR,  "XML\u540D\u3067\u4E88\u671F\u3057\u306A\u3044\"@\"\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_XID_SLASH, "XML\u540D\u3067\u4E88\u671F\u3057\u306A\u3044\"/\"\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_AR_INDEX,  "\u914D\u5217\u7D22\u5F15\"{5,number,integer}\"\u304C\u7BC4\u56F2\u5916\u3067\u3059\u3002" + WHERE },
    {K_AR_NEG,    "\u914D\u5217\u30B5\u30A4\u30BA\u306B\u306F\u8CA0\u306E\u5024\u3092\u8A2D\u5B9A\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_AR_STORE,  "\u914D\u5217\u8981\u7D20\u306E\u578B\u306E\u4E0D\u4E00\u81F4\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_AR_STOR2,  "\"{6}\"\u578B\u306E\u914D\u5217\u306B\u306F\"{5}\"\u578B\u306E\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u3092\u4FDD\u5B58\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_AR_NOT,    "RL\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306F\u914D\u5217\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_AR_TARG,   "\u30B5\u30D6\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u914D\u5217\u306B\u9069\u7528\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_AR_ITYPE,  "\u30B5\u30D6\u30B9\u30AF\u30EA\u30D7\u30C8\u3092\u6574\u6570\u578B\u306B\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_NPOS_LOG,  "\u7121\u52B9\u306A\u5024\"{5}\"\u304C\u30EB\u30FC\u30EB\u30FB\u30D7\u30ED\u30D1\u30C6\u30A3logical\u306B\u5272\u308A\u5F53\u3066\u3089\u308C\u3066\u3044\u307E\u3059\u3002" +
                  "\u5024\u306F0\u3088\u308A\u5927\u304D\u304F\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_CLONE,     "\u30AF\u30E9\u30B9\"{5}\"\u306F\u30AF\u30ED\u30FC\u30CB\u30F3\u30B0\u3092\u30B5\u30DD\u30FC\u30C8\u3057\u3066\u3044\u307E\u305B\u3093\u3002" + WHERE },
    {K_CAST,      "\u30AF\u30E9\u30B9\"{5}\"\u306B\u30AD\u30E3\u30B9\u30C8\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_BADARG,    "\u7121\u52B9\u306A\u5F15\u6570\"{5}\"\u304C\"{6}\"\u306B\u6E21\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_RLXJAVA,   "RL\u30AF\u30E9\u30B9\"{5}\"\u306FJava\u30AF\u30E9\u30B9\u3092\u62E1\u5F35\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_CTOR,      "\u30AF\u30E9\u30B9\"{5}\"\u306E\u30B3\u30F3\u30B9\u30C8\u30E9\u30AF\u30BF\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_INCLUDE,   "\"{6}\"\u306E\u305F\u3081\u3001\"{5}\"\u3092\u542B\u3080\u3053\u3068\u304C\u3067\u304D\u307E\u305B\u3093\u3002" + WHERE },
    {K_FCNRET,    "\u95A2\u6570\u306Ereturn\u6587\u304C\u3042\u308A\u307E\u305B\u3093\u3002" + WHERE },
    {K_RETURN,    "\"return\"\u306F\u95A2\u6570\u307E\u305F\u306F\u30EB\u30FC\u30EB\u30FB\u30A2\u30AF\u30B7\u30E7\u30F3\u306E\u4E2D\u3067\u306E\u307F\u4F7F\u7528\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_CATCH,     "\"catch\"\u307E\u305F\u306F\"finally\"\u3092\u6307\u5B9A\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_ARITH,     "\u30A8\u30E9\u30FC: {5}" + WHERE },
    {K_INTERNALE, "\u5185\u90E8\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F: {5}" + WHERE },
    {K_AGG,       "\u96C6\u8A08{5}\u3067\u306F{6}\u304C\u5B9F\u88C5\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3067\u3057\u305F\u3002" + WHERE },
    {K_WRONG_ARG, "\u30D5\u30A1\u30AF\u30C8\u30FB\u30D1\u30B9\u306E\u96C6\u8A08\u95A2\u6570\u306E\u5F15\u6570\u304C\u4E0D\u6B63\u3067\u3059\u3002" +
                  "\u5F15\u6570\u306B\u306F\u3001\u30A2\u30BD\u30B7\u30A8\u30FC\u30B7\u30E7\u30F3\u540D\u307E\u305F\u306F\u30A2\u30BD\u30B7\u30A8\u30FC\u30B7\u30E7\u30F3\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\u3092\u6307\u5B9A\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_BOOLEAN,   "\u30D5\u30A1\u30AF\u30C8\u30FB\u30D1\u30B9\u306B\u7121\u52B9\u306A\u30D6\u30FC\u30EB\u5F0F\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_FORWARD,   "\"{5}\"\u3067\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u308B\u30A2\u30BD\u30B7\u30A8\u30FC\u30B7\u30E7\u30F3\"{6}\"\u306F\u9006" +
                  "\u30A2\u30BD\u30B7\u30A8\u30FC\u30B7\u30E7\u30F3\u3067\u3059\u304C\u3001\u524D\u65B9\u53C2\u7167\u306B\u5BFE\u5FDC\u3057\u3066\u3044\u307E\u3059\u3002" + WHERE },
    {K_PEER_VIOL, "\u30D4\u30A2\u306ERuleSession\u3092\u4F7F\u7528\u3057\u3066\u30D7\u30FC\u30EB\u304B\u3089\u53D6\u5F97\u3057\u305FRuleSession\u3067\u306E" +
                  "executeRuleset\u30E1\u30BD\u30C3\u30C9\u306E\u547C\u51FA\u3057\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002" },
    {K_RGPATCNT,  "\u30EB\u30FC\u30EB\u30FB\u30B0\u30EB\u30fc\u30d7\"{6}\"\u3067\u5B9A\u7FA9\u3055\u308C\u305F\u30EB\u30FC\u30EB\"{5}\"\u306B\u542B\u3081\u308B\u30D1\u30BF\u30FC" +
                  "\u30F3\u306F\u3001{7}\u500B\u3067\u3042\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_RGINVPAT,  "\u30EB\u30FC\u30EB\u30FB\u30B0\u30EB\u30FC\u30D7\"{6}\"\u3067\u5B9A\u7FA9\u3055\u308C\u305F\u30EB\u30FC\u30EB\"{5}\"\u306B\u306F\u30BF\u30A4\u30D7" +
                  "\"{7}\"\u306E\u30D5\u30A1\u30AF\u30C8\u53E5\u304C\u3042\u308A\u307E\u3059\u304C\u3001\u5FC5\u8981\u306A\u30BF\u30A4\u30D7\u306F\"{8}\"\u3067\u3059\u3002" + WHERE },
    {K_RGLOOPMM,  "\"{5}\"\u306E\u30EB\u30FC\u30D7\u30FB\u30D7\u30ED\u30D1\u30C6\u30A3\u306F\u3001\u6240\u5C5E\u3057\u3066\u3044\u308B\u30B0\u30EB\u30FC\u30D7\u306E" +
                  "\u30EB\u30FC\u30D7\u30FB\u30D7\u30ED\u30D1\u30C6\u30A3\u3068\u4E00\u81F4\u3057\u307E\u305B\u3093\u3067\u3057\u305F\u3002\u30EB\u30FC\u30EB\u30FB\u30B0\u30EB" +
                  "\u30fc\u30d7\u306E\u3059\u3079\u3066\u306E\u30E1\u30F3\u30D0\u30FC\u306F\u3001\u540C\u3058\u30EB\u30FC\u30D7\u30FB\u30D7\u30ED\u30D1\u30C6\u30A3\u5024\u3092" +
                  "\u6301\u3063\u3066\u3044\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002" + WHERE },
    {K_AGGPATCNT, "\u96C6\u8A08\u306B\u8907\u6570\u306E\u30D1\u30BF\u30FC\u30F3\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3057\u305F\u3002" + WHERE },
    {K_AGGEXPR,   "\u96C6\u8A08\u30D1\u30BF\u30FC\u30F3\u306B\u3001\u30D1\u30BF\u30FC\u30F3\u306B\u542B\u3081\u308B\u3053\u3068\u304C\u3067\u304D\u306A\u3044\u5F0F\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3057\u305F\u3002" + WHERE },
    {K_RUNRECURS, "RL\u95A2\u6570\u306Erun\u3001step\u307E\u305F\u306FrunUntilHalt\u304C\u30EB\u30FC\u30EB\u30FB\u30A2\u30AF\u30B7\u30E7\u30F3\u304B\u3089\u8D77\u52D5\u3055\u308C\u307E\u3057\u305F\u3002" + WHERE },
    {K_MULTRES,   "RL\u95A2\u6570\u306EgetFactByType\u3067\u30D5\u30A1\u30AF\u30C8\u30FB\u30BF\u30A4\u30D7{5}\u306E\u30A4\u30F3\u30B9\u30BF\u30F3\u30B9\u304C\u8907\u6570\u898B\u3064\u304B\u308A\u307E\u3057\u305F\u3002" + WHERE },
    {K_MARLNPE,   "null\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u53C2\u7167\u3067\u30AF\u30E9\u30B9\"{6}\"\u306E\u30E1\u30BD\u30C3\u30C9\"{5}\"\u306E\u547C\u51FA\u3057\u3092\u8A66\u307F\u307E\u3057\u305F\u3002" + WHERE },
    {K_PARLNPE,   "null\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u53C2\u7167\u3067\u30AF\u30E9\u30B9\"{6}\"\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\"{5}\"\u3078\u306E\u30A2\u30AF\u30BB\u30B9" +
                  "\u3092\u8A66\u307F\u307E\u3057\u305F\u3002" + WHERE },
    {K_FARLNPE,   "null\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u53C2\u7167\u3067\u30AF\u30E9\u30B9\"{6}\"\u306E\u30D5\u30A3\u30FC\u30EB\u30C9\"{5}\"\u3078\u306E\u30A2\u30AF\u30BB\u30B9" +
                  "\u3092\u8A66\u307F\u307E\u3057\u305F\u3002" + WHERE },
    {K_AARLNPE,   "null\u914D\u5217\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u53C2\u7167\u3067\u914D\u5217\u3078\u306E\u30A2\u30AF\u30BB\u30B9\u3092\u8A66\u307F\u307E\u3057\u305F\u3002" + WHERE },
    {K_CORLNPE,   "2\u3064\u306E\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u76F8\u5BFE\u6BD4\u8F03\"{5}\"\u3092\u8A66\u884C\u3057\u307E\u3057\u305F\u304C\u3001\u305D\u306E\u3046\u30611\u3064\u306E\u30AA\u30D6" +
                  "\u30B8\u30A7\u30AF\u30C8\u304Cnull\u3067\u3057\u305F\u3002" + WHERE },
    {K_FRZ_VIOL,  "\u51CD\u7D50\u3055\u308C\u305FRuleSession\u3067\u306EexecuteRuleset\u30E1\u30BD\u30C3\u30C9\u306E\u547C\u51FA\u3057\u306F\u8A31\u53EF\u3055\u308C\u3066" +
                  "\u3044\u307E\u305B\u3093\u3002" },
    {K_STEPLIMIT, "\u8D77\u52D5\u3055\u308C\u305F\u30EB\u30FC\u30EB\u306E\u6570\u306E\u5236\u9650\u306B\u9054\u3057\u307E\u3057\u305F\u3002" +
                  "\u5236\u9650\u306F{5,number,integer}\u3067\u3059\u3002" + WHERE },
    {K_RSF_NOPEER,"\u5171\u6709\u3067\u304D\u306A\u3044RuleSession\u304C\u751F\u6210\u3055\u308C\u308BRL\u30C6\u30AD\u30B9\u30C8\u3067" +
                  "RuleSessionFactory\u3092\u521D\u671F\u5316\u3057\u3088\u3046\u3068\u3057\u307E\u3057\u305F\u3002" },

    {K_WATCH_ACT, "\u30A2\u30AF\u30C6\u30A3\u30D6\u5316" },
    {K_WATCH_FOC, "\u30D5\u30A9\u30FC\u30AB\u30B9" },
    {K_WATCH_RSS, "\u30EB\u30FC\u30EB\u30BB\u30C3\u30C8\u30FB\u30B9\u30BF\u30C3\u30AF" },
    {K_WATCH_FIR, "Fire" },
    {K_SHOW_ACT,  "{0,number,integer} {0,choice,0#activations.|1#activation.|1<activations.}" +
                  "\u306E\u5408\u8A08\u306B\u5BFE\u3057\u3066" },
    {K_SHOW_FCT,  "{0,number,integer} {0,choice,0#facts.|1#fact.|1<facts.}" +
                  "\u306E\u5408\u8A08\u306B\u5BFE\u3057\u3066" }
  };
}
