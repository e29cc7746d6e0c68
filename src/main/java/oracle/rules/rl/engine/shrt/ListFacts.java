package oracle.rules.rl.engine.shrt;

import java.io.PrintWriter;

import oracle.rules.rl.exceptions.RLException;

class ListFacts extends ModuleOperator implements Userfunction
{
   /**
    * @return {@link String} <b>"facts"</b>.
    */
   public String getName()
   {
      return "facts";
   }
   
   /** 
    * Implements the <b>facts</b> built-in function.
    * @param params a vect, if provided in v[1] holds a string value indicating a ruleset (module) scope for the operation. 
    * @param ctx [IN/OUT] runtime context.
    * @return the result of displaying all facts.
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      // Each fact prints on its own line as "f-", its id, three spaces, then its text; fact id 7
      // prints as "f-7   " followed by the fact. Any ruleset filtering from the optional argument
      // is left to displayAll.
      return displayAll(ctx.getRT().listFacts(), 
    		            params, 
    		            ctx, 
    		            "facts", 
    		            new ModuleOperator.Displayer()
      {
         public void display(Modular fact, PrintWriter pw, RTCtx ctx)
         {
            // The cast holds because the entries come from listFacts(); any other Modular here
            // would throw ClassCastException.
            Fact f = (Fact)fact;
            pw.print("f-");
            pw.print(f.getFactId());
            pw.print("   ");
            pw.println(f.toString(ctx));
         }
      });
   }
   
   /**
    * Returns the text representation of the function 
    * that when evaluated it performs the same task as <code>call()</code>.
    * The source form is rendered as <b>showFacts</b>.
    * @param params a vector originating from <code>call()</code>.
    * @param ctx [IN/OUT] runtime context. 
    * @return a textual representation of the function call in a source string.
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
      // The source name "showFacts" differs from the call name "facts".
      return ToSrc.functionToSrc(params, "showFacts", ctx);
   }
}
