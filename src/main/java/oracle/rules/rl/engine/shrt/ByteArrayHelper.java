/*
 * Creates, reads, writes, copies and compares primitive byte arrays. Each element it reads is
 * boxed in a new ByteValue, and each access is bounds-checked through the context's exception
 * factory.
 */
package oracle.rules.rl.engine.shrt;

/**
 * ArrayHelper for an array of bytes.
 *
 */

class ByteArrayHelper  implements ArrayHelper
{
  public Object newArray (int length, Object nullInstance) 
  throws oracle.rules.rl.exceptions.RLException
  {
    // The null instance argument is ignored; new elements start at zero.
    return new byte[length];
  }
  
  public Value getElement (Object array, int index, RTCtx ctx)
  throws oracle.rules.rl.exceptions.RLException
  {
    byte val[] = (byte[])array;
    checkIndex(val, index, ctx);
    return new ByteValue(val[index]);
  }
  
  public Value setElement (Object array, int index, Value element, RTCtx ctx)
  throws oracle.rules.rl.exceptions.RLException
  {    
    byte val[] = (byte[])array;
    checkIndex(val, index, ctx);
    // Stores element.byteValue(ctx) but returns the original element unchanged, so an assignment
    // evaluates to the Value it was given.
    val[index] = element.byteValue(ctx);
    return element;
  }
  
  public Object arrayClone (Object array)
  {
    return ((byte[])array).clone();      
  }

  public boolean arrayEquals (Object array1, Object array2)
  {
    return java.util.Arrays.equals((byte[])array1, (byte[])array2);
  }
    
  private void checkIndex(byte[] array, int index, RTCtx ctx)
  throws oracle.rules.rl.exceptions.RLException
  {
    if (index < 0 || index >= array.length) {
      throw ctx.getExceptionFactory().
                       createArrayIndexOutOfBoundsException(index);  
    }                  
  }
}
