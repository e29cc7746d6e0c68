package oracle.rules.rl.exceptions;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import oracle.rules.rl.engine.shrt.Funcall;
import oracle.rules.rl.engine.shrt.RTCtx;

/**
 * Base of the checked RL errors. It carries a message ID of the Messages tables and the argument
 * array laid out as those tables expect: positions 0 to 4 the location of WHERE, the message's own
 * arguments from position 5. The text is formatted when asked for, in the locale the exception
 * was made with. Instances are made through ExceptionFactory.
 */
public class RLException extends Exception
{
  /**
   * The break and continue signals are one shared instance each, so they record no source trace.
   */
  private static final Set<String> SIGNALS =
    Set.of("oracle.rules.rl.engine.shrt.BreakException",
           "oracle.rules.rl.engine.shrt.ContinueException");

  private final String m_msgID;
  private final Object[] m_args;
  private final Locale m_locale;
  // One line for each RL call the exception passed through, innermost first.
  private final ArrayList<String> m_trace = new ArrayList<String>();

  RLException(String msgID, Object[] args, Locale locale, Throwable cause)
  {
    super(msgID, cause);
    m_msgID = msgID;
    m_args = args;
    m_locale = locale;
  }

  /**
   * Fills positions 0 to 4 of args with a location. Position 0 holds the space that parts the
   * message from the location, or nothing when no line and no source is known; the source flag is
   * 1 only for a non-empty source name.
   */
  static void where(Object[] args, String source, int line, int column)
  {
    boolean src = source != null && source.length() > 0;
    args[Messages.WHERE_EOL] = line > 0 || src ? " " : "";
    args[Messages.WHERE_LINENO] = Integer.valueOf(line);
    args[Messages.WHERE_COLNO] = Integer.valueOf(column);
    args[Messages.WHERE_SRC_AVAIL] = Integer.valueOf(src ? 1 : 0);
    args[Messages.WHERE_SRC] = src ? source : "";
  }

  /** The message ID, a key of the Messages tables, e.g. "RUL-00020". */
  public String getMsgID()
  {
    return m_msgID;
  }

  /** The whole MessageFormat argument array, location included. */
  public Object[] getArgs()
  {
    return m_args;
  }

  /** The pattern of the message ID formatted with the arguments, in this exception's locale. */
  public String getMessage()
  {
    return MessageFactory.format(m_locale, m_msgID, m_args);
  }

  public String toString()
  {
    return m_msgID + ": " + getMessage();
  }

  /**
   * Prints the message, then the RL calls the exception passed through, innermost first, and the
   * Java cause if there is one.
   */
  public void printRLStackTrace(PrintWriter pw)
  {
    pw.println(this);
    for (String frame : m_trace)
      pw.println("\tat " + frame);
    if (getCause() != null)
      pw.println("Caused by: " + getCause());
  }

  /**
   * Records the RL call f at ste (null when the call has no source position) while the exception
   * propagates. An exception that has no line yet takes its location from the first position
   * recorded.
   */
  public void addSrcTrace(Funcall f, RLStackTraceElement ste, RTCtx ctx)
  {
    if (SIGNALS.contains(getClass().getName()))
      return;
    m_trace.add(ste == null ? f.getName() : f.getName() + " (" + ste + ")");
    if (ste != null && m_args.length >= Messages.WHERE_ARGS
        && ((Number) m_args[Messages.WHERE_LINENO]).intValue() <= 0)
      where(m_args, ste.m_source, ste.m_line, ste.m_column);
  }
}
