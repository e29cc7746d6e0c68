package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.rules.rl.exceptions.RLException;

/**
 * A function defined in RL: its name (ruleset-qualified, e.g. "main.f"), typed parameters, return
 * type and body actions.
 */
public class Deffunction implements Userfunction, Serializable
{
  /** A parameter: its name and Java type. */
  public static class Argument implements Serializable
  {
    private String m_name;
    private Class m_javaType;

    public Argument(String name, Class javaType)
    {
      m_name = name;
      m_javaType = javaType;
    }

    public String getName()
    {
      return m_name;
    }

    public Class javaType()
    {
      return m_javaType;
    }
  }

  private String m_name;
  private Class m_returnJavaType;
  private ArrayList<Argument> m_arguments = new ArrayList<Argument>();
  private ArrayList<Value> m_actions = new ArrayList<Value>();

  /** A function with no parameters and no actions yet; void.class for no return value. */
  public Deffunction(String name, Class returnJavaType)
  {
    m_name = name;
    m_returnJavaType = returnJavaType;
  }

  public void addArgument(String name, Class javaType)
  {
    m_arguments.add(new Argument(name, javaType));
  }

  public void addAction(Value action)
  {
    m_actions.add(action);
  }

  public String getName()
  {
    return m_name;
  }

  public int getArgumentCount()
  {
    return m_arguments.size();
  }

  /** Iterates the Arguments in order. */
  public Iterator getArguments()
  {
    return m_arguments.iterator();
  }

  public Class getReturnJavaType()
  {
    return m_returnJavaType;
  }

  public Value[] getActions()
  {
    return m_actions.toArray(new Value[m_actions.size()]);
  }

  /** Drops the interpreted body once the function is compiled. */
  public void clearActions()
  {
    m_actions.clear();
  }

  /**
   * Evaluates the arguments in the caller's frame, binds them in a new frame and runs the actions
   * until one returns. The result is the return value, or Funcall.NULL when no return ran.
   */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    int n = m_arguments.size();
    Value[] vals = new Value[n];
    for (int i = 0; i < n; i++)
      vals[i] = args.get(i + 1).resolveValue(ctx);

    ctx.pushFrame();
    try
      {
        for (int i = 0; i < n; i++)
          ctx.setVariable(m_arguments.get(i).getName(), vals[i]);
        for (Value action : m_actions)
          {
            action.resolveValue(ctx);
            if (ctx.returning())
              return ctx.getReturnValue();
          }
        return Funcall.NULL;
      }
    finally
      {
        // The return ends here; the caller goes on.
        ctx.clearReturnValue();
        ctx.popFrame();
      }
  }

  public String toSrc(ValueVector args, RTCtx ctx)
  {
    return ToSrc.functionToSrc(args, m_name, ctx);
  }
}
