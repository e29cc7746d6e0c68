/*
 * Turns RL source text into a tree of factory-made nodes by recursive descent, with private
 * methods that follow the grammar. parse reads the whole input into a string, and ruleset() walks
 * the items. Items go down through statement(), then the chain of expression levels from
 * assignment to unary and primary, and then the type readers. All reading goes through a lookahead
 * list that the tokenizer fills on demand: peek looks ahead without consuming, next consumes, and
 * accept and expect build on them. This lets choices such as declaration versus expression, or
 * cast versus parenthesis, be made by peeking several tokens ahead. The exception factory is
 * shared state: once a ruleset name is read, the parser and tokenizer both get one wrapped with
 * that name, and each error wraps it again with the line and column of the offending token.
 */
package oracle.rules.rl.analyze;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.rules.rl.analyze.RulesetTokenizer.Kind;
import oracle.rules.rl.analyze.RulesetTokenizer.Token;
import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.xml.AggregateType;
import oracle.rules.rl.xml.AssignType;
import oracle.rules.rl.xml.BinaryType;
import oracle.rules.rl.xml.BlockType;
import oracle.rules.rl.xml.CallType;
import oracle.rules.rl.xml.CastType;
import oracle.rules.rl.xml.CatchType;
import oracle.rules.rl.xml.ClassType;
import oracle.rules.rl.xml.ExistsType;
import oracle.rules.rl.xml.ExpressionStatementType;
import oracle.rules.rl.xml.ExpressionType;
import oracle.rules.rl.xml.FactClassType;
import oracle.rules.rl.xml.FactPatternType;
import oracle.rules.rl.xml.ForType;
import oracle.rules.rl.xml.FunctionType;
import oracle.rules.rl.xml.IfType;
import oracle.rules.rl.xml.ImportType;
import oracle.rules.rl.xml.IndexType;
import oracle.rules.rl.xml.InstanceOfType;
import oracle.rules.rl.xml.LiteralType;
import oracle.rules.rl.xml.MemberType;
import oracle.rules.rl.xml.ModifyType;
import oracle.rules.rl.xml.NameType;
import oracle.rules.rl.xml.NewArrayType;
import oracle.rules.rl.xml.NewType;
import oracle.rules.rl.xml.NodeType;
import oracle.rules.rl.xml.ParameterType;
import oracle.rules.rl.xml.PropertyType;
import oracle.rules.rl.xml.PropertyValueType;
import oracle.rules.rl.xml.RLFactory;
import oracle.rules.rl.xml.ReturnType;
import oracle.rules.rl.xml.RuleType;
import oracle.rules.rl.xml.RulesetType;
import oracle.rules.rl.xml.StatementType;
import oracle.rules.rl.xml.SynchronizedType;
import oracle.rules.rl.xml.ThrowType;
import oracle.rules.rl.xml.TryType;
import oracle.rules.rl.xml.TypeType;
import oracle.rules.rl.xml.UnaryType;
import oracle.rules.rl.xml.VariableType;
import oracle.rules.rl.xml.WhileType;

/**
 * Parses RL text into a ruleset tree, by recursive descent. Every node gets the line and column
 * of its first token; a syntax error is reported at the token where it is found, with what was
 * expected there.
 */
public class RulesetParser
{
  /**
   * Keywords that name primitive types. Declarations, casts and types accept them where a type may
   * start, and a cast to one is taken whatever follows the parenthesis.
   */
  private static final Set<String> PRIMITIVES = new HashSet<String>(Arrays.asList(
    "boolean", "byte", "short", "char", "int", "long", "float", "double"));

  /**
   * The keywords that primary() can start an expression with. statement() uses them so that any
   * other keyword at the start of a statement is reported as "a statement" expected, rather than
   * failing deeper with "an expression".
   */
  private static final Set<String> EXPRESSION_WORDS = new HashSet<String>(Arrays.asList(
    "new", "true", "false", "null", "fact", "exists", "aggregate"));

  /**
   * Source of tokens, read only through peek, which fills ahead as far as a lookahead needs.
   */
  private RulesetTokenizer tokenizer;
  /** The tokens read ahead, the current one first. */
  private List<Token> ahead = new ArrayList<Token>();
  /**
   * Creates every node; each node is positioned with pos or from right after it is made.
   */
  private RLFactory factory;
  /**
   * Base for all syntax errors. ruleset() replaces it once with one that carries the ruleset name,
   * and errorFound wraps it per error with a line and column.
   */
  private ExceptionFactory xf;

  private RulesetParser(String text, RLFactory factory, ExceptionFactory xf)
  {
    tokenizer = new RulesetTokenizer(text, xf);
    this.factory = factory;
    this.xf = xf;
  }

  /**
   * The tree of the text read from r; its nodes come from factory, syntax errors from xf.
   */
  public static RulesetType parse(Reader r, RLFactory factory, ExceptionFactory xf)
    throws RLException
  {
    StringBuilder b = new StringBuilder();
    char[] buf = new char[4096];
    try
    {
      // Reads until read returns zero or less, that is -1 at end of input, and appends only the n
      // chars filled each time.
      for (int n; (n = r.read(buf)) > 0; )
        b.append(buf, 0, n);
    }
    catch (IOException e)
    {
      // An I/O failure is rethrown as an RLException made by xf, so callers handle only
      // RLException.
      throw xf.createJavaException(e);
    }
    // Parsing starts only once all input is in memory; the parser instance lives for this one
    // call.
    return new RulesetParser(b.toString(), factory, xf).ruleset();
  }

  /** One "ruleset NAME { items }" or bare items. */
  private RulesetType ruleset() throws RLException
  {
    // The ruleset node takes the position of the first token, either "ruleset" or the first item.
    RulesetType rst = pos(factory.createRulesetType(), peek(0));
    if (accept("ruleset"))
    {
      // Here ahead is empty, since accept and ident each consumed what they peeked. So the factory
      // set on the next line reaches every token the tokenizer reads from now on.
      rst.setQname(ident());
      // the errors after the name are in this ruleset
      xf = tokenizer.xf = new ExceptionFactory(xf, rst.getQname());
      expect("{");
      while (!accept("}"))
      {
        // Without this check, an unclosed ruleset would reach item() at end of input and report "a
        // statement" instead of the missing brace.
        if (peek(0).kind == Kind.EOF)
          throw error(peek(0), q("}"));
        item(rst.getItems());
      }
      // Any text after the closing brace is an error, so a named ruleset must be the whole input.
      if (peek(0).kind != Kind.EOF)
        throw error(peek(0), "end of input");
    }
    else
      while (peek(0).kind != Kind.EOF)
        item(rst.getItems());
    return rst;
  }

  /**
   * Dispatches on the first token, using one more token to tell "fact class" from a statement that
   * begins with a fact pattern. Anything else falls through to statement(), so statements may
   * stand at top level.
   */
  private void item(List<NodeType> items) throws RLException
  {
    Token t = peek(0);
    if (t.is("import"))
      items.add(importItem());
    else if (t.is("fact") && peek(1).is("class"))
      items.add(factClass());
    else if (t.is("class"))
    {
      next();
      ClassType c = pos(factory.createClassType(), t);
      c.setQname(ident());
      if (accept("extends"))
        c.setExtends(qualifiedName());
      // After a bare name the only other choice is "extends". After an extends name, qualifiedName
      // has stopped, so a "." that continues the name is the alternative listed.
      expect("{", c.getExtends() == null ? "extends" : ".");
      classBody(c);
      items.add(c);
    }
    else if (t.is("function"))
      items.add(function());
    else if (t.is("rule"))
      items.add(rule());
    else
      items.add(statement());
  }

  /** import a.b.C; or import a.b.*; */
  private ImportType importItem() throws RLException
  {
    // next() consumes "import" and gives the node its position.
    ImportType it = pos(factory.createImportType(), next());
    StringBuilder name = new StringBuilder(ident());
    while (accept("."))
    {
      // A "*" ends the name: "import a.b.*;" stores name "a.b" with onDemand true.
      if (accept("*"))
      {
        it.setOnDemand(true);
        break;
      }
      if (peek(0).kind != Kind.IDENT)
        throw error(peek(0), "an identifier", q("*"));
      name.append('.').append(next().text);
    }
    it.setName(name.toString());
    // After "*" only ";" can follow. After a name segment the error also lists ".", since the name
    // could go on.
    if (it.isOnDemand())
      expect(";");
    else
      expect(";", ".");
    return it;
  }

  /**
   * fact class a.b.C; or with a body of "property p;" and "hide property q;" entries: a Java
   * class made a fact type. With "extends" or a body of typed properties: an RL fact class.
   */
  private NodeType factClass() throws RLException
  {
    // t is "fact" and positions the node; the second next() skips "class", which item() already
    // checked.
    Token t = next();
    next();
    String name = qualifiedName();
    // && binds tighter than ||. An RL class is chosen on "extends", or on a "{" that opens a
    // non-empty body whose first entry is not a Java fact entry. So "fact class C;" and "fact
    // class C {}" both give a FactClassType with no properties.
    if (at("extends") || at("{") && !at("}", 1) && !isJavaFactEntry())
    {
      ClassType c = pos(factory.createClassType(), t);
      c.setFact(true);
      c.setQname(name);
      if (accept("extends"))
        c.setExtends(qualifiedName());
      expect("{", ".");
      classBody(c);
      return c;
    }
    FactClassType f = pos(factory.createFactClassType(), t);
    f.setClassName(name);
    if (accept(";"))
      return f;
    // Reached when there is no ";" and no RL-class opening. Here "{" opens a body of Java fact
    // entries; otherwise the error lists every token that could have followed the name.
    expect("{", ";", ".", "extends");
    while (!accept("}"))
    {
      // "hide" and "property" are matched as identifiers, not keywords, so they stay usable as
      // names elsewhere.
      boolean hide = atWord("hide");
      if (hide)
        next();
      if (!atWord("property"))
        throw hide ? error(peek(0), q("property")) : error(peek(0), q("property"), q("hide"), q("}"));
      next();
      // "hide property *;" sets hideAll instead of naming one property; a "*" after a plain
      // "property" is an error.
      if (hide && accept("*"))
        f.setHideAll(true);
      else if (peek(0).kind != Kind.IDENT)
        throw hide ? error(peek(0), "an identifier", q("*")) : error(peek(0), "an identifier");
      else
        (hide ? f.getHideProperty() : f.getProperty()).add(next().text);
      expect(";");
    }
    return f;
  }

  /** Whether the token after "{" starts "property p;" or "hide property ...". */
  private boolean isJavaFactEntry() throws RLException
  {
    // Token 0 is the "{". "property p;" needs exactly an identifier and ";" at tokens 2 and 3. A
    // body starting "property p;" is therefore read as Java entries, though it would also fit a
    // property p of a type named property; "property p = 1;" goes to the RL class body.
    return atWord("property", 1) && peek(2).kind == Kind.IDENT && at(";", 3)
      || atWord("hide", 1) && atWord("property", 2);
  }

  /** The properties "[final] T p [= init];" up to the closing brace. */
  private void classBody(ClassType c) throws RLException
  {
    while (!accept("}"))
    {
      Token t = peek(0);
      // Checking before the node is made lets the error list everything that may start an entry,
      // including the closing brace.
      if (!t.is("final") && !isTypeStart(t))
        throw error(t, q("}"), q("final"), "a type");
      PropertyType p = pos(factory.createPropertyType(), t);
      p.setFinalProperty(accept("final"));
      p.setType(type());
      p.setName(ident());
      if (accept("="))
      {
        p.setInit(expression());
        expect(";");
      }
      else
        expect(";", "=");
      c.getProperty().add(p);
    }
  }

  /** function name(T a, U b) [returns T] { statements } */
  private FunctionType function() throws RLException
  {
    // t, the "function" token, also positions the void return type when there is no returns
    // clause.
    Token t = next();
    FunctionType f = pos(factory.createFunctionType(), t);
    f.setQname(ident());
    expect("(");
    // Parameters are comma-separated "T name" pairs; "()" gives an empty list, and a trailing
    // comma fails in type().
    if (!accept(")"))
    {
      do
      {
        ParameterType p = pos(factory.createParameterType(), peek(0));
        p.setType(type());
        p.setName(ident());
        f.getParameter().add(p);
      }
      while (accept(","));
      expect(")", ",");
    }
    // "returns" is an identifier word, not a keyword; "void" after it is checked for here and
    // gives a VOID type.
    if (atWord("returns"))
    {
      next();
      f.setReturns(at("void") ? voidType(next()) : type());
    }
    else
    {
      f.setReturns(voidType(t));
      // Checked here so the error also names "returns"; block() alone would report only "{".
      if (!at("{"))
        throw error(peek(0), q("{"), q("returns"));
    }
    block(f.getBody());
    return f;
  }

  /** rule name { [priority = n;] [logical = n or true;] if (condition) { statements } } */
  private RuleType rule() throws RLException
  {
    // next() consumes "rule" and positions the node.
    RuleType r = pos(factory.createRuleType(), next());
    r.setQname(ident());
    expect("{");
    while (true)
    {
      // The settings may come in any order and may repeat, with each later one overwriting the
      // earlier. "priority" and "logical" count as settings only when "=" follows them.
      if (atWord("priority") && at("=", 1))
      {
        next();
        next();
        // n is the first token of the number, the "-" if present, so the literal is positioned
        // there.
        Token n = peek(0);
        boolean minus = accept("-");
        if (peek(0).kind != Kind.INT)
          throw error(peek(0), "an integer");
        // An INT literal's value is an Integer, so the cast holds. literal() rejects values
        // outside the int range: priority = 3000000000 fails there, while priority = -5 stores -5.
        r.setPriority((Integer) literal(next(), minus, n).getValue());
      }
      else if (atWord("logical") && at("=", 1))
      {
        next();
        next();
        if (accept("true"))
          r.setLogical("true");
        else
        {
          boolean minus = accept("-");
          if (peek(0).kind != Kind.INT)
            throw minus ? error(peek(0), "an integer") : error(peek(0), q("true"), "an integer");
          // The logical value is kept as text, such as "-2", with no range check.
          r.setLogical((minus ? "-" : "") + next().text);
        }
      }
      else
        break;
      expect(";");
    }
    // After the settings the rule needs "if"; the error lists the setting words too, since another
    // setting could have come.
    expect("if", "priority", "logical");
    expect("(");
    r.setCondition(expression());
    expect(")");
    // A rule holds one condition and no else; the block becomes the action, and the rule's own "}"
    // must follow it.
    block(r.getAction());
    expect("}");
    return r;
  }

  /** { statements } into list. */
  private void block(List<StatementType> list) throws RLException
  {
    expect("{");
    while (!accept("}"))
    {
      // Reports the missing "}" at end of input, instead of letting statement() report "a
      // statement".
      if (peek(0).kind == Kind.EOF)
        throw error(peek(0), q("}"));
      list.add(statement());
    }
  }

  /** The body of if, else, while and for: the statements of a block, else the one statement. */
  private void body(List<StatementType> list) throws RLException
  {
    // Flattening gives the same list for "if (c) { a; }" and "if (c) a;". A block nested inside
    // the braces is kept as a BlockType.
    StatementType s = statement();
    if (s instanceof BlockType)
      list.addAll(((BlockType) s).getStatement());
    else
      list.add(s);
  }

  private StatementType statement() throws RLException
  {
    // Dispatches on the first token only, except that a declaration needs the lookahead of
    // isDeclaration.
    Token t = peek(0);
    if (t.is("{"))
    {
      BlockType b = pos(factory.createBlockType(), t);
      block(b.getStatement());
      return b;
    }
    if (t.is("if"))
    {
      next();
      IfType s = pos(factory.createIfType(), t);
      s.setCondition(condition());
      body(s.getThen());
      // The body's own if is parsed first, so in "if (a) if (b) x; else y;" the else goes to the
      // inner if.
      if (accept("else"))
        body(s.getElse());
      return s;
    }
    if (t.is("while"))
    {
      next();
      WhileType s = pos(factory.createWhileType(), t);
      s.setCondition(condition());
      body(s.getBody());
      return s;
    }
    if (t.is("for"))
      return forStatement();
    if (t.is("try"))
    {
      next();
      TryType s = pos(factory.createTryType(), t);
      block(s.getBody());
      // A try may have any number of catch clauses, including none; each clause declares the type
      // and name of the caught exception.
      while (at("catch"))
      {
        CatchType c = pos(factory.createCatchType(), next());
        expect("(");
        c.setType(type());
        c.setName(ident());
        expect(")");
        block(c.getBody());
        s.getCatchClause().add(c);
      }
      if (accept("finally"))
      {
        // The finally list is made and set only when the word finally follows.
        s.setFinallyBlock(new ArrayList<StatementType>());
        block(s.getFinallyBlock());
      }
      return s;
    }
    if (t.is("throw"))
    {
      next();
      ThrowType s = pos(factory.createThrowType(), t);
      s.setExpression(expression());
      expect(";");
      return s;
    }
    if (t.is("synchronized"))
    {
      next();
      SynchronizedType s = pos(factory.createSynchronizedType(), t);
      s.setLock(condition());
      block(s.getBody());
      return s;
    }
    if (t.is("return"))
    {
      next();
      ReturnType s = pos(factory.createReturnType(), t);
      // A bare "return;" leaves the expression unset.
      if (!at(";"))
        s.setExpression(expression());
      expect(";");
      return s;
    }
    if (t.is("break") || t.is("continue"))
    {
      next();
      expect(";");
      // ";" is checked before the node is made; the node is positioned at the keyword.
      return pos(t.is("break") ? factory.createBreakType() : factory.createContinueType(), t);
    }
    if (t.is("modify"))
    {
      next();
      ModifyType s = pos(factory.createModifyType(), t);
      expect("(");
      // The form is modify(target, p: v, ...): the target, then any number of name: value pairs.
      s.setTarget(expression());
      while (accept(","))
        s.getValue().add(propertyValue());
      expect(")", ",");
      expect(";");
      return s;
    }
    // This must come before the expression case. Otherwise "T x" and "a.b.C x" would read as a
    // name followed by a stray identifier.
    if (isDeclaration())
    {
      VariableType v = variable();
      if (v.getInit() == null)
        expect(";", "=");
      else
        expect(";");
      return v;
    }
    // a word or sign that starts no expression: say a statement was expected
    if (t.kind == Kind.EOF || t.kind == Kind.KEYWORD && !EXPRESSION_WORDS.contains(t.text)
        || t.kind == Kind.OP && !t.is("(") && !t.is("-") && !t.is("!"))
      throw error(t, "a statement");
    // Any other start, such as an identifier, a literal, "(", "-", "!" or an expression keyword,
    // makes an expression statement ended by ";".
    ExpressionStatementType s = pos(factory.createExpressionStatementType(), t);
    s.setExpression(expression());
    expect(";");
    return s;
  }

  /** ( expression ) after if, while and synchronized. */
  private ExpressionType condition() throws RLException
  {
    expect("(");
    ExpressionType e = expression();
    expect(")");
    return e;
  }

  /** for (init; condition; update) body */
  private ForType forStatement() throws RLException
  {
    // next() consumes "for" and positions the node.
    ForType f = pos(factory.createForType(), next());
    expect("(");
    if (!at(";"))
      do
      {
        // In "int i = 0, j = 10", the token j is followed by "=", not by an identifier. So
        // isDeclaration is false there, and the branch below takes j as a further declarator.
        if (isDeclaration())
          f.getInit().add(variable());
        else if (!f.getInit().isEmpty() && f.getInit().get(0) instanceof VariableType)
        {
          // a further declarator of the first declaration: int i = 0, j = 10
          VariableType first = (VariableType) f.getInit().get(0);
          // A further declarator takes the first declaration's final flag and type, and has its
          // own name and optional initializer.
          VariableType v = pos(factory.createVariableType(), peek(0));
          v.setFinalVariable(first.isFinalVariable());
          v.setType(first.getType());
          v.setName(ident());
          if (accept("="))
            v.setInit(expression());
          f.getInit().add(v);
        }
        else
        {
          // Otherwise each init part is an expression, as in "i = 0, j = 1".
          ExpressionStatementType s = pos(factory.createExpressionStatementType(), peek(0));
          s.setExpression(expression());
          f.getInit().add(s);
        }
      }
      while (accept(","));
    // The init, condition and update parts may each be empty, as in "for (;;)". The error after
    // the init part also lists ",", since another part could have followed.
    expect(";", ",");
    if (!at(";"))
      f.setCondition(expression());
    expect(";");
    if (!at(")"))
      do
        f.getUpdate().add(expression());
      while (accept(","));
    expect(")", ",");
    body(f.getBody());
    return f;
  }

  /** [final] T name [= init] */
  private VariableType variable() throws RLException
  {
    // Positioned at "final" when present, else at the type's first token.
    VariableType v = pos(factory.createVariableType(), peek(0));
    v.setFinalVariable(accept("final"));
    v.setType(type());
    v.setName(ident());
    if (accept("="))
      v.setInit(expression());
    return v;
  }

  /** Whether a declaration starts here: final, a primitive type, or a type name and a name. */
  private boolean isDeclaration() throws RLException
  {
    Token t = peek(0);
    if (t.is("final") || t.kind == Kind.KEYWORD && PRIMITIVES.contains(t.text))
      return true;
    if (t.kind != Kind.IDENT)
      return false;
    // k walks past ".NAME" pairs, then "[]" pairs. For "a.b.C[] x", k goes 1, 3, 5, 7, and token
    // 7, x, is an identifier, so this is a declaration. "x = 1" stops at k = 1 on "=", and
    // "a.b();" stops at k = 3 on "(".
    int k = 1;
    while (at(".", k) && peek(k + 1).kind == Kind.IDENT)
      k += 2;
    while (at("[", k) && at("]", k + 1))
      k += 2;
    return peek(k).kind == Kind.IDENT;
  }

  /**
   * Reads "name: expression"; modify and the named form of new use it.
   */
  private PropertyValueType propertyValue() throws RLException
  {
    PropertyValueType pv = pos(factory.createPropertyValueType(), peek(0));
    pv.setName(ident());
    expect(":");
    pv.setValue(expression());
    return pv;
  }

  // Expressions, lowest precedence first.

  /** An assignment (right-associative) or a conditional-or expression. */
  private ExpressionType expression() throws RLException
  {
    // The left side is any or-level expression, and no check is made here that it can be assigned
    // to. Recursing on expression() makes "a = b = c" parse as a = (b = c).
    ExpressionType left = or();
    if (!accept("="))
      return left;
    AssignType a = from(factory.createAssignType(), left);
    a.setTarget(left);
    a.setValue(expression());
    return a;
  }

  private ExpressionType or() throws RLException
  {
    ExpressionType e = and();
    // Each level loops and reaches tighter levels by calling the next method down. Equal operators
    // group to the left: a || b || c is (a || b) || c.
    while (at("||"))
      e = binary(e, next().text, and());
    return e;
  }

  private ExpressionType and() throws RLException
  {
    ExpressionType e = equality();
    while (at("&&"))
      e = binary(e, next().text, equality());
    return e;
  }

  private ExpressionType equality() throws RLException
  {
    ExpressionType e = relational();
    while (at("==") || at("!="))
      e = binary(e, next().text, relational());
    return e;
  }

  private ExpressionType relational() throws RLException
  {
    ExpressionType e = additive();
    while (true)
    {
      // Comparisons and instanceof share one level and may mix: a < b instanceof Boolean is (a <
      // b) instanceof Boolean.
      if (at("<") || at("<=") || at(">") || at(">="))
        e = binary(e, next().text, additive());
      else if (accept("instanceof"))
      {
        InstanceOfType i = from(factory.createInstanceOfType(), e);
        i.setExpression(e);
        // The right side of instanceof is a type, not an expression.
        i.setType(type());
        e = i;
      }
      else
        return e;
    }
  }

  private ExpressionType additive() throws RLException
  {
    ExpressionType e = multiplicative();
    // a - b - c groups as (a - b) - c.
    while (at("+") || at("-"))
      e = binary(e, next().text, multiplicative());
    return e;
  }

  private ExpressionType multiplicative() throws RLException
  {
    ExpressionType e = power();
    while (at("*") || at("/") || at("%"))
      e = binary(e, next().text, power());
    return e;
  }

  /** ** is right-associative and binds tighter than * / %. */
  private ExpressionType power() throws RLException
  {
    // Calling power() again for the right side groups to the right: 2 ** 3 ** 2 is 2 ** (3 ** 2).
    // The left side comes from unary(), so -2 ** 2 is (-2) ** 2, with -2 as one literal.
    ExpressionType e = unary();
    if (at("**"))
      e = binary(e, next().text, power());
    return e;
  }

  private BinaryType binary(ExpressionType left, String op, ExpressionType right)
  {
    // The node takes the position of its left operand.
    BinaryType b = from(factory.createBinaryType(), left);
    b.setOperator(op);
    b.setLeft(left);
    b.setRight(right);
    return b;
  }

  /** - and ! and casts, then a primary with its postfix operators. */
  private ExpressionType unary() throws RLException
  {
    Token t = peek(0);
    // For example, "-2147483648" becomes the text "-2147483648", which Integer.valueOf accepts,
    // while 2147483648 alone would fail. Other forms, such as "-x" or "!b", give a UnaryType whose
    // operand is again a unary.
    if (t.is("-") || t.is("!"))
    {
      next();
      // The minus is folded into an int or long literal, so that the smallest values parse.
      if (t.is("-") && (peek(0).kind == Kind.INT || peek(0).kind == Kind.LONG))
        return literal(next(), true, t);
      UnaryType u = pos(factory.createUnaryType(), t);
      u.setOperator(t.text);
      u.setOperand(unary());
      return u;
    }
    // The cast's operand is a unary, so (int) a + b is ((int) a) + b.
    if (t.is("(") && isCast())
    {
      next();
      CastType c = pos(factory.createCastType(), t);
      c.setType(type());
      expect(")");
      c.setExpression(unary());
      return c;
    }
    ExpressionType e = primary();
    // new T[n][i] would read as two dimensions, which RL does not have; (new T[n])[i] is one.
    return e instanceof NewArrayType && !t.is("(") ? e : postfix(e);
  }

  /**
   * Whether "(" starts a cast: a primitive or array type in parentheses, or a type name in
   * parentheses followed by something that can only start an operand (not + or -).
   */
  private boolean isCast() throws RLException
  {
    // Token 0 is "(", and token 1 must start a type. Dotted parts are skipped only for names, not
    // after a primitive.
    Token t = peek(1);
    boolean primitive = t.kind == Kind.KEYWORD && PRIMITIVES.contains(t.text);
    if (!primitive && t.kind != Kind.IDENT)
      return false;
    int k = 2;
    while (!primitive && at(".", k) && peek(k + 1).kind == Kind.IDENT)
      k += 2;
    boolean array = false;
    while (at("[", k) && at("]", k + 1))
    {
      k += 2;
      array = true;
    }
    if (!at(")", k))
      return false;
    // A primitive or array type in parentheses cannot be an expression, so it is a cast whatever
    // follows, as in (int) -x.
    if (primitive || array)
      return true;
    // For a plain name, the next token decides. (T) x and (T) !b are casts; (x) + 1 and (x) - 1
    // are a parenthesized name in a sum or difference.
    Token u = peek(k + 1);
    return u.kind == Kind.IDENT || isLiteral(u.kind) || u.is("(") || u.is("!") || u.is("new")
      || u.is("true") || u.is("false") || u.is("null");
  }

  /** . member, . method(args) and [index] after a primary. */
  private ExpressionType postfix(ExpressionType e) throws RLException
  {
    while (true)
    {
      if (accept("."))
      {
        // A Java member may bear an RL keyword's name, as File.exists does.
        String name = peek(0).kind == Kind.KEYWORD ? next().text : ident();
        // A "(" after the name makes a method call; otherwise it is a member read. Each node wraps
        // the expression so far and keeps its position.
        if (at("("))
        {
          CallType c = from(factory.createCallType(), e);
          c.setTarget(e);
          c.setName(name);
          arguments(c.getArgument());
          e = c;
        }
        else
        {
          MemberType m = from(factory.createMemberType(), e);
          m.setTarget(e);
          m.setName(name);
          e = m;
        }
      }
      else if (accept("["))
      {
        // The index node is positioned at the start of the array expression.
        IndexType i = from(factory.createIndexType(), e);
        i.setArray(e);
        i.setIndex(expression());
        expect("]");
        e = i;
      }
      else
        return e;
    }
  }

  private ExpressionType primary() throws RLException
  {
    Token t = peek(0);
    if (isLiteral(t.kind))
      return literal(next(), false, t);
    // An identifier followed by "(" is a call of a function with no target; otherwise it is a
    // name. A dotted name a.b becomes a name plus a member, added by postfix.
    if (t.kind == Kind.IDENT)
    {
      next();
      if (at("("))
      {
        CallType c = pos(factory.createCallType(), t);
        c.setName(t.text);
        arguments(c.getArgument());
        return c;
      }
      NameType n = pos(factory.createNameType(), t);
      n.setName(t.text);
      return n;
    }
    if (t.is("true") || t.is("false") || t.is("null"))
    {
      next();
      LiteralType l = pos(factory.createLiteralType(), t);
      l.setKind(t.is("null") ? LiteralType.Kind.NULL : LiteralType.Kind.BOOLEAN);
      l.setValue(t.is("null") ? null : Boolean.valueOf(t.text));
      return l;
    }
    // Parentheses make no node: the inner expression is returned, positioned at its own first
    // token.
    if (t.is("("))
    {
      next();
      ExpressionType e = expression();
      expect(")");
      return e;
    }
    if (t.is("new"))
      return newExpression();
    if (t.is("fact"))
      return pattern();
    if (t.is("exists"))
    {
      next();
      ExistsType x = pos(factory.createExistsType(), t);
      x.setExpression(condition());
      return x;
    }
    if (t.is("aggregate"))
      return aggregate();
    // Any other token, end of input included, is reported as a missing expression.
    throw error(t, "an expression");
  }

  /** The literal of token t, negated when minus; the node takes the position of first. */
  private LiteralType literal(Token t, boolean minus, Token first) throws RLException
  {
    // The node is positioned at first, which is the "-" when a minus was folded in.
    LiteralType l = pos(factory.createLiteralType(), first);
    String text = (minus ? "-" : "") + t.text;
    try
    {
      switch (t.kind)
      {
        case INT:
          l.setKind(LiteralType.Kind.INT);
          l.setValue(Integer.valueOf(text));
          break;
        case LONG:
          l.setKind(LiteralType.Kind.LONG);
          // The last character, the long suffix, is cut before parsing, so "-5L" gives Long -5.
          l.setValue(Long.valueOf(text.substring(0, text.length() - 1)));
          break;
        case FLOAT:
          l.setKind(LiteralType.Kind.FLOAT);
          l.setValue(Float.valueOf(text));
          break;
        case DOUBLE:
          l.setKind(LiteralType.Kind.DOUBLE);
          l.setValue(Double.valueOf(text));
          break;
        case CHAR:
          l.setKind(LiteralType.Kind.CHAR);
          // Char and string values come from the token's value, not its text.
          l.setValue(t.value);
          break;
        default:
          l.setKind(LiteralType.Kind.STRING);
          l.setValue(t.value);
      }
    }
    catch (NumberFormatException e)
    {
      // An out-of-range value is reported with its signed text. For example, int 2147483648 is
      // reported as found "2147483648", expecting a number from -2147483648 to 2147483647.
      throw errorFound(first, text, t.kind == Kind.INT
        ? "a number from " + Integer.MIN_VALUE + " to " + Integer.MAX_VALUE
        : "a number from " + Long.MIN_VALUE + " to " + Long.MAX_VALUE);
    }
    return l;
  }

  /** new T(args), new T(p: v, ...), new T[n] or new T[] { ... } */
  private ExpressionType newExpression() throws RLException
  {
    // t is "new" and positions the node. first is the type's first token, which positions the
    // array types built by dimensions.
    Token t = next();
    Token first = peek(0);
    TypeType type = baseType();
    if (accept("["))
    {
      NewArrayType a = pos(factory.createNewArrayType(), t);
      if (accept("]"))
      {
        // For "new T[] { a, b }", the element type is T plus any further [] pairs, so new int[][]
        // { x } has element type int[].
        a.setComponentType(dimensions(type, first));
        a.setInitializer(new ArrayList<ExpressionType>());
        // "[" is listed too, since another [] pair could have come here.
        expect("{", "[");
        if (!accept("}"))
        {
          do
            a.getInitializer().add(expression());
          while (accept(","));
          expect("}", ",");
        }
      }
      else
      {
        // For "new T[n]", the element type is T and the size is n; no further brackets are read.
        a.setComponentType(type);
        a.setSize(expression());
        expect("]");
      }
      return a;
    }
    NewType n = pos(factory.createNewType(), t);
    n.setType(type);
    if (!at("("))
      throw error(peek(0), q("("), q("["));
    // The lookahead "(" NAME ":" picks the named form new T(p: v, ...); next() then consumes the
    // "(", which propertyValue does not expect.
    if (peek(1).kind == Kind.IDENT && at(":", 2))
    {
      next();
      do
        n.getProperty().add(propertyValue());
      while (accept(","));
      expect(")", ",");
    }
    else
      arguments(n.getArgument());
    return n;
  }

  /** ( [expression {, expression}] ) */
  private void arguments(List<ExpressionType> list) throws RLException
  {
    // Reads the parentheses too; "()" gives an empty list.
    expect("(");
    if (accept(")"))
      return;
    do
      list.add(expression());
    while (accept(","));
    expect(")", ",");
  }

  /** fact T [v]: the type is read as a unary expression, the analyzer checks it. */
  private FactPatternType pattern() throws RLException
  {
    // unary() stops before a following identifier, so in "fact T v" it gives the name T, and v
    // becomes the variable. A dotted type comes out as a chain of member nodes.
    FactPatternType p = pos(factory.createFactPatternType(), next());
    p.setTypeExpression(unary());
    if (peek(0).kind == Kind.IDENT)
      p.setVariable(next().text);
    return p;
  }

  /** aggregate fact T v [&& test] : f([expression]) as name */
  private AggregateType aggregate() throws RLException
  {
    AggregateType a = pos(factory.createAggregateType(), next());
    if (!at("fact"))
      throw error(peek(0), q("fact"));
    a.setPattern(pattern());
    if (accept("&&"))
    {
      // The test is read at or level, so it holds no assignment, and the ":" must follow it.
      a.setTest(or());
      expect(":");
    }
    else
      expect(":", "&&");
    a.setFunction(ident());
    expect("(");
    // At most one argument; "f()" leaves the argument unset.
    if (!accept(")"))
    {
      a.setArgument(expression());
      expect(")");
    }
    // "as" is a word, not a keyword; the name after it becomes the aggregate's variable.
    if (!atWord("as"))
      throw error(peek(0), q("as"));
    next();
    a.setVariable(ident());
    return a;
  }

  // Types and names.

  private boolean isTypeStart(Token t)
  {
    // Keywords other than the primitives, such as "void", do not start a type here.
    return t.kind == Kind.IDENT || t.kind == Kind.KEYWORD && PRIMITIVES.contains(t.text);
  }

  /** A primitive or a (dotted) name, then any number of []. */
  private TypeType type() throws RLException
  {
    Token t = peek(0);
    // t is kept so that every ARRAY layer is positioned at the type's first token.
    return dimensions(baseType(), t);
  }

  /** A primitive type, or a name as written with kind null. */
  private TypeType baseType() throws RLException
  {
    Token t = peek(0);
    if (!isTypeStart(t))
      throw error(t, "a type");
    TypeType tt = pos(factory.createTypeType(), t);
    // Only primitive keywords pass isTypeStart, so a keyword here is a primitive; names get no
    // kind.
    if (t.kind == Kind.KEYWORD)
    {
      next();
      tt.setKind(TypeType.Kind.PRIMITIVE);
      tt.setName(t.text);
    }
    else
      tt.setName(qualifiedName());
    return tt;
  }

  private TypeType voidType(Token t)
  {
    TypeType v = pos(factory.createTypeType(), t);
    v.setKind(TypeType.Kind.VOID);
    v.setName("void");
    return v;
  }

  /** type wrapped in an ARRAY for each [] that follows. */
  private TypeType dimensions(TypeType type, Token first) throws RLException
  {
    // Each "[]" wraps the type so far, so int[][] is ARRAY of ARRAY of int. A "[" that is not at
    // once followed by "]" is left unread, as in new T[n].
    while (at("[") && at("]", 1))
    {
      next();
      next();
      TypeType a = pos(factory.createTypeType(), first);
      a.setKind(TypeType.Kind.ARRAY);
      a.setComponentType(type);
      type = a;
    }
    return type;
  }

  /** a.b.c as written. */
  private String qualifiedName() throws RLException
  {
    StringBuilder b = new StringBuilder(ident());
    // A "." not followed by an identifier is left unread for the caller, as in "a.b.*".
    while (at(".") && peek(1).kind == Kind.IDENT)
    {
      next();
      b.append('.').append(next().text);
    }
    return b.toString();
  }

  private String ident() throws RLException
  {
    // Keywords are not identifiers and are rejected here.
    if (peek(0).kind != Kind.IDENT)
      throw error(peek(0), "an identifier");
    return next().text;
  }

  // Tokens.

  private Token peek(int k) throws RLException
  {
    // Reads from the tokenizer only as far as needed. Tokens stay in ahead until next removes
    // them, so looking k tokens ahead never skips any.
    while (ahead.size() <= k)
      ahead.add(tokenizer.next());
    return ahead.get(k);
  }

  private Token next() throws RLException
  {
    // Makes sure ahead holds at least one token before removing it.
    peek(0);
    return ahead.remove(0);
  }

  private boolean at(String s) throws RLException
  {
    return peek(0).is(s);
  }

  private boolean at(String s, int k) throws RLException
  {
    return peek(k).is(s);
  }

  /** Whether token k is the name w, a word that is a keyword only where the grammar says so. */
  private boolean atWord(String w) throws RLException
  {
    return atWord(w, 0);
  }

  private boolean atWord(String w, int k) throws RLException
  {
    // Matching the kind as well as the text means a word such as "returns" is matched only where
    // it is read as an identifier.
    return peek(k).kind == Kind.IDENT && peek(k).text.equals(w);
  }

  private boolean accept(String s) throws RLException
  {
    if (!at(s))
      return false;
    next();
    return true;
  }

  /** Takes the token s; if it is not there, the error lists s and the others that could stand there. */
  private Token expect(String s, String... others) throws RLException
  {
    if (at(s))
      return next();
    // Builds the quoted list with s first. For example, expect(";", "=") at token x reports x as
    // found, with ";" and "=" expected.
    String[] expected = new String[others.length + 1];
    expected[0] = q(s);
    for (int i = 0; i < others.length; i++)
      expected[i + 1] = q(others[i]);
    throw error(peek(0), expected);
  }

  private static boolean isLiteral(Kind k)
  {
    // true, false and null are not among these kinds; primary() handles them by their text.
    return k == Kind.INT || k == Kind.LONG || k == Kind.FLOAT || k == Kind.DOUBLE
      || k == Kind.CHAR || k == Kind.STRING;
  }

  private static String q(String token)
  {
    return "\"" + token + "\"";
  }

  /** RUL-00040 when one thing was expected at t, RUL-00041 when several were. */
  private RLException error(Token t, String... expected)
  {
    // Reports the token's own text as what was found.
    return errorFound(t, t.text, expected);
  }

  private RLException errorFound(Token t, String found, String... expected)
  {
    // Each error wraps the current xf, which after a ruleset name also carries that name, with the
    // token's line and column.
    ExceptionFactory f = new ExceptionFactory(xf, t.line, t.column);
    return expected.length == 1 ? f.createSyntaxException(found, expected[0])
      : f.createSyntaxException(found, Arrays.asList(expected));
  }

  private static <T extends NodeType> T pos(T node, Token t)
  {
    node.setLine(t.line);
    node.setColumn(t.column);
    return node;
  }

  /** node placed at the first token of first. */
  private static <T extends NodeType> T from(T node, NodeType first)
  {
    // Used for nodes that begin with a sub-expression, such as binary, assignment, instanceof,
    // call, member and index nodes, so that each starts where its left part starts.
    node.setLine(first.getLine());
    node.setColumn(first.getColumn());
    return node;
  }
}
