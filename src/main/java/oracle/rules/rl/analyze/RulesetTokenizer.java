package oracle.rules.rl.analyze;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;

/**
 * Splits RL text into tokens, one at a time. Comments and white space are skipped. A character
 * that starts no token becomes a one-character operator token that the parser matches nowhere,
 * so it is reported where it stands.
 */
class RulesetTokenizer
{
  enum Kind { IDENT, KEYWORD, INT, LONG, FLOAT, DOUBLE, CHAR, STRING, OP, EOF }

  /**
   * A token: its text as written ("end of input" at the end), the decoded value of a char or
   * String literal, and the line and column (1-based) of its first character.
   */
  static class Token
  {
    Kind kind;
    String text;
    Object value;
    int line;
    int column;

    boolean is(String s)
    {
      return (kind == Kind.OP || kind == Kind.KEYWORD) && text.equals(s);
    }
  }

  /**
   * Words that are never names. Words such as "property" or "returns" are names that the parser
   * reads as keywords only where the grammar expects them.
   */
  static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
    "ruleset", "import", "fact", "class", "extends", "final", "function", "rule", "if", "else",
    "while", "for", "try", "catch", "finally", "throw", "synchronized", "return", "break",
    "continue", "modify", "new", "instanceof", "exists", "aggregate", "true", "false", "null",
    "boolean", "byte", "short", "char", "int", "long", "float", "double", "void"));

  /** Longest first, so that "<=" is read before "<". */
  private static final String[] OPS = {
    "**", "<=", ">=", "==", "!=", "&&", "||",
    "{", "}", "(", ")", "[", "]", ";", ",", ".", ":", "=", "<", ">", "!", "+", "-", "*", "/", "%"};

  private final String s;
  /** The parser sets the ruleset name once it has read it. */
  ExceptionFactory xf;
  private int pos;
  private int line = 1;
  private int column = 1;

  RulesetTokenizer(String text, ExceptionFactory xf)
  {
    s = text;
    this.xf = xf;
  }

  Token next() throws RLException
  {
    skip();
    Token t = new Token();
    t.line = line;
    t.column = column;
    int start = pos;
    if (pos >= s.length())
    {
      t.kind = Kind.EOF;
      t.text = "end of input";
      return t;
    }
    char c = s.charAt(pos);
    if (Character.isJavaIdentifierStart(c))
    {
      while (pos < s.length() && Character.isJavaIdentifierPart(s.charAt(pos)))
        advance();
      t.text = s.substring(start, pos);
      t.kind = KEYWORDS.contains(t.text) ? Kind.KEYWORD : Kind.IDENT;
      return t;
    }
    if (isDigit(pos) || c == '.' && isDigit(pos + 1))
    {
      number(t);
      t.text = s.substring(start, pos);
      return t;
    }
    if (c == '"' || c == '\'')
    {
      quoted(t, c);
      t.text = s.substring(start, pos);
      return t;
    }
    t.kind = Kind.OP;
    t.text = String.valueOf(c);
    for (String op : OPS)
      if (s.startsWith(op, pos))
      {
        t.text = op;
        break;
      }
    for (int i = 0; i < t.text.length(); i++)
      advance();
    return t;
  }

  /** Skips white space and comments. */
  private void skip() throws RLException
  {
    while (pos < s.length())
    {
      if (Character.isWhitespace(s.charAt(pos)))
        advance();
      else if (s.startsWith("//", pos))
        while (pos < s.length() && s.charAt(pos) != '\n')
          advance();
      else if (s.startsWith("/*", pos))
      {
        advance();
        advance();
        while (!s.startsWith("*/", pos))
        {
          if (pos >= s.length())
            throw error("end of input", "\"*/\"");
          advance();
        }
        advance();
        advance();
      }
      else
        return;
    }
  }

  /**
   * Digits with an optional fraction, exponent and type suffix. The parser converts the text, so
   * that a leading minus can be folded into an int or long literal.
   */
  private void number(Token t)
  {
    t.kind = Kind.INT;
    digits();
    if (pos < s.length() && s.charAt(pos) == '.'
        && (isDigit(pos + 1) || pos + 1 >= s.length()
            || !Character.isJavaIdentifierStart(s.charAt(pos + 1)) && s.charAt(pos + 1) != '.'))
    {
      t.kind = Kind.DOUBLE;
      advance();
      digits();
    }
    if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E'))
    {
      int sign = pos + 1 < s.length() && (s.charAt(pos + 1) == '+' || s.charAt(pos + 1) == '-') ? 1 : 0;
      if (isDigit(pos + 1 + sign))
      {
        t.kind = Kind.DOUBLE;
        for (int i = 0; i <= sign; i++)
          advance();
        digits();
      }
    }
    if (pos < s.length())
    {
      char c = Character.toUpperCase(s.charAt(pos));
      if (c == 'L' && t.kind == Kind.INT)
        t.kind = Kind.LONG;
      else if (c == 'F')
        t.kind = Kind.FLOAT;
      else if (c == 'D')
        t.kind = Kind.DOUBLE;
      else
        return;
      advance();
    }
  }

  /** A char or String literal; the value has its escapes decoded. */
  private void quoted(Token t, char quote) throws RLException
  {
    t.kind = quote == '"' ? Kind.STRING : Kind.CHAR;
    advance();
    StringBuilder b = new StringBuilder();
    while (pos >= s.length() || s.charAt(pos) != quote)
    {
      if (pos >= s.length() || s.charAt(pos) == '\n' || s.charAt(pos) == '\r')
        throw error(pos >= s.length() ? "end of input" : "end of line", "a closing " + quote);
      if (t.kind == Kind.CHAR && b.length() == 1)
        throw error(String.valueOf(s.charAt(pos)), "a closing " + quote);
      if (s.charAt(pos) == '\\')
        b.append(escape());
      else
      {
        b.append(s.charAt(pos));
        advance();
      }
    }
    if (t.kind == Kind.CHAR && b.length() == 0)
      throw error(String.valueOf(quote), "a character");
    advance();
    t.value = t.kind == Kind.STRING ? (Object) b.toString() : (Object) b.charAt(0);
  }

  /** The character of the escape sequence at pos: \b \t \n \f \r \" \' \\, octal or \\uXXXX. */
  private char escape() throws RLException
  {
    int line0 = line, column0 = column;
    advance();
    char c = pos < s.length() ? s.charAt(pos) : ' ';
    int i = "btnfr\"'\\".indexOf(c);
    if (i >= 0)
    {
      advance();
      return "\b\t\n\f\r\"'\\".charAt(i);
    }
    if (c >= '0' && c <= '7')
    {
      // Up to three octal digits, at most \377.
      int max = c <= '3' ? 3 : 2, v = 0;
      for (int n = 0; n < max && pos < s.length() && s.charAt(pos) >= '0' && s.charAt(pos) <= '7'; n++)
      {
        v = v * 8 + s.charAt(pos) - '0';
        advance();
      }
      return (char) v;
    }
    if (c == 'u')
    {
      while (pos < s.length() && s.charAt(pos) == 'u')
        advance();
      if (pos + 4 <= s.length() && s.substring(pos, pos + 4).matches("[0-9a-fA-F]{4}"))
      {
        char v = (char) Integer.parseInt(s.substring(pos, pos + 4), 16);
        for (int n = 0; n < 4; n++)
          advance();
        return v;
      }
    }
    throw new ExceptionFactory(xf, line0, column0)
      .createSyntaxException("\\" + (pos < s.length() ? String.valueOf(c) : ""), "an escape sequence");
  }

  private void digits()
  {
    while (isDigit(pos))
      advance();
  }

  private boolean isDigit(int i)
  {
    return i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9';
  }

  private void advance()
  {
    if (s.charAt(pos++) == '\n')
    {
      line++;
      column = 1;
    }
    else
      column++;
  }

  /** A syntax error at the current position. */
  private RLException error(String found, String expected)
  {
    return new ExceptionFactory(xf, line, column).createSyntaxException(found, expected);
  }
}
