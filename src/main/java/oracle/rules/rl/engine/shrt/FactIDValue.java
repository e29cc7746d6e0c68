/*
 * Represents a fact as a numeric value whose number is the fact's id, captured at construction. It
 * remains an ObjectValue holding the fact, so factValue returns the fact. Numeric access, equality
 * and hashing use only the id, so two FactIDValues whose facts share an id are equal.
 */
package oracle.rules.rl.engine.shrt;

import oracle.rules.rl.exceptions.RLException;

public class FactIDValue extends ObjectValue 
{
	private int factID;
  public FactIDValue(Fact factval) throws RLException
  {
    super(factval);
    // The id is copied here, so a later setFactId on the fact does not change this value.
    this.factID = factval.getFactId();
    this.m_objectval = factval;
  }

  @Override
  public Fact factValue(RTCtx context)
  	{ return (Fact)m_objectval; }
 
  @Override
  public double numericValue(RTCtx context)
  	throws RLException { return factID;}
  
  @Override
  public int intValue(RTCtx context)
  	throws RLException{ return factID;}
  
  @Override
  public String toString() {return ((Fact)this.m_objectval).toString(null);}
  
  @Override
  public boolean equals(Value that)
  {
    if (this == that)
      return true;
    if(!(that instanceof  FactIDValue))return false;
    return (((FactIDValue)that).factID == factID);
  }
  
  @Override
  public int hashCode() {return factID;}
  
  @Override
  public boolean isNumeric(RTCtx context){return true;}
  
  @Override
  public int type()
  {
    return 16; // fact id type code
  }

  @Override
  public Class javaType(RTCtx context)
    throws RLException
  {
    return int.class;
  }

}
