package oracle.rules.rl.engine.nre;

import java.util.List;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.FuncallValue;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

/**
 * Builds one rule of the NRE: the translator calls the methods in the text order of the
 * condition, then setActions and finish.
 *
 * The condition becomes a CE tree under a root AndCE. Each pattern starts a TestCE leaf that
 * binds it and takes the tests that follow it; not, exists, or and a parenthesised conjunction
 * are containers of such leaves; an aggregate is a leaf of its own pattern and tests. With a
 * logical count n, the first top-level elements up to the n-th pattern go into a LogicalCE.
 */
class RuleBuilder {
  private NRE nre;

  private NRRule rule;

  private Context context;

  private RuleContext ruleContext;

  private AndCE root;

  /** The leaf that takes the next tests, or null when the next test needs a new one. */
  private CE leaf;

  /** The open logical CE, or null. */
  private LogicalCE logical;

  /** Number of top-level patterns in the logical CE so far. */
  private int logicalPatterns;

  private Funcall[] actions = new Funcall[0];

  RuleBuilder(NRE nre, String rulesetName, String ruleName, int priority, int logicalCount)
    throws RLException {
    this.nre = nre;
    this.rule = new NRRule(ruleName, nre.addRuleset(rulesetName), priority);
    this.context = new Context(nre.getExceptionFactory(), nre.getSymbols(),
                               nre.getBuiltinSymbols(), false);
    this.ruleContext = new RuleContext(this.rule);
    this.context.pushRuleContext(this.ruleContext);
    this.ruleContext.setLogicalCount(logicalCount);
    this.root = new AndCE(this.rule);
    this.ruleContext.pushCE(this.root);
    if (logicalCount > 0) {
      this.logical = new LogicalCE(this.rule, nre);
      this.root.addCE(this.logical);
      this.ruleContext.pushCE(this.logical);
    }
  }


  /**
   * Adds the pattern <code>fact className variable</code>; its binding is the value of the
   * variable.
   */
  PatternBinding addPattern(String className, boolean java, String variable)
    throws RLException {
    CE container = beginElement();
    newLeaf(container);
    RLPattern pattern = new RLPattern(className, java);
    PatternBinding binding = new PatternBinding(className, this.rule.getSignatureSize(),
                                                variable, java);
    pattern.setPatternBinding(binding);
    this.rule.addPattern(pattern);
    this.ruleContext.setCurrentPattern(pattern);

    FactTypeInfo info = this.rule.getFactTypeInfo(className);
    if (info == null) {
      info = new FactTypeInfo(java ? this.nre.findClass(className)
                                   : RLClass.forName(className, this.nre.getRLSession()));
      this.rule.putFactTypeInfo(className, info);
    }
    this.ruleContext.setInAggregateNotExists(info);
    if (container == this.logical) {
      this.logicalPatterns++;
    }
    return binding;
  }


  /**
   * Returns the value of <code>v.property</code> for the pattern bound to <code>v</code>.
   */
  Value getPropertyBinding(PatternBinding pattern, String property) throws RLException {
    RLPattern.Slot slot = this.rule.getSignature().get(pattern.getIndex())
      .getSlot(property, this.context, this.nre);
    slot.setBinding(this.context, this.nre);
    return slot.getBinding();
  }


  /**
   * Adds a boolean test of the current scope.
   */
  void addTest(Value test) throws RLException {
    if (this.leaf == null) {
      newLeaf(this.ruleContext.currentCE());
    }
    this.leaf.addToTestFC(test);
  }


  void beginAnd() throws RLException {
    begin(new AndCE(this.rule));
  }


  void beginOr() throws RLException {
    begin(new OrCE(this.rule));
  }


  void beginNot() throws RLException {
    begin(new NotCE(this.rule, this.nre));
  }


  void beginExists() throws RLException {
    begin(new ExistsCE(this.rule, this.nre));
  }


  /**
   * Begins <code>aggregate fact T v [&amp;&amp; test] : f(arg) as variable</code>: one pattern and
   * its tests follow, then setAggregateArgument and end. The binding is the value of the
   * variable; it reads the result at the position of the aggregate's pattern.
   */
  AggregateResultBinding beginAggregate(String aggregateClass, Class resultType, String variable)
    throws RLException {
    AggregateResultBinding binding =
      new AggregateResultBinding(this.rule.getSignatureSize(), resultType, variable);
    AggregateCE aggregate = new AggregateCE(this.rule, this.nre, aggregateClass);
    begin(aggregate);
    aggregate.setTestFC(new Funcall("and", this.nre));
    return binding;
  }


  void setAggregateArgument(Value argument) throws RLException {
    ((AggregateCE)this.ruleContext.currentCE()).setArgument(argument);
  }


  /**
   * Closes the innermost begin.
   */
  void end() throws RLException {
    closeLeaf();
    this.ruleContext.popCE().finish();
  }


  void setActions(Funcall[] actions) {
    this.actions = actions;
  }


  /**
   * Completes the rule, registers it in its ruleset (replacing a rule of the same name) and
   * matches it against the facts in working memory.
   */
  NRRule finish() throws RLException {
    closeLeaf();
    if (this.ruleContext.currentCE() == this.logical) {
      this.ruleContext.popCE().finish();
    }
    this.root.finish();
    this.root.removeNoopCEs();
    this.rule.setActions(this.actions);
    CE ce;
    try {
      ce = this.root.canonicalize(this.nre);
    } catch (CloneNotSupportedException e) {
      throw this.nre.getExceptionFactory().createEngineException("canonicalize", e);
    }
    addTestedProperties(ce);
    if (ce instanceof OrCE) {
      List<CE> alternatives = ce.getCEs();
      this.rule.setCE(alternatives.get(0));
      NRRule last = this.rule;
      for (int i = 1; i < alternatives.size(); i++) {
        NRRule sub = this.rule.newSubrule(alternatives.get(i));
        last.setSubrule(sub);
        last = sub;
      }
    } else {
      this.rule.setCE(ce);
    }
    this.nre.addRule(this.rule);
    return this.rule;
  }


  /**
   * Closes the open leaf and, when the logical CE already holds its patterns and a new top-level
   * element begins, the logical CE. Returns the container of the new element.
   */
  private CE beginElement() throws RLException {
    closeLeaf();
    CE container = this.ruleContext.currentCE();
    if (container == this.logical && this.logicalPatterns >= this.ruleContext.getLogicalCount()) {
      this.ruleContext.popCE().finish();
      container = this.ruleContext.currentCE();
    }
    return container;
  }


  /**
   * Makes the leaf that binds the next pattern and takes the next tests: a new TestCE in the
   * container, or the aggregate itself.
   */
  private void newLeaf(CE container) throws RLException {
    if (container instanceof AggregateCE) {
      this.leaf = container;
    } else {
      this.leaf = new TestCE(this.rule);
      container.addCE(this.leaf);
      this.leaf.setTestFC(new Funcall("and", this.nre));
    }
  }


  private void begin(CE ce) throws RLException {
    beginElement().addCE(ce);
    this.ruleContext.pushCE(ce);
  }


  private void closeLeaf() throws RLException {
    if (this.leaf != null && this.leaf != this.ruleContext.currentCE()) {
      this.leaf.finish();
    }
    this.leaf = null;
  }


  /**
   * Records, in the fact type information, the properties that the tests and the aggregate
   * arguments read; a test on the fact itself reads all its properties.
   */
  private void addTestedProperties(CE ce) throws RLException {
    addTestedProperties(ce.getTests());
    if (ce instanceof AggregateCE) {
      addTestedProperties(((AggregateCE)ce).getArgument());
    }
    for (CE child : ce.getCEs()) {
      addTestedProperties(child);
    }
  }


  private void addTestedProperties(Value v) throws RLException {
    if (v instanceof FuncallValue) {
      Funcall f = v.funcallValue(null);
      for (int i = 1; i < f.size(); i++) {
        addTestedProperties(f.get(i));
      }
    } else if (v instanceof RLFactPropertyBinding) {
      RLFactPropertyBinding b = (RLFactPropertyBinding)v;
      typeInfo(b.getIndex()).addTestedProperty(b.getPropertyName());
    } else if (v instanceof JavaFactPropertyBinding) {
      JavaFactPropertyBinding b = (JavaFactPropertyBinding)v;
      typeInfo(b.getIndex()).addTestedProperty(b.getPropertyName());
    } else if (v instanceof PatternBinding) {
      FactTypeInfo info = typeInfo(((PatternBinding)v).getIndex());
      Object cls = info.getFactTypeClass();
      if (cls instanceof RLClass) {
        RLProperty[] props = ((RLClass)cls).getProperties();
        for (int i = 0; props != null && i < props.length; i++) {
          info.addTestedProperty(props[i].getName());
        }
      } else {
        for (String name : this.nre.getClassRegister()
               .getLoadedClass(((Class)cls).getName(), this.nre)
               .getPropertyDescriptorMap().keySet()) {
          info.addTestedProperty(name);
        }
      }
    }
  }


  private FactTypeInfo typeInfo(int position) {
    return this.rule.getFactTypeInfo(this.rule.getSignature().get(position).getTypeName());
  }
}
