/*
 * Supplies German message patterns for the rule language's RUL error and trace codes as a
 * ListResourceBundle. Each code constant is a lookup key, and the contents table pairs it with a
 * MessageFormat pattern. Most patterns end with the shared WHERE suffix, so a caller formats them
 * with an argument array whose first five slots describe the source location (positions given by
 * the WHERE_* constants) and whose later slots carry the message's own values from {5} on. The _de
 * suffix on the class name is what lets ResourceBundle.getBundle pick this table for German
 * locales, and the base class reads the table only through getContents.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * Keeps no instance state; the inherited lookup is built from the static contents table, and
 * getString or getObject answers from it.
 */
public class Messages_de extends ListResourceBundle
{

  /**
   * Keys are the bare codes, so the same string must appear at most once as a row key; a code with
   * no row here falls back to the parent bundle, and if none has it the lookup throws
   * MissingResourceException. These constants are package-private, so only code in this package
   * can name them.
   */
  final static String K_INTERNALT = "RUL-00000";
  final static String K_ASSIGN    = "RUL-00001";
  final static String K_ADD_OP    = "RUL-00002";
  final static String K_BOOL_OP   = "RUL-00003";
  final static String K_NUM_OP    = "RUL-00004";
  final static String K_INT_OP    = "RUL-00005";
  final static String K_EQ_OP     = "RUL-00006";
  final static String K_INEQ_OP   = "RUL-00007";
  final static String K_EXISTS_OP = "RUL-00008";
  final static String K_INSTOF_OP = "RUL-00009";
  /**
   * K_CONVERT takes the source type in {5} and the target type in {6}, both inserted as plain
   * text.
   */
  final static String K_CONVERT   = "RUL-00010";
  final static String K_ARGCOUNT  = "RUL-00011";
  final static String K_ARGTYPE   = "RUL-00012";
  final static String K_NESTARRAY = "RUL-00013";
  /**
   * The pattern formats {5} with an integer number format, so slot 5 must hold a Number; a String
   * there makes MessageFormat throw IllegalArgumentException instead of producing text.
   */
  final static String K_LOG_CNT   = "RUL-00014";
  final static String K_IN_COND   = "RUL-00015";
  final static String K_OUT_COND  = "RUL-00016";
  final static String K_PAT_EXPR  = "RUL-00017";
  final static String K_PAT_NEW   = "RUL-00018";
  final static String K_PAT_CALL  = "RUL-00019";
  final static String K_UNDEF     = "RUL-00020";
  final static String K_VISIBLE   = "RUL-00021";
  final static String K_FACTCLASS = "RUL-00022";
  final static String K_FACTCLWRP = "RUL-00023";
  /**
   * K_MULTINHRT uses three values: the fact class in {5} and the two classes it tries to extend in
   * {6} and {7}; K_MULTINWRP is the same error with no names.
   */
  final static String K_MULTINHRT = "RUL-00024";
  final static String K_MULTINWRP = "RUL-00025";
  final static String K_JAVA      = "RUL-00026";
  final static String K_MULTIPLE  = "RUL-00027";
  final static String K_MEMBER    = "RUL-00030";
  final static String K_SMEMBER   = "RUL-00031";
  final static String K_PMEMBER   = "RUL-00032";
  final static String K_FQNAME    = "RUL-00033";
  final static String K_BADACT    = "RUL-00034";
  /**
   * For K_PARSE1, {5} is the token found and {6} the single expectation; K_PARSE2 puts a line
   * break before {6} so a longer list of alternatives starts on its own line.
   */
  final static String K_PARSE1    = "RUL-00040";
  final static String K_PARSE2    = "RUL-00041";
  final static String K_XMLPARSE  = "RUL-00042";
  final static String K_HIDEPROP  = "RUL-00043";
  final static String K_FINAL     = "RUL-00044";
  final static String K_HIDE      = "RUL-00045";
  final static String K_EXPOSE    = "RUL-00046";
  final static String K_GETPROP   = "RUL-00050";
  final static String K_DEFPROP   = "RUL-00051";
  final static String K_NULLPTR   = "RUL-00052";
  final static String K_RSS_EMPTY = "RUL-00054";
  /**
   * K_RSS_DUP and K_RS_UNDEF both put the ruleset name in {5}.
   */
  final static String K_RSS_DUP   = "RUL-00055";
  final static String K_RS_UNDEF  = "RUL-00056";
  final static String K_PKG_UNDEF = "RUL-00057";
  /**
   * Codes RUL-00058 to RUL-00065 cover XPath tests; K_XP_TYPE needs two values, the rest at most
   * one in {5}.
   */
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
   * {5} is formatted as an integer, so the offending index must be passed as a Number, not as
   * text.
   */
  final static String K_AR_INDEX  = "RUL-00070";
  final static String K_AR_NEG    = "RUL-00071";
  final static String K_AR_STORE  = "RUL-00072";
  final static String K_AR_STOR2  = "RUL-00073";
  final static String K_AR_NOT     = "RUL-00074";
  final static String K_AR_TARG    = "RUL-00075";
  final static String K_AR_ITYPE   = "RUL-00076";
  final static String K_NPOS_LOG   = "RUL-00077";
  final static String K_CLONE          = "RUL-00080";
  final static String K_CAST           = "RUL-00081";
  final static String K_BADARG     = "RUL-00082";
  final static String K_RLXJAVA    = "RUL-00083";
  final static String K_CTOR           = "RUL-00084";
  final static String K_INCLUDE    = "RUL-00085";
  final static String K_FCNRET     = "RUL-00086";
  final static String K_RETURN     = "RUL-00087";
  final static String K_CATCH      = "RUL-00088";
  final static String K_ARITH      = "RUL-00089";
  final static String K_INTERNALE  = "RUL-00090";
  final static String K_AGG        = "RUL-00091";
  final static String K_WRONG_ARG  = "RUL-00092";
  final static String K_BOOLEAN    = "RUL-00093";
  final static String K_FORWARD    = "RUL-00094";
  final static String K_PEER_VIOL  = "RUL-00095";
  /**
   * K_RGPATCNT puts the rule in {5}, the ruleset in {6} and the required count in {7}; K_RGINVPAT
   * adds the required type in {8}, so its argument array needs nine slots.
   */
  final static String K_RGPATCNT   = "RUL-00096";
  final static String K_RGINVPAT   = "RUL-00097";
  final static String K_RGLOOPMM   = "RUL-00098";
  final static String K_AGGPATCNT  = "RUL-00099";
  final static String K_AGGEXPR            = "RUL-00100";
  final static String K_RUNRECURS  = "RUL-00101";
  /**
   * Public, unlike most keys, so code outside the package can name it. Its row spells out the
   * location layout with the German words "in Zeile" and "Spalte" rather than appending WHERE, but
   * it reads the same slots 0 to 4.
   */
  final public static String K_MULTRES    = "RUL-00102";
  /**
   * The four null-reference keys that follow share the inline German location layout. K_MARLNPE,
   * K_PARLNPE and K_FARLNPE take the member name in {5} and the class in {6}, K_AARLNPE takes no
   * own value, and K_CORLNPE takes the operator in {5}.
   */
  final static String K_MARLNPE    = "RUL-00103";
  final static String K_PARLNPE    = "RUL-00104";
  final static String K_FARLNPE    = "RUL-00105";
  final static String K_AARLNPE    = "RUL-00106";
  final static String K_CORLNPE    = "RUL-00107";
  /**
   * K_FRZ_VIOL, like K_PEER_VIOL and K_RSF_NOPEER, has no location suffix and no placeholders, so
   * any arguments passed with it are ignored.
   */
  final static String K_FRZ_VIOL   = "RUL-00108";
  /**
   * Public like K_MULTRES. The reached maximum goes in {5} and is formatted as an integer, so it
   * must be a Number.
   */
  final public static String K_STEPLIMIT  = "RUL-00109";
  final static String K_RSF_NOPEER = "RUL-00110";
  /**
   * Codes from RUL-00500 on map to plain labels or counting sentences instead of errors; the four
   * watch labels have no placeholders and no location suffix.
   */
  final static String K_WATCH_ACT  = "RUL-00500";
  final static String K_WATCH_FOC  = "RUL-00501";
  final static String K_WATCH_RSS  = "RUL-00502";
  final static String K_WATCH_FIR  = "RUL-00503";
  /**
   * The two show patterns read only {0}, once as a number and once as a choice. Tracing
   * K_SHOW_ACT: 0 gives "Für insgesamt 0 Aktivierungen.", 1 gives "1 Aktivierung." and 3 gives "3
   * Aktivierungen." because 3 lies above the limit 1.
   */
  final static String K_SHOW_ACT   = "RUL-00504";
  final static String K_SHOW_FCT   = "RUL-00505";

  final static String WHERE        = "{0}{1,choice,0#|0<at line {1,number,integer}}{2,choice,0#|0< column {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
  
  /**
   * Slot 0 holds text placed in front of the location, before any line or column part.
   */
  final static int WHERE_EOL   = 0;
  /**
   * Slot 1 holds the line number; it also decides whether the space before the source name is
   * printed, so it must be a Number.
   */
  final static int WHERE_LINENO    = 1;
  /**
   * Slot 2 holds the column, shown only when positive; it is checked independently of the line, so
   * a column can appear even when the line is 0.
   */
  final static int WHERE_COLNO = 2;
  /**
   * Slot 3 is a numeric flag; only a positive value makes slot 4 appear, so a source name passed
   * with flag 0 is dropped.
   */
  final static int WHERE_SRC_AVAIL = 3;
  /**
   * Slot 4 is the source name, used only when slot 3 is positive.
   */
  final static int WHERE_SRC       = 4;
  /**
   * The number of location slots, and thus the index of the first message-specific value: every
   * {5}, {6} and higher placeholder counts from here, so the argument array must be at least this
   * long plus the message's own values.
   */
  final static int WHERE_ARGS  = 5;

  /**
   * Returns the static table itself, not a copy; the base class calls this when it first builds
   * its key lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key and its pattern; row order does not affect lookup. The first row is keyed by
   * a class-style name and holds an empty string, not a pattern with placeholders.
   */
  private static final Object[][] contents =
  {
    { "oracle.core.ojdl.logging.MessageIdKeyResourceBundle", "" },
    { K_INTERNALT,
      "Interner Fehler bei Typprüfung \"{5}\" aufgetreten. "
      + WHERE },
    { K_ASSIGN,
      "Ungültiges Zuweisungsziel aufgetreten. "
      + WHERE },
    { K_ADD_OP,
      "Der Operator \"+\" akzeptiert nur numerische und Zeichenfolgenoperanden."
      + WHERE },
    { K_BOOL_OP,
      "Der Operator \"{5}\" akzeptiert nur boolesche und Fact-Set-Operanden."
      + WHERE },
    { K_NUM_OP,
      "Der Operator \"{5}\" akzeptiert nur numerische Operanden."
      + WHERE },
    { K_INT_OP,
      "Der Operator \"{5}\" akzeptiert nur Ganzzahloperanden."
      + WHERE },
    { K_EQ_OP,
      "Der Operator \"{5}\" akzeptiert nur Zeichenfolgenoperanden, numerische Operanden, boolesche Operanden oder Objektoperanden."
      + WHERE },
    { K_INEQ_OP,
      "Der Operator \"{5}\" akzeptiert nur numerische, Zeichenfolgen- oder vergleichbare Operanden."
      + WHERE },
    { K_EXISTS_OP,
      "Der Operator \"exists\" akzeptiert nur Fact-Set-Operanden."
      + WHERE },
    { K_INSTOF_OP,
      "Der Operator \"instanceof\" akzeptiert nur Objektoperanden."
      + WHERE },
    { K_CONVERT,
      "Konvertierung von Typ \"{5}\" in Typ \"{6}\" nicht möglich."
      + WHERE },
    { K_ARGCOUNT,
      "Falsche Anzahl von Argumenten in Funktions- oder Methodenaufruf aufgetreten. "
      + WHERE },
    { K_ARGTYPE,
      "Falscher Argumenttyp in Funktions- oder Methodenaufruf aufgetreten. "
      + WHERE },
    { K_NESTARRAY,
     "Verschachtelte Arrays werden nicht unterstützt. "
      + WHERE },
    { K_LOG_CNT,
      "Diese Regel verfügt nur über {5,number,integer} logische Unterstützungsausdrücke. "
      + WHERE },
    { K_IN_COND,
      "\"{5}\" kann nicht in einer Regelbedingung verwendet werden."
      + WHERE },
    { K_OUT_COND,
      "\"{5}\" kann nicht außerhalb einer Regelbedingung verwendet werden. "
      + WHERE },
    { K_PAT_EXPR,
      "Ein Fact-Muster kann keinen Ausdruck enthalten. "
      + WHERE },
    { K_PAT_NEW,
      "Ein Fact-Muster kann den Operator \"new\" nicht enthalten."
      + WHERE },
    { K_PAT_CALL,
      "Ein Fact-Muster kann keinen Funktions- und keinen Methodenaufruf enthalten. "
      + WHERE },
    { K_UNDEF,
      "Das Symbol \"{5}\" ist undefiniert."
      + WHERE },
    { K_VISIBLE,
      "Das Symbol \"{5}\" ist nicht öffentlich."
      + WHERE },
    { K_FACTCLASS,
      "Die Fact-Klasse für \"{5}\" sollte früher in der Regelsession deklariert werden."
      + WHERE },
    { K_FACTCLWRP,
      "Die Fact-Klasse sollte früher deklariert werden. "
      + WHERE },
    { K_MULTINHRT,
      "Die Fact-Klasse \"{5}\" kann nicht sowohl \"{6}\" als auch \"{7}\" erweitern. "
      + WHERE },
    { K_MULTINWRP,
      "Mehrfachvererbung wird für Fact-Klasse nicht unterstützt. "
      + WHERE },
    { K_JAVA,
      "Eine Exception wurde in aufgerufener Java-Methode ausgelöst. "
      + WHERE },
    { K_MULTIPLE,
      "Das Symbol \"{5}\" ist mehr als einmal definiert."
      + WHERE },
    { K_MEMBER,
      "Die Klasse \"{5}\" hat kein Member mit dem Namen \"{6}\"."
      + WHERE },
    { K_SMEMBER,
      "Die Klasse \"{5}\" hat kein statisches Member mit dem Namen \"{6}\"."
      + WHERE },
    { K_PMEMBER,
      "Die Klasse \"{5}\" hat kein öffentliches Member mit dem Namen \"{6}\"."
      + WHERE },
    { K_FQNAME,
      "Ein vollständig angegebener Package- oder Klassenname ist erforderlich. "
      + WHERE },
    { K_BADACT,
      "Eine ungültige Aktion ist aufgetreten. "
      + WHERE },
    { K_PARSE1,
      "\"{5}\" gefunden. Erwartet wurde {6}."
      + WHERE },
    { K_PARSE2,
      "\"{5}\" gefunden. Erwartet wurde einer der folgenden:\n {6}"
      + WHERE },
    { K_XMLPARSE,
      "Die XML-ID \"{5}\" ist ungültig."
      + WHERE },
    { K_HIDEPROP,
      "\"property\" und \"hide property\" können nicht gleichzeitig verwendet werden."
      + WHERE },
    { K_FINAL,
      "Die Klasse \"{6}\" kann die endgültige Klasse \"{5}\" nicht erweitern."
      + WHERE },
    { K_HIDE,
      "Angegebene Eigenschaft \"{5}\" kann nicht verborgen werden."
      + WHERE },
    { K_EXPOSE,
      "Verborgene Eigenschaft \"{5}\" kann nicht angegeben werden."
      + WHERE },
    { K_DEFPROP,
      "Beim Definieren der Eigenschaft \"{5}\" ist ein Fehler aufgetreten."
      + WHERE },
    { K_NULLPTR,
      "Ein Nullobjekt kann nicht dereferenziert werden. "
      + WHERE },
    { K_RSS_EMPTY,
      "Der Regelsestack ist leer. "
      + WHERE },
    { K_RSS_DUP,
      "Das Regelset \"{5}\" ist bereits im Regelsetstack enthalten."
      + WHERE },
    { K_RS_UNDEF,
      "Das Regelset \"{5}\" ist undefiniert."
      + WHERE },
    { K_PKG_UNDEF,
      "Das Package \"{5}\" ist undefiniert."
      + WHERE },
    { K_XP_TYPE,
      "Konvertierung von XPath-Testtyp \"{5}\" in \"{6}\" nicht möglich."
      + WHERE },
    { K_XP_RELOP,
      "Der XPath-Testoperator \"{5}\" wird nicht unterstützt."
      + WHERE },
    { K_XP_CONST,
      "Die XPath-Testkonstante \"{5}\" wird nicht unterstützt."
      + WHERE },
    { K_XP_SLASH,
      "Der XPath \"/\" wird nicht unterstützt. "
      + WHERE },
    { K_XP_BEGIN,
      "Der XPath darf nicht mit \"{5}\" beginnen."
      + WHERE },
    { K_XP_SYNTAX,
      "Ungültige XPath-Syntax \"{5}\" wurde ermittelt."
      + WHERE },
    { K_XP_PROP,
      "Die Eigenschaft \"{5}\" ist undefiniert."
      + WHERE },
    { K_XP_PUBPRP,
      "Die Eigenschaft \"{5}\" muss in einer Klasse, die XPath unterstützt, öffentlich sein."
      + WHERE },
    { K_XID_NONE,
      "Eine XML-ID fehlt. "
      + WHERE },
    { K_XID_ATTR,
      "Unerwarteter \"@\" in XML-Name aufgetreten."
      + WHERE },
    { K_XID_SLASH,
      "Unerwartetes \"/\" in XML-Name aufgetreten."
      + WHERE },
    { K_AR_INDEX,
      "Ein Arrayindex \"{5,number,integer}\" liegt außerhalb der zulässigen Grenzen."
      + WHERE },
    { K_AR_NEG,
      "Eine Arraygröße darf nicht negativ sein. "
      + WHERE },
    { K_AR_STORE,
      "Nicht übereinstimmende Arrayelementtypen sind aufgetreten. "
      + WHERE },
    { K_AR_STOR2,
      "Ein Objekt vom Typ \"{5}\" kann nicht in Array vom Typ \"{6}\" gespeichert werden."
      + WHERE },
    { K_AR_NOT,
      "Das RL-Objekt ist kein Array. "
      + WHERE },
    { K_AR_TARG,
      "Auf ein Array muss ein Index angewendet werden. "
      + WHERE },
    { K_AR_ITYPE,
      "Ein Index muss einem Integer-Typ entsprechen. "
      + WHERE },
    { K_NPOS_LOG,
      "Der Regeleigenschaft \"logical\" wurde ein ungültiger Wert von \"{5}\" zugewiesen. Der Wert muss größer als 0 sein."
      + WHERE },
    { K_CLONE,
      "Die Klasse \"{5}\" unterstützt kein Klonen."
      + WHERE },
    { K_CAST,
      "Konvertierung in Klasse \"{5}\" nicht möglich."
      + WHERE },
    { K_BADARG,
      "Ein ungültiges Argument \"{5}\" wurde an \"{6}\" übergeben."
      + WHERE },
    { K_RLXJAVA,
      "Die RL-Klasse \"{5}\" kann keine Java-Klasse erweitern."
      + WHERE },
    { K_CTOR,
      "Kein Konstruktor für Klasse \"{5}\" gefunden."
      + WHERE },
    { K_INCLUDE,
      "\"{5}\" kann nicht eingeschlossen werden. Grund: \"{6}\"."
      + WHERE },
    { K_FCNRET,
      "In der Funktion fehlt eine Return-Anweisung. "
      + WHERE },
    { K_RETURN,
      "\"return\" kann nur in einer Funktion oder Regelaktion verwendet werden."
      + WHERE },
    { K_CATCH,
      "\"catch\" oder \"finally\" muss angegeben werden."
      + WHERE },
    { K_ARITH,
      "Fehler: {5}"
      + WHERE},
    { K_INTERNALE,
      "Ein interner Fehler ist aufgetreten: {5}"
      + WHERE},
    { K_AGG,
      "Das Aggregat {5} war keine Implementierung von {6}."
      + WHERE },
    { K_WRONG_ARG,
      "Das Argument der Aggregatfunktion im Fact-Pfad ist falsch. Das Argument muss ein Assoziationsname oder die Eigenschaft einer Assoziation sein."
      + WHERE },
    { K_BOOLEAN,
      "Ein ungültiger boolescher Ausdruck ist in Fact-Pfad aufgetreten. "
      + WHERE },
    { K_FORWARD, 
      "Die Assoziation \"{6}\", die in \"{5}\" definiert ist, ist eine Reverse-Assoziation, entspricht jedoch einer Vorwärtsreferenz."
      + WHERE },
    { K_PEER_VIOL,
      "Aufruf der Methode executeRuleset auf einer RuleSession, die aus einem Pool mit Peer-RuleSessions abgerufen wurde, ist nicht zulässig." },
    { K_RGPATCNT,
      "Die in Regelset \"{6}\" definierte Regel \"{5}\" muss genau {7} Muster enthalten."
      + WHERE },
    { K_RGINVPAT,
      "Die in Regelset \"{6}\" definierte Regel \"{5}\" enthält eine Faktklausel des Typs \"{7}\", obligatorisch ist jedoch Typ \"{8}\"."
      + WHERE },
    { K_RGLOOPMM,
      "Die Schleifeneigenschaft \"{5}\" stimmt nicht mit der Schleifeneigenschaft der Gruppe überein, deren Mitglied sie ist. Alle Mitglieder eines Regelsets müssen denselben Schleifeneigenschaftswert haben."
      + WHERE },
    { K_AGGPATCNT,
      "Das Aggregat enthielt mehr als ein Muster."
      + WHERE },
    { K_AGGEXPR,
      "Das Aggregatmuster enthielt einen Ausdruck, der nicht in das Muster eingefügt werden konnte."
      + WHERE },
    { K_RUNRECURS,
      "RL-Funktionsausführung, Schritt oder runUntilHalt wurde von einer Regelaktion aufgerufen."
      + WHERE },
    { K_MULTRES,
      "Die RL-Funktion getFactByType hat mehr als eine Instanz vom Fakttyp {5} gefunden."
      + "{0}{1,choice,0#|0<in Zeile {1,number,integer}}{2,choice,0#|0< Spalte {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
    { K_MARLNPE,
      "Es wurde versucht, Methode \"{5}\" in Klasse \"{6}\" für eine Null-Objektreferenz aufzurufen."
      + "{0}{1,choice,0#|0<in Zeile {1,number,integer}}{2,choice,0#|0< Spalte {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
    { K_PARLNPE,
      "Es wurde versucht, auf Eigenschaft \"{5}\" in Klasse \"{6}\" mit Null-Objektreferenz zuzugreifen."
      + "{0}{1,choice,0#|0<in Zeile {1,number,integer}}{2,choice,0#|0< Spalte {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
    { K_FARLNPE,
      "Es wurde versucht, auf Feld \"{5}\" in Klasse \"{6}\" mit Null-Objektreferenz zuzugreifen."
      + "{0}{1,choice,0#|0<in Zeile {1,number,integer}}{2,choice,0#|0< Spalte {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
    { K_AARLNPE,
      "Es wurde versucht, auf ein Array mit Null-Arrayreferenz zuzugreifen."
      + "{0}{1,choice,0#|0<in Zeile {1,number,integer}}{2,choice,0#|0< Spalte {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
    { K_CORLNPE,
      "Es wurde ein relativer Vergleich \"{5}\" zwischen zwei Objekten versucht; eines der Objekte war null."
      + "{0}{1,choice,0#|0<in Zeile {1,number,integer}}{2,choice,0#|0< Spalte {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<in {4}}"},
    { K_FRZ_VIOL,
      "Aufruf der executeRuleset-Methode auf einer gesperrten RuleSession ist nicht zulässig." },
    { K_STEPLIMIT,
      "Die Höchstanzahl der ausgelösten Regeln wurde erreicht. Der Höchstwert war {5,number,integer}."
      + WHERE },
    { K_RSF_NOPEER,
      "Es wurde versucht, eine RuleSessionFactory mit RL-Text zu initialisieren, der zu einer RuleSession führt, die nicht freigegeben werden kann." },
    { K_WATCH_ACT,
      "Aktivierung" },
    { K_WATCH_FOC,
      "Fokus" },
    { K_WATCH_RSS,
      "Regelsetstack" },
    { K_WATCH_FIR,
      "Auslösen" },
    { K_SHOW_ACT,
      "Für insgesamt {0,number,integer} {0,choice,0#Aktivierungen.|1#Aktivierung.|1<Aktivierungen.}" },
    { K_SHOW_FCT,
      "Für insgesamt {0,number,integer} {0,choice,0#Facts.|1#Fact.|1<Facts.}" }
  };

}
