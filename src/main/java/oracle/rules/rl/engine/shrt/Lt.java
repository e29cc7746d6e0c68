package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

/**
 * Represents the less-than operation.
 */
class Lt extends AbstractComparison
{
   /**
    * Constructor.
    */
   public Lt()
   {
      super(ObjectComparison.LT);
   }

   /**
    * {@inheritDoc}
    */
   protected boolean computeNumeric(Value v1, Value v2) throws RLException
   {
      // Checked first: if either side is double or float, both sides compare by numericValue, so
      // a long against a fraction keeps the fraction.
      if (v1.type()==32 || v2.type()==32 ||
          v1.type()==1048576  || v2.type()==1048576)
      {
         return v1.numericValue(null) < v2.numericValue(null);
      }

      // Neither side is floating point here. If either side has the long code, both compare as
      // long, which keeps values beyond int range exact; otherwise both compare by intValue.
      return
         v1.type() == 65536 || v2.type() == 65536 ?
         v1.longValue(null) < v2.longValue(null) :
         v1.intValue(null) < v2.intValue(null);
   }
}
