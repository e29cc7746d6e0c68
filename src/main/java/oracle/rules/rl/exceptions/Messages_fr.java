/*
 * Supplies the French texts for the rule language's error and trace messages as a resource bundle
 * keyed by RUL codes. Each key constant below holds one code, and getContents hands the static
 * contents table to ListResourceBundle, which maps a code to its MessageFormat pattern. Most error
 * patterns end with a location suffix that reads arguments 0 to 4 (prefix text, line, column, a
 * source-present flag and the source name), numbered by the WHERE_ indices. Arguments from 5
 * onward carry values specific to each message. The final rows are trace labels and count
 * sentences that use only argument 0.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 * The _fr suffix follows the standard bundle-name convention, so ResourceBundle.getBundle picks
 * these texts when the requested locale is French. A key with no row here is looked up in the
 * parent bundle, if one is set.
 */
public class Messages_fr extends ListResourceBundle {

    /**
     * Each constant's value is both the message code and the key of its row in contents, and every
     * row below refers to its key through the constant. Changing a constant's string therefore
     * changes the code callers see, but it does not break the lookup. In K_INTERNALT's pattern,
     * argument 5 names the item whose type check failed.
     */
    static final String K_INTERNALT  = "RUL-00000";
    static final String K_ASSIGN     = "RUL-00001";
    /**
     * This pattern has no message-specific argument, so only the location arguments 0 to 4 are
     * read.
     */
    static final String K_ADD_OP     = "RUL-00002";
    /**
     * Argument 5 is the operator text, shown in double quotes; K_NUM_OP, K_INT_OP, K_EQ_OP and
     * K_INEQ_OP read it the same way.
     */
    static final String K_BOOL_OP    = "RUL-00003";
    static final String K_NUM_OP     = "RUL-00004";
    static final String K_INT_OP     = "RUL-00005";
    static final String K_EQ_OP      = "RUL-00006";
    static final String K_INEQ_OP    = "RUL-00007";
    static final String K_EXISTS_OP  = "RUL-00008";
    static final String K_INSTOF_OP  = "RUL-00009";
    /**
     * Argument 5 is the source type and argument 6 the target type of the failed conversion, in
     * that order.
     */
    static final String K_CONVERT    = "RUL-00010";
    static final String K_ARGCOUNT   = "RUL-00011";
    static final String K_ARGTYPE    = "RUL-00012";
    static final String K_NESTARRAY  = "RUL-00013";
    /**
     * Argument 5 is formatted with the integer number style, so it must be a Number. A fractional
     * value is rounded, not truncated; for example, 2.6 prints as 3.
     */
    static final String K_LOG_CNT    = "RUL-00014";
    static final String K_IN_COND    = "RUL-00015";
    static final String K_OUT_COND   = "RUL-00016";
    static final String K_PAT_EXPR   = "RUL-00017";
    static final String K_PAT_NEW    = "RUL-00018";
    static final String K_PAT_CALL   = "RUL-00019";
    static final String K_UNDEF      = "RUL-00020";
    static final String K_VISIBLE    = "RUL-00021";
    static final String K_FACTCLASS  = "RUL-00022";
    static final String K_FACTCLWRP  = "RUL-00023";
    /**
     * Three values are read: argument 5 is the fact class and arguments 6 and 7 are the two
     * classes it tried to extend. K_MULTINWRP's pattern takes no names at all.
     */
    static final String K_MULTINHRT  = "RUL-00024";
    static final String K_MULTINWRP  = "RUL-00025";
    static final String K_JAVA       = "RUL-00026";
    static final String K_MULTIPLE   = "RUL-00027";

    /**
     * Argument 5 is the class name and argument 6 the missing member name; K_SMEMBER and K_PMEMBER
     * read the same two arguments in the same order.
     */
    static final String K_MEMBER    = "RUL-00030";
    static final String K_SMEMBER   = "RUL-00031";
    static final String K_PMEMBER   = "RUL-00032";
    static final String K_FQNAME    = "RUL-00033";
    static final String K_BADACT    = "RUL-00034";
    /**
     * Argument 5 is the token that was found, in quotes, and argument 6 the token that was
     * expected, without quotes.
     */
    static final String K_PARSE1    = "RUL-00040";
    /**
     * The pattern embeds a newline before argument 6, so the list of expected tokens starts on its
     * own line. The location suffix follows the list with no period or space added.
     */
    static final String K_PARSE2    = "RUL-00041";
    static final String K_XMLPARSE  = "RUL-00042";
    /**
     * The pattern has no message-specific argument; the two keywords appear in it as literal
     * quoted text.
     */
    static final String K_HIDEPROP  = "RUL-00043";
    /**
     * The argument order is reversed from the reading order: argument 6 is the subclass, which the
     * sentence names first, and argument 5 is the final class it tried to extend.
     */
    static final String K_FINAL     = "RUL-00044";
    static final String K_HIDE      = "RUL-00045";
    static final String K_EXPOSE    = "RUL-00046";
    static final String K_GETPROP   = "RUL-00050";
    static final String K_DEFPROP   = "RUL-00051";
    /**
     * The pattern has no message-specific argument; only the location suffix varies.
     */
    static final String K_NULLPTR   = "RUL-00052";
    static final String K_RSS_EMPTY = "RUL-00054";
    /**
     * Argument 5 is the ruleset name that is already on the stack; K_RS_UNDEF and K_PKG_UNDEF also
     * read a single name from argument 5.
     */
    static final String K_RSS_DUP   = "RUL-00055";
    static final String K_RS_UNDEF  = "RUL-00056";
    static final String K_PKG_UNDEF = "RUL-00057";
    /**
     * Argument 5 is the XPath test type and argument 6 the type it could not be converted to.
     */
    static final String K_XP_TYPE   = "RUL-00058";
    static final String K_XP_RELOP  = "RUL-00059";
    static final String K_XP_CONST  = "RUL-00060";
    static final String K_XP_SLASH  = "RUL-00061";
    static final String K_XP_BEGIN  = "RUL-00062";
    static final String K_XP_SYNTAX = "RUL-00063";
    static final String K_XP_PROP   = "RUL-00064";
    static final String K_XP_PUBPRP = "RUL-00065";

    static final String K_XID_NONE  = "RUL-00067";
    static final String K_XID_ATTR  = "RUL-00068";
    static final String K_XID_SLASH = "RUL-00069";
    /**
     * Argument 5 is the offending index, formatted as an integer inside quotes; a negative index
     * prints with its minus sign.
     */
    static final String K_AR_INDEX  = "RUL-00070";
    static final String K_AR_NEG    = "RUL-00071";
    static final String K_AR_STORE  = "RUL-00072";
    /**
     * Argument 5 is the type of the object being stored and argument 6 the array's type.
     * K_AR_STORE reports the same mismatch without naming either type.
     */
    static final String K_AR_STOR2  = "RUL-00073";
    static final String K_AR_NOT    = "RUL-00074";
    static final String K_AR_TARG   = "RUL-00075";
    static final String K_AR_ITYPE  = "RUL-00076";
    /**
     * Argument 5 is the rejected value, quoted, and the sentence requires it to be greater than 0.
     */
    static final String K_NPOS_LOG  = "RUL-00077";
    static final String K_CLONE     = "RUL-00080";
    static final String K_CAST      = "RUL-00081";
    /**
     * Argument 5 is the rejected argument and argument 6 the target it was passed to.
     */
    static final String K_BADARG    = "RUL-00082";
    static final String K_RLXJAVA   = "RUL-00083";
    static final String K_CTOR      = "RUL-00084";
    /**
     * Argument 5 is what could not be included and argument 6 the cause, both in quotes.
     */
    static final String K_INCLUDE   = "RUL-00085";
    static final String K_FCNRET    = "RUL-00086";
    static final String K_RETURN    = "RUL-00087";
    static final String K_CATCH     = "RUL-00088";
    /**
     * The whole detail text comes from argument 5. The location suffix follows it directly, with
     * no period added.
     */
    static final String K_ARITH     = "RUL-00089";
    /**
     * Argument 5 holds the internal detail and is followed by a period before the location suffix.
     */
    static final String K_INTERNALE = "RUL-00090";
    /**
     * MessageFormat treats a doubled single quote as one literal quote, so the pattern shows
     * argument 5 between single quotes. Argument 6 names the type that was expected to be
     * implemented.
     */
    static final String K_AGG       = "RUL-00091";
    static final String K_WRONG_ARG = "RUL-00092";
    static final String K_BOOLEAN   = "RUL-00093";
    static final String K_FORWARD   = "RUL-00094";
    /**
     * This row has no location suffix, so any location arguments a caller passes are ignored.
     */
    static final String K_PEER_VIOL = "RUL-00095";
    /**
     * Arguments 5 and 6 are the rule name and the rule group name. Argument 7, the required
     * pattern count, has no format style, so a Number is formatted with the default number format.
     */
    static final String K_RGPATCNT  = "RUL-00096";
    /**
     * Arguments 5 and 6 name the rule and its group, argument 7 is the fact type found and
     * argument 8 the fact type required. A caller must therefore pass at least nine arguments.
     */
    static final String K_RGINVPAT  = "RUL-00097";
    /**
     * Argument 5 names the rule whose loop property differs from its group's.
     */
    static final String K_RGLOOPMM  = "RUL-00098";
    /**
     * The pattern has no message-specific argument.
     */
    static final String K_AGGPATCNT = "RUL-00099";
    static final String K_AGGEXPR   = "RUL-00100";
    static final String K_RUNRECURS = "RUL-00101";
    /**
     * Public, unlike most keys, so code outside this package can refer to this code directly.
     * Argument 5 is the fact type, and the location suffix follows its closing period directly.
     */
    public static final String K_MULTRES = "RUL-00102";
    /**
     * Argument 5 is the method name and argument 6 the class name. K_PARLNPE and K_FARLNPE read
     * the same two arguments, for a property and a field respectively.
     */
    static final String K_MARLNPE   = "RUL-00103";
    static final String K_PARLNPE   = "RUL-00104";
    static final String K_FARLNPE   = "RUL-00105";
    static final String K_AARLNPE   = "RUL-00106";
    /**
     * Argument 5 is the relational operator that was being evaluated when one operand was null.
     */
    static final String K_CORLNPE   = "RUL-00107";
    /**
     * Like K_PEER_VIOL, this row has no location suffix and takes no arguments.
     */
    static final String K_FRZ_VIOL  = "RUL-00108";

    /**
     * Public, like K_MULTRES. Argument 5 is the limit that was reached, formatted as an integer;
     * for example, 1000 fired rules prints as that count in the formatter's locale.
     */
    public static final String K_STEPLIMIT = "RUL-00109";

    /**
     * This row has no location suffix and takes no arguments; any location values a caller passes
     * are ignored.
     */
    static final String K_RSF_NOPEER = "RUL-00110";
    
    /**
     * The four watch labels are plain text with no placeholders, so they can be used as they are
     * or passed through MessageFormat with no arguments.
     */
    static final String K_WATCH_ACT = "RUL-00500";
    static final String K_WATCH_FOC = "RUL-00501";
    static final String K_WATCH_RSS = "RUL-00502";
    static final String K_WATCH_FIR = "RUL-00503";
    /**
     * The count comes from argument 0, not the location layout. The choice picks the noun form: 0
     * gives "activations.", exactly 1 gives "activation." and anything above 1 gives the plural.
     * For example, 3 renders "Pour un total de 3 activations.".
     */
    static final String K_SHOW_ACT  = "RUL-00504";
    /**
     * This works like K_SHOW_ACT with the fact noun. For example, 1 renders "Pour un total de 1
     * fait." and 0 renders "Pour un total de 0 faits.".
     */
    static final String K_SHOW_FCT  = "RUL-00505";

    static final String WHERE = "{0}" + "{1,choice,0#|0<at line {1,number,integer}}" +
                                "{2,choice,0#|0< column {2,number,integer}}" +
                                "{1,choice,0#|0< }" +
                                "{3,choice,0#|0<in {4}}";

    /**
     * Index of argument 0, the text placed as-is in front of the location.
     */
    static final int WHERE_EOL       = 0;
    /**
     * Index of argument 1, the line number. A value of 0 or below hides both the line text and the
     * space before the source part.
     */
    static final int WHERE_LINENO    = 1;
    /**
     * Index of argument 2, the column. It is shown only when it is above 0, independently of the
     * line.
     */
    static final int WHERE_COLNO     = 2;
    /**
     * Index of argument 3, a numeric flag. A value above 0 shows the source name from WHERE_SRC,
     * and 0 hides it even if a name is present.
     */
    static final int WHERE_SRC_AVAIL = 3;
    /**
     * Index of argument 4, the source name. It is read only when the WHERE_SRC_AVAIL flag is above
     * 0.
     */
    static final int WHERE_SRC       = 4;
    /**
     * The first slot for message-specific values, matching the {5} and higher placeholders. A
     * message that reads up to {8} needs an argument array of at least nine entries, with index 5
     * onward filled in the order its pattern expects.
     */
    static final int WHERE_ARGS      = 5;

    /**
     * Returns the shared static array itself, not a copy, so a caller that changes it alters the
     * bundle for everyone using this class. ListResourceBundle builds its key lookup from this
     * array when the bundle is first used.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    private static final Object[][] contents = {
        {"oracle.core.ojdl.logging.MessageIdKeyResourceBundle", ""},

        {K_INTERNALT, "Une erreur interne est survenue lors de la v\u00e9rification de type de \"{5}\". " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_ASSIGN, "Une cible d''affectation non valide a \u00e9t\u00e9 d\u00e9tect\u00e9e. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_ADD_OP, "L''op\u00e9rateur \"+\" accepte uniquement des op\u00e9randes num\u00e9riques et des op\u00e9randes de cha\u00eene. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_BOOL_OP, "L''op\u00e9rateur \"{5}\" accepte uniquement des op\u00e9randes bool\u00e9ens et des op\u00e9randes d''ensemble de faits. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_NUM_OP, "L''op\u00e9rateur \"{5}\" accepte uniquement des op\u00e9randes num\u00e9riques. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_INT_OP, "L''op\u00e9rateur \"{5}\" accepte uniquement des op\u00e9randes d''entier. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans{4}}"}, 
        {K_EQ_OP, "L''op\u00e9rateur \"{5}\" accepte uniquement des op\u00e9randes de cha\u00eene, des op\u00e9randes num\u00e9riques, des op\u00e9randes bool\u00e9ens ou des op\u00e9randes d''objet. " +
                  "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_INEQ_OP, "L''op\u00e9rateur \"{5}\" accepte uniquement des op\u00e9randes num\u00e9riques, des op\u00e9randes de cha\u00eene ou des op\u00e9randes comparables. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_EXISTS_OP, "L''op\u00e9rateur exists accepte uniquement des op\u00e9randes d''ensemble de faits. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_INSTOF_OP, "L''op\u00e9rateur instanceof accepte uniquement des op\u00e9randes d''objet. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_CONVERT, "Impossible de convertir le type \"{5}\" en type \"{6}\". " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_ARGCOUNT, "Nombre d''arguments incorrect d\u00e9tect\u00e9 dans l''appel de fonction ou de m\u00e9thode. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_ARGTYPE, "Type d''argument incorrect d\u00e9tect\u00e9 dans l''appel de fonction ou de m\u00e9thode. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_NESTARRAY, "Les tableaux imbriqu\u00e9s ne sont pas pris en charge. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_LOG_CNT, "Cette r\u00e8gle ne comporte que {5,number,integer} expressions de support logique. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_IN_COND, "Impossible d''utiliser \"{5}\" dans une condition de r\u00e8gle. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_OUT_COND, "Impossible d''utiliser \"{5}\" en dehors d''une condition de r\u00e8gle. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PAT_EXPR, "Un mod\u00e8le de s\u00e9lection de fait ne peut pas contenir une expression. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PAT_NEW, "Un mod\u00e8le de s\u00e9lection de fait ne peut pas contenir l''op\u00e9rateur \"new\". " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PAT_CALL, "Un mod\u00e8le de s\u00e9lection de fait ne peut pas contenir d''appel de fonction ou de m\u00e9thode. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_UNDEF, "Le symbole \"{5}\" n''est pas d\u00e9fini. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_VISIBLE, "Le symbole \"{5}\" n''est pas public. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_FACTCLASS, "La classe de fait pour \"{5}\" doit \u00eatre d\u00e9clar\u00e9e avant dans la session de r\u00e8gle. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_FACTCLWRP, "La classe de fait doit \u00eatre d\u00e9clar\u00e9e avant. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_MULTINHRT, "La classe de fait \"{5}\" ne peut pas \u00e9tendre \u00e0 la fois \"{6}\" et \"{7}\". " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_MULTINWRP, "L''h\u00e9ritage multiple de classe de fait n''est pas pris en charge. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_JAVA, "Une exception a \u00e9t\u00e9 g\u00e9n\u00e9r\u00e9e dans une m\u00e9thode Java appel\u00e9e. " +
                 "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_MULTIPLE, "Le symbole \"{5}\" est d\u00e9fini plusieurs fois. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_MEMBER, "La classe \"{5}\" n''a aucun membre nomm\u00e9 \"{6}\". " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_SMEMBER, "La classe \"{5}\" n''a aucun membre statique nomm\u00e9 \"{6}\". " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PMEMBER, "La classe \"{5}\" n''a aucun membre public nomm\u00e9 \"{6}\". " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_FQNAME, "Le nom de package ou de classe qualifi\u00e9 complet est obligatoire. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_BADACT, "Une action non valide a \u00e9t\u00e9 d\u00e9tect\u00e9e. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PARSE1, "L''\u00e9l\u00e9ment \"{5}\" a \u00e9t\u00e9 d\u00e9tect\u00e9, alors que l''\u00e9l\u00e9ment {6} \u00e9tait attendu. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PARSE2, "L''\u00e9l\u00e9ment \"{5}\" a \u00e9t\u00e9 d\u00e9tect\u00e9, alors que l''un des \u00e9l\u00e9ments suivants \u00e9tait attendu :\n {6}" +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XMLPARSE, "L''identificateur XML \"{5}\" n''est pas valide. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_HIDEPROP, "Impossible d''utiliser \u00e0 la fois \"property\" et \"hide property\". " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_FINAL, "La classe \"{6}\" ne peut pas \u00e9tendre la classe finale \"{5}\". " +
                  "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_HIDE, "Impossible de masquer la propri\u00e9t\u00e9 affich\u00e9e \"{5}\". " +
                 "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_EXPOSE, "Impossible d''afficher la propri\u00e9t\u00e9 masqu\u00e9e \"{5}\". " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_DEFPROP, "Une erreur est survenue lors de la d\u00e9finition de la propri\u00e9t\u00e9 \"{5}\". " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_NULLPTR, "Un objet NULL ne peut pas \u00eatre d\u00e9r\u00e9f\u00e9renc\u00e9. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_RSS_EMPTY, "La pile de jeux de r\u00e8gles est vide. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_RSS_DUP, "Le jeu de r\u00e8gles \"{5}\" existe d\u00e9j\u00e0 dans la pile de jeux de r\u00e8gles. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_RS_UNDEF, "Le jeu de r\u00e8gles \"{5}\" n''est pas d\u00e9fini. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_PKG_UNDEF, "Le package \"{5}\" n''est pas d\u00e9fini. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_TYPE, "Impossible de convertir le type de test XPath \"{5}\" en \"{6}\". " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_RELOP, "L''op\u00e9rateur de test XPath \"{5}\" n''est pas pris en charge. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_CONST, "La constante de test XPath \"{5}\" n''est pas prise en charge. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_SLASH, "L''\u00e9l\u00e9ment XPath \"/\" n''est pas pris en charge. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_BEGIN, "Un \u00e9l\u00e9ment XPath ne peut pas commencer par \"{5}\". " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_SYNTAX, "La syntaxe XPath non valide \"{5}\" a \u00e9t\u00e9 d\u00e9tect\u00e9e. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_PROP, "La propri\u00e9t\u00e9 \"{5}\" n''est pas d\u00e9finie. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XP_PUBPRP, "La propri\u00e9t\u00e9 \"{5}\" doit \u00eatre publique dans une classe supportant XPath. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XID_NONE, "Un identificateur XML est absent. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XID_ATTR, "Un caract\u00e8re \"@\" inattendu a \u00e9t\u00e9 d\u00e9tect\u00e9 dans un nom XML. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_XID_SLASH, "Un caract\u00e8re \"/\" inattendu a \u00e9t\u00e9 d\u00e9tect\u00e9 dans un nom XML. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_INDEX, "L''index de tableau \"{5,number,integer}\" est hors limites. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_NEG, "La taille du tableau ne peut pas \u00eatre n\u00e9gative. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_STORE, "Non-concordance de type d''\u00e9l\u00e9ment de tableau d\u00e9tect\u00e9e. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_STOR2, "Impossible de stocker un objet de type \"{5}\" dans un tableau de type \"{6}\". " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_NOT, "L''objet RL n''est pas un tableau. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_TARG, "Un sous-script doit \u00eatre appliqu\u00e9 \u00e0 un tableau. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AR_ITYPE, "Un sous-script doit \u00eatre de type entier. " +
                     "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"},
        {K_NPOS_LOG, "Une valeur non valide de \"{5}\" a \u00e9t\u00e9 attribu\u00e9e \u00e0 la propri\u00e9t\u00e9 de r\u00e8gle logique. La valeur doit \u00eatre sup\u00e9rieure \u00e0 0. " +
                     "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_CLONE, "La classe \"{5}\" ne prend pas en charge le clonage. " +
                  "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_CAST, "Impossible d''effectuer une conversion en classe \"{5}\". " +
                 "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_BADARG, "L''argument non valide \"{5}\" a \u00e9t\u00e9 transmis \u00e0 \"{6}\". " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_RLXJAVA, "La classe RL \"{5}\" ne peut pas \u00e9tendre une classe Java. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_CTOR, "Constructeur introuvable pour la classe \"{5}\". " +
                 "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_INCLUDE, "Impossible d''inclure \"{5}\" \u00e0 cause de \"{6}\". " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_FCNRET, "Il manque une instruction RETURN dans la fonction. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_RETURN, "\"return\" doit uniquement \u00eatre utilis\u00e9 dans une fonction ou une action de r\u00e8gle. " +
                   "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_CATCH, "\"catch\" ou \"finally\" doit \u00eatre indiqu\u00e9. " + "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_ARITH, "erreur : {5}" + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"}, 
        {K_INTERNALE, "Une erreur interne a \u00e9t\u00e9 d\u00e9tect\u00e9e : {5}. " +
                      "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_AGG, "L''agr\u00e9gat ''{5}'' n''est pas une impl\u00e9mentation de {6}. " +
                "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"}, 
        {K_WRONG_ARG, "L''argument de la fonction d''agr\u00e9gation du chemin de fait est incorrect. L''argument doit \u00eatre un nom d''association ou une propri\u00e9t\u00e9 d''association." +
                      "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"}, 
        {K_BOOLEAN, "Une expression bool\u00e9enne non valide a \u00e9t\u00e9 d\u00e9tect\u00e9e dans le chemin de fait. " +
                    "{0}{1,choice,0#|0< \u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0< dans {4}}"}, 
        {K_FORWARD, "L''association \"{6}\" d\u00e9finie dans \"{5}\" est une association inverse mais elle correspond \u00e0 une r\u00e9f\u00e9rence anticip\u00e9e. " +
                    "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_PEER_VIOL, "L''invocation de la m\u00e9thode executeRuleset sur une session d''ex\u00e9cution des r\u00e8gles obtenues \u00e0 partir d''un pool utilisant des sessions d''ex\u00e9cution des r\u00e8gles homologues n''est pas autoris\u00e9e."},
        {K_RGPATCNT, "La r\u00e8gle \"{5}\" d\u00e9finie dans le groupe de r\u00e8gles \"{6}\" doit contenir exactement {7} mod\u00e8les de s\u00e9lection. " +
                    "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_RGINVPAT, "La r\u00e8gle \"{5}\" d\u00e9finie dans le groupe de r\u00e8gles \"{6}\" contient une clause de fait de type \"{7}\" alors que le type \"{8}\" est obligatoire. " +
                    "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_RGLOOPMM, "La propri\u00e9t\u00e9 de boucle de \"{5}\" ne correspond pas \u00e0 la propri\u00e9t\u00e9 de boucle du groupe dont il \u00e9tait membre. Tous les membres d''un groupe de r\u00e8gles doivent avoir une propri\u00e9t\u00e9 de boucle de m\u00eame valeur. " +
                   "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"}, 
        {K_AGGPATCNT, "L''agr\u00e9gat contient plusieurs mod\u00e8les de s\u00e9lection. " +
                    "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_AGGEXPR, "Le mod\u00e8le de s\u00e9lection de l''agr\u00e9gat contient une expression " +
                    " qui ne peut pas y \u00eatre int\u00e9gr\u00e9e. " +
                    "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_RUNRECURS, "L''\u00e9l\u00e9ment runUntilHalt, l''\u00e9tape ou l''ex\u00e9cution de la fonction RL a \u00e9t\u00e9 appel\u00e9 \u00e0 partir d''une action de r\u00e8gle : " + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_MULTRES, "La fonction RL getFactByType a trouv\u00e9 plusieurs instances du type de fait, {5}." + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_MARLNPE, "Tentative d''appel de la m\u00e9thode \"{5}\" dans la classe \"{6}\" sur une r\u00e9f\u00e9rence d''objet NULL. " + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_PARLNPE, "Tentative d''acc\u00e8s \u00e0 la propri\u00e9t\u00e9 \"{5}\" dans la classe \"{6}\" avec une r\u00e9f\u00e9rence d''objet NULL. " + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_FARLNPE, "Tentative d''acc\u00e8s au champ \"{5}\" dans la classe \"{6}\" avec une r\u00e9f\u00e9rence d''objet NULL. " + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_AARLNPE, "Tentative d''acc\u00e8s \u00e0 un tableau avec une r\u00e9f\u00e9rence d''objet de tableau NULL." + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_CORLNPE, "Tentative de comparaison relative, \"{5}\", entre deux objets, alors que l''un des objets est NULL. " + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_FRZ_VIOL, "L''invocation de la m\u00e9thode executeRuleset sur une session d''ex\u00e9cution des r\u00e8gles gel\u00e9e n''est pas autoris\u00e9e."},
        {K_STEPLIMIT, "La limite du nombre de r\u00e8gles d\u00e9clench\u00e9es a \u00e9t\u00e9 atteinte. La limite \u00e9tait {5,number,integer}." + "{0}{1,choice,0#|0<\u00e0 la ligne {1,number,integer}}{2,choice,0#|0< colonne {2,number,integer}}{1,choice,0#|0< }{3,choice,0#|0<dans {4}}"},
        {K_RSF_NOPEER, "Tentative d''initialisation d''un \u00e9l\u00e9ment RuleSessionFactory avec du texte RL qui a g\u00e9n\u00e9r\u00e9 un \u00e9l\u00e9ment RuleSession ne pouvant pas \u00eatre partag\u00e9." }, 
        {K_WATCH_ACT, "Activation"},
        {K_WATCH_FOC, "Focus"},
        {K_WATCH_RSS, "Pile de jeux de r\u00e8gles"},
        {K_WATCH_FIR, "D\u00e9clenchement"},
        {K_SHOW_ACT, "Pour un total de {0,number,integer} " + "{0,choice,0#activations.|1#activation.|1<activations.}" },
        {K_SHOW_FCT, "Pour un total de {0,number,integer} " + "{0,choice,0#faits.|1#fait.|1<faits.}" }
    };

}
