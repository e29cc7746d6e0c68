package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.HashMap;

import oracle.rules.rl.exceptions.ExceptionFactory;
import oracle.rules.rl.exceptions.RLException;

/**
 * The execution context of the runtime: the local variables of the running function or action,
 * and the state of a pending return.
 */
public class RTCtx implements Serializable
{
  /** One frame of local variables; parent is the frame to go back to. */
  private static class Frame implements Serializable
  {
    final Frame parent;
    final HashMap<String, Value> vars = new HashMap<String, Value>();

    Frame(Frame parent)
    {
      this.parent = parent;
    }
  }

  private RT m_rt;
  private Frame m_frame = new Frame(null);
  private boolean m_returning;
  private Value m_returnValue;

  public RTCtx(RT rt)
  {
    m_rt = rt;
  }

  public RT getRT()
  {
    return m_rt;
  }

  public ExceptionFactory getExceptionFactory()
  {
    return m_rt.getExceptionFactory();
  }

  /**
   * Starts a new, empty frame of local variables, as a function call does: the locals of the
   * caller are not visible until popFrame.
   */
  public void pushFrame()
  {
    m_frame = new Frame(m_frame);
  }

  /** Returns to the frame that was current at the matching pushFrame. */
  public void popFrame()
  {
    m_frame = m_frame.parent;
  }

  /**
   * The value of a variable: a defglobal name is looked up in the RT, any other name in the current
   * frame.
   */
  public Value getVariable(String name) throws RLException
  {
    Value v;
    if (Defglobal.isADefglobalName(name))
      {
        Defglobal dg = m_rt.getDefglobal(name);
        v = (dg == null) ? null : dg.getValue();
      }
    else
      v = m_frame.vars.get(name);
    if (v == null)
      throw getExceptionFactory().createUndefinedException(name);
    return v;
  }

  /** Binds or assigns a variable: a defglobal in the RT, any other name in the current frame. */
  public void setVariable(String name, Value v) throws RLException
  {
    if (Defglobal.isADefglobalName(name))
      {
        Defglobal dg = m_rt.getDefglobal(name);
        if (dg == null)
          throw getExceptionFactory().createUndefinedException(name);
        dg.setValue(v);
      }
    else
      m_frame.vars.put(name, v);
  }

  /** True after a return executed, until clearReturnValue. */
  public boolean returning()
  {
    return m_returning;
  }

  public Value getReturnValue()
  {
    return m_returnValue;
  }

  /** Records the return value, sets the return flag and gives the value back. */
  public Value setReturnValue(Value v)
  {
    m_returnValue = v;
    m_returning = true;
    return v;
  }

  public void clearReturnValue()
  {
    m_returnValue = null;
    m_returning = false;
  }
}
