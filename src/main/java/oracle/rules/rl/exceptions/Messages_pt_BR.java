/*
 * Supplies Brazilian Portuguese text for rule-language diagnostics and trace labels as a
 * ListResourceBundle whose keys are RUL-numbered codes. The K_ constants name each code, and
 * getContents hands the static contents table to the ResourceBundle machinery, which resolves a
 * code to a MessageFormat pattern. Callers format that pattern with an argument array laid out by
 * the WHERE_ indexes: slots 0 to 4 describe where the problem arose, and values specific to one
 * message start at slot 5. The recorder labels near the end use slot 0 for a count or take no
 * arguments.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the pt_BR locale by its _pt_BR suffix, and a key
 * that no row here defines is looked up in the parent bundles of that locale chain, following the
 * standard fallback.
 */
public class Messages_pt_BR extends ListResourceBundle
{
  /**
   * Each K_ constant is the lookup key of one contents row, and its text is also the code a reader
   * sees. The numbers rise but skip values such as 00028, 00029 and 00035 to 00039, so a new code
   * only has to differ from every existing one. If two rows share a key, ListResourceBundle keeps
   * the later row. This row puts the detail of the internal type-check error in slot 5.
   */
  static final String K_INTERNALT = "RUL-00000";
  static final String K_ASSIGN = "RUL-00001";
  static final String K_ADD_OP = "RUL-00002";
  static final String K_BOOL_OP = "RUL-00003";
  static final String K_NUM_OP = "RUL-00004";
  static final String K_INT_OP = "RUL-00005";
  static final String K_EQ_OP = "RUL-00006";
  static final String K_INEQ_OP = "RUL-00007";
  static final String K_EXISTS_OP = "RUL-00008";
  static final String K_INSTOF_OP = "RUL-00009";
  static final String K_CONVERT = "RUL-00010";
  /**
   * This code and the next one take no slot-5 value; their rows print only the fixed sentence and
   * the position text.
   */
  static final String K_ARGCOUNT = "RUL-00011";
  static final String K_ARGTYPE = "RUL-00012";
  static final String K_NESTARRAY = "RUL-00013";
  /**
   * Slot 5 is formatted as {5,number,integer}, so a value of 2 renders as "apenas 2 expressões".
   * Under the pt_BR locale a large count gets a dot as the grouping mark, for example 1.234.
   */
  static final String K_LOG_CNT = "RUL-00014";
  /**
   * This code and the next one share one shape: slot 5 holds the construct named in quotes, and
   * the two rows differ only in the words "dentro de" and "fora de".
   */
  static final String K_IN_COND = "RUL-00015";
  static final String K_OUT_COND = "RUL-00016";
  /**
   * The three K_PAT_ codes take no slot-5 value; each row names the disallowed construct in its
   * fixed text.
   */
  static final String K_PAT_EXPR = "RUL-00017";
  static final String K_PAT_NEW = "RUL-00018";
  static final String K_PAT_CALL = "RUL-00019";
  /**
   * Slot 5 holds the symbol name shown in quotes.
   */
  static final String K_UNDEF = "RUL-00020";
  static final String K_VISIBLE = "RUL-00021";
  /**
   * This code's row quotes the name in slot 5, while the K_FACTCLWRP row after it has no argument
   * and suits callers that have no name to pass.
   */
  static final String K_FACTCLASS = "RUL-00022";
  static final String K_FACTCLWRP = "RUL-00023";
  /**
   * The row reads three values: slot 5 is the fact class and slots 6 and 7 are the two parents it
   * cannot extend together.
   */
  static final String K_MULTINHRT = "RUL-00024";
  static final String K_MULTINWRP = "RUL-00025";
  static final String K_JAVA = "RUL-00026";
  static final String K_MULTIPLE = "RUL-00027";
  /**
   * For the three member codes, slot 5 is the class and slot 6 is the member name, in that order.
   */
  static final String K_MEMBER = "RUL-00030";
  static final String K_SMEMBER = "RUL-00031";
  static final String K_PMEMBER = "RUL-00032";
  static final String K_FQNAME = "RUL-00033";
  static final String K_BADACT = "RUL-00034";
  /**
   * Slot 5 is the token that was found and slot 6 is what was expected. The K_PARSE2 row puts a
   * newline before slot 6 so that a list of alternatives starts on its own line.
   */
  static final String K_PARSE1 = "RUL-00040";
  static final String K_PARSE2 = "RUL-00041";
  /**
   * Unlike the other rows, this one puts slot 0 straight after the quoted identifier and places
   * the sentence's period in front of the line text.
   */
  static final String K_XMLPARSE = "RUL-00042";
  static final String K_HIDEPROP = "RUL-00043";
  /**
   * The argument order here is reversed: slot 6 is the class that tries to extend, and slot 5 is
   * the final class it names.
   */
  static final String K_FINAL = "RUL-00044";
  static final String K_HIDE = "RUL-00045";
  static final String K_EXPOSE = "RUL-00046";
  static final String K_GETPROP = "RUL-00050";
  static final String K_DEFPROP = "RUL-00051";
  /**
   * The row takes no slot-5 value and ends in a space, so the position text follows that space
   * directly.
   */
  static final String K_NULLPTR = "RUL-00052";
  /**
   * K_RSS_EMPTY takes no value. K_RSS_DUP, K_RS_UNDEF and K_PKG_UNDEF each quote one name from
   * slot 5.
   */
  static final String K_RSS_EMPTY = "RUL-00054";
  static final String K_RSS_DUP = "RUL-00055";
  static final String K_RS_UNDEF = "RUL-00056";
  static final String K_PKG_UNDEF = "RUL-00057";
  /**
   * Slot 5 is the xpath test type and slot 6 is the target type. The row writes two apostrophes
   * around slot 6 because MessageFormat prints a doubled apostrophe as a single one.
   */
  static final String K_XP_TYPE = "RUL-00058";
  static final String K_XP_RELOP = "RUL-00059";
  /**
   * The remaining K_XP_ codes quote at most one value from slot 5; K_XP_SLASH takes none.
   */
  static final String K_XP_CONST = "RUL-00060";
  static final String K_XP_SLASH = "RUL-00061";
  static final String K_XP_BEGIN = "RUL-00062";
  static final String K_XP_SYNTAX = "RUL-00063";
  static final String K_XP_PROP = "RUL-00064";
  static final String K_XP_PUBPRP = "RUL-00065";
  /**
   * The three K_XID_ codes take no slot-5 value; each one describes a single problem in an XML
   * name.
   */
  static final String K_XID_NONE = "RUL-00067";
  static final String K_XID_ATTR = "RUL-00068";
  static final String K_XID_SLASH = "RUL-00069";
  /**
   * Slot 5 is the offending index, formatted as an integer, so an index of 10 appears as "10"
   * inside the quotes.
   */
  static final String K_AR_INDEX = "RUL-00070";
  static final String K_AR_NEG = "RUL-00071";
  static final String K_AR_STORE = "RUL-00072";
  /**
   * Slot 5 is the type of the stored object and slot 6 is the array's type.
   */
  static final String K_AR_STOR2 = "RUL-00073";
  static final String K_AR_NOT = "RUL-00074";
  static final String K_AR_TARG = "RUL-00075";
  static final String K_AR_ITYPE = "RUL-00076";
  /**
   * This row and a few later ones append the shared WHERE pattern instead of carrying their own
   * copy of the position text, so their position words come from WHERE. The row quotes the
   * rejected value from slot 5 and states that it must be greater than 0.
   */
  static final String K_NPOS_LOG = "RUL-00077";
  /**
   * K_CLONE, K_CAST and K_CTOR each quote a class name from slot 5.
   */
  static final String K_CLONE = "RUL-00080";
  static final String K_CAST = "RUL-00081";
  /**
   * Slot 5 is the rejected argument and slot 6 is what it was passed to.
   */
  static final String K_BADARG = "RUL-00082";
  static final String K_RLXJAVA = "RUL-00083";
  static final String K_CTOR = "RUL-00084";
  /**
   * Slot 5 is what could not be included and slot 6 is the reason, placed right after "por causa
   * de".
   */
  static final String K_INCLUDE = "RUL-00085";
  static final String K_FCNRET = "RUL-00086";
  static final String K_RETURN = "RUL-00087";
  static final String K_CATCH = "RUL-00088";
  /**
   * The row is only "erro: {5}" followed by WHERE, so slot 5 must carry the whole description of
   * the arithmetic error.
   */
  static final String K_ARITH = "RUL-00089";
  static final String K_INTERNALE = "RUL-00090";
  /**
   * Slot 5 names the aggregate and slot 6 names what it was expected to implement.
   */
  static final String K_AGG = "RUL-00091";
  static final String K_WRONG_ARG = "RUL-00092";
  static final String K_BOOLEAN = "RUL-00093";
  /**
   * Slot 5 is where the association is defined and slot 6 is the association name, so the quoted
   * order in the sentence is the reverse of the slot order.
   */
  static final String K_FORWARD = "RUL-00094";
  /**
   * This row has no placeholders, so the position slots are ignored even if a caller fills them,
   * because MessageFormat skips arguments that the pattern never references.
   */
  static final String K_PEER_VIOL = "RUL-00095";
  /**
   * Slot 5 is the rule, slot 6 is the rule group and slot 7 is the required pattern count. Slot 7
   * is a plain placeholder with no number style.
   */
  static final String K_RGPATCNT = "RUL-00096";
  /**
   * This code reads four values: the rule, its group, the fact type that was found in slot 7 and
   * the type required in slot 8. The argument array therefore needs at least nine entries.
   */
  static final String K_RGINVPAT = "RUL-00097";
  /**
   * Slot 5 names the rule whose loop property differs from its group's.
   */
  static final String K_RGLOOPMM = "RUL-00098";
  /**
   * Neither aggregate code reads slot 5; each one states the problem in fixed text.
   */
  static final String K_AGGPATCNT = "RUL-00099";
  static final String K_AGGEXPR = "RUL-00100";
  /**
   * The row takes no slot-5 value and uses WHERE for its position text.
   */
  static final String K_RUNRECURS = "RUL-00101";
  /**
   * This key and K_STEPLIMIT are the only public constants here, so they are the only keys that
   * code outside this package can refer to by name. Slot 5 holds the fact type.
   */
  public static final String K_MULTRES = "RUL-00102";
  /**
   * In the five null-reference codes that end in NPE, slot 5 is the method, property or field, and
   * slot 6 is its class. The array code takes no slot-5 value, and the comparison code puts the
   * operator in slot 5.
   */
  static final String K_MARLNPE = "RUL-00103";
  static final String K_PARLNPE = "RUL-00104";
  static final String K_FARLNPE = "RUL-00105";
  static final String K_AARLNPE = "RUL-00106";
  static final String K_CORLNPE = "RUL-00107";
  /**
   * The row has no placeholders, so formatting it yields the fixed sentence whatever arguments are
   * passed.
   */
  static final String K_FRZ_VIOL = "RUL-00108";
  /**
   * Slot 5 is the limit that was reached, formatted as an integer, for example "O limite era 500".
   */
  public static final String K_STEPLIMIT = "RUL-00109";
  /**
   * Like K_FRZ_VIOL, the row has no placeholders and no position text.
   */
  static final String K_RSF_NOPEER = "RUL-00110";
  /**
   * The four recorder keys that start here map to bare labels with no placeholders.
   */
  static final String K_WATCH_ACT = "RUL-00500";
  static final String K_WATCH_FOC = "RUL-00501";
  static final String K_WATCH_RSS = "RUL-00502";
  static final String K_WATCH_FIR = "RUL-00503";
  /**
   * Slot 0 is the count and is read twice: once as an integer and once by a choice that picks the
   * noun. A count of 0 gives "activations.", 1 gives "activation." and 3 gives "activations.".
   * K_SHOW_FCT follows the same scheme for facts.
   */
  static final String K_SHOW_ACT = "RUL-00504";
  static final String K_SHOW_FCT = "RUL-00505";

  final static String WHERE = "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
  /**
   * Slot 0 is written first, before any position text, directly after the message sentence.
   */
  static final int WHERE_EOL = 0;
  /**
   * Slot 1 is the line number. Its value decides both whether the line is shown and whether a
   * space separates the position from the source name.
   */
  static final int WHERE_LINENO = 1;
  /**
   * Slot 2 is the column, which the pattern checks on its own, separately from the line.
   */
  static final int WHERE_COLNO = 2;
  /**
   * Slot 3 is a number, not a boolean. Any positive value turns on the source name taken from slot
   * 4, and 0 hides it.
   */
  static final int WHERE_SRC_AVAIL = 3;
  /**
   * Slot 4 is read only when slot 3 is positive, so its value does not matter otherwise.
   */
  static final int WHERE_SRC = 4;
  /**
   * First slot for message-specific values. A message that reads slots 5 to 7 needs an argument
   * array of at least eight entries, positions included.
   */
  static final int WHERE_ARGS = 5;

  /**
   * ListResourceBundle calls this on the first lookup and copies the rows into its own lookup
   * table, so the same static array is returned on every call. Every key and value must be
   * non-null, or loading the table throws NullPointerException.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and a MessageFormat pattern. In a pattern, braces are placeholders and a
   * single apostrophe starts quoted text, so a literal apostrophe must be written twice. Most rows
   * append an inline copy of the position pattern with "na linha" and "em" rather than using
   * WHERE. The first row maps a class-name key to an empty string.
   */
  private static final Object[][] contents = {
      // LOCALIZE THIS
      { "oracle.core.ojdl.logging.MessageIdKeyResourceBundle", ""},
      { K_INTERNALT, "Ocorreu um erro interno durante a verifica\u00e7\u00e3o de tipo \"{5}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"}, 
      { K_ASSIGN, "Um destino de atribui\u00e7\u00e3o inv\u00e1lido foi encontrado. " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_ADD_OP, "O operador \"+\" s\u00f3 aceita os operandos num\u00e9rico e String." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_BOOL_OP, "O operador \"{5}\" s\u00f3 aceita booleanos e operandos de conjunto de fatos." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_NUM_OP, "O operador \"{5}\" s\u00f3 aceita operandos num\u00e9ricos." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_INT_OP, "O operador \"{5}\" s\u00f3 aceita operandos inteiros." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_EQ_OP, "O operador \"{5}\" s\u00f3 aceita os operandos String, num\u00e9rico, booleano ou Objeto." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_INEQ_OP, "O operador \"{5}\" s\u00f3 aceita os operandos String, num\u00e9rico ou Compar\u00e1vel. " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_EXISTS_OP, "O operador exists s\u00f3 aceita os operandos do conjunto de fatos." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_INSTOF_OP, "O operador instanceof s\u00f3 aceita os operandos Objeto." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_CONVERT, "N\u00e3o \u00e9 poss\u00edvel converter do tipo \"{5}\" para o tipo \"{6}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_ARGCOUNT, "N\u00famero de argumentos incorreto na chamada de fun\u00e7\u00e3o ou m\u00e9todo." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_ARGTYPE, "Tipo de argumento incorreto encontrado na chamada de fun\u00e7\u00e3o ou m\u00e9todo." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_NESTARRAY, "Arrays aninhadas n\u00e3o s\u00e3o suportadas." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_LOG_CNT, "Essa regra tem apenas {5,number,integer} express\u00f5es l\u00f3gicas de suporte." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_IN_COND, "N\u00e3o \u00e9 poss\u00edvel usar \"{5}\" dentro de uma condi\u00e7\u00e3o de regra." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_OUT_COND, "N\u00e3o \u00e9 poss\u00edvel usar \"{5}\" fora de uma condi\u00e7\u00e3o de regra." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PAT_EXPR, "Um padr\u00e3o de fatos n\u00e3o pode conter uma express\u00e3o." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PAT_NEW, "Um padr\u00e3o de fatos n\u00e3o pode conter o operador \"new\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PAT_CALL, "Um padr\u00e3o de fatos n\u00e3o pode conter uma chamada de fun\u00e7\u00e3o ou m\u00e9todo." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_UNDEF, "O s\u00edmbolo \"{5}\" n\u00e3o est\u00e1 definido." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_VISIBLE, "O s\u00edmbolo \"{5}\" n\u00e3o \u00e9 p\u00fablico." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"}, 
      { K_FACTCLASS, "A classe de fatos de \"{5}\" deve ser declarada primeiro na sess\u00e3o de regra." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_FACTCLWRP, "A classe de fatos deve ser declarada primeiro." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_MULTINHRT, "A classe de fatos \"{5}\" n\u00e3o pode estender a \"{6}\" e \"{7}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_MULTINWRP, "Diversas heran\u00e7as da classe de fatos n\u00e3o suportadas." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_JAVA, "Uma exce\u00e7\u00e3o foi gerada no m\u00e9todo Java chamado." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_MULTIPLE, "O s\u00edmbolo \"{5}\" est\u00e1 definido mais de uma vez." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"}, 
      { K_MEMBER, "A classe \"{5}\" n\u00e3o tem um membro com nome \"{6}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_SMEMBER, "A classe \"{5}\" n\u00e3o tem membro est\u00e1tico com nome \"{6}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PMEMBER, "A classe \"{5}\" n\u00e3o tem membro p\u00fablico com nome \"{6}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_FQNAME, "\u00c9 necess\u00e1rio um pacote totalmente qualificado ou nome da classe." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_BADACT, "Uma a\u00e7\u00e3o inv\u00e1lida foi encontrada. " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PARSE1, "Encontrado \"{5}\" na espera por {6}" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PARSE2, "Encontrado \"{5}\" na espera por um dos:\n {6}" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XMLPARSE, "O identificador XML \"{5}\" \u00e9 inv\u00e1lido{0}" +
      	".{1,choice,0#|0<na linha {1,number,integer}}"+
      	"{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_HIDEPROP, "N\u00e3o \u00e9 poss\u00edvel usar \"property\" e \"hide property\"" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_FINAL, "A classe \"{6}\" n\u00e3o pode estender a classe final \"{5}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_HIDE, "N\u00e3o \u00e9 poss\u00edvel ocultar a propriedade exposta \"{5}\"" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_EXPOSE, "N\u00e3o \u00e9 poss\u00edvel expor a propriedade oculta \"{5}\"" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_DEFPROP, "Foi detectado um erro ao definir a propriedade \"{5}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_NULLPTR, "O objeto n\u00e3o pode ter a refer\u00eancia cancelada " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_RSS_EMPTY, "A pilha do conjunto de regras est\u00e1 vazia." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_RSS_DUP, "O conjunto de regras \"{5}\" j\u00e1 est\u00e1 na pilha de conjuntos de regras." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_RS_UNDEF, "O conjunto de regras \"{5}\" n\u00e3o est\u00e1 definido." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_PKG_UNDEF, "O pacote \"{5}\" n\u00e3o est\u00e1 definido." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_TYPE, "N\u00e3o \u00e9 poss\u00edvel converter o tipo de teste xpath \"{5}\" para ''{6}''" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_RELOP, "O operador de teste xpath \"{5}\" n\u00e3o \u00e9 suportado. " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_CONST, "A constante de teste xpath \"{5}\" n\u00e3o suportada." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_SLASH, "O xpath \"/\" n\u00e3o \u00e9 suportado." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_BEGIN, "Um xpath n\u00e3o pode come\u00e7ar com \"{5}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_SYNTAX, "Foi detectada uma sintaxe xpath inv\u00e1lida \"{5}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_PROP, "A propriedade \"{5}\" n\u00e3o est\u00e1 definida." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XP_PUBPRP, "A propriedade \"{5}\" deve ser p\u00fablica em uma classe que ofere\u00e7a suporte a xpath." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XID_NONE, "Um identificador XML n\u00e3o encontrado." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XID_ATTR, "Foi detectado um \"@\" inesperado no nome XML." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_XID_SLASH, "Foi detectado um \"/\" inesperado no nome XML." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_INDEX, "O \u00edndice de array \"{5,number,integer}\" est\u00e1 fora dos limites." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_NEG, "Um tamanho de array n\u00e3o pode ser negativo." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_STORE, "Tipo de elemento de array correspondente detectado." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_STOR2, "N\u00e3o \u00e9 poss\u00edvel armazenar um objeto do tipo \"{5}\" em array do tipo \"{6}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_NOT, "O objeto RL n\u00e3o \u00e9 um array." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_TARG, "Um subscrito deve ser aplicado a um array." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AR_ITYPE, "Um subscrito deve ser um tipo de inteiro." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_NPOS_LOG, "Um valor inv\u00e1lido de \"{5}\" foi designado \u00e0 ''l\u00f3gica'' da propriedade da regra.  " +
                    "O valor deve ser maior que 0." + WHERE}, 
      { K_CLONE, "A classe \"{5}\" n\u00e3o suporta clonagem." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_CAST, "N\u00e3o \u00e9 poss\u00edvel transmitir para a classe \"{5}\"" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_BADARG, "Um argumento inv\u00e1lido \"{5}\" foi informado para \"{6}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_RLXJAVA, "A classe RL \"{5}\" n\u00e3o pode estender para uma classe Java." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_CTOR, "N\u00e3o \u00e9 poss\u00edvel localizar um construtor da classe \"{5}\"." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_INCLUDE, "N\u00e3o \u00e9 poss\u00edvel incluir \"{5}\" por causa de {6}" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_FCNRET, "A fun\u00e7\u00e3o n\u00e3o encontrou uma instru\u00e7\u00e3o de retorno. " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_RETURN, "Um \"return\" somente deve ser usado em a\u00e7\u00e3o de regra ou fun\u00e7\u00e3o" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_CATCH, "Um \"catch\" ou \"finally\" deve ser especificado." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_ARITH, "erro: {5}" + WHERE}, 
      { K_INTERNALE, "Um erro interno foi encontrado: {5}" +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AGG, "O {5} agregado n\u00e3o era uma implementa\u00e7\u00e3o de {6}." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_WRONG_ARG, "O argumento da fun\u00e7\u00e3o agregada no caminho de fato est\u00e1 errado. O argumento deve ser o nome da associa\u00e7\u00e3o ou a propriedade de uma associa\u00e7\u00e3o. " +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_BOOLEAN, "Um express\u00e3o booleana inv\u00e1lida foi encontrada no caminho do fato." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"}, 
      { K_FORWARD, "A associa\u00e7\u00e3o \"{6}\" definida em \"{5}\" \u00e9 associa\u00e7\u00e3o reversa, mas est\u00e1 correspondendo a uma refer\u00eancia antecipada." +
                   WHERE}, 
      { K_PEER_VIOL, "A chamada do m\u00e9todo executeRuleset em uma RuleSession obtida de um pool que usa RuleSessions de mesmo n\u00edvel n\u00e3o \u00e9 permitida." }, // No position info
      { K_RGPATCNT, "A regra \"{5}\" definida no grupo de regras \"{6}\" deve conter exatamente {7} padr\u00f5es." +
                    WHERE }, 
      { K_RGINVPAT, "A regra \"{5}\" definida no grupo de regras \"{6}\" tem uma cl\u00e1usula de fato do tipo \"{7}\", quando o tipo \"{8}\" \u00e9 necess\u00e1rio." +
                    WHERE }, 
      { K_RGLOOPMM, "A propriedade de loop de \"{5}\" n\u00e3o corresponde \u00e0 propriedade de loop do grupo da qual ele \u00e9 membro. Todos os membros de um grupo de regras devem ter o mesmo valor de propriedade de loop." +
        WHERE }, 
      { K_AGGPATCNT, "O agregado continha mais de um padr\u00e3o." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}"}, 
      { K_AGGEXPR, "O padr\u00e3o agregado continha uma express\u00e3o que n\u00e3o p\u00f4de ser inclu\u00edda no padr\u00e3o." +
        "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}" }, 
      { K_RUNRECURS, "A fun\u00e7\u00e3o RL run, step ou runUntilJalt foi chamada de uma a\u00e7\u00e3o de regra." +
        WHERE }, 
      { K_MULTRES, "A fun\u00e7\u00e3o RL getFactByType encontrou mais de uma inst\u00e2ncia do tipo de fato, {5}." +
        WHERE }, 
      { K_MARLNPE, "Tentativa de chamar o m\u00e9todo \"{5}\" na classe \"{6}\" em uma refer\u00eancia de objeto nula." +
                   "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}" }, 
      { K_PARLNPE, "Tentativa de acessar a propriedade \"{5}\" na classe \"{6}\" com uma refer\u00eancia de objeto nula." + 
                   "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}" }, 
      { K_FARLNPE, "Tentativa de acessar o campo \"{5}\" na classe \"{6}\" com uma refer\u00eancia de objeto nula." +
                   "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}" }, 
      { K_AARLNPE, "Tentativa de acessar um array com uma refer\u00eancia de objeto de array nula." +
                   "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}" }, 
      { K_CORLNPE, "Houve uma tentativa de compara\u00e7\u00e3o relativa \"{5}\" entre dois objetos e um deles era nulo." +
                   "{0}{1,choice,0#|0<na linha {1,number,integer}}{2,choice,0#|0< coluna {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<em {4}}" }, 
                                                           
      { K_FRZ_VIOL,  "N\u00e3o \u00e9 permitido invocar o m\u00e9todo executeRuleset em uma RuleSession congelada." }, // No position info
      { K_STEPLIMIT, "O limite do n\u00famero de regras acionadas foi atingido. O limite era {5,number,integer}." +
                     WHERE }, 
      { K_RSF_NOPEER, "Foi feita uma tentativa de inicializar uma RuleSessionFactory com texto RL que resultou em uma RuleSession n\u00e3o compartilh\u00e1vel." }, 

      // Recorder keys
      { K_WATCH_ACT, "Ativa\u00e7\u00e3o" }, 
      { K_WATCH_FOC, "Foco" }, 
      { K_WATCH_RSS, "Pilha de conjunto de regras" }, 
      { K_WATCH_FIR, "Acionar" }, 
      { K_SHOW_ACT, "Para um total de {0,number,integer} " +
	  "{0,choice,0#activations.|1#activation.|1<activations.}" }, 
      { K_SHOW_FCT, "Para um total de {0,number,integer} " +
	  "{0,choice,0#facts.|1#fact.|1<facts.}" }, 
   
  };
}
