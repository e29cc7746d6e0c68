/*
 * Implements four functions that read and set the runtime's decision trace level and limit. which
 * selects the function and indexes names, so the constants must stay in the same order as that
 * array. Setters read operand 1 as an int, pass it to the runtime and return Funcall.NULL. Getters
 * wrap the runtime's value in an IntValue.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class DecisionTraceCtrl implements Userfunction, Serializable
{
  static final int   SET_LEVEL  = 0;
  static final int   GET_LEVEL  = 1;
  static final int   SET_LIMIT  = 2;
  static final int   GET_LIMIT  = 3;

  static final String[]  names  = {"setDecisionTraceLevel" , "getDecisionTraceLevel",
                                  "setDecisionTraceLimit"  , "getDecisionTraceLimit" }; 

  private int              which;

  DecisionTraceCtrl(int which)  { this.which = which; }
  
  @Override
public String getName() { return names[which]; }
  @Override
public Value call(ValueVector ops, RTCtx context)throws RLException
  {
    Value     result;

    switch(which) 
    {
      case SET_LEVEL: 
        int level = ops.get(1).intValue(context);
        context.getRT().setDecisionTraceLevel(level);
        result = Funcall.NULL;
        break;

      case GET_LEVEL:
        level = context.getRT().getDecisionTraceLevel();
        result = new IntValue(level);
        break;

      case SET_LIMIT: 
        int limit = ops.get(1).intValue(context);
        context.getRT().setDecisionTraceLimit(limit);
        result = Funcall.NULL;
        break;

      case GET_LIMIT:
        limit = context.getRT().getDecisionTraceLimit();
        result = new IntValue(limit);
        break;

      // A which outside 0 to 3 changes nothing and returns Funcall.NULL.
      default:
        result = Funcall.NULL;
        break;
    }
    
    return result;
  }

  @Override
public String toSrc(ValueVector ops, RTCtx context)
  {
    return ToSrc.functionToSrc(ops,names[which],context);
  }
}
