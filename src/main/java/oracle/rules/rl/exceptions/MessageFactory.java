package oracle.rules.rl.exceptions;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Formats the messages of the Messages tables in one locale. Lookup takes the table of that
 * locale and falls back to the English base table only, never to the JVM default locale.
 */
public class MessageFactory implements Serializable
{
  private static final ResourceBundle.Control CONTROL =
    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_CLASS);

  private final Locale m_locale;

  public MessageFactory(Locale locale)
  {
    m_locale = locale;
  }

  /** The agenda listing's closing line: "For a total of n activations." */
  public String getShowActivationsMessage(int count)
  {
    return format(m_locale, Messages.K_SHOW_ACT, new Object[] { Integer.valueOf(count) });
  }

  /** The fact listing's closing line: "For a total of n facts." */
  public String getShowFactsMessage(int count)
  {
    return format(m_locale, Messages.K_SHOW_FCT, new Object[] { Integer.valueOf(count) });
  }

  /** The pattern of key in the table of locale, formatted with args. */
  static String format(Locale locale, String key, Object[] args)
  {
    ResourceBundle rb = ResourceBundle.getBundle(Messages.class.getName(), locale, CONTROL);
    return new MessageFormat(rb.getString(key), locale).format(args);
  }
}
