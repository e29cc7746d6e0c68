/*
 * Supplies the Italian text for rule-language error and trace messages as a ListResourceBundle
 * keyed by the RUL-nnnnn codes held in the K_ constants. The _it suffix makes
 * ResourceBundle.getBundle choose this class for Italian locales of the Messages base name, and
 * ListResourceBundle reads the pairs through getContents. Most error patterns are
 * java.text.MessageFormat strings ending in the same location suffix as WHERE, so in those
 * patterns arguments 0 to 4 carry location data and message-specific values start at index 5. The
 * trace entries at the end take only argument 0 and print no location.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

// Italian exception and tracing Messages.
public class Messages_it extends ListResourceBundle
{

  /**
   * Returns the key/message pairs of this bundle.
   * @return the array of contents
   */
  public Object[][] getContents()
  {
    // ListResourceBundle calls this the first time a key is looked up and loads every pair into
    // its own table. A null key or null value there throws NullPointerException, and a repeated
    // key leaves only one of its texts reachable.
    return contents;
  }
/** General constants */
  static final String K_INTERNALT = "RUL-00000";
  /**
   * The keys are package-private compile-time constants, so classes in this package copy the
   * string into their own bytecode when compiled; changing a code here needs those callers
   * recompiled. This message uses nothing past the location slots.
   */
  static final String K_ASSIGN = "RUL-00001";

/* General Type Handling */
  static final String K_ADD_OP = "RUL-00002";

  /**
   * {5} is the operator symbol, shown in double quotes. In MessageFormat, the doubled apostrophe
   * in L''operatore stands for one literal apostrophe, so the output reads L'operatore.
   */
  static final String K_BOOL_OP = "RUL-00003";

  /**
   * Same shape as K_BOOL_OP: {5} is the only value past the location slots.
   */
  static final String K_NUM_OP = "RUL-00004";

  /**
   * With {5} set to op, the text renders as L'operatore "op" accetta solo operandi con numeri
   * interi, followed by whatever location suffix applies.
   */
  static final String K_INT_OP = "RUL-00005";

  /**
   * The only argument is the operator in {5}. The text names string, numeric, boolean and object
   * operands.
   */
  static final String K_EQ_OP = "RUL-00006";

  /**
   * The argument is the operator in {5}. The text lists numeric, string or comparable operands.
   */
  static final String K_INEQ_OP = "RUL-00007";

  /**
   * The operator name is written into the text itself, so no argument past index 4 is read.
   */
  static final String K_EXISTS_OP = "RUL-00008";

  /**
   * Like K_EXISTS_OP, this takes no value past the location slots.
   */
  static final String K_INSTOF_OP = "RUL-00009";

  /**
   * Two extra values: {5} is the type being converted and {6} is the target type, in that order.
   */
  static final String K_CONVERT = "RUL-00010";

/* Function Type Handling */
  static final String K_ARGCOUNT = "RUL-00011";
  /**
   * Takes no extra argument, so the offending type does not appear in the text.
   */
  static final String K_ARGTYPE = "RUL-00012";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_NESTARRAY = "RUL-00013";

/* Rule Type Handling */
  static final String K_LOG_CNT = "RUL-00014";

  /**
   * {5} names the construct that a rule condition cannot contain.
   */
  static final String K_IN_COND = "RUL-00015";

  /**
   * Mirror of K_IN_COND: {5} is the construct found outside a condition.
   */
  static final String K_OUT_COND = "RUL-00016";

  /**
   * Fixed text. Its neighbours K_PAT_NEW and K_PAT_CALL narrow the same fact-pattern complaint to
   * new and to calls.
   */
  static final String K_PAT_EXPR = "RUL-00017";

  /**
   * The word new sits in the text as a quoted literal, not as an argument.
   */
  static final String K_PAT_NEW = "RUL-00018";

  /**
   * Fixed text; no argument past index 4.
   */
  static final String K_PAT_CALL = "RUL-00019";

/* Symbol Lookup */
  static final String K_UNDEF = "RUL-00020";

  /**
   * {5} is the symbol name, quoted as in K_UNDEF.
   */
  static final String K_VISIBLE = "RUL-00021";

/* Class/Type Handling */
  static final String K_FACTCLASS = "RUL-00022";

  /**
   * Variant of K_FACTCLASS without the {5} class name.
   */
  static final String K_FACTCLWRP = "RUL-00023";

  /**
   * Three values: {5} is the fact class, and {6} and {7} are the two classes it cannot both
   * extend.
   */
  static final String K_MULTINHRT = "RUL-00024";

  /**
   * Variant of K_MULTINHRT without the class names.
   */
  static final String K_MULTINWRP = "RUL-00025";

  /**
   * Fixed text. The thrown Java exception itself is not one of the pattern's arguments.
   */
  static final String K_JAVA = "RUL-00026";

  /**
   * {5} is the symbol that is defined more than once.
   */
  static final String K_MULTIPLE = "RUL-00027";

/* Misc. */
  static final String K_MEMBER = "RUL-00030";

  /**
   * {5} is the class and {6} the missing static member name.
   */
  static final String K_SMEMBER = "RUL-00031";

  /**
   * Same argument order as K_SMEMBER, with the member name in {6}.
   */
  static final String K_PMEMBER = "RUL-00032";

  /**
   * Fixed text with the location suffix only.
   */
  static final String K_FQNAME = "RUL-00033";

  /**
   * Fixed text; the action is not named.
   */
  static final String K_BADACT = "RUL-00034";

/* Parser Conditions. */
  static final String K_PARSE1 = "RUL-00040";
  /**
   * {5} is the token found. The embedded \n starts a new line before the expected alternatives in
   * {6}, and {6} is printed unquoted.
   */
  static final String K_PARSE2 = "RUL-00041";

/* XML Parser Conditions. */
  static final String K_XMLPARSE = "RUL-00042";

/* Conflict Handling */
  static final String K_HIDEPROP = "RUL-00043";
  /**
   * The argument order is reversed compared with most pairs: {6} is the subclass and {5} the final
   * class it tries to extend.
   */
  static final String K_FINAL = "RUL-00044";
  /**
   * {5} is the property name. A space follows the closing quote before the location suffix.
   */
  static final String K_HIDE = "RUL-00045";
  /**
   * Counterpart of K_HIDE with the same single {5} property argument.
   */
  static final String K_EXPOSE = "RUL-00046";

/* Native Functions */
  static final String K_GETPROP = "RUL-00050";
  /**
   * {5} is the property being defined.
   */
  static final String K_DEFPROP = "RUL-00051";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_NULLPTR = "RUL-00052";
  /**
   * Fixed text; the stack is named but no stack content is passed.
   */
  static final String K_RSS_EMPTY = "RUL-00054";
  /**
   * {5} is the rule set already present on the stack.
   */
  static final String K_RSS_DUP = "RUL-00055";
  /**
   * {5} is the rule set name that could not be resolved.
   */
  static final String K_RS_UNDEF = "RUL-00056";
  /**
   * {5} is the package name that could not be resolved.
   */
  static final String K_PKG_UNDEF = "RUL-00057";

  /** XPath */
  static final String K_XP_TYPE = "RUL-00058";

  /**
   * {5} is the xpath test operator.
   */
  static final String K_XP_RELOP = "RUL-00059";

  /**
   * {5} is the constant used in the xpath test.
   */
  static final String K_XP_CONST = "RUL-00060";

  /**
   * The slash is literal text, so no argument past index 4 is read.
   */
  static final String K_XP_SLASH = "RUL-00061";

  /**
   * {5} is the leading text the xpath may not start with.
   */
  static final String K_XP_BEGIN = "RUL-00062";

  /**
   * {5} is the xpath text whose syntax is rejected.
   */
  static final String K_XP_SYNTAX = "RUL-00063";

  /**
   * {5} is the property that is not defined.
   */
  static final String K_XP_PROP = "RUL-00064";

  /**
   * {5} is the property that must be public.
   */
  static final String K_XP_PUBPRP = "RUL-00065";

  /** XML identifier syntax */
  static final String K_XID_NONE = "RUL-00067";

  /**
   * Fixed text; the @ is literal inside the pattern.
   */
  static final String K_XID_ATTR = "RUL-00068";

  /**
   * Fixed text; the / is literal inside the pattern.
   */
  static final String K_XID_SLASH = "RUL-00069";

/* Array Handling */
  static final String K_AR_INDEX = "RUL-00070";

  /**
   * Fixed text with no size value.
   */
  static final String K_AR_NEG = "RUL-00071";

  /**
   * Generic mismatch text. K_AR_STOR2 is the variant that names both types.
   */
  static final String K_AR_STORE = "RUL-00072";

  /**
   * {5} is the stored object's type and {6} the array type.
   */
  static final String K_AR_STOR2 = "RUL-00073";

  /**
   * Fixed text with only the location suffix.
   */
  static final String K_AR_NOT = "RUL-00074";

  /**
   * Fixed text; the subscripted target is not passed.
   */
  static final String K_AR_TARG = "RUL-00075";

  /**
   * Fixed text; the subscript's actual type is not passed.
   */
  static final String K_AR_ITYPE = "RUL-00076";

/* Miscellaneous */
  static final String K_NPOS_LOG = "RUL-00077";

/* Rule Language Control Flow */
  static final String K_CLONE = "RUL-00080";
  /**
   * {5} is the class named in the cast. A space precedes the location suffix.
   */
  static final String K_CAST = "RUL-00081";
  /**
   * {5} is the bad argument and {6} the thing it was passed to.
   */
  static final String K_BADARG = "RUL-00082";
  /**
   * {5} is the RL class name.
   */
  static final String K_RLXJAVA = "RUL-00083";
  /**
   * {5} is the class for which no constructor matched.
   */
  static final String K_CTOR = "RUL-00084";
  /**
   * {5} is what was being included and {6} the reason, both shown in double quotes.
   */
  static final String K_INCLUDE = "RUL-00085";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_FCNRET = "RUL-00086";
  /**
   * Fixed text; return is quoted literally inside the pattern.
   */
  static final String K_RETURN = "RUL-00087";
  /**
   * Fixed text; the two keywords appear as quoted literals.
   */
  static final String K_CATCH = "RUL-00088";
  /**
   * The text is just errore: followed by the detail in {5}, so all specifics come from the caller.
   */
  static final String K_ARITH = "RUL-00089";
  /**
   * {5} is the detail of the internal error.
   */
  static final String K_INTERNALE = "RUL-00090";
  /**
   * {5} is the aggregate and {6} the type it fails to implement.
   */
  static final String K_AGG = "RUL-00091";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_WRONG_ARG = "RUL-00092";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_BOOLEAN = "RUL-00093";
  /**
   * {6} is the association and {5} where it is defined, so the argument order differs from the
   * order they appear in the text.
   */
  static final String K_FORWARD = "RUL-00094";
  /**
   * One of three patterns with no location suffix and no placeholders, so the arguments passed
   * have no effect on the text.
   */
  static final String K_PEER_VIOL = "RUL-00095";
  /**
   * {5} is the rule, {6} the rule group and {7} the required pattern count.
   */
  static final String K_RGPATCNT = "RUL-00096";
  /**
   * This pattern uses the highest index here, {8}: {5} rule, {6} group, {7} the type found and {8}
   * the type required.
   */
  static final String K_RGINVPAT = "RUL-00097";
  /**
   * {5} is the member whose loop property differs from its group's.
   */
  static final String K_RGLOOPMM = "RUL-00098";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_AGGPATCNT = "RUL-00099";
  /**
   * Fixed text with only the location suffix.
   */
  static final String K_AGGEXPR = "RUL-00100";
  /**
   * Fixed text. Its location suffix, like those of RUL-00102 to RUL-00107, is worded alla riga and
   * colonna.
   */
  static final String K_RUNRECURS = "RUL-00101";
  /**
   * This key is public, unlike most here, so classes outside this package can refer to it. {5} is
   * the fact type that has several instances.
   */
  public static final String K_MULTRES = "RUL-00102";
  /**
   * {5} is the method and {6} its class.
   */
  static final String K_MARLNPE = "RUL-00103";
  /**
   * {5} is the property and {6} its class.
   */
  static final String K_PARLNPE = "RUL-00104";
  /**
   * {5} is the field and {6} its class.
   */
  static final String K_FARLNPE = "RUL-00105";
  /**
   * Fixed text with the Italian-worded location suffix.
   */
  static final String K_AARLNPE = "RUL-00106";
  /**
   * {5} is the relational operator of the comparison.
   */
  static final String K_CORLNPE = "RUL-00107";
  /**
   * Like K_PEER_VIOL, this pattern has no placeholders and no location suffix.
   */
  static final String K_FRZ_VIOL = "RUL-00108";
  /**
   * Public like K_MULTRES. {5} is the limit, formatted as an integer with digit grouping according
   * to the formatter's locale.
   */
  public static final String K_STEPLIMIT = "RUL-00109";
  /**
   * This entry also takes no arguments and prints no location.
   */
  static final String K_RSF_NOPEER = "RUL-00110";

/* Tracing */
/* --- Trace Categories --- */
  static final String K_WATCH_ACT = "RUL-00500";

  /**
   * The trace category texts for this key and the next two are plain labels with no placeholders.
   */
  static final String K_WATCH_FOC = "RUL-00501";

  /**
   * Plain label with no arguments.
   */
  static final String K_WATCH_RSS = "RUL-00502";

  /**
   * Plain label with no arguments.
   */
  static final String K_WATCH_FIR = "RUL-00503";

  /**
   * Only {0} is used: the count. The choice picks a word by range, so 0 gives attivazioni., 1
   * gives attivazione., and above 1 gives attivazioni.; for example, 3 renders Per un totale di 3
   * attivazioni.
   */
  static final String K_SHOW_ACT = "RUL-00504";

  /**
   * Uses the same choice layout as K_SHOW_ACT, but all three branches hold fact., so the word is
   * the same for every count.
   */
  static final String K_SHOW_FCT = "RUL-00505";

/** WhereMessage */
  static final String WHERE = "{0}"
    + "{1,choice,0#|0<at line {1,number,integer}}"
    + "{2,choice,0#|0< column {2,number,integer}}"
    + "{1,choice,0#|0< }{3,choice,0#|0<in {4}}";

  static final int WHERE_EOL = 0;

  static final int WHERE_LINENO = 1;

  /**
   * Column number slot. It is printed only when above 0, with its own leading space.
   */
  static final int WHERE_COLNO = 2;

  /**
   * A numeric flag, not the source text. A value above 0 prints in followed by index 4, and 0
   * hides index 4 even when it is filled.
   */
  static final int WHERE_SRC_AVAIL = 3;

  /**
   * Source slot, read only when index 3 is above 0. A String here is inserted unquoted and
   * unchanged.
   */
  static final int WHERE_SRC = 4;

  /**
   * Number of location slots, and so the first index free for message values; the patterns
   * therefore use {5} to {8}. For K_CONVERT, the argument array holds the five location values and
   * then the source type and the target type.
   */
  static final int WHERE_ARGS = 5;

  private static final Object[][] contents =
    { { "oracle.core.ojdl.logging.MessageIdKeyResourceBundle", "" },
      { K_INTERNALT,      "Si \u00e8 verificato un errore interno durante il controllo del tipo \"{5}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_ASSIGN,         "\u00c8 stata rilevata una destinazione di assegnazione non valida.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_ADD_OP,         "L''operatore \"+\" accetta solo operandi numerici o stringa.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_BOOL_OP,        "L''operatore \"{5}\" accetta solo operandi booleani e set di fact.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_NUM_OP,         "L''operatore \"{5}\" accetta solo operandi numerici.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_INT_OP,         "L''operatore \"{5}\" accetta solo operandi con numeri interi.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_EQ_OP,          "L''operatore \"{5}\" accetta solo operandi stringa, numerici, booleani o oggetto.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_INEQ_OP,        "L''operatore \"{5}\" accetta solo operandi numerici, stringa o confrontabili.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_EXISTS_OP,      "L''operatore exists accetta solo operandi set di fact.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_INSTOF_OP,      "L''operatore instanceof accetta solo operandi oggetto.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_CONVERT,        "Impossibile convertire il tipo \"{5}\" nel tipo \"{6}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_ARGCOUNT,       "\u00c8 stato rilevato un numero errato di argomenti nel richiamo della funzione o del metodo.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_ARGTYPE,        "\u00c8 stato rilevato un tipo di argomento errato nel richiamo della funzione o del metodo.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_NESTARRAY,      "Gli array nidificati non sono supportati.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_LOG_CNT,        "Questa regola ha solo {5,number,integer} espressioni di supporto logico.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_IN_COND,        "Impossibile utilizzare \"{5}\" in una condizione di regola.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_OUT_COND,       "Impossibile utilizzare \"{5}\" al di fuori di una condizione di regola.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PAT_EXPR,       "Un pattern di fact non pu\u00f2 contenere un''espressione.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PAT_NEW,        "Un pattern di fact non pu\u00f2 contenere l''operatore \"new\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PAT_CALL,       "Un pattern di fact non pu\u00f2 contenere una chiamata di funzione o di metodo.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_UNDEF,          "Il simbolo \"{5}\" non \u00e8 definito.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_VISIBLE,        "Il simbolo \"{5}\" non \u00e8 pubblico.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FACTCLASS,      "La classe fact per \"{5}\" deve essere dichiarata in precedenza nella sessione della regola.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FACTCLWRP,      "La classe fact deve essere dichiarata in precedenza.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_MULTINHRT,      "La classe fact \"{5}\" non pu\u00f2 estendere sia \"{6}\" che \"{7}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_MULTINWRP,      "L''eredità multipla di classi fact non è supportata.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_JAVA,           "Eccezione restituita nel metodo Java richiamato.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_MULTIPLE,       "Il simbolo \"{5}\" è definito più volte.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_MEMBER,         "La classe \"{5}\" non contiene un membro denominato.\"{6}\" {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_SMEMBER,        "La classe \"{5}\" non contiene un membro statico denominato \"{6}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PMEMBER,        "La classe \"{5}\" non contiene un membro pubblico denominato \"{6}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FQNAME,         "Il nome completamente qualificato del package o della classe \u00e8 obbligatorio.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_BADACT,         "\u00c8 stata rilevata un''azione non valida.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PARSE1,         "\u00c8 stato rilevato \"{5}\", ma era previsto {6} {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PARSE2,         "\u00c8 stato rilevato \"{5}\", ma era previsto uno dei seguenti elementi:\n {6}{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XMLPARSE,       "L''identificativo XML \"{5}\" non è valido.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_HIDEPROP,       "Impossibile utilizzare sia \"property\" che \"hide property\". {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FINAL,          "La classe \"{6}\" non pu\u00f2 estendere la classe finale \"{5}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_HIDE,           "Impossibile nascondere la proprietà esposta \"{5}\" {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_EXPOSE,         "Impossibile esporre la proprietà nascosta \"{5}\" {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_DEFPROP,        "\u00c8 stato rilevato un errore durante la definizione della propriet\u00e0 \"{5}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_NULLPTR,        "Impossibile annullare il riferimento di un oggetto nullo.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RSS_EMPTY,      "Lo stack del set di regole \u00e8 vuoto.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RSS_DUP,        "Il set di regole \"{5}\" si trova gi\u00e0 nello stack del set di regole.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RS_UNDEF,       "Il set di regole \"{5}\" non \u00e8 definito.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PKG_UNDEF,      "Il package \"{5}\" non \u00e8 definito.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_TYPE,        "Impossibile convertire il tipo di test xpath \"{5}\" in \"{6}\". {0}"
        +"{1,choice,0#|0<at line {1,number,integer}}"
        +"{2,choice,0#|0< column {2,number,integer}}"
        +"{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_RELOP,       "L''operatore del test xpath \"{5}\" non è supportato.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_CONST,       "La costante del test xpath \"{5}\" non è supportata.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_SLASH,       "L''xpath \"/\" non è supportato.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_BEGIN,       "Un xpath non può iniziare con \"{5}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_SYNTAX,      "\u00c8 stata rilevata una sintassi \"{5}\" non valida dell''xpath.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_PROP,        "La proprietà \"{5}\" non è definita.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XP_PUBPRP,      "La proprietà \"{5}\" deve essere pubblica in una classe che supporti xpath.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XID_NONE,       "Identificativo XML mancante.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XID_ATTR,       "\u00c8 stato rilevato un simbolo \"@\" imprevisto in un nome XML.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_XID_SLASH,      "\u00c8 stato rilevato un simbolo \"/\" imprevisto in un nome XML.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_INDEX,       "L''indice di array \"{5,number,integer}\" è oltre i limiti.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_NEG,         "Una dimensione dell''array non pu\u00f2 essere negativa.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_STORE,       "\u00c8 stata rilevata la mancata corrispondenza del tipo di elemento di array.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_STOR2,       "Impossibile memorizzare un oggetto di tipo \"{5}\" nell''array di tipo \"{6}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_NOT,         "L''oggetto RL non è un array.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_TARG,        "\u00c8 necessario applicare uno script secondario a un array.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AR_ITYPE,       "Uno script secondario deve essere di tipo numero intero.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_NPOS_LOG,       "Valore \"{5}\" non valido assegnato alla propriet\u00e0 di regola logical. Il valore deve essere maggiore di 0.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_CLONE,          "La classe \"{5}\" non supporta la copia.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_CAST,           "Impossibile eseguire il casting sulla classe \"{5}\" {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_BADARG,         "\u00c8 stato passato un argomento \"{5}\" non valido a \"{6}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RLXJAVA,        "La classe RL \"{5}\" non pu\u00f2 estendere una classe Java.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_CTOR,           "Impossibile trovare un costruttore per la classe \"{5}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_INCLUDE,        "Impossibile includere \"{5}\" a causa di \"{6}\". {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FCNRET,         "Nella funzione manca un''istruzione RETURN.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RETURN,         "Utilizzare \"return\" solo in una funzione o in un''azione di regola.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_CATCH,          "Specificare \"catch\" o \"finally\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_ARITH,          "errore: {5}{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_INTERNALE,      "\u00c8 stato rilevato un errore interno: {5}{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AGG,            "L''aggregato {5} non è un''implementazione di {6}. {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_WRONG_ARG,      "L''argomento della funzione aggregata nel percorso fact è errato. L''argomento deve essere un nome associazione o la proprietà di un''associazione.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_BOOLEAN,        "\u00c8 stata rilevata un''espressione booleana non valida nel percorso del fact.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FORWARD,        "L''associazione \"{6}\" definita in \"{5}\" è inversa, ma corrisponde a un riferimento in avanti.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PEER_VIOL,      "Il richiamo del metodo executeRuleset su un RuleSession ottenuto da un pool con RuleSessions peer non consentito." },
      { K_RGPATCNT,       "La regola \"{5}\" definita nel gruppo di regole \"{6}\" deve contenere esattamente {7} pattern.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RGINVPAT,       "La regola \"{5}\" definita nel gruppo di regole \"{6}\" dispone di una clausola fact di tipo \"{7}\" quando è richiesto il tipo \"{8}\".{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RGLOOPMM,       "La proprietà loop di \"{5}\" non corrisponde con la proprietà loop del gruppo di cui è membro. La proprietà loop deve avere lo stesso valore per tutti i membri di un gruppo di regole.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AGGPATCNT,      "L''aggregato contiene più pattern. {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AGGEXPR,        "Il pattern di aggregato contiene un''espressione che non può essere raggruppata nel pattern. {0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RUNRECURS,      "La funzione RL run, step o runUntilHalt è stata richiamata da un''azione regola.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_MULTRES,        "La funzione RL getFactByType ha trovato più istanze del tipo di fact {5}.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_MARLNPE,        "Si è tentato di richiamare il metodo \"{5}\" nella classe \"{6}\" su un riferimento a un oggetto nullo.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_PARLNPE,        "Si è tentato di accedere alla proprietà \"{5}\" nella classe \"{6}\" con un riferimento a un oggetto nullo.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FARLNPE,        "Si è tentato di accedere al campo \"{5}\" nella classe \"{6}\" con un riferimento a un oggetto nullo.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_AARLNPE,        "Si è tentato di accedere a un array con un riferimento a un oggetto array nullo.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_CORLNPE,        "Si è tentato di eseguire un confronto relativo \"{5}\" tra due oggetti e uno degli oggetti era nullo.{0}{1,choice,0#|0<alla riga {1,number,integer}}{2,choice,0#|0< colonna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_FRZ_VIOL,       "Il richiamo del metodo executeRuleset su un RuleSession bloccato non è consentito." },
      { K_STEPLIMIT,      "È stato raggiunto il limite per il numero di regole attivate. Il limite era {5,number,integer}.{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}" },
      { K_RSF_NOPEER,     "Si è tentato di inizializzare un RuleSessionFactory con un testo RL che ha causato l''impossibilità di condividere RuleSession." },

/** Trace Categories */
      { K_WATCH_ACT,      "Attivazione" },
      { K_WATCH_FOC,      "Elemento attivo" },
      { K_WATCH_RSS,      "Stack del set di regole" },
      { K_WATCH_FIR,      "Avvio" },
      { K_SHOW_ACT,       "Per un totale di {0,number,integer} {0,choice,0#attivazioni.|1#attivazione.|1<attivazioni.}" },
      { K_SHOW_FCT,       "Per un totale di {0,number,integer} {0,choice,0#fact.|1#fact.|1<fact.}" },
    };
}
