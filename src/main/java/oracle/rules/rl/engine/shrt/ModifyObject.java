package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.rules.rl.exceptions.RLException;

class ModifyObject implements Userfunction, Serializable
{
   /**
    * @return {@link String}.
    */
   public String getName()
   {
      return "modify-object";
   }
   
   /** 
    * Modifies an {@link Object} fact using the given property name/value pairs.
    * The last element in the vector is a list of {@link Funcall} to execute
    * after a successful modification.
    * @param params origin-object - object to modify, followed by key+value pairs.
    * @param ctx [IN/OUT] runtime context.
    * @return the NullValue (<i>OK</i>) indicating the operation has been performed.
    * @throws RLException.
    */
   public Value call(ValueVector params, RTCtx ctx) throws RLException
   {
      Value v = params.get(1).resolveValue(ctx);

      // Assumes index 1 resolves to an ObjectValue; any other Value type throws
      // ClassCastException.
      if (((ObjectValue)v).isNull())
         throw ctx.getExceptionFactory().createNullPointerException();

      Object o = v.javaObjectValue(ctx);
      // Layout: index 1 is the object, then name/value pairs from index 2, and the last element is
      // a List of Funcall. Size 7 gives (7-3)/2 = 2 pairs, at 2-3 and 4-5, with the funcalls at 6.
      List funcalls = (List)params.get(params.size() - 1).javaObjectValue(ctx);
      int length = (params.size() - 3) / 2;
      List pnvs = new ArrayList(length);

      for (int ii=2; ii<length*2+2; ii+=2)
      {
         pnvs.add(new PNV(params.get(ii).stringValue(ctx),
                          params.get(ii+1)));
      }

      // The funcalls run only when modifyObject reports true, and they run in list order.
      if (ctx.getRT().modifyObject(o, pnvs, ctx))
      {
         // execute all funcalls
         for (Object funcall : funcalls)
            ((Funcall)funcall).execute(ctx);
      }

      return Funcall.NULL;
   }
   
   /**
    * Returns the text representation of the function 
    * that when evaluated it performs the same task as <code>call()</code>.
    * @param params a vector originating from <code>call()</code>.
    * @param ctx [IN/OUT] runtime context. 
    * @return a textual representation of the modify call in a source string.
    */
   public String toSrc(ValueVector params, RTCtx ctx)
   {
	   
      try
      {
         StringBuilder rc = new StringBuilder();

         rc.append("modify");
         rc.append("(");
         rc.append(params.get(1).toSrc(ctx));
         rc.append(", ");

         // Same layout as call(). The trailing funcall list is not rendered.
         int length = (params.size() - 3) / 2;
         for (int ii=2; ii<length*2+2; ii+=2)
         {
            rc.append(params.get(ii).toSrc(ctx));
            rc.append(": ");
            rc.append(params.get(ii+1).toSrc(ctx));
            // A separator follows every pair but the last: with 2 pairs, ii=2 gets ", " and ii=4
            // does not.
            if (ii < length*2)
               rc.append(", ");
         }

         rc.append(")");
         return rc.toString();
      }
      catch (RLException e)
      {
         return e.toString();
      }
   }
}
