package oracle.rules.rl.engine.shrt;

import java.io.PrintWriter;
import java.util.Iterator;

import oracle.rules.rl.exceptions.RLException;

/** Instances of this class represent the showAgenda user function.
 *
 * <P>
 *
 * @rl.layer           RT
 * @api private
 * 
 */
class ShowAgenda extends ModuleOperator implements Userfunction
{
  /** Constructor */
  public ShowAgenda()
  {
    super();
  }
  /** {@inheritDoc}. */
  public String getName()
  {
    return "agenda";
  }
  /** {@inheritDoc}. */
  public Value call(ValueVector args, RTCtx ctx) throws RLException
  {
    RT rt = ctx.getRT();
    PrintWriter out = rt.getOutputWriter();
    int numActivations = 0;

    // The module name "*" selects every ruleset. Any other name shows only that ruleset's
    // activations.
    String module = getModule(args, ctx);
    
    if(module.equals("*")) {
      // print out all activations by iterating through the list

      for(Iterator iterator = rt.listRulesets(); iterator.hasNext();) {
	// Each ruleset's activations are printed under a "name:" header line.
	String rulesetName = (String)iterator.next();
	out.print(rulesetName);
	out.println(":");
	numActivations += showOneAgenda(rt.listActivations(rulesetName), out);
      }
    } else {
    	// Just print out the activations for one ruleset.
    	numActivations += showOneAgenda(rt.listActivations(module), out);

    }

    // Output a message that describes the number of activations that were displayed
    out.println(rt.getMessageFactory().getShowActivationsMessage(numActivations));

    out.flush();

    return Funcall.NULL;
  }

  
  /**
   * Prints one activation per line and returns how many were printed.
   */
  private int showOneAgenda(Iterator activations, PrintWriter writer) {
    int numActivations = 0;
    while(activations.hasNext()) {
      writer.println(activations.next());
      numActivations++;
    }
    return numActivations;
  }
  
  /** {@inheritDoc}. */
  public String toSrc(ValueVector rep, RTCtx ctx) {
    // The source form is "showActivations", although the registered name is "agenda".
    return ToSrc.functionToSrc(rep, "showActivations", ctx);
  }

}
