/*
 * Implements the set and get functions for whether the runtime suppresses errors in rule
 * conditions; which selects the function and indexes names. Both return the runtime's flag as a
 * BooleanValue. The setter returns the previous setting, so a caller can restore it afterwards.
 */
package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

class ErrorSuppressionCtrl implements Userfunction, Serializable
{
  static final int     SET = 0;
  static final int     GET = 1;

  static final String[]  names  = {"setErrorInRuleConditionSuppressed" , "isErrorInRuleConditionSuppressed" }; 

  private int              which;

  ErrorSuppressionCtrl(int which)  { this.which = which; }
  
  @Override
public String getName() { return names[which]; }
  @Override
public Value call(ValueVector ops, RTCtx context)throws RLException
  {
    Value      result;
    BooleanValue  bv;

    switch(which) 
    {
      case SET: 
        // The operand may be any boolean expression.
        bv = (BooleanValue)ops.get(1).resolveValue(context);
        boolean suppressErrors = bv.booleanValue(context);
        boolean previousSetting = context.getRT().suppressErrors();
        context.getRT().setSuppressErrors(suppressErrors);
        result =  BooleanValue.valueOf(previousSetting);
        break;

      case GET:
        suppressErrors = context.getRT().suppressErrors();
        result = BooleanValue.valueOf(suppressErrors);
        break;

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
