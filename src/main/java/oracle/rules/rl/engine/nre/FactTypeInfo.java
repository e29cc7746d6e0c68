package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.engine.shrt.PNV;

/**
 * Information about fact types.
 *
 */

public class FactTypeInfo implements Serializable {
 /**
  * The class (Java class or RLClass) associated with this fact type.
  */
 private Object factTypeClass;

 /**
  * List of property names that are tested.
  */
 private ArrayList<String> propertiesTested; // List of String


 /** True if this fact type occurs in a NOT. */
 private boolean inNot;

 /** True if this fact type occurs in an EXISTS. */
 private boolean inExists;

 /** True if this fact type occurs in an AGGREGATE. */
 private boolean inAggregate;


 /**
  * Create a new FactTypeInfo
  *
  * @param factTypeClass The class assoc with this fact type
  */
 FactTypeInfo(Object factTypeClass) {
  this.factTypeClass = factTypeClass;
 }


 /**
  * Return the class associated with this FactTypeInfo
  *
  * @return The class for this FactTypeInfo
  */
 public Object getFactTypeClass() {
  return this.factTypeClass;
 }


 /**
  * Get the fact type name.
  *
  * @return The name of the fact type.
  */
 public String getFactTypeName() {
  // The class is either an RLClass or a java.lang.Class; any other object fails the cast.
  if (this.factTypeClass instanceof RLClass) {
   return ((RLClass)this.factTypeClass).getName();
  } else {
   return ((Class)this.factTypeClass).getName();
  }
 }


 /**
  * Add a property name.
  */
 void addTestedProperty(String prop) {
  // The list is created on first use and duplicate names are ignored.
  if (propertiesTested == null) {
   propertiesTested = new ArrayList<>();
  }
  if (!propertiesTested.contains(prop)) {
   propertiesTested.add(prop);
  }
 }


 /**
  * Return true if no properties in the list equal any properties
  * explicitly tested.
  */
 boolean propertiesNotTested(List<PNV> properties) {
  // With nothing tested the answer is true. It returns false at the first name match: tested [a]
  // with properties [b, a] gives false.
  if (propertiesTested == null) return true;
  for (int i = 0, len = properties.size(); i < len; i++) {
   PNV pnv = properties.get(i);
   String name = pnv.getName();
   for (int k = 0, klen = propertiesTested.size(); k < klen; k++) {
    if (name.equals(propertiesTested.get(k))) {
     return false;
    }
   }
  }
  return true;
 }


 boolean isInNot() {
  return this.inNot;
 }

 void setInNot(boolean inNot) {
  this.inNot = inNot;
 }


 boolean isInExists() {
  return this.inExists;
 }


 void setInExists(boolean inExists) {
  this.inExists = inExists;
 }

 boolean isInAggregate() {
  return this.inAggregate;
 }

 void setInAggregate(boolean inAggregate) {
  this.inAggregate = inAggregate;
 }
}
