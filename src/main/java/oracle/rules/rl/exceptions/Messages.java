/*
 * Supplies the English text of every RL message as a ListResourceBundle: getContents hands the
 * static contents array to the bundle machinery, which MessageFactory.format reaches through
 * ResourceBundle.getBundle and then feeds to java.text.MessageFormat with an exception's argument
 * array. The K_ constants are the keys shared by the exception classes and MessageFactory. The
 * WHERE_ constants fix where RLException.where writes a location. Most patterns end with WHERE, so
 * their message-specific placeholders start at {5}. A locale table that lacks a row falls through
 * to this one as its parent.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * English base message table for the RL exceptions: the bundle named by the logger, and the
 * parent of every Messages_<locale> table. Each entry maps a message ID to a
 * java.text.MessageFormat pattern. It is the only table with a row for K_GETPROP.
 */
public class Messages extends ListResourceBundle
{

  /**
   * Message IDs used as bundle keys, the same as in every locale table. Each value must stay
   * unique, or two messages would share one key.
   */
  final static String K_INTERNALT = "RUL-00000";
  /**
   * Every key here needs a row in contents; ResourceBundle.getString throws
   * MissingResourceException for a key found in no table of the chain, so RLException.getMessage
   * and toString would throw instead of returning text.
   */
  final static String K_ASSIGN    = "RUL-00001";
  final static String K_ADD_OP    = "RUL-00002";
  final static String K_BOOL_OP   = "RUL-00003";
  final static String K_NUM_OP    = "RUL-00004";
  final static String K_INT_OP    = "RUL-00005";
  final static String K_EQ_OP     = "RUL-00006";
  final static String K_INEQ_OP   = "RUL-00007";
  final static String K_EXISTS_OP = "RUL-00008";
  final static String K_INSTOF_OP = "RUL-00009";
  final static String K_CONVERT   = "RUL-00010";
  /**
   * RUL-00011 and RUL-00012 are the two IDs InvocationException documents; neither pattern has a
   * message argument, so only positions 0 to 4 of the array are read.
   */
  final static String K_ARGCOUNT  = "RUL-00011";
  final static String K_ARGTYPE   = "RUL-00012";
  final static String K_NESTARRAY = "RUL-00013";
  final static String K_LOG_CNT   = "RUL-00014";
  final static String K_IN_COND   = "RUL-00015";
  final static String K_OUT_COND  = "RUL-00016";
  final static String K_PAT_EXPR  = "RUL-00017";
  final static String K_PAT_NEW   = "RUL-00018";
  final static String K_PAT_CALL  = "RUL-00019";
  /**
   * The ID documented by UndefinedException; {5} is the symbol name, e.g. args {"", 0, 0, 0, "",
   * "x"} format to: Symbol "x" is not defined.
   */
  final static String K_UNDEF     = "RUL-00020";
  final static String K_VISIBLE   = "RUL-00021";
  /**
   * FactClassException's ID; K_FACTCLWRP below is the same error without the class name, so its
   * pattern has no {5}.
   */
  final static String K_FACTCLASS = "RUL-00022";
  final static String K_FACTCLWRP = "RUL-00023";
  /**
   * Used by MultipleInheritanceException; needs three message arguments, {5} the class and {6} and
   * {7} the two parents it would extend.
   */
  final static String K_MULTINHRT = "RUL-00024";
  final static String K_MULTINWRP = "RUL-00025";
  /**
   * JavaException's ID; the Java throwable is the exception's cause, and printRLStackTrace prints
   * it after the RL frames rather than inside this text.
   */
  final static String K_JAVA      = "RUL-00026";
  final static String K_MULTIPLE  = "RUL-00027";
  /**
   * IDs skip from RUL-00027 to RUL-00030, and elsewhere too; since keys are plain strings, gaps
   * have no effect, but a new ID must not reuse a value already here.
   */
  final static String K_MEMBER    = "RUL-00030";
  final static String K_SMEMBER   = "RUL-00031";
  final static String K_PMEMBER   = "RUL-00032";
  final static String K_FQNAME    = "RUL-00033";
  final static String K_BADACT    = "RUL-00034";
  /**
   * K_PARSE1 takes the found token at {5} and the expected item at {6}; K_PARSE2 puts its list of
   * alternatives on a new line after a single space.
   */
  final static String K_PARSE1    = "RUL-00040";
  final static String K_PARSE2    = "RUL-00041";
  final static String K_XMLPARSE  = "RUL-00042";
  final static String K_HIDEPROP  = "RUL-00043";
  /**
   * Its pattern uses {6} for the extending class and {5} for the final class, the reverse of the
   * sentence's reading order, so callers must pass the final class first.
   */
  final static String K_FINAL     = "RUL-00044";
  final static String K_HIDE      = "RUL-00045";
  final static String K_EXPOSE    = "RUL-00046";
  /**
   * Because only this table has a row for K_GETPROP, a lookup of it in any locale ends here
   * through the parent chain and prints English.
   */
  final static String K_GETPROP   = "RUL-00050";
  final static String K_DEFPROP   = "RUL-00051";
  final static String K_NULLPTR   = "RUL-00052";
  final static String K_RSS_EMPTY = "RUL-00054";
  final static String K_RSS_DUP   = "RUL-00055";
  final static String K_RS_UNDEF  = "RUL-00056";
  final static String K_PKG_UNDEF = "RUL-00057";
  final static String K_XP_TYPE   = "RUL-00058";
  final static String K_XP_RELOP  = "RUL-00059";
  final static String K_XP_CONST  = "RUL-00060";
  final static String K_XP_SLASH  = "RUL-00061";
  final static String K_XP_BEGIN  = "RUL-00062";
  final static String K_XP_SYNTAX = "RUL-00063";
  final static String K_XP_PROP   = "RUL-00064";
  final static String K_XP_PUBPRP = "RUL-00065";
  final static String K_XID_NONE  = "RUL-00067";
  final static String K_XID_ATTR  = "RUL-00068";
  final static String K_XID_SLASH = "RUL-00069";
  /**
   * {5,number,integer} needs a Number at position 5; a String there makes MessageFormat throw
   * IllegalArgumentException instead of formatting.
   */
  final static String K_AR_INDEX  = "RUL-00070";
  final static String K_AR_NEG    = "RUL-00071";
  final static String K_AR_STORE  = "RUL-00072";
  final static String K_AR_STOR2  = "RUL-00073";
  final static String K_AR_NOT    = "RUL-00074";
  final static String K_AR_TARG   = "RUL-00075";
  final static String K_AR_ITYPE  = "RUL-00076";
  /**
   * Here {5} is a plain element, so any value prints as given, e.g. 0 yields: Invalid value "0"
   * given to the rule property "logical".
   */
  final static String K_NPOS_LOG  = "RUL-00077";
  final static String K_CLONE     = "RUL-00080";
  final static String K_CAST      = "RUL-00081";
  /**
   * RLIllegalArgumentException's ID; {5} is the rejected argument and {6} the operation it was
   * passed to.
   */
  final static String K_BADARG    = "RUL-00082";
  final static String K_RLXJAVA   = "RUL-00083";
  final static String K_CTOR      = "RUL-00084";
  final static String K_INCLUDE   = "RUL-00085";
  final static String K_FCNRET    = "RUL-00086";
  final static String K_RETURN    = "RUL-00087";
  final static String K_CATCH     = "RUL-00088";
  final static String K_ARITH     = "RUL-00089";
  final static String K_INTERNALE = "RUL-00090";
  /**
   * The doubled apostrophes in this row's pattern print single quotes around {5}; a lone
   * apostrophe would open quoted text and leave the placeholder unformatted.
   */
  final static String K_AGG       = "RUL-00091";
  final static String K_WRONG_ARG = "RUL-00092";
  final static String K_BOOLEAN   = "RUL-00093";
  final static String K_FORWARD   = "RUL-00094";
  /**
   * Its pattern has no WHERE, so any location placed in positions 0 to 4 is ignored and the text
   * never carries a line number.
   */
  final static String K_PEER_VIOL = "RUL-00095";
  final static String K_RGPATCNT  = "RUL-00096";
  final static String K_RGINVPAT  = "RUL-00097";
  final static String K_RGLOOPMM  = "RUL-00098";
  final static String K_AGGPATCNT = "RUL-00099";
  final static String K_AGGEXPR   = "RUL-00100";
  /**
   * Takes no message arguments; only the location positions are read.
   */
  final static String K_RUNRECURS = "RUL-00101";
  /**
   * Public, unlike most IDs here, so code outside this package can refer to this key.
   */
  final public static String K_MULTRES = "RUL-00102";
  /**
   * K_MARLNPE, K_PARLNPE and K_FARLNPE share one layout, {5} the member name and {6} the class;
   * K_AARLNPE takes none, and K_CORLNPE only the operator at {5}.
   */
  final static String K_MARLNPE   = "RUL-00103";
  final static String K_PARLNPE   = "RUL-00104";
  final static String K_FARLNPE   = "RUL-00105";
  final static String K_AARLNPE   = "RUL-00106";
  final static String K_CORLNPE   = "RUL-00107";
  /**
   * Like K_PEER_VIOL, its row has no WHERE, so the caller's location never appears in the text.
   */
  final static String K_FRZ_VIOL  = "RUL-00108";
  /**
   * Public for the same reason as K_MULTRES.
   */
  final public static String K_STEPLIMIT = "RUL-00109";
  /**
   * Also without WHERE; the text is fixed and formatting ignores every argument.
   */
  final static String K_RSF_NOPEER = "RUL-00110";
  /**
   * The four watch labels are plain words with no placeholders or WHERE, so formatting them with
   * any array returns them unchanged.
   */
  final static String K_WATCH_ACT  = "RUL-00500";
  final static String K_WATCH_FOC  = "RUL-00501";
  final static String K_WATCH_RSS  = "RUL-00502";
  final static String K_WATCH_FIR  = "RUL-00503";
  /**
   * Read by MessageFactory.getShowActivationsMessage with the count at {0}; the choice picks the
   * noun, e.g. 0 gives "For a total of 0 activations.", 1 gives "...1 activation." and 3 gives
   * "...3 activations.".
   */
  final static String K_SHOW_ACT   = "RUL-00504";
  /**
   * Same layout as K_SHOW_ACT for MessageFactory.getShowFactsMessage: a count of 1 gives "fact."
   * and every other int count gives "facts.".
   */
  final static String K_SHOW_FCT   = "RUL-00505";

  /**
   * Location suffix appended to most messages, using argument positions 0 to 4: {0} leads the
   * suffix as given, {1} (line) and {2} (column) print only when greater than 0, and {3} greater
   * than 0 adds "in {4}". For example, {" ", 12, 5, 1, "x.rl"} gives " at line 12 column 5 in
   * x.rl". Positions 1 to 3 must be Numbers.
   */
  final static String WHERE        = "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";

  /**
   * Argument positions inside WHERE. These must match the numbers used in the WHERE pattern above.
   */
  final static int WHERE_EOL       = 0;
  /**
   * RLException.addSrcTrace casts this slot to Number and replaces the location only while it is 0
   * or less, so an array built without where() must still hold a Number here.
   */
  final static int WHERE_LINENO    = 1;
  final static int WHERE_COLNO     = 2;
  /**
   * where() sets this to 1 only for a non-empty source; e.g. where(args, null, 0, 0) leaves every
   * choice on its empty branch, so the message ends right after its own text.
   */
  final static int WHERE_SRC_AVAIL = 3;
  /**
   * Holds an empty string when the source flag is 0; the pattern prints this slot only when that
   * flag is greater than 0.
   */
  final static int WHERE_SRC       = 4;
  /**
   * First position for message-specific arguments, and also the count of location arguments.
   */
  final static int WHERE_ARGS      = 5;

  /**
   * ListResourceBundle calls this the first time a key is looked up and builds its map from the
   * rows, so a repeated key keeps only its later pattern and a null key or value throws
   * NullPointerException.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy.
    return contents;
  }

  /**
   * Each row is {key, pattern} in MessageFormat syntax, so a literal apostrophe is written twice.
   * Rows without WHERE (K_PEER_VIOL, K_FRZ_VIOL, K_RSF_NOPEER and the watch labels) use no
   * location arguments; K_SHOW_ACT and K_SHOW_FCT take only a count at {0}.
   */
  private static final Object[][] contents =
  {
    { "oracle.core.ojdl.logging.MessageIdKeyResourceBundle", "" },
    { K_INTERNALT,
      "An internal error occurred while type checking \"{5}\"."
      + WHERE },
    { K_ASSIGN,
      "Invalid assignment target."
      + WHERE },
    { K_ADD_OP,
      "The operator \"+\" accepts only numeric and string operands."
      + WHERE },
    { K_BOOL_OP,
      "The operator \"{5}\" accepts only boolean and fact set operands."
      + WHERE },
    { K_NUM_OP,
      "The operator \"{5}\" accepts only numeric operands."
      + WHERE },
    { K_INT_OP,
      "The operator \"{5}\" accepts only integer operands."
      + WHERE },
    { K_EQ_OP,
      "The operator \"{5}\" accepts only string, numeric, boolean or object operands."
      + WHERE },
    { K_INEQ_OP,
      "The operator \"{5}\" accepts only numeric, string or comparable operands."
      + WHERE },
    { K_EXISTS_OP,
      "The operator \"exists\" accepts only fact set operands."
      + WHERE },
    { K_INSTOF_OP,
      "The operator \"instanceof\" accepts only object operands."
      + WHERE },
    { K_CONVERT,
      "Cannot convert type \"{5}\" to type \"{6}\"."
      + WHERE },
    { K_ARGCOUNT,
      "Wrong number of arguments in a function or method call."
      + WHERE },
    { K_ARGTYPE,
      "Wrong argument type in a function or method call."
      + WHERE },
    { K_NESTARRAY,
      "Nested arrays are not supported."
      + WHERE },
    { K_LOG_CNT,
      "This rule has only {5,number,integer} logical support expressions."
      + WHERE },
    { K_IN_COND,
      "\"{5}\" cannot be used in a rule condition."
      + WHERE },
    { K_OUT_COND,
      "\"{5}\" cannot be used outside a rule condition."
      + WHERE },
    { K_PAT_EXPR,
      "A fact pattern cannot contain an expression."
      + WHERE },
    { K_PAT_NEW,
      "A fact pattern cannot contain the operator \"new\"."
      + WHERE },
    { K_PAT_CALL,
      "A fact pattern cannot contain a function or method call."
      + WHERE },
    { K_UNDEF,
      "Symbol \"{5}\" is not defined."
      + WHERE },
    { K_VISIBLE,
      "Symbol \"{5}\" is not public."
      + WHERE },
    { K_FACTCLASS,
      "The fact class for \"{5}\" must be declared earlier in the rule session."
      + WHERE },
    { K_FACTCLWRP,
      "The fact class must be declared earlier."
      + WHERE },
    { K_MULTINHRT,
      "Fact class \"{5}\" cannot extend both \"{6}\" and \"{7}\"."
      + WHERE },
    { K_MULTINWRP,
      "Multiple inheritance of fact classes is not supported."
      + WHERE },
    { K_JAVA,
      "An exception was thrown in a called Java method."
      + WHERE },
    { K_MULTIPLE,
      "Symbol \"{5}\" is defined more than once."
      + WHERE },
    { K_MEMBER,
      "Class \"{5}\" has no member named \"{6}\"."
      + WHERE },
    { K_SMEMBER,
      "Class \"{5}\" has no static member named \"{6}\"."
      + WHERE },
    { K_PMEMBER,
      "Class \"{5}\" has no public member named \"{6}\"."
      + WHERE },
    { K_FQNAME,
      "A fully qualified package or class name is required."
      + WHERE },
    { K_BADACT,
      "Invalid action."
      + WHERE },
    { K_PARSE1,
      "Found \"{5}\" where {6} was expected."
      + WHERE },
    { K_PARSE2,
      "Found \"{5}\" where one of these was expected:\n {6}"
      + WHERE },
    { K_XMLPARSE,
      "XML identifier \"{5}\" is not valid."
      + WHERE },
    { K_HIDEPROP,
      "\"property\" and \"hide property\" cannot be used together."
      + WHERE },
    { K_FINAL,
      "Class \"{6}\" cannot extend the final class \"{5}\"."
      + WHERE },
    { K_HIDE,
      "Cannot hide the exposed property \"{5}\"."
      + WHERE },
    { K_EXPOSE,
      "Cannot expose the hidden property \"{5}\"."
      + WHERE },
    { K_GETPROP,
      "An error occurred while getting the property \"{5}\"."
      + WHERE },
    { K_DEFPROP,
      "An error occurred while defining the property \"{5}\"."
      + WHERE },
    { K_NULLPTR,
      "A null object cannot be dereferenced."
      + WHERE },
    { K_RSS_EMPTY,
      "The ruleset stack is empty."
      + WHERE },
    { K_RSS_DUP,
      "Ruleset \"{5}\" is already on the ruleset stack."
      + WHERE },
    { K_RS_UNDEF,
      "Ruleset \"{5}\" is not defined."
      + WHERE },
    { K_PKG_UNDEF,
      "Package \"{5}\" is not defined."
      + WHERE },
    { K_XP_TYPE,
      "Cannot convert the XPath test type \"{5}\" to \"{6}\"."
      + WHERE },
    { K_XP_RELOP,
      "The XPath test operator \"{5}\" is not supported."
      + WHERE },
    { K_XP_CONST,
      "The XPath test constant \"{5}\" is not supported."
      + WHERE },
    { K_XP_SLASH,
      "The XPath \"/\" is not supported."
      + WHERE },
    { K_XP_BEGIN,
      "An XPath cannot begin with \"{5}\"."
      + WHERE },
    { K_XP_SYNTAX,
      "Invalid XPath syntax \"{5}\"."
      + WHERE },
    { K_XP_PROP,
      "Property \"{5}\" is not defined."
      + WHERE },
    { K_XP_PUBPRP,
      "Property \"{5}\" must be public in a class that supports XPath."
      + WHERE },
    { K_XID_NONE,
      "An XML identifier is missing."
      + WHERE },
    { K_XID_ATTR,
      "Unexpected \"@\" in an XML name."
      + WHERE },
    { K_XID_SLASH,
      "Unexpected \"/\" in an XML name."
      + WHERE },
    { K_AR_INDEX,
      "Array index \"{5,number,integer}\" is out of bounds."
      + WHERE },
    { K_AR_NEG,
      "An array size cannot be negative."
      + WHERE },
    { K_AR_STORE,
      "Array element type mismatch."
      + WHERE },
    { K_AR_STOR2,
      "Cannot store an object of type \"{5}\" in an array of type \"{6}\"."
      + WHERE },
    { K_AR_NOT,
      "The RL object is not an array."
      + WHERE },
    { K_AR_TARG,
      "A subscript must be applied to an array."
      + WHERE },
    { K_AR_ITYPE,
      "A subscript must be of an integer type."
      + WHERE },
    { K_NPOS_LOG,
      "Invalid value \"{5}\" given to the rule property \"logical\"; it must be greater than 0."
      + WHERE },
    { K_CLONE,
      "Class \"{5}\" does not support cloning."
      + WHERE },
    { K_CAST,
      "Cannot cast to class \"{5}\"."
      + WHERE },
    { K_BADARG,
      "Invalid argument \"{5}\" passed to \"{6}\"."
      + WHERE },
    { K_RLXJAVA,
      "RL class \"{5}\" cannot extend a Java class."
      + WHERE },
    { K_CTOR,
      "No constructor found for class \"{5}\"."
      + WHERE },
    { K_INCLUDE,
      "Cannot include \"{5}\" because \"{6}\"."
      + WHERE },
    { K_FCNRET,
      "The function is missing a return statement."
      + WHERE },
    { K_RETURN,
      "\"return\" can only be used in a function or rule action."
      + WHERE },
    { K_CATCH,
      "\"catch\" or \"finally\" must be given."
      + WHERE },
    { K_ARITH,
      "Error: {5}"
      + WHERE },
    { K_INTERNALE,
      "An internal error occurred: {5}"
      + WHERE },
    { K_AGG,
      "Aggregate ''{5}'' is not an implementation of {6}."
      + WHERE },
    { K_WRONG_ARG,
      "Wrong argument to an aggregate function in a fact path; it must be an association name or an association property."
      + WHERE },
    { K_BOOLEAN,
      "Invalid boolean expression in a fact path."
      + WHERE },
    { K_FORWARD,
      "Association \"{6}\" defined in \"{5}\" is an inverse association but is a forward reference."
      + WHERE },
    { K_PEER_VIOL,
      "Calling executeRuleset on a RuleSession taken from a pool of peer RuleSessions is not allowed." },
    { K_RGPATCNT,
      "Rule \"{5}\" in rule group \"{6}\" must have exactly {7} patterns."
      + WHERE },
    { K_RGINVPAT,
      "Rule \"{5}\" in rule group \"{6}\" has a fact clause of type \"{7}\" where type \"{8}\" is required."
      + WHERE },
    { K_RGLOOPMM,
      "The loop property of \"{5}\" does not match the loop property of its rule group. All members of a rule group must have the same loop property value."
      + WHERE },
    { K_AGGPATCNT,
      "The aggregate contains more than one pattern."
      + WHERE },
    { K_AGGEXPR,
      "The aggregate pattern contains an expression that could not be folded into it."
      + WHERE },
    { K_RUNRECURS,
      "The RL function run, step or runUntilHalt was called from a rule action."
      + WHERE },
    { K_MULTRES,
      "The RL function getFactByType found more than one instance of fact type {5}."
      + WHERE },
    { K_MARLNPE,
      "Attempt to call method \"{5}\" of class \"{6}\" on a null object reference."
      + WHERE },
    { K_PARLNPE,
      "Attempt to access property \"{5}\" of class \"{6}\" through a null object reference."
      + WHERE },
    { K_FARLNPE,
      "Attempt to access field \"{5}\" of class \"{6}\" through a null object reference."
      + WHERE },
    { K_AARLNPE,
      "Attempt to access an array through a null array reference."
      + WHERE },
    { K_CORLNPE,
      "Relative comparison \"{5}\" attempted between two objects, one of them null."
      + WHERE },
    { K_FRZ_VIOL,
      "Calling executeRuleset on a frozen RuleSession is not allowed." },
    { K_STEPLIMIT,
      "The limit on the number of rules fired was reached. The limit was {5,number,integer}."
      + WHERE },
    { K_RSF_NOPEER,
      "A RuleSessionFactory was initialized with RL text that gives a RuleSession that cannot be shared." },
    { K_WATCH_ACT,
      "Activation" },
    { K_WATCH_FOC,
      "Focus" },
    { K_WATCH_RSS,
      "Ruleset stack" },
    { K_WATCH_FIR,
      "Fire" },
    { K_SHOW_ACT,
      "For a total of {0,number,integer} {0,choice,0#activations.|1#activation.|1<activations.}" },
    { K_SHOW_FCT,
      "For a total of {0,number,integer} {0,choice,0#facts.|1#fact.|1<facts.}" }
  };

}
