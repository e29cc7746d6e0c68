/*
 * Stores and reads engine values in Java long arrays, and also creates, clones and compares those
 * arrays. getElement and setElement both pass through checkIndex first, so a bad index raises the
 * engine's own out-of-bounds exception instead of Java's.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Arrays;

import oracle.rules.rl.exceptions.RLException;

class LongArrayHelper implements ArrayHelper
{
   public Object newArray(int length, Object elemHint) throws RLException
   {
      return new long[length];
   }

   public Value getElement(Object array, int idx, RTCtx ctx) throws RLException
   {
      checkIndex((long[])array, idx, ctx);
      return new LongValue(((long[])array)[idx]);
   }

   public Value setElement(Object array, int idx, Value v, RTCtx ctx) throws RLException
   {
      checkIndex((long[])array, idx, ctx);
      ((long[])array)[idx] = v.longValue(ctx);
      // Returns the argument unchanged rather than rereading the stored long element.
      return v;
   }

   public Object arrayClone(Object array)
   {
      return ((long[])array).clone();
   }

   public boolean arrayEquals(Object array1, Object array2)
   {
      return Arrays.equals((long[])array1, (long[])array2);
   }

   private void checkIndex(long[] a, int idx, RTCtx ctx) throws RLException
   {
      if (idx < 0 || idx >= a.length)
         throw ctx.getExceptionFactory().createArrayIndexOutOfBoundsException(idx);
   }
}
