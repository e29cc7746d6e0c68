/*
 * Implements a checked cast. It resolves the second argument to a Java object and tests that
 * object against the class named by the third argument. It then returns the object wrapped, or
 * raises the engine's ClassCastException.
 */
package oracle.rules.rl.engine.shrt;

class CastTo implements Userfunction, java.io.Serializable
{
  CastTo(){
  }

  public String getName	      () { return "castTo";}

  public Value       call     (ValueVector args, RTCtx ctx)   
  throws oracle.rules.rl.exceptions.RLException
  {       
    Value argRV = args.get(1).resolveValue(ctx);    
    Object o = argRV.javaObjectValue(ctx);
    String typeName = args.get(2).stringValue(ctx);
    boolean instanceOf = true;
    // A null Value is treated as a null object, and a null passes any cast, as in Java.
    if (argRV.isNull()) {
      o = null;               
    }
    if (o != null) {
      instanceOf = ReflectFunctions.instanceOf(o, typeName, ctx); 
    }
    
    if (instanceOf) {
      // Strings come back as a StringValue; everything else, including null, comes back as an
      // ObjectValue.
      if ((o != null) && typeName.equals("java.lang.String")) {
        return new StringValue((String)o); 
      }
      else {
        return new ObjectValue(o); 
      }
    } 
  
    throw ctx.getExceptionFactory().createClassCastException(typeName);
  }

  public String toSrc(ValueVector args, RTCtx ctx){
     try{
       StringBuilder s = new StringBuilder();
       s.append("(");
       s.append(args.get(2).toSrc(ctx));
       s.append(")");
       s.append(args.get(1).toSrc(ctx));  
       return s.toString();
   }catch (oracle.rules.rl.exceptions.RLException e) {       
      return e.toString();
    }
  }   
}
