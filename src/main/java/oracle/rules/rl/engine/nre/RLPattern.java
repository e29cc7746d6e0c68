/*
 * Models one pattern over a fact type, identified by its type name and whether that type is a Java
 * class, and keeps one Slot per property name that the pattern references. getSlot checks that a
 * property exists the first time its name is requested, then caches the new Slot so every later
 * request gets the same object. Each Slot later builds a property binding value from the pattern's
 * PatternBinding, so setPatternBinding must have been called before any Slot.setBinding, or the
 * null binding fails there.
 */
package oracle.rules.rl.engine.nre;

import java.io.Serializable;
import java.util.HashMap;

import oracle.rules.rl.RLClass;
import oracle.rules.rl.RLObject;
import oracle.rules.rl.RLProperty;
import oracle.rules.rl.engine.shrt.LocalPD;
import oracle.rules.rl.engine.shrt.RT;
import oracle.rules.rl.engine.shrt.Value;
import oracle.rules.rl.exceptions.RLException;

class RLPattern implements Serializable {

    private String typeName;
    private PatternBinding binding;
    /**
     * Keyed by property name; a name maps to at most one Slot, and entries are only ever added.
     */
    private HashMap<String, Slot> attrSlots;
    private boolean isJava;

    RLPattern( String typeName, boolean isJava ) throws RLException {
        this.typeName = typeName;
        this.isJava = isJava;
        this.attrSlots = new HashMap<String, Slot>();
    }
    
    String getTypeName() {
        return typeName;
    }

    boolean isJava() {
        return isJava;
    }

    void setPatternBinding( PatternBinding pb ) {
        this.binding = pb;
    }
    
    PatternBinding getPatternBinding() {
        return binding;
    }

    /**
     * On a cache miss javaTypeOf runs only as a check, throwing an engine exception for an unknown
     * property, and its returned type is discarded; a cached name skips the check.
     */
    Slot getSlot( String name, Context ctx, RT rt ) throws RLException {
        Slot s = attrSlots.get( name );
        if ( s == null ) {
            // Do a type check
            javaTypeOf( name, ctx, rt );
            
            // Create a slot
            s = new Slot( this, name );
            attrSlots.put( name, s );
        }
        return s;
    }
    
    /**
     * When the context's class has an RLClass, the type comes from its property, with a null type
     * treated as RLObject; otherwise the loaded class is introspected, and a property with no read
     * method counts as missing, with the read method's return type used as the type.
     */
    private Class javaTypeOf( String property, Context ctx, RT rt ) throws RLException {
        RLClass rlc = (ctx.lookupClass(typeName)).getRLClass();
        Class cls;
        if ( rlc != null ) {
            RLProperty rlp = rlc.getProperty( property );
            if ( rlp == null ) {
                throw rt.getExceptionFactory().createEngineException( typeName + ": no such property: " + property );
            }
            cls = rlp.getType();
            if ( cls == null ) {
                cls = RLObject.class;
            }
        }
        else  {
            // Do the introspection
            LocalPD pd = rt.getClassRegister().getLoadedClass( typeName, rt ).getPropertyDescriptor( property );
            if ( pd == null || pd.getReadMethod() == null ) {
                throw rt.getExceptionFactory().createEngineException( typeName + ": no such property: " + property );
            }
            cls = pd.getReadMethod().getReturnType();
        }
        return cls;
    }
    
    /**
     * One property referenced by a pattern, holding an optional variable name and a lazily built
     * binding value.
     */
    public static class Slot implements Serializable {
        
        private String name;
        private RLPattern pattern;
        private String var;
        private Value binding;

        Slot( RLPattern pattern, String name ) {
            this.pattern = pattern;
            this.name = name;
        }
        
        String getName() {
            return name;
        }

        RLPattern getPattern() {
            return pattern;
        }
        
        String getVar() {
            return var;
        }
        
        void setVar( String var ) throws RLException {
            this.var = var;
        }
        
        /**
         * Only the first call builds the binding, and later calls keep it. The tuple index and
         * pattern variable come from the pattern's PatternBinding. Java patterns get a
         * JavaFactPropertyBinding and others an RLFactPropertyBinding, whose constructor throws if
         * the RL class lacks the property.
         */
        void setBinding( Context ctx, NRE nre ) throws RLException {
            if ( this.binding == null ) {
                String typeName = pattern.getTypeName();
                int index = pattern.getPatternBinding().getIndex();
                String patternVar = pattern.getPatternBinding().getVarName();
                
                if ( pattern.isJava() ) {
                    binding = new JavaFactPropertyBinding( index, typeName, patternVar, name, nre );
                }
                else {
                    binding = new RLFactPropertyBinding( index, typeName, patternVar, name, nre );
                }
            }
        }
        
        Value getBinding() {
            return binding;
        }
        
                            
    }
    
}
