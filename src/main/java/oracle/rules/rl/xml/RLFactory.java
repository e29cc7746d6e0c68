/*
 * Creates each node type of the ruleset tree through its own method, one per concrete node class,
 * each returning a fresh instance from that class's no-argument constructor. The factory holds no
 * state, so one instance can be shared and serialized. Fields and lists of each new node are left
 * as its class initializes them.
 */
package oracle.rules.rl.xml;

import java.io.Serializable;

/**
 * Factory of the nodes of a ruleset tree. Every node starts empty, with line and column 0.
 */
public class RLFactory implements Serializable
{
  /**
   * Takes no arguments and does nothing; the factory has no fields.
   */
  public RLFactory()
  {
  }

  /**
   * The new root has an empty item list and a null name and source.
   */
  public RulesetType createRulesetType()
  {
    return new RulesetType();
  }

  public TypeType createTypeType()
  {
    return new TypeType();
  }

  public FunctionType createFunctionType()
  {
    return new FunctionType();
  }

  public ParameterType createParameterType()
  {
    return new ParameterType();
  }

  public ImportType createImportType()
  {
    return new ImportType();
  }

  public FactClassType createFactClassType()
  {
    return new FactClassType();
  }

  public ClassType createClassType()
  {
    return new ClassType();
  }

  /**
   * The new property has a null init, which stands for a property with no initializer.
   */
  public PropertyType createPropertyType()
  {
    return new PropertyType();
  }

  public VariableType createVariableType()
  {
    return new VariableType();
  }

  /**
   * A new rule has priority 0, logicalCount 0, a null logical text and an empty action list.
   */
  public RuleType createRuleType()
  {
    return new RuleType();
  }

  public ExpressionStatementType createExpressionStatementType()
  {
    return new ExpressionStatementType();
  }

  public BlockType createBlockType()
  {
    return new BlockType();
  }

  /**
   * The else list starts empty, which is what marks an if statement without an else.
   */
  public IfType createIfType()
  {
    return new IfType();
  }

  public WhileType createWhileType()
  {
    return new WhileType();
  }

  public ForType createForType()
  {
    return new ForType();
  }

  /**
   * The new try statement has a null finally list, which reads as no finally block, so callers set
   * one only when the text has finally.
   */
  public TryType createTryType()
  {
    return new TryType();
  }

  public CatchType createCatchType()
  {
    return new CatchType();
  }

  public ThrowType createThrowType()
  {
    return new ThrowType();
  }

  public SynchronizedType createSynchronizedType()
  {
    return new SynchronizedType();
  }

  /**
   * The new return has a null expression, the form of a bare return.
   */
  public ReturnType createReturnType()
  {
    return new ReturnType();
  }

  public BreakType createBreakType()
  {
    return new BreakType();
  }

  public ContinueType createContinueType()
  {
    return new ContinueType();
  }

  public ModifyType createModifyType()
  {
    return new ModifyType();
  }

  public PropertyValueType createPropertyValueType()
  {
    return new PropertyValueType();
  }

  /**
   * The literal starts with a null kind and a null value, so a null value alone does not mark a
   * null literal; the kind does.
   */
  public LiteralType createLiteralType()
  {
    return new LiteralType();
  }

  public NameType createNameType()
  {
    return new NameType();
  }

  public MemberType createMemberType()
  {
    return new MemberType();
  }

  public CallType createCallType()
  {
    return new CallType();
  }

  public NewType createNewType()
  {
    return new NewType();
  }

  /**
   * The returned array creation has both size and initializer null until one of them is set.
   */
  public NewArrayType createNewArrayType()
  {
    return new NewArrayType();
  }

  public IndexType createIndexType()
  {
    return new IndexType();
  }

  public CastType createCastType()
  {
    return new CastType();
  }

  public InstanceOfType createInstanceOfType()
  {
    return new InstanceOfType();
  }

  public UnaryType createUnaryType()
  {
    return new UnaryType();
  }

  public BinaryType createBinaryType()
  {
    return new BinaryType();
  }

  public AssignType createAssignType()
  {
    return new AssignType();
  }

  public FactPatternType createFactPatternType()
  {
    return new FactPatternType();
  }

  public ExistsType createExistsType()
  {
    return new ExistsType();
  }

  public AggregateType createAggregateType()
  {
    return new AggregateType();
  }
}
