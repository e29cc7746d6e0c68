package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * @class RLFor
 *
 * @brief Implements the 'rl-for' function, which handles the C for loop construct.
 */
class RLFor implements Userfunction, Serializable
{
  @Override
  public String getName() { return "rl-for"; }

  @Override
  public Value call(ValueVector argv, RTCtx cx)
    throws RLException
  {
    Value initExpr = null, whileExpr = null, updateExpr = null;
    // Arguments from index 1 are optional tagged pairs in the fixed order "init", "while",
    // "update", each tag followed by its expression. Then comes the "body" tag and the body
    // expressions. A tag out of this order is not recognised.
    int i = 1;
    String type = argv.get(i).stringValue(cx);
    if (type.equals("init"))
    {
      initExpr = argv.get(++i);
      // The init expression is evaluated once, before the first condition check.
      initExpr.resolveValue(cx);
      type = argv.get(++i).stringValue(cx);
    }
    if ( type.equals("while") )
    {
      whileExpr = argv.get(++i);
      type = argv.get(++i).stringValue(cx);
    }
    if ( type.equals("update") )
    {
      updateExpr = argv.get(++i);
      type = argv.get(++i).stringValue(cx);
    }
    // i now points at the "body" tag, so the body expressions start at the next index.
    ++i;  // get past the "body"

    Value result;
    result = Funcall.NULL;
    // A BreakException from the condition, body or update ends the loop without an error; a
    // ContinueException from the body goes on with the update.
    try
    {
      // With no while clause the loop runs until a break or return. Any condition value other than
      // FALSE keeps it running.
      while ( whileExpr == null ||
             !whileExpr.resolveValue(cx).equals(BooleanValue.FALSE) )
      {
        try
        {
          for ( int j = i; j < argv.size(); j++ )
          {
            result = argv.get(j).resolveValue(cx);
            // A return in the body exits at once and skips the update expression.
            if (cx.returning()) return cx.getReturnValue();
          }
        }
        catch (ContinueException cex)
        {
        }
        if (updateExpr != null) updateExpr.resolveValue(cx);
      }
    }
    catch (BreakException bex)
    {
    }

    result = BooleanValue.FALSE;  // a loop that ends without a return yields false
    return result;
  }

  /**
   * Return a string representation of the src of this function.
   * Used for decision trace and debugging
   *
   * @param argv argument list for this function
   * @param cx runtime context
   *
   * @return a string representation of the src of this function.
   */
  @Override
  public String toSrc(ValueVector argv, RTCtx cx)
  {
    try
    {
      StringBuilder buf = new StringBuilder();
      buf.append("for (");
      int i = 1;
      String type = argv.get(i).stringValue(cx);
      if (type.equals("init"))
      {
        buf.append(argv.get(++i).toSrc(cx));
        type = argv.get(++i).stringValue(cx);
      }
      buf.append("; ");
      if (type.equals("while"))
      {
        buf.append(argv.get(++i).toSrc(cx));
        type = argv.get(++i).stringValue(cx);
      }
      buf.append("; ");
      if (type.equals("update"))
      {
        buf.append(argv.get(++i).toSrc(cx));
        ++i;
      }
      buf.append(") {");
      // i points at the "body" tag.
      for (int j = i + 1; j < argv.size(); j++)
        buf.append(" ").append(argv.get(j).toSrc(cx)).append(";");
      buf.append(" }");

      return buf.toString();

    }
    catch (RLException ex)
    {
      return ex.toString();
    }
  }
}
