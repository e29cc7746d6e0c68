package oracle.rules.rl.common;

import oracle.rules.rl.engine.shrt.ArrayFunctions;

/**
 * Array support for generated code.
 */
public class ArrayHelper
{
  /**
   * The text of an array's contents, as the interpreter gives it (ArrayFunctions.arrayToString;
   * "null" for no array), so generated and interpreted string concatenation agree.
   */
  public static String arrayToString(Object array)
  {
    return array == null ? "null" : ArrayFunctions.arrayToString(array);
  }
}
