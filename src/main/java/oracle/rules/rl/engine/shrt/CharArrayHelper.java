/*
 * Creates, reads, writes, copies and compares primitive char arrays. Each element it reads is
 * wrapped in a new CharValue, and out-of-range indexes are rejected through the context's
 * exception factory.
 */
package oracle.rules.rl.engine.shrt;

class CharArrayHelper implements ArrayHelper
{
  public Object newArray (int length, Object nullInstance) 
  throws oracle.rules.rl.exceptions.RLException
  {           
    // Elements start as the zero char; the null instance argument is not used.
    return new char [length]; 
  }
 
  public Value getElement (Object array, int index, RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    char val[] = (char[])array; 
    checkIndex(val, index, ctx);
    return new CharValue(val[index]);
  }

  public Value setElement (Object array, int index, Value element, RTCtx ctx)  
  throws oracle.rules.rl.exceptions.RLException
  {
    char val[] = (char[])array; 
    checkIndex(val, index, ctx);
    val[index] = element.charValue(ctx);
    return element;
  }

  public Object arrayClone (Object array)
  {
    return ((char[])array).clone();      
   }
  
  public boolean arrayEquals (Object array1, Object array2)
  {
    return java.util.Arrays.equals((char[])array1, (char[])array2);
  }
  
  private void checkIndex(char[] array, int index, RTCtx ctx) 
  throws oracle.rules.rl.exceptions.RLException
  {
    // Rejects negative indexes and any index at or past the length; for a length of 2, only
    // indexes 0 and 1 pass.
    if (index < 0 || index >= array.length) {
      throw ctx.getExceptionFactory().
                       createArrayIndexOutOfBoundsException(index);  
    }                           
  }
}
