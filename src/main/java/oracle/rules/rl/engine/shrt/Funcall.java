package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.EngineException;
import oracle.rules.rl.exceptions.RLException;
import oracle.rules.rl.exceptions.RLStackTraceElement;

/**
 *  The short-term function call object. This object represents,
 *  at a high level, a function call. It contains an "unresolved"
 *  list of arguments - unresolved means that they may be
 *  variable pointers or unnested function call objects.
 */

public class
  Funcall
  extends ValueVector
{

  /* RUNTIME VALUES - not in vectors. */

  // The line-numbered source trace for this call: so that we can debug.
  private RLStackTraceElement       m_ste;
  // the bound internal function object. May be null until needed.
  private Userfunction  m_function;

  /** Shared value representing Java null. */
  public static ObjectValue       NULL    = new ObjectValue(null);
  public static SymbolValue s_else = new SymbolValue("else");
  static SymbolValue s_then = new SymbolValue("then");
  static SymbolValue s_do = new SymbolValue("do");

  public String
    toString()
  {
    return new ListRenderer(super.toString()).toString();
  }

  public String
    toStringWithParens()
  {
    return toString();
  }

  /** Called to create a new functioncall. The named function is looked up
   *  in the given runtime immediately.
   */
  public
    Funcall(String name, RT rt)
    throws RLException
  {
    // Element 0 is always the function-name symbol; arguments start at index 1.
    add(rt.getValueFactory().getSymbolValue(name));
    // Bound eagerly, so an undefined name fails at construction, not at execution.
    m_function = rt.findUserfunction(name);
    if (m_function == null)
      throw rt.getExceptionFactory().createEngineException("Undefined function: " + name);
  }

  /**
   * Leaves m_function unbound; resolve() binds it by name on first use.
   */
  private
    Funcall(int size)
  {
    super(size);
  }

  /** Create a funcall negating myself. */
  public Funcall
    negate()
    throws RLException
  {
    // Builds (not <this>), with this call wrapped as a boolean-typed FuncallValue. The original
    // Funcall is shared, not copied.
    Funcall newFun = new Funcall(2);
    // first elt of a funcall is the fn name
    newFun.add(new SymbolValue("not"));
    newFun.add(new FuncallValue(this, boolean.class));
    return newFun;
  }

  public String getName()
  {
    try
      {
        // Returns null when element 0 cannot yield a string.
        return get(0).stringValue(null);
      }
    catch (RLException exc)
      {
        return null;
      }
  }

  public Object
    clone()
  {
    Funcall f = new Funcall(this.size());
    cloneInto(f);
    return f;
  }

  public void
    cloneInto(Funcall f)
  {
    // The copy shares the bound function and the trace element. FuncallValue.copy handles nested
    // calls.
    super.cloneInto(f);
    f.m_function = m_function;
    f.m_ste = m_ste;
  }

  public void
    setRLStackTraceElement(RLStackTraceElement ste)
  {
    m_ste = ste;
  }

  public RLStackTraceElement
    getRLStackTraceElement()
  {
    return m_ste;
  }

  //==================
  // Function Calls
  //==================

  /** Resolves and calls the bound function, recording the source trace
   *  on any exception and wrapping non-RL exceptions.
   */
  public final Value
    execute(RTCtx ctx)
    throws RLException
  {
    RT rt = ctx.getRT();

    try
      {
        // Done inside the try so an undefined-function error also gets this call's source trace.
        resolve(rt);

        rt.broadcastEvent(524288, this, ctx); // function call event

        return m_function.call(this, ctx);
      }
    catch (RLException e)
      {
        // tell the 'stack trace' to note this line so that we have it
        // recorded.
        e.addSrcTrace(this, m_ste, ctx);
        throw e;
      }
    catch (Exception e)
      {
        // Wraps non-RL exceptions under the function name so they carry the source trace like RL
        // errors.
        String fname = get(0).stringValue(ctx);
        RLException rle = ctx.getExceptionFactory().createEngineException(fname+": Error during execution", e);
        rle.addSrcTrace(this, m_ste, ctx);
        throw rle;
      }
    finally
     {
       // Runs on every exit, normal or exceptional.
       rt.broadcastEvent(2097152, this, ctx); // function done event
     }
  }

  //================================
  // Utilities. Nothing fancy here
  //================================

  public Userfunction getUserfunction(RT rt) throws RLException
  {
    resolve(rt);
    return m_function;
  }

  // binds the function by name if not yet bound.
  /*package*/ void
    resolve(RT rt)
    throws RLException
  {
    // Binds by name only once; later calls reuse the bound function.
    if (m_function == null)
      {
        String fname = get(0).stringValue(null);
        m_function = rt.findUserfunction(fname);

        if (m_function == null)
          throw rt.getExceptionFactory().createEngineException("Undefined function: " + fname);
      }
  }

  // override of v.get to provide better exception information
  public Value
    get(int index)
    throws RLException
  {
    if (index < 0)
      throw new EngineException("Funcall.get: Negative index " + index + " out of bounds on this Funcall:" +
                                    this.toStringWithParens(), null, null, null, 0, 0 );
    // m_ptr is the count of used elements. An index past it means the call has fewer arguments
    // than the function reads.
    if (index >= m_ptr)
      throw new EngineException("Funcall.get: Missing argument(s) in function call" + this.toStringWithParens(),
                                    null, null, null, 0, 0 );
    return m_v[index];
  }

  /** Transforms the function call into Java source code. */
  String
    toSrc(RTCtx ctx)
  {
    // Binds m_function first when needed, e.g. for a call made by negate() and never executed.
    if (m_function == null)
      try
        {
          resolve(ctx.getRT());
        }
      catch (RLException e)
        {
          return e.toString();
        }
    return m_function.toSrc(this, ctx);

  }

}
