package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * Build a new Java array of a given predefined, Java or user defined RL type
 */

class NewArray implements Userfunction, Serializable
{
  public String getName() { return "new-array"; }

  /**
   * Arguments: 1 is the element type name, 2 is "size" or "init", then either one size value at 3
   * or the initial elements from 3 onward.
   */
  public Value call (ValueVector args, RTCtx ctx) throws RLException
  {
    // Get base name of element type
    String basetypename = args.get(1).stringValue(ctx);

    // Determine how the array was initialized/sized 
    String initName = args.get(2).stringValue(ctx);
    
    int sz = 0;
    boolean determinedSize = false;
    // With "size" the elements are never set here, so they keep whatever newArray gives them.
    if (initName.equals("size")) {
      sz = args.get(3).intValue(ctx);
      if (sz < 0) throw ctx.getExceptionFactory().createNegativeArraySizeException();
    } else if (initName.equals("init")) {
      // Every argument after index 2 is one element, so 6 arguments give a 3-element array filled
      // from args 3, 4 and 5.
      sz = args.size() - 3;
      determinedSize = true;
    } else {
      throw ctx.getExceptionFactory().createEngineException
	(getName() + ": invalid argument: " + initName);
    } 

    // Find Java helper
    // Helper objects that do type-specific operations
    // on primitive arrays are kept in a table.
    // For user-defined array types, we have to do a lookup
    // each time.

    ArrayHelper helper;
    // Stays null when a helper is found in the table, so those helpers must not need a component
    // type.
    Object componentType = null;

    // The table is tried first, then an RL class by that name, and only then a Java class, so an
    // RL class shadows a Java class with the same name.
    if ((helper = ArrayFunctions.arrayHelpers.get(basetypename)) == null) {
      oracle.rules.rl.common.ClassSymbol cs = ctx.getRT().getRLSymbols().getClass(basetypename);
      componentType = cs == null ? null : cs.getRLClass();
      if (componentType != null) { // A defined RL type 
	 helper = ArrayFunctions.rlobjectArrayHelper;
      }
      else {  // Treat name as a Java type, not a RL type
	componentType = ctx.getRT().findClass(basetypename);
	helper = ArrayFunctions.objectArrayHelper;
      } 
    } 

    // Allocate the array
    Object javaArrayObj = helper.newArray(sz, componentType);

    if (determinedSize) {

      // Initialization of array elements
      for (int i = 0, rlarg = 3; i < sz; ++i, ++rlarg) { 
	// Establish value for element

	Value argv = args.get(rlarg);
	// Each element is resolved in order; the first failure aborts the call and the array is not
	// returned.
	Value argVal = argv.resolveValue(ctx);
	
	// Assign and possible compute  the value of element
	helper.setElement(javaArrayObj, i, argVal, ctx);
	
      }
    }

    return new ObjectValue(javaArrayObj);
  }

  /**
   * toSrc returns a String form of this array initialization
   */

  public String toSrc(ValueVector args, RTCtx ctx) 
  {
    // Errors are not propagated: the exception text is returned in place of source.
    try {
      StringBuilder exp = new StringBuilder();
      
      // Determine how the array was initialized/sized 

      String initName = args.get(2).toSrc(ctx);
      exp.append("new ");
      exp.append(args.get(1).toSrc(ctx));     
      
      // Gives "new T[n]" for sized arrays and "new T[] = {a, b}" for initialized ones; any other
      // init name gives just "new T".
      if (initName.equals("size")) {
	exp.append("[");
	exp.append(args.get(3).toSrc(ctx));
	exp.append("]");  
      }
      else if (initName.equals("init")) {
	exp.append("[");
	exp.append("] = {");

	int sz = args.size() - 3;

	for (int i = 0, rlarg = 3; i < sz; ++i, ++rlarg) {       
	  exp.append(args.get(rlarg).toSrc(ctx));

	  // Add a comma
	  if (i < sz - 1) { 
	    exp.append(", ");
	  }
	}
	exp.append("}");           
      } 
      return exp.toString();
    } catch (RLException e) {
      return e.toString();
    }
  }
}
