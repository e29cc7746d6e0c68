package oracle.rules.rl.engine.nre;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import oracle.rules.rl.engine.shrt.LocalPD;
import oracle.rules.rl.engine.shrt.Types;
import oracle.rules.rl.exceptions.RLException;

/** This class is the base class for facts asserted using the
 Rules Language's <assert> expression when an object instance rather
 than a deftemplate type is given as the argument.  It embeds
 an object of any type (or null) and provides watchpoint output
 for the properties of the object much like code produced for
 other Fact instances.
 */
public class JavaFact extends Fact
{
  /**
   * Records the notifier flag passed at construction; nothing in this class changes it.
   */
  private boolean changeNotifier;

  /** Construct a Java fact from the String type name <tt>tName</tt>, and 
   Object <tt>obj</tt>.
   */
  public JavaFact( String tName, NRECtx ctx, Object obj, boolean notifier )
    throws RLException
  {
    super(tName, obj, (NRE)ctx.getRT());
    changeNotifier = notifier;
  }

  public boolean hasChangeNotifier()
  {
   return changeNotifier;
  }

  /** Add the properties of the Java object to the fact.
   Traverse the property descriptors of the object appending the
   property names and current values to the fact string.
   */
  protected void addFactProperties(NRECtx ctx, StringBuilder buf)
  {
    buf.append("(");
    // Without a context the class register cannot be reached, so the output is just "()".
    if (ctx == null)
    {
      buf.append(")");
      return;
    }

    NRE nre = (NRE)ctx.getRT();
    Object obj = getObject();
    // Controls the separator: the first property gets none and later ones get ", ". For example:
    // "(a : 1, b : 2)".
    boolean needSep = false;
    try
    {
      String clname = obj.getClass().getName();
      Map propertyMap = nre.getClassRegister().getLoadedClass(clname, nre).getPropertyDescriptorMap();
      for (Iterator propIt = propertyMap.values().iterator(); propIt.hasNext();)
      {
        LocalPD pd = (LocalPD)propIt.next();
        Method getter = pd.getReadMethod();
        // Getters take no arguments.
        Object res = getter.invoke(obj, Types.s_noArgs);
        if (needSep)
          buf.append(", ");
        else
          needSep = true;
        buf.append(pd.getName());
        buf.append(" : ");
        addWatchString(res, getter.getReturnType(), buf);
      }
    }
    catch (Exception e)
    {
      // Any failure, such as a getter throwing or the class not being registered, is written into
      // the text instead of being thrown. Properties already appended stay in the buffer.
      buf.append(e.toString());
    }
    buf.append(")");
  }
}
