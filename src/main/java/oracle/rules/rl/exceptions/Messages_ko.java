/*
 * Supplies the Korean-locale message table for the rule-language exceptions package. getContents
 * hands ResourceBundle the static contents array, whose rows pair each RUL-prefixed id constant
 * with a MessageFormat pattern. Most error patterns reserve arguments 0 to 4 for a source-location
 * suffix shaped like WHERE, and take message-specific values from index 5 on, matching WHERE_ARGS.
 * Three error entries have no suffix, the status names are plain words, and the two summary
 * patterns count with argument 0. Formatting any pattern therefore needs an argument array built
 * in that index order.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for a Korean locale by adding the _ko suffix to the
 * base name Messages in this package. It loads the class reflectively, so the class must stay
 * public and keep a public no-argument constructor, which here is the implicit one. The id
 * constants are package-private except K_MULTRES and K_STEPLIMIT, so code in other packages can
 * name only those two ids.
 */
public class Messages_ko extends ListResourceBundle
{

/**  
 *   message ids
 */
static final String K_INTERNALT    = "RUL-00000";
/**
 * Ids are distinct strings, and their numeric parts rise through the list. ListResourceBundle
 * keeps the last row for a repeated key, so reusing an id would replace the earlier message
 * without any error. This pattern reads only the location slots 0 to 4, so an array of length
 * WHERE_ARGS is enough.
 */
static final String K_ASSIGN       = "RUL-00001";
/**
 * The pattern wraps a literal plus sign in double quotes. MessageFormat treats double quotes as
 * plain text, unlike single quotes, so nothing needs escaping.
 */
static final String K_ADD_OP       = "RUL-00002";
/**
 * The pattern prints argument 5 inside double quotes, as do the next four operator ids. For
 * example, args[5] = "x" appears as "x" at the start of the message.
 */
static final String K_BOOL_OP      = "RUL-00003";
static final String K_NUM_OP       = "RUL-00004";
/**
 * Argument 5 is shown quoted. A Number passed there is still formatted with the locale's number
 * format, because a plain {5} formats Number values that way.
 */
static final String K_INT_OP       = "RUL-00005";
static final String K_EQ_OP        = "RUL-00006";
static final String K_INEQ_OP      = "RUL-00007";
/**
 * The pattern contains the keyword exists as literal ASCII text and reads no argument after the
 * location block.
 */
static final String K_EXISTS_OP    = "RUL-00008";
/**
 * The keyword instanceof is literal text here, and only the location arguments are read.
 */
static final String K_INSTOF_OP    = "RUL-00009";
/**
 * Reads two quoted arguments, 5 and then 6 in text order. Passing them in the wrong order at the
 * call site swaps their places in the output.
 */
static final String K_CONVERT      = "RUL-00010";
/**
 * Has no message-specific placeholder, and the same holds for K_ARGTYPE and K_NESTARRAY below.
 */
static final String K_ARGCOUNT     = "RUL-00011";
static final String K_ARGTYPE      = "RUL-00012";
static final String K_NESTARRAY    = "RUL-00013";
/**
 * Argument 5 goes through {5,number,integer}, so it must be a Number. A String there makes
 * MessageFormat throw IllegalArgumentException. The value 1500 prints with grouping as 1,500, and
 * 2.7 is rounded to 3.
 */
static final String K_LOG_CNT      = "RUL-00014";
/**
 * Argument 5 is quoted and directly followed by localized particle text. K_OUT_COND below uses the
 * same layout.
 */
static final String K_IN_COND      = "RUL-00015";
static final String K_OUT_COND     = "RUL-00016";
/**
 * Takes no message-specific argument, and neither do K_PAT_NEW and K_PAT_CALL. K_PAT_NEW embeds
 * the word new in literal quotes.
 */
static final String K_PAT_EXPR     = "RUL-00017";
static final String K_PAT_NEW      = "RUL-00018";
static final String K_PAT_CALL     = "RUL-00019";
/**
 * Quotes argument 5. K_VISIBLE, K_FACTCLASS and K_MULTIPLE follow the same single-argument layout.
 */
static final String K_UNDEF        = "RUL-00020";
static final String K_VISIBLE      = "RUL-00021";
static final String K_FACTCLASS    = "RUL-00022";
static final String K_FACTCLWRP    = "RUL-00023";
/**
 * Reads three quoted arguments, 5, 6 and 7, in that text order, so the array needs at least eight
 * elements to fill them all.
 */
static final String K_MULTINHRT    = "RUL-00024";
/**
 * Has no message-specific placeholder, and neither does K_JAVA.
 */
static final String K_MULTINWRP    = "RUL-00025";
static final String K_JAVA         = "RUL-00026";
static final String K_MULTIPLE     = "RUL-00027";
/**
 * Reads quoted arguments 5 and then 6. The two member variants below use the same order.
 */
static final String K_MEMBER       = "RUL-00030";
static final String K_SMEMBER      = "RUL-00031";
static final String K_PMEMBER      = "RUL-00032";
static final String K_FQNAME       = "RUL-00033";
/**
 * Reads only the location block, as K_FQNAME above does.
 */
static final String K_BADACT       = "RUL-00034";
/**
 * Argument 6 appears before argument 5 in the text. MessageFormat places values by index, not by
 * position, so the array still holds 5 before 6.
 */
static final String K_PARSE1       = "RUL-00040";
/**
 * The pattern has a newline and a space after its first sentence. Argument 6 follows, joined to
 * location argument 0 with no separator, so any spacing between them must come from the values
 * themselves.
 */
static final String K_PARSE2       = "RUL-00041";
/**
 * Quotes argument 5 as the text that is reported.
 */
static final String K_XMLPARSE     = "RUL-00042";
/**
 * Embeds the ASCII phrases property and hide property in literal double quotes and reads no
 * further argument.
 */
static final String K_HIDEPROP     = "RUL-00043";
/**
 * Argument 6 is printed before argument 5. The array must still be ordered by index.
 */
static final String K_FINAL        = "RUL-00044";
/**
 * Argument 5 is quoted. K_EXPOSE below and K_DEFPROP share this single-argument shape.
 */
static final String K_HIDE         = "RUL-00045";
static final String K_EXPOSE       = "RUL-00046";
static final String K_GETPROP      = "RUL-00050";
static final String K_DEFPROP      = "RUL-00051";
/**
 * Reads no message-specific argument.
 */
static final String K_NULLPTR      = "RUL-00052";
/**
 * Reads nothing past the location block. K_RSS_DUP below quotes argument 5.
 */
static final String K_RSS_EMPTY    = "RUL-00054";
static final String K_RSS_DUP      = "RUL-00055";
static final String K_RS_UNDEF     = "RUL-00056";
static final String K_PKG_UNDEF    = "RUL-00057";
/**
 * Reads quoted arguments 5 and then 6.
 */
static final String K_XP_TYPE      = "RUL-00058";
/**
 * This id and the xpath ids up to K_XP_PUBPRP quote argument 5, except K_XP_SLASH, which has only
 * a literal slash.
 */
static final String K_XP_RELOP     = "RUL-00059";
static final String K_XP_CONST     = "RUL-00060";
static final String K_XP_SLASH     = "RUL-00061";
static final String K_XP_BEGIN     = "RUL-00062";
static final String K_XP_SYNTAX    = "RUL-00063";
static final String K_XP_PROP      = "RUL-00064";
static final String K_XP_PUBPRP    = "RUL-00065";
/**
 * Has no argument. K_XID_ATTR and K_XID_SLASH below embed a literal at sign and a literal slash
 * instead.
 */
static final String K_XID_NONE     = "RUL-00067";
static final String K_XID_ATTR     = "RUL-00068";
static final String K_XID_SLASH    = "RUL-00069";
/**
 * Formats argument 5 with {5,number,integer} inside quotes. An index of -1 prints as -1 and 12345
 * prints as 12,345. A non-Number here makes MessageFormat throw IllegalArgumentException.
 */
static final String K_AR_INDEX     = "RUL-00070";
/**
 * Reads no message-specific argument. The same holds for K_AR_STORE, K_AR_NOT, K_AR_TARG and
 * K_AR_ITYPE.
 */
static final String K_AR_NEG       = "RUL-00071";
static final String K_AR_STORE     = "RUL-00072";
/**
 * The text shows argument 6 first and argument 5 second, both quoted.
 */
static final String K_AR_STOR2     = "RUL-00073";
static final String K_AR_NOT       = "RUL-00074";
static final String K_AR_TARG      = "RUL-00075";
static final String K_AR_ITYPE     = "RUL-00076";
/**
 * Uses a plain quoted {5}, so a Number value still gets locale grouping. Its sentence ends with a
 * period that runs straight into argument 0, with no space.
 */
static final String K_NPOS_LOG     = "RUL-00077";
/**
 * Quotes argument 5, as K_CAST, K_RLXJAVA and K_CTOR do.
 */
static final String K_CLONE        = "RUL-00080";
static final String K_CAST         = "RUL-00081";
/**
 * Reads quoted arguments 5 and then 6.
 */
static final String K_BADARG       = "RUL-00082";
static final String K_RLXJAVA      = "RUL-00083";
static final String K_CTOR         = "RUL-00084";
/**
 * The text shows argument 6 before argument 5.
 */
static final String K_INCLUDE      = "RUL-00085";
/**
 * Has no argument beyond the location block. K_RETURN embeds the word return in literal quotes.
 */
static final String K_FCNRET       = "RUL-00086";
static final String K_RETURN       = "RUL-00087";
/**
 * Quotes the literal words catch and finally and reads no message-specific argument.
 */
static final String K_CATCH        = "RUL-00088";
/**
 * Prints argument 5 directly followed by location argument 0, so any separator must be part of one
 * of those values. K_INTERNALE below has the same join.
 */
static final String K_ARITH        = "RUL-00089";
static final String K_INTERNALE    = "RUL-00090";
/**
 * Prints arguments 5 and 6 unquoted, and the text ends with a colon before the location suffix.
 */
static final String K_AGG          = "RUL-00091";
/**
 * Reads only the location block, as K_BOOLEAN does.
 */
static final String K_WRONG_ARG    = "RUL-00092";
static final String K_BOOLEAN      = "RUL-00093";
/**
 * Reads quoted arguments 5 and then 6.
 */
static final String K_FORWARD      = "RUL-00094";
/**
 * The pattern has no braces and no location suffix, so formatting returns the text unchanged
 * whatever argument array is passed. It names RuleSession and executeRuleset as literal text.
 */
static final String K_PEER_VIOL    = "RUL-00095";
/**
 * Quotes arguments 5 and 6, and prints 7 unquoted through a plain {7}, so an Integer of 2 prints
 * as 2.
 */
static final String K_RGPATCNT     = "RUL-00096";
/**
 * Reads four arguments, 5 to 8, with 8 shown first in the text. The array must therefore hold at
 * least nine elements.
 */
static final String K_RGINVPAT     = "RUL-00097";
/**
 * Quotes argument 5 only.
 */
static final String K_RGLOOPMM     = "RUL-00098";
/**
 * Reads no message-specific argument, and neither does K_AGGEXPR. Both end with a colon before the
 * location suffix.
 */
static final String K_AGGPATCNT    = "RUL-00099";
static final String K_AGGEXPR      = "RUL-00100";
/**
 * Embeds the names run, step and runUntilHalt as literal text and reads no further argument.
 */
static final String K_RUNRECURS    = "RUL-00101";
/**
 * Public, so code outside this package can look it up. The pattern prints argument 5 unquoted.
 */
public  static final String K_MULTRES      = "RUL-00102";
/**
 * Shows argument 6 before argument 5, both quoted. K_PARLNPE and K_FARLNPE use the same order.
 */
static final String K_MARLNPE      = "RUL-00103";
static final String K_PARLNPE      = "RUL-00104";
static final String K_FARLNPE      = "RUL-00105";
/**
 * Reads no message-specific argument. K_CORLNPE below quotes argument 5.
 */
static final String K_AARLNPE      = "RUL-00106";
static final String K_CORLNPE      = "RUL-00107";
/**
 * The pattern has no placeholders and no location suffix, so its text is returned exactly.
 */
static final String K_FRZ_VIOL     = "RUL-00108";
/**
 * Public, like K_MULTRES. The pattern formats argument 5 with {5,number,integer}, so a limit of
 * 10000 prints as 10,000, and a non-Number value throws IllegalArgumentException.
 */
public  static final String K_STEPLIMIT   = "RUL-00109";
/**
 * Has no placeholders and no location suffix. It names RuleSession and RuleSessionFactory as
 * literal text.
 */
static final String K_RSF_NOPEER   = "RUL-00110";

/*
    registered activation status names
*/
static final String K_WATCH_ACT    = "RUL-00500";
/**
 * Status names map to plain localized words with no braces. Formatting them is a no-op, and they
 * take neither location nor message arguments.
 */
static final String K_WATCH_FOC    = "RUL-00501";
static final String K_WATCH_RSS    = "RUL-00502";
/**
 * This is the last of the status names. The lookup returns the word as stored.
 */
static final String K_WATCH_FIR    = "RUL-00503";

/*
    registered summary messages
*/

static final String K_SHOW_ACT     = "RUL-00504";
/**
 * Both summary patterns use argument 0 as the count, twice: once as a grouped integer and once in
 * a choice that picks the noun. A count of 0 gives the plural word, 1 gives the singular, and 2
 * gives the plural again. Values below 0 fall to the first choice, so they also get the plural.
 * These patterns ignore the location layout given by WHERE_ARGS.
 */
static final String K_SHOW_FCT     = "RUL-00505";

/*
    "where" message - all of this message is formatted even if any args are missing
*/
static final String WHERE = 
  "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column " +
  "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
  
static final int  WHERE_EOL       = 0;   // end of line
/**
 * Any value of 0 or less hides both the line text and the trailing space, because the 0# limit
 * also catches negatives. Only values above 0 select the 0< branch.
 */
static final int  WHERE_LINENO    = 1;   // line number
/**
 * The column text starts with its own space, so it sits after the line text. It appears only for
 * values above 0, even when the line is 0.
 */
static final int  WHERE_COLNO     = 2;   // column number
static final int  WHERE_SRC_AVAIL = 3;   // source description is shown when this is nonzero
/**
 * Printed only when the WHERE_SRC_AVAIL slot is above 0. A non-empty string here is ignored when
 * that slot is 0.
 */
static final int  WHERE_SRC       = 4;   // source description string
/**
 * The error patterns read message-specific values from this index upward, which is why they start
 * at {5}. For example, a one-argument error is formatted with {eol, line, column, srcFlag, src,
 * value}.
 */
static final int  WHERE_ARGS      = 5;   // number of "where" args; message args start here


/**
 * ListResourceBundle calls this the first time a key is needed and copies the rows into its own
 * lookup map. A row with a null key or a null value makes that load throw NullPointerException.
 * Each row must be a two-element array whose first element is a String key.
 */
@Override
public Object[][] getContents()
{
    // Every instance returns the same static table, so all Korean bundle instances see identical
    // rows.
    return contents;
}

/**
 * The first row maps a fully qualified class name to an empty string. getKeys reports it, and
 * looking it up returns "". The error rows follow, then the status names, then the summaries. Row
 * order does not affect lookup. Patterns are MessageFormat text: a single quote would start a
 * quoted run and hide the braces after it, and a literal brace would need quoting. Every localized
 * suffix copies the argument structure of WHERE, while its literal text differs.
 */
private static final Object[][] contents =
{
  {
    "oracle.core.ojdl.logging.MessageIdKeyResourceBundle",
    ""                                      
  },
  {
        K_INTERNALT,
        "\"{5}\" \uC720\uD615\uC744 \uD655\uC778\uD558\uB294 \uC911 \uB0B4\uBD80 " +
        "\uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. {0}{1,choice," +
        "0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number," +
        "integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_ASSIGN,
        "\uBD80\uC801\uD569\uD55C \uC9C0\uC815 \uB300\uC0C1\uC774 \uBC1C\uACAC" +
        "\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_ADD_OP,
        "\"+\" \uC5F0\uC0B0\uC790\uB294 \uC22B\uC790\uC640 \uBB38\uC790\uC5F4 " +
        "\uD53C\uC5F0\uC0B0\uC790\uB9CC \uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}{1," +
        "choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_BOOL_OP,
        "\"{5}\" \uC5F0\uC0B0\uC790\uB294 \uBD80\uC6B8\uACFC \uC0AC\uC2E4 \uAC12" +
        " \uC9D1\uD569 \uD53C\uC5F0\uC0B0\uC790\uB9CC \uD5C8\uC6A9\uD569\uB2C8" +
        "\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice," +
        "0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_NUM_OP,
        "\"{5}\" \uC5F0\uC0B0\uC790\uB294 \uC22B\uC790 \uD53C\uC5F0\uC0B0\uC790" +
        "\uB9CC \uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_INT_OP,
        "\"{5}\" \uC5F0\uC0B0\uC790\uB294 \uC815\uC218 \uD53C\uC5F0\uC0B0\uC790" +
        "\uB9CC \uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_EQ_OP,
        "\"{5}\" \uC5F0\uC0B0\uC790\uB294 \uBB38\uC790\uC5F4, \uC22B\uC790, " +
        "\uBD80\uC6B8 \uB610\uB294 \uAC1D\uCCB4 \uD53C\uC5F0\uC0B0\uC790\uB9CC " +
        "\uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_INEQ_OP,
        "\"{5}\" \uC5F0\uC0B0\uC790\uB294 \uC22B\uC790, \uBB38\uC790\uC5F4 " +
        "\uB610\uB294 \uBE44\uAD50 \uAC00\uB2A5\uD55C \uD53C\uC5F0\uC0B0\uC790" +
        "\uB9CC \uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_EXISTS_OP,
        "exists \uC5F0\uC0B0\uC790\uB294 \uC0AC\uC2E4 \uAC12 \uC9D1\uD569 " +
        "\uD53C\uC5F0\uC0B0\uC790\uB9CC \uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}" +
        "{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_INSTOF_OP,
        "instanceof \uC5F0\uC0B0\uC790\uB294 \uAC1D\uCCB4 \uD53C\uC5F0\uC0B0\uC790" +
        "\uB9CC \uD5C8\uC6A9\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_CONVERT,
        "\"{5}\" \uC720\uD615\uC5D0\uC11C \"{6}\" \uC720\uD615\uC73C\uB85C " +
        "\uBCC0\uD658\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|" +
        "0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_ARGCOUNT,
        "\uD568\uC218 \uB610\uB294 \uBA54\uC18C\uB4DC \uD638\uCD9C\uC5D0\uC11C " +
        "\uC778\uC218 \uC218\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8" +
        "\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice," +
        "0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_ARGTYPE,
        "\uD568\uC218 \uB610\uB294 \uBA54\uC18C\uB4DC \uD638\uCD9C\uC5D0\uC11C " +
        "\uC778\uC218 \uC720\uD615\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_NESTARRAY,
        "\uC911\uCCA9\uB41C \uBC30\uC5F4\uC740 \uC9C0\uC6D0\uB418\uC9C0 \uC54A" +
        "\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_LOG_CNT,
        "\uC774 \uADDC\uCE59\uC5D0\uB294 {5,number,integer}\uAC1C\uC758 " +
        "\uB17C\uB9AC\uC801 \uC9C0\uC6D0 \uD45C\uD604\uC2DD\uB9CC \uC788\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_IN_COND,
        "\uADDC\uCE59 \uC870\uAC74\uC5D0 \"{5}\"\uC744(\uB97C) \uC0AC\uC6A9\uD560" +
        " \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_OUT_COND,
        "\uADDC\uCE59 \uC870\uAC74 \uC678\uBD80\uC5D0 \"{5}\"\uC744(\uB97C) " +
        "\uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#" +
        "|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PAT_EXPR,
        "\uC0AC\uC2E4 \uAC12 \uD328\uD134\uC5D0\uB294 \uD45C\uD604\uC2DD\uC774 " +
        "\uD3EC\uD568\uB420 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<" +
        "\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PAT_NEW,
        "\uC0AC\uC2E4 \uAC12 \uD328\uD134\uC5D0\uB294 \"new\" \uC5F0\uC0B0\uC790" +
        "\uAC00 \uD3EC\uD568\uB420 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}" +
        "{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PAT_CALL,
        "\uC0AC\uC2E4 \uAC12 \uD328\uD134\uC5D0\uB294 \uD568\uC218 \uB610\uB294 " +
        "\uBA54\uC18C\uB4DC \uD638\uCD9C\uC774 \uD3EC\uD568\uB420 \uC218 \uC5C6" +
        "\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_UNDEF,
        "\"{5}\" \uAE30\uD638\uAC00 \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_VISIBLE,
        "\"{5}\" \uAE30\uD638\uB294 \uACF5\uC6A9\uC774 \uC544\uB2D9\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FACTCLASS,
        "\"{5}\"\uC5D0 \uB300\uD55C \uC0AC\uC2E4 \uAC12 \uD074\uB798\uC2A4\uB294 " +
        "\uBA3C\uC800 \uADDC\uCE59 \uC138\uC158\uC5D0\uC11C \uC120\uC5B8\uB418" +
        "\uC5B4\uC57C \uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FACTCLWRP,
        "\uC0AC\uC2E4 \uAC12 \uD074\uB798\uC2A4\uAC00 \uBA3C\uC800 \uC120\uC5B8" +
        "\uB418\uC5B4\uC57C \uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_MULTINHRT,
        "\uC0AC\uC2E4 \uAC12 \uD074\uB798\uC2A4 \"{5}\"\uC740(\uB294) " +
        "\"{6}\"\uACFC(\uC640) \"{7}\"\uC744(\uB97C) \uBAA8\uB450 \uD655\uC7A5" +
        "\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_MULTINWRP,
        "\uC0AC\uC2E4 \uAC12 \uD074\uB798\uC2A4 \uB2E4\uC911 \uC0C1\uC18D\uC740 " +
        "\uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<" +
        "\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_JAVA,
        "\uD638\uCD9C\uB41C Java \uBA54\uC18C\uB4DC\uC5D0\uC11C \uC608\uC678 " +
        "\uC0AC\uD56D\uC774 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. {0}" +
        "{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_MULTIPLE,
        "\"{5}\" \uAE30\uD638\uAC00 \uB450 \uBC88 \uC774\uC0C1 \uC815\uC758" +
        "\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_MEMBER,
        "\"{5}\" \uD074\uB798\uC2A4\uC5D0 \uC774\uB984\uC774 \"{6}\"\uC778 " +
        "\uBA64\uBC84\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_SMEMBER,
        "\"{5}\" \uD074\uB798\uC2A4\uC5D0 \uC774\uB984\uC774 \"{6}\"\uC778 \uC815" +
        "\uC801 \uBA64\uBC84\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PMEMBER,
        "\"{5}\" \uD074\uB798\uC2A4\uC5D0 \uC774\uB984\uC774 \"{6}\"\uC778 \uACF5" +
        "\uC6A9 \uBA64\uBC84\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FQNAME,
        "\uC804\uCCB4 \uD328\uD0A4\uC9C0 \uB610\uB294 \uD074\uB798\uC2A4 \uC774" +
        "\uB984\uC774 \uD544\uC694\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_BADACT,
        "\uBD80\uC801\uD569\uD55C \uC791\uC5C5\uC774 \uBC1C\uACAC\uB418\uC5C8" +
        "\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PARSE1,
        "{6}\uC774(\uAC00) \uD544\uC694\uD558\uC9C0\uB9CC \"{5}\"\uC774(\uAC00) " +
        "\uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PARSE2,
        "\uB2E4\uC74C \uC911 \uD558\uB098\uAC00 \uD544\uC694\uD558\uC9C0\uB9CC " +
        "\"{5}\"\uC774(\uAC00) \uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \n " +
        "{6}{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< " +
        "\uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XMLPARSE,
        "XML \uC2DD\uBCC4\uC790 \"{5}\"\uC774(\uAC00) \uBD80\uC801\uD569\uD569" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2," +
        "choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_HIDEPROP,
        "\"property\"\uC640 \"hide property\"\uB97C \uB458 \uB2E4 \uC0AC\uC6A9" +
        "\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FINAL,
        "\"{6}\" \uD074\uB798\uC2A4\uB294 \uB9C8\uC9C0\uB9C9 \uD074\uB798\uC2A4 " +
        "\"{5}\"\uC744(\uB97C) \uD655\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." +
        " {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_HIDE,
        "\uD45C\uC2DC\uB41C \uC18D\uC131 \"{5}\"\uC744(\uB97C) \uC228\uAE38 " +
        "\uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_EXPOSE,
        "\uC228\uACA8\uC9C4 \uC18D\uC131 \"{5}\"\uC744(\uB97C) \uD45C\uC2DC\uD560 " +
        "\uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_DEFPROP,
        "\"{5}\" \uC18D\uC131\uC744 \uC815\uC758\uD558\uB294 \uC911 \uC624\uB958" +
        "\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_NULLPTR,
        "\uB110 \uAC1D\uCCB4\uB294 \uCC38\uC870 \uD574\uC81C\uD560 \uC218 " +
        "\uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number," +
        "integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RSS_EMPTY,
        "\uADDC\uCE59 \uC9D1\uD569 \uC2A4\uD0DD\uC774 \uBE44\uC5B4 \uC788\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2," +
        "choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<" +
        "{4}\uC758 \uAC12}"
  },
  {
        K_RSS_DUP,
        "\uADDC\uCE59 \uC9D1\uD569 \"{5}\"\uC774(\uAC00) \uC774\uBBF8 \uADDC\uCE59" +
        " \uC9D1\uD569 \uC2A4\uD0DD\uC5D0 \uC788\uC2B5\uB2C8\uB2E4. {0}{1,choice," +
        "0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RS_UNDEF,
        "\uADDC\uCE59 \uC9D1\uD569 \"{5}\"\uC774(\uAC00) \uC815\uC758\uB418\uC9C0 " +
        "\uC54A\uC558\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PKG_UNDEF,
        "\"{5}\" \uD328\uD0A4\uC9C0\uAC00 \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice," +
        "0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<" +
        "{4}\uC758 \uAC12}"
  },
  {
        K_XP_TYPE,
        "xpath \uD14C\uC2A4\uD2B8 \uC720\uD615 \"{5}\"\uC744(\uB97C) \"{6}\"" +
        "(\uC73C)\uB85C \uBCC0\uD658\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}" +
        "{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_RELOP,
        "xpath \uD14C\uC2A4\uD2B8 \uC5F0\uC0B0\uC790 \"{5}\"\uC740(\uB294) " +
        "\uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<" +
        "\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_CONST,
        "xpath \uD14C\uC2A4\uD2B8 \uC0C1\uC218 \"{5}\"\uC740(\uB294) \uC9C0\uC6D0" +
        "\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0" +
        "#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_SLASH,
        "xpath \"/\"\uB294 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_BEGIN,
        "xpath\uB294 \"{5}\"(\uC73C)\uB85C \uC2DC\uC791\uD560 \uC218 \uC5C6\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2," +
        "choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_SYNTAX,
        "\uBD80\uC801\uD569\uD55C xpath \uAD6C\uBB38 \"{5}\"\uC774(\uAC00) " +
        "\uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_PROP,
        "\"{5}\" \uC18D\uC131\uC774 \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2," +
        "choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XP_PUBPRP,
        "\"{5}\" \uC18D\uC131\uC740 xpath\uB97C \uC9C0\uC6D0\uD558\uB294 \uD074" +
        "\uB798\uC2A4\uC5D0\uC11C \uACF5\uC6A9\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4." +
        " {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XID_NONE,
        "XML \uC2DD\uBCC4\uC790\uAC00 \uB204\uB77D\uB418\uC5C8\uC2B5\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XID_ATTR,
        "XML \uC774\uB984\uC5D0\uC11C \uC608\uC0C1\uCE58 \uC54A\uC740 \"@\"\uAC00 " +
        "\uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_XID_SLASH,
        "XML \uC774\uB984\uC5D0\uC11C \uC608\uC0C1\uCE58 \uC54A\uC740 \"/\"\uAC00 " +
        "\uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_INDEX,
        "\uBC30\uC5F4 \uC778\uB371\uC2A4 \"{5,number,integer}\"\uC774(\uAC00) " +
        "\uBC94\uC704\uB97C \uBC97\uC5B4\uB0AC\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#" +
        "|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number," +
        "integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_NEG,
        "\uBC30\uC5F4 \uD06C\uAE30\uB294 \uC74C\uC218\uC77C \uC218 \uC5C6\uC2B5" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2," +
        "choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_STORE,
        "\uBC30\uC5F4 \uC694\uC18C \uC720\uD615\uC774 \uC77C\uCE58\uD558\uC9C0 " +
        "\uC54A\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number," +
        "integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_STOR2,
        "\"{6}\" \uC720\uD615\uC758 \uBC30\uC5F4\uC5D0 \"{5}\" \uC720\uD615\uC758 " +
        "\uAC1D\uCCB4\uB97C \uC800\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_NOT,
        "RL \uAC1D\uCCB4\uAC00 \uBC30\uC5F4\uC774 \uC544\uB2D9\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_TARG,
        "\uBC30\uC5F4\uC5D0 \uCCA8\uC790\uB97C \uC801\uC6A9\uD574\uC57C " +
        "\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AR_ITYPE,
        "\uCCA8\uC790\uB294 \uC815\uC218 \uC720\uD615\uC774\uC5B4\uC57C \uD569" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2," +
        "choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_NPOS_LOG,
        "\uBD80\uC801\uD569\uD55C \uAC12 \"{5}\"\uC774(\uAC00) \uADDC\uCE59 " +
        "\uC18D\uC131 logical\uC5D0 \uC9C0\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4. " +
        "\uAC12\uC740 0\uBCF4\uB2E4 \uCEE4\uC57C \uD569\uB2C8\uB2E4.{0}" +
        "{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_CLONE,
        "\"{5}\" \uD074\uB798\uC2A4\uB294 \uBCF5\uC81C\uB97C \uC9C0\uC6D0\uD558" +
        "\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_CAST,
        "\"{5}\" \uD074\uB798\uC2A4\uB85C \uBCC0\uD658\uD560 \uC218 " +
        "\uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number," +
        "integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_BADARG,
        "\uBD80\uC801\uD569\uD55C \uC778\uC218 \"{5}\"\uC774(\uAC00) " +
        "\"{6}\"\uC5D0 \uC804\uB2EC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RLXJAVA,
        "RL \uD074\uB798\uC2A4 \"{5}\"\uC740(\uB294) Java \uD074\uB798\uC2A4\uB97C " +
        "\uD655\uC7A5\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_CTOR,
        "\"{5}\" \uD074\uB798\uC2A4\uC5D0 \uB300\uD55C \uC0DD\uC131\uC790\uB97C " +
        "\uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_INCLUDE,
        "\"{6}\"(\uC73C)\uB85C \uC778\uD574 \"{5}\"\uC744(\uB97C) \uD3EC\uD568" +
        "\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FCNRET,
        "\uD568\uC218\uC5D0\uC11C return \uBB38\uC774 \uB204\uB77D\uB418\uC5C8" +
        "\uC2B5\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RETURN,
        "\"return\"\uC740 \uD568\uC218 \uB610\uB294 \uADDC\uCE59 \uC791\uC5C5\uC5D0" +
        "\uB9CC \uC0AC\uC6A9\uD574\uC57C \uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589" +
        "\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_CATCH,
        "\"catch\" \uB610\uB294 \"finally\"\uB97C \uC9C0\uC815\uD574\uC57C " +
        "\uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_ARITH,
        "\uC624\uB958: {5}{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_INTERNALE,
        "\uB0B4\uBD80 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. " +
        "{5}{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AGG,
        "{5} \uD569\uACC4\uAC00 {6}\uC758 \uAD6C\uD604\uC774 \uC544\uB2D8: " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< " +
        "\uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_WRONG_ARG,
        "\uC0AC\uC2E4 \uAC12 \uACBD\uB85C\uC5D0 \uC788\uB294 \uC9D1\uACC4 \uD568" +
        "\uC218\uC758 \uC778\uC218\uAC00 \uC798\uBABB\uB418\uC5C8\uC2B5\uB2C8\uB2E4. " +
        "\uC778\uC218\uB294 \uC5F0\uAD00 \uC774\uB984\uC774\uAC70\uB098 \uC5F0\uAD00" +
        "\uC758 \uC18D\uC131\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4.{0}" +
        "{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },

  {
        K_BOOLEAN,
        "\uC0AC\uC2E4 \uAC12 \uACBD\uB85C\uC5D0\uC11C \uBD80\uC6B8 \uD45C\uD604" +
        "\uC2DD\uC774 \uBD80\uC801\uD569\uD569\uB2C8\uB2E4. {0}{1,choice,0#|" +
        "0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number," +
        "integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FORWARD,
        "\"{5}\"\uC5D0 \uC815\uC758\uB41C \"{6}\" \uC5F0\uAD00\uC740 \uC5ED\uBC29\uD5A5 " +
        "\uC5F0\uAD00\uC778\uB370 \uC815\uBC29\uD5A5 \uCC38\uC870\uC5D0 \uD574\uB2F9\uD569" +
        "\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< " +
        "\uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_PEER_VIOL,
        "\uD53C\uC5B4 RuleSession\uC744 \uC0AC\uC6A9\uD558\uB294 \uD480\uC5D0\uC11C " +
        "\uC5BB\uC740 RuleSession\uC5D0\uC11C\uB294 executeRuleset \uBA54\uC18C\uB4DC" +
        "\uB97C \uD638\uCD9C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
  },
  {
        K_RGPATCNT,
        "\uADDC\uCE59 \uADF8\uB8F9 \"{6}\"\uC5D0 \uC815\uC758\uB41C \"{5}\" " +
        "\uADDC\uCE59\uC740 \uC815\uD655\uD788 {7}\uAC1C\uC758 \uD328\uD134\uC744 " +
        "\uD3EC\uD568\uD574\uC57C \uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice," +
        "0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RGINVPAT,
        "\"{8}\" \uC720\uD615\uC774 \uD544\uC218\uC77C \uB54C \uADDC\uCE59 \uADF8\uB8F9 " +
        "\"{6}\"\uC5D0 \uC815\uC758\uB41C \"{5}\" \uADDC\uCE59\uC5D0 \"{7}\" \uC720\uD615" +
        "\uC758 \uC0AC\uC2E4 \uAC12 \uC808\uC774 \uC788\uC2B5\uB2C8\uB2E4. {0}{1,choice," +
        "0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}" +
        "}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RGLOOPMM,
        "\"{5}\"\uC758 \uB8E8\uD504 \uC18D\uC131\uC774 \uBA64\uBC84\uB85C \uC788\uB294 " +
        "\uADF8\uB8F9\uC758 \uB8E8\uD504 \uC18D\uC131\uACFC \uC77C\uCE58\uD558\uC9C0 " +
        "\uC54A\uC2B5\uB2C8\uB2E4. \uADDC\uCE59 \uADF8\uB8F9\uC758 \uBAA8\uB4E0 \uBA64" +
        "\uBC84\uB294 \uB3D9\uC77C\uD55C \uB8E8\uD504 \uC18D\uC131\uAC12\uC744 " +
        "\uAC00\uC838\uC57C \uD569\uB2C8\uB2E4. {0}{1,choice,0#|0<\uD589\uC758 " +
        "{1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1," +
        "choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AGGPATCNT,
        "\uD569\uACC4\uAC00 \uB458 \uC774\uC0C1\uC758 \uD328\uD134\uC744 " +
        "\uD3EC\uD568\uD568: {0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
        "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }" +
        "{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AGGEXPR,
        "\uD569\uACC4 \uD328\uD134\uC774 \uD328\uD134\uC73C\uB85C \uB4E4\uC5B4\uAC08 " +
        "\uC218 \uC5C6\uB294 \uD45C\uD604\uC2DD\uC744 \uD3EC\uD568\uD568: " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RUNRECURS,
        "RL \uD568\uC218 run, step \uB610\uB294 runUntilHalt\uAC00 \uADDC\uCE59 " +
        "\uC791\uC5C5\uC5D0\uC11C \uD638\uCD9C\uB418\uC5C8\uC2B5\uB2C8\uB2E4. " +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_MULTRES,
        "RL \uD568\uC218 getFactByType\uC774 \uC0AC\uC2E4 \uAC12 \uC720\uD615 {5}\uC758 " +
        "\uC778\uC2A4\uD134\uC2A4\uB97C \uB450 \uAC1C \uC774\uC0C1 \uCC3E\uC558\uC2B5\uB2C8\uB2E4." +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_MARLNPE, 
        "\uB110 \uAC1D\uCCB4 \uCC38\uC870\uC5D0 \uB300\uD574 \"{6}\" \uD074\uB798\uC2A4\uC758 " +
        "\"{5}\" \uBA54\uC18C\uB4DC\uB97C \uD638\uCD9C\uD558\uB824\uACE0 \uC2DC\uB3C4\uD588" +
        "\uC2B5\uB2C8\uB2E4.{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#" +
        "|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
         K_PARLNPE,
         "\uB110 \uAC1D\uCCB4 \uCC38\uC870\uB97C \uC0AC\uC6A9\uD558\uC5EC \"{6}\" \uD074\uB798" +
         "\uC2A4\uC758 \"{5}\" \uC18D\uC131\uC5D0 \uC561\uC138\uC2A4\uD558\uB824\uACE0 \uC2DC" +
         "\uB3C4\uD588\uC2B5\uB2C8\uB2E4.{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}" +
         "{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FARLNPE,
        "\uB110 \uAC1D\uCCB4 \uCC38\uC870\uB97C \uC0AC\uC6A9\uD558\uC5EC \"{6}\" " +
        "\uD074\uB798\uC2A4\uC758 \"{5}\" \uD544\uB4DC\uC5D0 \uC561\uC138\uC2A4\uD558" +
        "\uB824\uACE0 \uC2DC\uB3C4\uD588\uC2B5\uB2C8\uB2E4.{0}{1,choice,0#|0<\uD589\uC758 {1," +
        "number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice," +
        "0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_AARLNPE,
        "\uB110 \uBC30\uC5F4 \uAC1D\uCCB4 \uCC38\uC870\uB97C \uC0AC\uC6A9\uD558\uC5EC \uBC30\uC5F4" +
        "\uC5D0 \uC561\uC138\uC2A4\uD558\uB824\uACE0 \uC2DC\uB3C4\uD588\uC2B5\uB2C8\uB2E4.{0}{1," +
        "choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_CORLNPE,
        "\uAC1D\uCCB4 \uC911 \uD558\uB098\uAC00 \uB110\uC778 \uC0C1\uD0DC\uB85C \uB450 \uAC1D" +
        "\uCCB4 \uAC04\uC5D0 \uC0C1\uB300 \uBE44\uAD50 \"{5}\"\uC774(\uAC00) \uC2DC\uB3C4\uB418" +
        "\uC5C8\uC2B5\uB2C8\uB2E4.{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice," +
        "0#|0< \uC5F4 {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_FRZ_VIOL,
        "\uACE0\uC815\uB41C RuleSession\uC5D0\uC11C\uB294 executeRuleset \uBA54\uC18C\uB4DC" +
        "\uB97C \uD638\uCD9C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
  },
  {
        K_STEPLIMIT,
        "\uC801\uC6A9 \uADDC\uCE59 \uC218\uC5D0 \uB300\uD55C \uC81C\uD55C\uC5D0 \uB3C4\uB2EC" +
        "\uD588\uC2B5\uB2C8\uB2E4. \uC81C\uD55C\uC740 {5,number,integer}\uAC1C\uC785\uB2C8\uB2E4." +
        "{0}{1,choice,0#|0<\uD589\uC758 {1,number,integer}}{2,choice,0#|0< \uC5F4 " +
        "{2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<{4}\uC758 \uAC12}"
  },
  {
        K_RSF_NOPEER,
        "\uACF5\uC720\uD560 \uC218 \uC5C6\uB294 RuleSession\uC744 \uB9CC\uB4DC\uB294 RL \uD14D\uC2A4" +
        "\uD2B8\uB85C RuleSessionFactory\uB97C \uCD08\uAE30\uD654\uD558\uB824\uACE0 \uD588\uC2B5" +
        "\uB2C8\uB2E4."
  },


  /*
      activation status names
  */
  { K_WATCH_ACT,    "\uD65C\uC131\uD654" },
  { K_WATCH_FOC,    "\uD3EC\uCEE4\uC2A4" },
  { K_WATCH_RSS,    "\uADDC\uCE59 \uC9D1\uD569 \uC2A4\uD0DD" },
  { K_WATCH_FIR,    "\uC2E4\uD589" },

  /*
        summary messages
  */
  { K_SHOW_ACT,     "\uCD1D {0,number,integer} {0,choice,0#activations.|1#activation.|1<activations.}" },
  { K_SHOW_FCT,     "\uCD1D {0,number,integer} {0,choice,0#facts.|1#fact.|1<facts.}" },

};

}
