package oracle.rules.rl.engine.shrt;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import oracle.rules.rl.exceptions.RLException;

/**
 * Implementation of the `println` function.
 */

class Println implements Userfunction, Serializable
{

  /**
   * Subclasses may clear this to leave out the trailing line separator.
   */
  protected boolean m_isPrintln = true;

  private static final String NEWLINE = System.getProperty("line.separator");

  /**
   * Return the name keyword of the println function.
   */

  public String getName() { return "println"; }


  /**
   * Implement the 'println' function
   *
   * @param args  The arguments to the function
   * @param ctx    The runtime RTCtx
   * @return The result of calling the function
   */

  public Value call(ValueVector args, RTCtx ctx)
    throws RLException
  {
      //Build the String to be printed.
      // Create a large buffer to try to do it all in one
    Writer w = ctx.getRT().getOutputWriter();
    // Checked before any argument is evaluated, so nothing is evaluated when there is no writer.
    if (w == null) {
	throw ctx.getExceptionFactory().createEngineException("printout: bad router: t");
    }
    StringBuilder sb = new StringBuilder(100);

    Value arg = args.get(1).resolveValue(ctx);

    switch (arg.type()) {
    // Only the value "crlf" becomes a line break; any other value of this type falls through and
    // prints as a string.
    case 1:
	if (arg.equals("crlf")) {
	    sb.append(NEWLINE);
	    break;
	}
	// otherwise printed like a string
    case 2:
	sb.append(arg.stringValue(ctx));
	break;
    case 4:
	sb.append(arg.intValue(ctx));
	break;
    case 16:
	sb.append(arg);
	break;
    case 32:
	sb.append(arg.doubleValue(ctx));
	break;
    case 512:
	sb.append(arg.listValue(ctx).toStringWithParens());
	break;
    case 2048:
	sb.append(arg.toString());
	break;
    case 65536:
	sb.append(arg.longValue(ctx));
	break;
    case 262144:
	sb.append(arg.byteValue(ctx));
	break;
    case 524288:
	sb.append(arg.shortValue(ctx));
	break;
    case 1048576:
	sb.append(arg.floatValue(ctx));
	break;
    case 2097152:
	sb.append(arg.charValue(ctx));
	break;
    // Arrays of char print as their characters; other arrays use the content text from toString.
    case 4194304:
	Object o = arg.javaObjectValue(ctx);
	if (o.getClass().getComponentType() == char.class) {
	    sb.append((char[])o);
	} else {
	    sb.append(arg.toString());
	}
	break;
    default:
	sb.append(arg.toString());
	break;
    }

    // The separator comes from the platform line.separator property.
    if (m_isPrintln)
	sb.append(NEWLINE);

    // Flushed after every call so output appears in order with other writers. IOException becomes
    // an RL engine exception.
    try {
	w.write(sb.toString());
	w.flush();
    } catch (IOException e) {
	throw ctx.getExceptionFactory().createEngineException
	    ("printout: I/O Exception", e);
    }
      return Funcall.NULL;
  } 

  public String toSrc(ValueVector args, RTCtx ctx) { return ToSrc.functionToSrc(args, "println", ctx); } 
}
