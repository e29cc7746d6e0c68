/*
 * Builds the engine's errors from one locale and location, each create method choosing a message
 * ID and an exception class. The message arguments pass through at, which puts the source, line
 * and column in front of them. All four fields are set in the main constructor, which the other
 * three reach through this(...), so derived factories keep the base locale and change only the
 * location. Creators needing a particular subclass call its constructor directly; the rest go
 * through rl or tc. Nothing changes a factory after construction, so a new position takes a new
 * factory.
 */
package oracle.rules.rl.exceptions;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import static oracle.rules.rl.exceptions.Messages.*;

/**
 * Makes the RL exceptions, each on its message ID, with the argument array the Messages tables
 * expect. The exceptions format in this factory's locale and carry its location (source name,
 * line, column); a factory made with only a Locale has none. Rows without a location
 * (K_PEER_VIOL, K_FRZ_VIOL, K_RSF_NOPEER) take no arguments.
 */
public class ExceptionFactory implements Serializable
{
  /**
   * Final: the location of a factory never moves, and every exception it makes reports this locale
   * and place.
   */
  private final Locale m_locale;
  private final String m_source;
  private final int m_line;
  private final int m_column;

  /**
   * The ruleset name becomes the source passed to RLException.where in at, together with line and
   * column.
   */
  public ExceptionFactory(Locale locale, String rulesetName, int line, int column)
  {
    m_locale = locale;
    m_source = rulesetName;
    m_line = line;
    m_column = column;
  }

  /** The locale and ruleset name of base, at a new line and column. */
  public ExceptionFactory(ExceptionFactory base, int line, int column)
  {
    // Only the locale and ruleset name come from base; its own line and column are dropped for the
    // ones given.
    this(base.m_locale, base.m_source, line, column);
  }

  /** The locale of base, for the ruleset rulesetName, without a location. */
  public ExceptionFactory(ExceptionFactory base, String rulesetName)
  {
    this(base.m_locale, rulesetName, 0, 0);
  }

  public ExceptionFactory(Locale locale)
  {
    // No source, and line and column 0, the same pair the rulesetName constructor uses for a
    // factory without a location.
    this(locale, null, 0, 0);
  }

  /** This factory's location in positions 0 to 4, then msgArgs from position 5. */
  private Object[] at(Object... msgArgs)
  {
    // Location slots first, then the message arguments in order: for createMemberException(c, m)
    // the array is WHERE_ARGS + 2 long, with c at WHERE_ARGS and m after it. With no msgArgs, as
    // in createArgTypeInvocationException, only the location is filled.
    Object[] args = new Object[WHERE_ARGS + msgArgs.length];
    RLException.where(args, m_source, m_line, m_column);
    System.arraycopy(msgArgs, 0, args, WHERE_ARGS, msgArgs.length);
    return args;
  }

  private RLException rl(String msgID, Object... msgArgs)
  {
    // A plain RLException without a cause; creators needing a cause or a subclass call a
    // constructor themselves, as createArithmeticException does.
    return new RLException(msgID, at(msgArgs), m_locale, null);
  }

  private TypeCheckException tc(String msgID, Object... msgArgs)
  {
    // Same argument layout as rl, but the class most of the parser and analyzer creators return.
    return new TypeCheckException(msgID, at(msgArgs), m_locale, null);
  }

  //==================
  // Errors used across the session, analyzer and runtime
  //==================

  public UndefinedException createUndefinedException(String name)
  {
    // The undefined name is the one message argument after the location.
    return new UndefinedException(K_UNDEF, at(name), m_locale, null);
  }

  public TypeCheckException createConversionException(String fromType, String toType)
  {
    return tc(K_CONVERT, fromType, toType);
  }

  public InvocationException createArgTypeInvocationException()
  {
    return new InvocationException(K_ARGTYPE, at(), m_locale, null);
  }

  public RLException createFreezeViolationException()
  {
    // Unlike the other creators, these two pass an empty array instead of at(), so the message has
    // neither location nor arguments even when the factory has a location.
    return new RLException(K_FRZ_VIOL, new Object[0], m_locale, null);
  }

  public RLException createPeerViolationException()
  {
    return new RLException(K_PEER_VIOL, new Object[0], m_locale, null);
  }

  public RLException createNullPointerException()
  {
    return rl(K_NULLPTR);
  }

  public RLIllegalArgumentException createIllegalArgumentException(String arg, String target)
  {
    return new RLIllegalArgumentException(K_BADARG, at(arg, target), m_locale, null);
  }

  public EngineException createEngineException(String detail)
  {
    // The detail fills the single message slot; the overload below also keeps the given Throwable
    // as the cause.
    return new EngineException(K_INTERNALE, at(detail), m_locale, null);
  }

  public EngineException createEngineException(String detail, Throwable cause)
  {
    return new EngineException(K_INTERNALE, at(detail), m_locale, cause);
  }

  public JavaException createJavaException(Throwable cause)
  {
    // Nothing beyond the location goes into the arguments; the Java Throwable is carried only as
    // the cause.
    return new JavaException(K_JAVA, at(), m_locale, cause);
  }

  public RLException createArrayIndexOutOfBoundsException(int index)
  {
    // The index is boxed to Integer to fit the Object[] arguments, as the count and step limit are
    // below.
    return rl(K_AR_INDEX, Integer.valueOf(index));
  }

  public RLException createArrayStoreException()
  {
    return rl(K_AR_STORE);
  }

  public RLException createNegativeArraySizeException()
  {
    return rl(K_AR_NEG);
  }

  public RLException createArithmeticException(ArithmeticException e)
  {
    // The Java exception supplies both the message argument, its getMessage text, and the cause; a
    // null message is passed on as null.
    return new RLException(K_ARITH, at(e.getMessage()), m_locale, e);
  }

  public RLException createClassCastException(String typeName)
  {
    return rl(K_CAST, typeName);
  }

  public RLException createRecursiveRunException()
  {
    return rl(K_RUNRECURS);
  }

  public RLException createMethodAccessRLNPE(String method, String className)
  {
    return rl(K_MARLNPE, method, className);
  }

  public RLException createPropertyAccessRLNPE(String property, String className)
  {
    return rl(K_PARLNPE, property, className);
  }

  public RLException createFieldAccessRLNPE(String field, String className)
  {
    return rl(K_FARLNPE, field, className);
  }

  public RLException createArrayAccessRLNPE()
  {
    return rl(K_AARLNPE);
  }

  public RLException createComparableRLNPE(String op)
  {
    return rl(K_CORLNPE, op);
  }

  public RLException createRuntimeMultipleInheritanceException(MultipleInheritanceException e)
  {
    // Wraps an analyzer-time exception for the runtime: only the location as arguments, with the
    // original kept as the cause, so its own message stays on it.
    return new RLException(K_MULTINWRP, at(), m_locale, e);
  }

  public RLException createRuntimeFactClassException(FactClassException e)
  {
    return new RLException(K_FACTCLWRP, at(), m_locale, e);
  }

  //==================
  // Parser and analyzer errors
  //==================

  public RLException createSyntaxException(String found, String expected)
  {
    return rl(K_PARSE1, found, expected);
  }

  /** The expected tokens are listed one to a line. */
  public RLException createSyntaxException(String found, List<String> expected)
  {
    // Joins with a newline and a space, so ["a", "b"] gives "a\n b"; one item passes unchanged and
    // an empty list gives an empty string.
    return rl(K_PARSE2, found, String.join("\n ", expected));
  }

  public TypeCheckException createAssignmentException()
  {
    return tc(K_ASSIGN);
  }

  public TypeCheckException createAddOperandException()
  {
    return tc(K_ADD_OP);
  }

  public TypeCheckException createBooleanOperandException(String op)
  {
    return tc(K_BOOL_OP, op);
  }

  public TypeCheckException createNumericOperandException(String op)
  {
    return tc(K_NUM_OP, op);
  }

  public TypeCheckException createEqualityOperandException(String op)
  {
    return tc(K_EQ_OP, op);
  }

  public TypeCheckException createInequalityOperandException(String op)
  {
    return tc(K_INEQ_OP, op);
  }

  public TypeCheckException createExistsOperandException()
  {
    return tc(K_EXISTS_OP);
  }

  public TypeCheckException createInstanceofOperandException()
  {
    return tc(K_INSTOF_OP);
  }

  public InvocationException createArgCountInvocationException()
  {
    return new InvocationException(K_ARGCOUNT, at(), m_locale, null);
  }

  public TypeCheckException createNestedArrayException()
  {
    return tc(K_NESTARRAY);
  }

  public TypeCheckException createLogicalCountException(int count)
  {
    return tc(K_LOG_CNT, Integer.valueOf(count));
  }

  public TypeCheckException createInConditionException(String construct)
  {
    return tc(K_IN_COND, construct);
  }

  public TypeCheckException createOutsideConditionException(String construct)
  {
    return tc(K_OUT_COND, construct);
  }

  public TypeCheckException createPatternExpressionException()
  {
    return tc(K_PAT_EXPR);
  }

  public TypeCheckException createPatternNewException()
  {
    return tc(K_PAT_NEW);
  }

  public TypeCheckException createPatternCallException()
  {
    return tc(K_PAT_CALL);
  }

  public FactClassException createFactClassException(String name)
  {
    return new FactClassException(K_FACTCLASS, at(name), m_locale, null);
  }

  public MultipleInheritanceException createMultipleInheritanceException(String factClass,
                                                                         String super1,
                                                                         String super2)
  {
    // Three message arguments in this order: the fact class, then the two supertypes that clash.
    return new MultipleInheritanceException(K_MULTINHRT, at(factClass, super1, super2),
                                            m_locale, null);
  }

  public TypeCheckException createMultipleDefinitionException(String name)
  {
    return tc(K_MULTIPLE, name);
  }

  public TypeCheckException createMemberException(String className, String member)
  {
    return tc(K_MEMBER, className, member);
  }

  public TypeCheckException createStaticMemberException(String className, String member)
  {
    return tc(K_SMEMBER, className, member);
  }

  public TypeCheckException createPublicMemberException(String className, String member)
  {
    return tc(K_PMEMBER, className, member);
  }

  public TypeCheckException createBadActionException()
  {
    return tc(K_BADACT);
  }

  public TypeCheckException createHidePropertyException()
  {
    return tc(K_HIDEPROP);
  }

  public TypeCheckException createFinalClassException(String finalClass, String subclass)
  {
    return tc(K_FINAL, finalClass, subclass);
  }

  public TypeCheckException createHideException(String property)
  {
    return tc(K_HIDE, property);
  }

  public TypeCheckException createExposeException(String property)
  {
    return tc(K_EXPOSE, property);
  }

  public TypeCheckException createArrayTargetException()
  {
    return tc(K_AR_TARG);
  }

  public TypeCheckException createArrayIndexTypeException()
  {
    return tc(K_AR_ITYPE);
  }

  public TypeCheckException createLogicalValueException(String value)
  {
    return tc(K_NPOS_LOG, value);
  }

  public TypeCheckException createRLExtendsJavaException(String className)
  {
    return tc(K_RLXJAVA, className);
  }

  public TypeCheckException createConstructorException(String className)
  {
    return tc(K_CTOR, className);
  }

  public TypeCheckException createMissingReturnException()
  {
    return tc(K_FCNRET);
  }

  public TypeCheckException createReturnException()
  {
    return tc(K_RETURN);
  }

  public TypeCheckException createCatchException()
  {
    return tc(K_CATCH);
  }

  public TypeCheckException createAggregateException(String aggregate, String type)
  {
    return tc(K_AGG, aggregate, type);
  }

  //==================
  // Runtime errors
  //==================

  public RLException createEmptyRulesetStackException()
  {
    return rl(K_RSS_EMPTY);
  }

  public RLException createDuplicateRulesetException(String rulesetName)
  {
    return rl(K_RSS_DUP, rulesetName);
  }

  public RLException createUndefinedRulesetException(String rulesetName)
  {
    return rl(K_RS_UNDEF, rulesetName);
  }

  public RLException createMultipleResultException(String factType)
  {
    return rl(K_MULTRES, factType);
  }

  public RLException createStepLimitException(int limit)
  {
    // The limit reached is the one message argument, boxed to Integer.
    return rl(K_STEPLIMIT, Integer.valueOf(limit));
  }
}
