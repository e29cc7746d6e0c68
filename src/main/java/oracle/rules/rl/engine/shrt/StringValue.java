package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * A String value. A null String is kept as ObjectValue keeps null, so isNull tells it apart.
 */
public class StringValue extends ObjectValue
{
  public StringValue(String s)
  {
    super(s);
  }

  public int type()
  {
    return 2; // string type code
  }

  public Class javaType(RTCtx ctx) throws RLException
  {
    return String.class;
  }

  /** The raw text without quotes; null for a null String. */
  public String stringValue(RTCtx ctx)
  {
    return isNull() ? null : (String)m_objectval;
  }

  public boolean isLiteral()
  {
    return true;
  }

  /**
   * The quoted form, e.g. "a\"b", as the literal is written in RL; a null String prints null.
   */
  public String toStringWithParens()
  {
    if (isNull())
      return "null";
    String s = (String)m_objectval;
    StringBuilder sb = new StringBuilder(s.length() + 2);
    sb.append('"');
    for (int i = 0; i < s.length(); i++)
      {
        char c = s.charAt(i);
        switch (c)
          {
          case '"':  sb.append("\\\""); break;
          case '\\': sb.append("\\\\"); break;
          case '\n': sb.append("\\n"); break;
          case '\t': sb.append("\\t"); break;
          case '\r': sb.append("\\r"); break;
          default:   sb.append(c);
          }
      }
    sb.append('"');
    return sb.toString();
  }
}
