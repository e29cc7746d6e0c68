package oracle.rules.rl.engine.shrt;

import java.io.Serializable;

import oracle.rules.rl.exceptions.RLException;

/**
 * The "try" ... "catch" function.
 *
 */
class TryCatch implements Userfunction, Serializable {
	/** Function name. */
	public String getName() { return "try"; }
	public Value call(ValueVector vv, RTCtx context) throws RLException {
		//Locate the catch and finally markers
		
		int catchStartIndex = -1;
		int finallyStartIndex = -1;
		
		int tryEndIndex = -1;
		int catchEndIndex = -1;
		int finallyEndIndex = -1;
		
		//only the first catch is used; 1 is the symbol type code
		for (int i=1;i< vv.size();i++){
			if (vv.get(i).type() == 1){
				if (vv.get(i).equals("catch")) {
					if (catchStartIndex<0){
						catchStartIndex=i;
						tryEndIndex = catchStartIndex;
						catchEndIndex = vv.size();
					}
				}
			}
			if (vv.get(i).type() == 1){
				if (vv.get(i).equals("finally")) {
					finallyStartIndex =i;
					finallyEndIndex = vv.size();
					// The catch index is at least 1 whenever a catch was found, so this tests for
					// a preceding catch.
					if (catchStartIndex >0){
						catchEndIndex = finallyStartIndex; 
					} else {
						tryEndIndex = finallyStartIndex;
					}
					//the finally block runs to the end
					break;
				}
				
			}
		}
		
		//if both catch and finally blocks are missed, throw an exception
		if (catchStartIndex == -1 && finallyStartIndex == -1){
			throw context.getExceptionFactory().createEngineException("try: Neither catch nor finally block in try expression");
		}
		
		Value val;
		//default return value, used when the try block is empty
		Value ret = oracle.rules.rl.engine.shrt.Funcall.NULL;
			
		try{
			for (int i=1; i< tryEndIndex; i++){
				val = vv.get(i);
				ret = val.resolveValue(context);
				if (context.returning()) {
					ret = context.getReturnValue();
					return ret;	        		
				}
			}
			return ret;
		} catch (BreakException | ContinueException e){
			// break and continue belong to the enclosing loop; the finally block still runs.
			throw e;
		} catch (Exception e){

			if (catchStartIndex != -1){
				// Catches every Exception (not Errors) and binds it to ERROR. An empty catch
				// body yields FALSE.
				ret = BooleanValue.FALSE;
				context.setVariable("ERROR", new ObjectValue(e));
				//catchStartIndex had contained the catch token at first
				catchStartIndex++;
				
				for (int i = catchStartIndex; i < catchEndIndex; i++){
					val = vv.get(i);
					ret = val.resolveValue(context);
					if (context.returning()) {
						ret = context.getReturnValue();
						return ret;
					}
				}
				return ret;
			}
			//If we got this far, then it means
			//we do not have a catch block
			if (e instanceof RLException) throw (RLException) e;
			throw context.getExceptionFactory().createEngineException("TryCatchThrow.call: Unexpected exception in try-block", e);
		} //will let any errors come back out
		
		finally {
			//if there was a return, we want to hold on to the value
			//while we execute the finally
			boolean returning = context.returning();
			// A return flag from try or catch is saved and cleared so that finally expressions can
			// run.
			context.clearReturnValue();
				
			//finallyStartIndex contains the token 'finally'
			finallyStartIndex++;
		
			// With no finally, the index becomes 0 and the end stays -1, so the loop is skipped.
			for (int i = finallyStartIndex; i< finallyEndIndex; i++){
				val = vv.get(i);
				val.resolveValue(context);
				//if we have a return statement in the finally block
				//it should replace everything else.
				if (context.returning()) {
					ret = context.getReturnValue();
					// A return inside finally overrides any earlier result and, by Java rules,
					// discards a pending exception.
					return ret;
				}	           	
			}
			//restore a previous return value
			if (returning) context.setReturnValue(ret);
		}
		
	}

	public String toSrc(ValueVector vv, RTCtx context) {
		return "";
	}
}
