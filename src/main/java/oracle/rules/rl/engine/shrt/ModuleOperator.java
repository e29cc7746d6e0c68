package oracle.rules.rl.engine.shrt;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;

import oracle.rules.rl.exceptions.RLException;

/**
 * Base of the functions that list items per ruleset (module): the optional argument names the
 * ruleset, "*" (the default) selects all.
 */
abstract class ModuleOperator implements Serializable
{
  /** Prints one item. */
  interface Displayer
  {
    void display(Modular m, PrintWriter pw, RTCtx ctx);
  }

  /** The ruleset named by args[1], or "*" for all when there is no argument. */
  String getModule(ValueVector args, RTCtx ctx) throws RLException
  {
    if (args.size() > 1)
      return args.get(1).resolveValue(ctx).stringValue(ctx);
    return "*";
  }

  /**
   * Displays the items of the selected ruleset, then the total line for <code>what</code>
   * ("facts" or activations).
   */
  Value displayAll(Iterator items, ValueVector params, RTCtx ctx, String what, Displayer d)
    throws RLException
  {
    RT rt = ctx.getRT();
    PrintWriter out = rt.getOutputWriter();
    String module = getModule(params, ctx);
    int count = 0;

    while (items.hasNext())
      {
        Modular m = (Modular)items.next();
        if (module.equals("*") || module.equals(m.getRuleset()))
          {
            d.display(m, out, ctx);
            count++;
          }
      }
    if (what.equals("facts"))
      out.println(rt.getMessageFactory().getShowFactsMessage(count));
    else
      out.println(rt.getMessageFactory().getShowActivationsMessage(count));
    out.flush();
    return Funcall.NULL;
  }
}
