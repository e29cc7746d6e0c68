/*
 * Supplies the Spanish message patterns for rule-language errors and trace output as a
 * ListResourceBundle, keyed by the K_ string constants. Each constant holds a RUL- number, and the
 * contents table pairs that number with a MessageFormat pattern. getContents hands the table to
 * ListResourceBundle, which builds its key lookup from it. Most error patterns end with the shared
 * WHERE suffix, whose location arguments take indexes 0 to 4. Message-specific arguments therefore
 * begin at index 5, so an argument array for these messages must put the location first and the
 * details after it.
 */
package oracle.rules.rl.exceptions;

import java.util.ListResourceBundle;

/**
 *  Spanish resource bundle.
 *  Java message numbers are "RUL-" followed by five digits.
 */

public class Messages_es extends ListResourceBundle
{
    /**
     * Each key string must be unique across the bundle, since the lookup maps one key to one
     * pattern. Most constants are package-private, so only code in this package can name them. In
     * this pattern {5} carries the text placed inside the quotes.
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
    static final String K_ARGCOUNT = "RUL-00011";
    static final String K_ARGTYPE = "RUL-00012";
    static final String K_NESTARRAY = "RUL-00013";
    /**
     * {5,number,integer} formats argument 5 with the integer number style rather than printing it
     * as plain text. For example, a value of 2 yields "Esta regla sólo tiene 2 expresiones lógicas
     * de soporte." followed by the location suffix.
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
    static final String K_MULTINHRT = "RUL-00024";
    static final String K_MULTINWRP = "RUL-00025";
    static final String K_JAVA = "RUL-00026";
    static final String K_MULTIPLE = "RUL-00027";
    static final String K_MEMBER = "RUL-00030";
    static final String K_SMEMBER = "RUL-00031";
    static final String K_PMEMBER = "RUL-00032";
    static final String K_FQNAME = "RUL-00033";
    static final String K_BADACT = "RUL-00034";
    /**
     * The pattern for this key quotes {5} and appends {6} unquoted, so argument 6 reads as a
     * description of what was expected.
     */
    static final String K_PARSE1 = "RUL-00040";
    /**
     * This pattern puts a newline and a space before {6}, so the list of alternatives starts on
     * its own indented line, ahead of the location suffix.
     */
    static final String K_PARSE2 = "RUL-00041";
    static final String K_XMLPARSE = "RUL-00042";
    static final String K_HIDEPROP = "RUL-00043";
    static final String K_FINAL = "RUL-00044";
    static final String K_HIDE = "RUL-00045";
    static final String K_EXPOSE = "RUL-00046";
    static final String K_GETPROP = "RUL-00050";
    static final String K_DEFPROP = "RUL-00051";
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
     * The index arrives in argument 5 and is formatted with the integer style inside the quotes.
     */
    static final String K_AR_INDEX = "RUL-00070";
    static final String K_AR_NEG = "RUL-00071";
    static final String K_AR_STORE = "RUL-00072";
    static final String K_AR_STOR2 = "RUL-00073";   
    static final String K_AR_NOT = "RUL-00074";
    static final String K_AR_TARG = "RUL-00075";
    static final String K_AR_ITYPE = "RUL-00076";
    /**
     * Unlike the integer-formatted counts, {5} here is inserted as a plain value between quotes.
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
     * The pattern adds only the prefix "error: " to argument 5, so the wording of the message
     * comes entirely from the caller.
     */
    static final String K_ARITH = "RUL-00089";
    static final String K_INTERNALE = "RUL-00090";
    static final String K_AGG = "RUL-00091";
    static final String K_WRONG_ARG = "RUL-00092";
    static final String K_BOOLEAN = "RUL-00093";
    static final String K_FORWARD = "RUL-00094";
    /**
     * This pattern is one of the few error patterns with no WHERE suffix, so location arguments 0
     * to 4 never appear in the output.
     */
    static final String K_PEER_VIOL = "RUL-00095";
    static final String K_RGPATCNT = "RUL-00096";
    /**
     * This pattern uses the most message arguments of any, {5} through {8}, so a caller's array
     * needs nine elements for every placeholder to be filled.
     */
    static final String K_RGINVPAT = "RUL-00097";
    static final String K_RGLOOPMM = "RUL-00098";
    static final String K_AGGPATCNT = "RUL-00099";
    static final String K_AGGEXPR = "RUL-00100";
    static final String K_RUNRECURS = "RUL-00101";
    /**
     * This key is public, unlike most keys, so code outside the package can refer to it. The fact
     * type name in {5} is appended after a comma.
     */
    public static final String K_MULTRES = "RUL-00102";
    static final String K_MARLNPE = "RUL-00103";
    static final String K_PARLNPE = "RUL-00104";
    static final String K_FARLNPE = "RUL-00105";
    static final String K_AARLNPE = "RUL-00106";
    static final String K_CORLNPE = "RUL-00107";
    /**
     * Like the peer violation message, this pattern has no WHERE suffix and no placeholders at
     * all.
     */
    static final String K_FRZ_VIOL = "RUL-00108";
    /**
     * This key is public as well. The limit in argument 5 is formatted with the integer style.
     */
    public static final String K_STEPLIMIT = "RUL-00109";
    /**
     * This pattern takes no arguments and no location suffix.
     */
    static final String K_RSF_NOPEER = "RUL-00110";

    /**
     * This and the next three keys map to fixed labels with no placeholders and no location
     * suffix, so any arguments passed with them are ignored.
     */
    static final String K_WATCH_ACT = "RUL-00500";
    static final String K_WATCH_FOC = "RUL-00501";
    static final String K_WATCH_RSS = "RUL-00502";
    static final String K_WATCH_FIR = "RUL-00503";
    /**
     * This pattern reads its count from argument 0, not 5, because it carries no location suffix.
     * The choice picks the noun by count: 0 gives "activations.", exactly 1 gives "activation.",
     * and anything above 1 gives "activations.". For example, 3 becomes "Para un total de 3
     * activations."
     */
    static final String K_SHOW_ACT = "RUL-00504";
    /**
     * This follows the same scheme as the activation total, reading argument 0. For example, 1
     * yields "Para un total de 1 fact." and 0 yields "Para un total de 0 facts."
     */
    static final String K_SHOW_FCT = "RUL-00505";

    // where (location) message
    static final String WHERE =
        "{0}{1,choice,0#|0<at line {1,number,integer}}" +
        "{2,choice,0#|0< column {2,number,integer}}" +
        "{1,choice,0#|0< }{3,choice,0#|0<in {4}}";
    static final int WHERE_EOL     = 0;
    /**
     * A line value above 0 produces "at line N" and also the single space emitted later by the
     * repeated {1} choice, which separates the line part from "in".
     */
    static final int WHERE_LINENO  = 1;
    static final int WHERE_COLNO   = 2;
    /**
     * The flag in this slot only decides whether "in" and the source from argument 4 appear. When
     * it is 0, argument 4 is never formatted, even if it is present. MessageFormat re-formats
     * choice output that contains a brace, which is how {4} inside the choice gets its value.
     */
    static final int WHERE_SRC_AVAIL = 3;
    static final int WHERE_SRC     = 4;
    /**
     * This count, 5, is the number of location slots. Every message-specific placeholder in the
     * table therefore starts at {5}. For example, the conversion error reads the source type from
     * argument 5 and the target type from argument 6.
     */
    static final int WHERE_ARGS    = 5;

    /**
     * the OJDL key bundle designator
     */
    private static final Object[][] contents =
    {
        { "oracle.core.ojdl.logging.MessageIdKeyResourceBundle", "" },

        { K_INTERNALT, "Se ha producido un error interno durante la " +
            "comprobación de tipo \"{5}\"." + WHERE },
        { K_ASSIGN, "Se ha encontrado un destino de asignación no válido." +
            WHERE },
        { K_ADD_OP, "El operador \"+\" sólo acepta operandos de cadena y " +
            "numéricos." + WHERE },
        { K_BOOL_OP, "El operador \"{5}\" sólo acepta operandos de juego de " +
            "hechos y booleanos." + WHERE },
        { K_NUM_OP, "El operador \"{5}\" sólo acepta operandos numéricos." +
            WHERE },
        { K_INT_OP, "El operador \"{5}\" sólo acepta operandos de entero." +
            WHERE },
        { K_EQ_OP, "El operador \"{5}\" sólo acepta operandos de objeto, " +
            "booleanos, numéricos o de cadena." + WHERE },
        { K_INEQ_OP, "El operador \"{5}\" sólo acepta operandos numéricos, " +
            "de cadena o de comparación." + WHERE },
        { K_EXISTS_OP, "El operador exists sólo acepta operandos de juego " +
            "de hechos." + WHERE },
        { K_INSTOF_OP, "El operador instanceof sólo acepta operandos de " +
            "objeto." + WHERE },
        { K_CONVERT, "No se ha podido convertir del tipo \"{5}\" al tipo \"{6}\"." +
            WHERE },
        { K_ARGCOUNT, "Se ha encontrado un número incorrecto de argumentos " +
            "en la llamada de método o función." + WHERE },
        { K_ARGTYPE, "Se ha encontrado un tipo de argumento incorrecto en " +
            "la llamada de método o función." + WHERE },
        { K_NESTARRAY, "Las matrices anidadas no están soportadas." +
            WHERE },
        { K_LOG_CNT, "Esta regla sólo tiene {5,number,integer} expresiones " +
            "lógicas de soporte." + WHERE },
        { K_IN_COND, "No se puede utilizar \"{5}\" en una condición de regla." +
            WHERE },
        { K_OUT_COND, "No se puede utilizar \"{5}\" fuera de una condición de " +
            "regla." + WHERE },
        { K_PAT_EXPR, "Un patrón de hechos no puede contener una expresión." +
            WHERE },
        { K_PAT_NEW, "Un patrón de hechos no puede contener el operador " +
            "\"new\"." + WHERE },
        { K_PAT_CALL, "Un patrón de hechos no puede contener una llamada de " +
            "método o función." + WHERE },
        { K_UNDEF, "El símbolo \"{5}\" no está definido." +
            WHERE },
        { K_VISIBLE, "El símbolo \"{5}\" no es público." +
            WHERE },
        { K_FACTCLASS, "La clase de hecho para \"{5}\" se debe declarar antes " +
            "en la sesión de regla." + WHERE },
        { K_FACTCLWRP, "La clase de hecho se debe declarar antes." +
            WHERE },
        { K_MULTINHRT, "La clase de hecho \"{5}\" no puede ampliar " +
            "\"{6}\" ni \"{7}\"." + WHERE },
        { K_MULTINWRP, "La herencia múltiple de clases de hechos no está " +
            "soportada." + WHERE },
        { K_JAVA, "Se ha devuelto una excepción al llamar al método Java." +
            WHERE },
        { K_MULTIPLE, "El símbolo \"{5}\" está definido más de una vez." +
            WHERE },
        { K_MEMBER, "La clase \"{5}\" no tiene un miembro denominado " +
            "\"{6}\"." + WHERE },
        { K_SMEMBER, "La clase \"{5}\" no tiene un miembro estático " +
            "denominado \"{6}\"." + WHERE },
        { K_PMEMBER, "La clase \"{5}\" no tiene un miembro público " +
            "denominado \"{6}\"." + WHERE },
        { K_FQNAME, "Se necesita un nombre de clase o paquete totalmente " +
            "cualificado." + WHERE },
        { K_BADACT, "Se ha encontrado una acción no válida." +
            WHERE },
        { K_PARSE1, "Se ha encontrado \"{5}\" cuando se esperaba {6}" +
            WHERE },
        { K_PARSE2, "Se ha encontrado \"{5}\" cuando se esperaba uno de:\n" +
            " {6}" + WHERE }, 
        { K_XMLPARSE, "El identificador de XML \"{5}\" no es válido." +
            WHERE },
        { K_HIDEPROP, "No se pueden utilizar \"property\" y " +
            "\"hide property\"" + WHERE },
        { K_FINAL, "La clase \"{6}\" no puede ampliar la clase final " +
            "\"{5}\"." + WHERE },
        { K_HIDE, "No se puede ocultar la propiedad expuesta \"{5}\"." +
            WHERE },
        { K_EXPOSE, "No se puede exponer la propiedad oculta \"{5}\"." +
            WHERE },
        { K_DEFPROP, "Se ha encontrado un error al definir la propiedad " +
            "\"{5}\"." + WHERE },
        { K_NULLPTR, "No se puede eliminar la referencia de un objeto nulo." +
            WHERE },
        { K_RSS_EMPTY, "La pila de juego de reglas está vacía." +
            WHERE },
        { K_RSS_DUP, "El juego de reglas \"{5}\" ya está en la pila de juego " +
            "de reglas." + WHERE },
        { K_RS_UNDEF, "El juego de reglas \"{5}\" no está definido." +
            WHERE },
        { K_PKG_UNDEF, "El paquete \"{5}\" no está definido." +
            WHERE },
        { K_XP_TYPE, "No se puede convertir el tipo de prueba de xpath " +
            "\"{5}\" en \"{6}\"." + WHERE },
        { K_XP_RELOP, "El operador de prueba de xpath \"{5}\" no está " +
            "soportado." + WHERE },
        { K_XP_CONST, "La constante de prueba de xpath \"{5}\" no está " +
            "soportada." + WHERE },
        { K_XP_SLASH, "La xpath \"/\" no está soportada." +
            WHERE },
        { K_XP_BEGIN, "La xpath no puede empezar por \"{5}\"." +
            WHERE },
        { K_XP_SYNTAX, "Se ha encontrado una sintaxis de xpath incorrecta " +
            "\"{5}\"." + WHERE },
        { K_XP_PROP, "La propiedad \"{5}\" no está definida." +
            WHERE },
        { K_XP_PUBPRP, "La propiedad \"{5}\" debe ser pública en una clase " +
            "que soporte la xpath." + WHERE },
        { K_XID_NONE, "Falta un identificador de XML." +
            WHERE },
        { K_XID_ATTR, "Se ha encontrado un carácter \"@\" inesperado en un " +
            "nombre XML." + WHERE },
        { K_XID_SLASH, "Se ha encontrado un carácter \"/\" inesperado en un " +
            "nombre XML." + WHERE },
        { K_AR_INDEX, "El índice de la matriz \"{5,number,integer}\" está " +
            "fuera de los límites." + WHERE },
        { K_AR_NEG, "El tamaño de la matriz no puede ser negativo." +
            WHERE },
        { K_AR_STORE, "Se ha encontrado un tipo de elemento de matriz que no " +
            "coincide." + WHERE },
        { K_AR_STOR2, "No se puede almacenar un objeto del tipo \"{5}\" en la " +
            "matriz del tipo \"{6}\"." + WHERE },
        { K_AR_NOT, "El objeto RL no es una matriz." +
            WHERE },
        { K_AR_TARG, "Se debe aplicar la suscripción a una matriz." +
            WHERE },
        { K_AR_ITYPE, "La suscripción debe ser de tipo entero." +
            WHERE },
        { K_NPOS_LOG, "Se ha asignado un valor no válido \"{5}\" a la " +
            "propiedad de regla logical. El valor debe ser mayor que " +
            "0." + WHERE },
        { K_CLONE, "La clase \"{5}\" no soporta la clonación." +
            WHERE },
        { K_CAST, "No se puede convertir a la clase \"{5}\"." +
            WHERE },
        { K_BADARG, "Se ha transferido un argumento no válido \"{5}\" a \"{6}\"." +
            WHERE },
        { K_RLXJAVA, "La clase RL \"{5}\" no puede ampliar la clase Java." +
            WHERE },
        { K_CTOR, "No se ha encontrado un constructor para la clase \"{5}\"." + 
            WHERE },
        { K_INCLUDE, "No se puede incluir \"{5}\" porque \"{6}\"." +
            WHERE },
        { K_FCNRET, "Falta una sentencia de retorno en la función." +
            WHERE },
        { K_RETURN, "Un valor \"return\" sólo se debe utilizar en una " +
            "función o una acción de regla." + WHERE },
        { K_CATCH, "Se deben especificar \"catch\" o \"finally\"." + 
            WHERE },
        { K_ARITH, "error: {5}" +
            WHERE },
        { K_INTERNALE, "Se ha encontrado un error interno: {5}" +
            WHERE },
        { K_AGG, "El agregado {5} no es una implantación de {6}." +
            WHERE },
        { K_WRONG_ARG, "El argumento de la función aggregate de la ruta de acceso de " +
            "hechos es incorrecto. El argumento debe ser el nombre o una propiedad de " +
            "una asociación." + WHERE },
        { K_BOOLEAN, "Se ha encontrado una expresión booleana no válida en la ruta de " +
            "acceso de hechos." + WHERE },
        { K_FORWARD, "La asociación \"{6}\" definida en \"{5}\" es una asociación " +
            "inversa pero corresponde a una referencia posterior." + WHERE },
        { K_PEER_VIOL, "No se permite la llamada del método executeRuleset al obtener " +
            "RuleSession desde un pool utilizando RuleSessions de peer." },
        { K_RGPATCNT, "La regla \"{5}\" definida en el grupo de reglas \"{6}\" " +
            "debe contener exactamente {7} patrones." + WHERE },
        { K_RGINVPAT, "La regla \"{5}\" definida en el grupo de reglas \"{6}\" tiene " +
            "una cláusula de hecho de tipo \"{7}\"cuando se necesita el tipo \"{8}\"." +
            WHERE },
        { K_RGLOOPMM, "La propiedad loop de \"{5}\" no coincide con la propiedad loop del grupo del que " +
            "era miembro.  Todos los miembros de un grupo de reglas deben tener un mismo valor de " +
            "propiedad loop." + WHERE },
        { K_AGGPATCNT, "El agregado contiene más de un patrón." +
            WHERE },
        { K_AGGEXPR, "El patrón agregado contiene una expresión que no se ha podido " +
            "incorporar al patrón." + WHERE },
        { K_RUNRECURS, "Se ha llamado a la función RL run, step o runUntilHalt desde " +
            "una regla action." + WHERE },
        { K_MULTRES, "La función RL getFactByType ha encontrado más de una " +
            "instancia del tipo de hecho, {5}."+ WHERE },
        { K_MARLNPE, "Se ha intentado llamar al método \"{5}\" en la clase " +
            "\"{6}\" con una referencia de objeto nula." + WHERE },
        { K_PARLNPE, "Se ha intentado acceder a la propiedad \"{5}\" en la " +
            "clase \"{6}\" con una referencia de objeto nula." + WHERE },
        { K_FARLNPE, "Se ha intentado acceder al campo \"{5}\" en la clase " +
            "\"{6}\" con una referencia de objeto nula." + WHERE },
        { K_AARLNPE, "Se ha intentado acceder a una matriz con una referencia " +
            "de objeto de matriz nula." + WHERE },
        { K_CORLNPE, "Se ha intentado realizar una comparación relativa " +
            "\"{5}\" entre dos objetos y uno de los objetos era nulo." + WHERE },
        { K_FRZ_VIOL, "No se permite la llamada del método executeRuleset en una " +
            "RuleSession congelada." },
        { K_STEPLIMIT, "Se ha alcanzado el límite del número de reglas arrancadas. " +
            "El límite era {5,number,integer}." + WHERE },
        { K_RSF_NOPEER, "Se ha intentado inicializar RuleSessionFactory con un texto RL " +
            "cuyo resultado es una RuleSession que no se puede compartir." },
        
        { K_WATCH_ACT, "Activación" },
        { K_WATCH_FOC, "Enfocar" },
        { K_WATCH_RSS, "Pila de juego de reglas" },
        { K_WATCH_FIR, "Arrancar" },
        { K_SHOW_ACT, "Para un total de {0,number,integer} {0,choice,0#activations.|1#activation.|1<activations.}" },
        { K_SHOW_FCT, "Para un total de {0,number,integer} {0,choice,0#facts.|1#fact.|1<facts.}" },
    };

    /**
     * The first row is keyed by a class name rather than a RUL- number, so no K_ constant refers
     * to it. ListResourceBundle turns these rows into its lookup map the first time a key is
     * requested. A null key or value in any row makes that load throw NullPointerException, and
     * when a key repeats, the later row overrides the earlier one.
     */
    @Override
    public Object[][] getContents() {
        // The same static table is returned on every call. Its rows are read as key and value
        // pairs, so each row must hold exactly a String key followed by its pattern.
        return contents;
    }
}
// class Messages_es
