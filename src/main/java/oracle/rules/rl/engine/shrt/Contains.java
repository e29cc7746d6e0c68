package oracle.rules.rl.engine.shrt;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.bind.JAXBElement;

import oracle.rules.rl.exceptions.RLException;

class Contains implements Userfunction, Serializable
{
  /*
  invoked by (contains <collection> <obj o>)
  returns true iff o is an element of the collection
  */

  @Override
public String getName() { return "contains"; }
  @Override
public Value call(ValueVector ops,RTCtx context)throws RLException
  {
    // Operand 1 is the collection and operand 2 the element. A null collection gives false instead
    // of an error.
    ObjectValue ov = (ObjectValue)ops.get(1).resolveValue(context);

    if(ov.isNull()) return BooleanValue.FALSE; // check for null

    Collection collection = (Collection)ov.javaObjectValue(context);

    // An empty collection returns before operand 2 is resolved, so operand 2 is never evaluated.
    if(collection.isEmpty()) return BooleanValue.FALSE; // check for empty collection

    Value v = ops.get(2).resolveValue(context);
    Object element;
    // A null object value is searched for as null, so it matches null elements.
    if (v instanceof ObjectValue && ((ObjectValue)v).isNull()){
        element = null;
    }
    else {
        element = v.javaObjectValue(context);
    }
    Object member;
    for(Iterator it = collection.iterator();it.hasNext();) {
      member = it.next();
      
      // JAXBElement wrappers are compared by the value they wrap.
      if(member instanceof JAXBElement) member = ((JAXBElement)member).getValue();
      
        if (member == element){
            //try == first, which will catch a lot of cases quickly
            return BooleanValue.TRUE;      
        }
        else if(member!= null && element != null && member.equals(element)){ 
            return BooleanValue.TRUE;
        }
    }
    return   BooleanValue.FALSE;
  }


  @Override
public String toSrc(ValueVector ops,RTCtx context)
  {
    return ToSrc.functionToSrc(ops,"contains",context);
  }
}
