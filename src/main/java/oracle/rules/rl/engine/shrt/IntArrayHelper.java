package oracle.rules.rl.engine.shrt;

import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

class IntArrayHelper implements ArrayHelper
{
   /**
    * elemHint is unused, since an int[] has only one element type. New elements start at 0.
    */
   public Object newArray(int length, Object elemHint) throws RLException
   {
      return new int[length];
   }

   public Value getElement(Object array, int idx, RTCtx ctx) throws RLException
   {
      checkIndex((int[])array, idx, ctx);
      return new IntValue(((int[])array)[idx]);
   }

   public Value setElement(Object array, int idx, Value v, RTCtx ctx) throws RLException
   {
      checkIndex((int[])array, idx, ctx);
      ((int[])array)[idx] = v.intValue(ctx);
      // The caller gets back the Value it passed in.
      return v;
   }

   public Object arrayClone(Object array)
   {
      return ((int[])array).clone();
   }

   public boolean arrayEquals(Object array1, Object array2)
   {
      return Arrays.equals((int[])array1, (int[])array2);
   }

   private void checkIndex(int[] a, int idx, RTCtx ctx) throws RLException
   {
      if (idx < 0 || idx >= a.length)
         throw ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(idx);
   }
}
