/*
 * Registers the core intrinsics into the given function table: bind, and, or and not, a watch and
 * an unwatch function for each trace category, the HaltEtc variants chosen by its constants, and
 * two StoreFetch functions. Instances that share a class differ only by their constructor
 * argument, which selects the variant.
 */
package oracle.rules.rl.engine.shrt;

import java.util.Map;

class CoreFunctions extends IntrinsicPackageImpl
{
  CoreFunctions() { }
  @Override
public void add(Map<String, Userfunction> table )
  {
    addFunction(new Bind(), table);
    addFunction(new And(), table);
    addFunction(new Or(), table);
    addFunction(new Not(), table);
    addFunction(new Watch("Rules"), table);
    addFunction(new Watch("Facts"), table);
    addFunction(new Watch("Activations"), table);
    addFunction(new Watch("Compilations"), table);
    addFunction(new Watch("Focus"), table);
    addFunction(new Watch("All"), table);
    addFunction(new Unwatch("Rules"), table);
    addFunction(new Unwatch("Facts"), table);
    addFunction(new Unwatch("Activations"), table);
    addFunction(new Unwatch("Compilations"), table);
    addFunction(new Unwatch("Focus"), table);
    addFunction(new Unwatch("All"), table);
    addFunction(new HaltEtc(HaltEtc.HALT), table);
    addFunction(new HaltEtc(HaltEtc.RUN), table);
    addFunction(new HaltEtc(HaltEtc.STEP), table);
    addFunction(new HaltEtc(HaltEtc.RUN_UNTIL_HALT), table);
    addFunction(new HaltEtc(HaltEtc.RUN_RS), table);
    addFunction(new HaltEtc(HaltEtc.STEP_RS), table);
    addFunction(new HaltEtc(HaltEtc.RUN_UNTIL_HALT_RS), table);
    addFunction(new HaltEtc(HaltEtc.STEP_LERR), table);
    addFunction(new HaltEtc(HaltEtc.STEP_RS_LERR), table);
    addFunction(new HaltEtc(HaltEtc.RESET), table);
    addFunction(new HaltEtc(HaltEtc.RETURN), table);
    addFunction(new StoreFetch(StoreFetch.STORE), table);
    // One StoreFetch is built with the STORE constant, the other with the literal 1.
    addFunction(new StoreFetch(1), table);
  }
}
