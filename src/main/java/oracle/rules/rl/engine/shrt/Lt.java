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
      super(3);
   }

   /**
    * {@inheritDoc}
    */
   protected boolean computeNumeric(Value v1, Value v2) throws RLException
   {
      // Checked first: if either side has the long code, both sides compare as long. This keeps
      // values beyond int range, and beyond 2^53, exact.
      if (v1.type() == 65536 || v2.type() == 65536)
      {
         return v1.longValue(null) < v2.longValue(null);
      }

      // Neither side is long here. If either side has one of the listed codes, both compare by
      // numericValue; otherwise both compare by intValue.
      return
         v1.type()==32 || v2.type()==32 ||
         v1.type()==1048576  || v2.type()==1048576  ?
         v1.numericValue(null) < v2.numericValue(null) :
         v1.intValue(null) < v2.intValue(null);
   }
}
