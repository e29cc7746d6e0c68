package oracle.rules.rl.exceptions;

import java.io.Serializable;

/**
 * One RL source position: the source (ruleset) name, line and column of a call. Funcall keeps one
 * and hands it to RLException.addSrcTrace when an exception passes through the call.
 */
public class RLStackTraceElement implements Serializable
{
  final String m_source;
  final int m_line;
  final int m_column;

  public RLStackTraceElement(String source, int line, int column)
  {
    m_source = source;
    m_line = line;
    m_column = column;
  }

  /** "source:line:column", or "line:column" when there is no source name. */
  public String toString()
  {
    String pos = m_line + ":" + m_column;
    return m_source == null || m_source.length() == 0 ? pos : m_source + ":" + pos;
  }
}
