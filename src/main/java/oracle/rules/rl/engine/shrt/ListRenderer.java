package oracle.rules.rl.engine.shrt;

/**
 * Renders a list body as a parenthesised list, e.g. "(a b c)".
 */
class ListRenderer
{
  private String m_body;

  ListRenderer(String body)
  {
    m_body = body;
  }

  public String toString()
  {
    return "(" + m_body + ")";
  }
}
