package oracle.rules.rl.exceptions;

import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Output writer that sends what the engine prints to a Logger. Each complete line becomes one
 * INFO record; flush sends a pending partial line.
 */
public class LogWriter extends Writer
{
  private final Logger m_logger;
  private final StringBuilder m_line = new StringBuilder();

  public LogWriter(Logger logger)
  {
    m_logger = logger;
  }

  public void write(char[] cbuf, int off, int len)
  {
    synchronized (lock) {
      for (int i = off; i < off + len; i++) {
        char c = cbuf[i];
        if (c == '\n')
          send();
        else if (c != '\r')
          m_line.append(c);
      }
    }
  }

  public void flush()
  {
    synchronized (lock) {
      if (m_line.length() > 0)
        send();
    }
  }

  public void close()
  {
    flush();
  }

  private void send()
  {
    m_logger.log(Level.INFO, m_line.toString());
    m_line.setLength(0);
  }
}
