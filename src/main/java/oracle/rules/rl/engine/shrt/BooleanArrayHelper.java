/*
 * Creates, reads, writes, copies and compares primitive boolean arrays. Each element it reads
 * comes back as a shared BooleanValue, and each access is bounds-checked through the context's
 * exception factory.
 */
package oracle.rules.rl.engine.shrt;

class BooleanArrayHelper implements ArrayHelper
{
  public Object newArray (int length, Object nullInstance) 
  throws oracle.rules.rl.exceptions.RLException
  {           
    return new boolean [length]; 
  }
 
  public Value getElement (Object array, int index, RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    boolean val[] = (boolean[])array; 
    checkIndex(val, index, ctx);
    return BooleanValue.valueOf(val[index]);
  }

  public Value setElement (Object array, int index, Value element, RTCtx ctx)  
  throws oracle.rules.rl.exceptions.RLException
  {
    boolean val[] = (boolean[])array; 
    checkIndex(val, index, ctx);
    // Only a Value equal to BooleanValue.TRUE stores true; FALSE, UNKNOWN and any non-boolean
    // Value all store false.
    val[index] = element.equals(BooleanValue.TRUE); 
    return element;
  }

  public Object arrayClone (Object array)
  {
    return ((boolean[])array).clone();      
   }
  
  public boolean arrayEquals (Object array1, Object array2) 
  {
    return java.util.Arrays.equals((boolean[])array1, (boolean[])array2);
  }
  
  private void checkIndex(boolean[] array, int index, RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    // Raises the engine's own out-of-bounds exception instead of Java's; for example, index 3 on a
    // length-3 array fails.
    if (index < 0 || index >= array.length) {
      throw ctx.getExceptionFactory().
                       createArrayIndexOutOfBoundsException(index);  
    }                           
  }
}
