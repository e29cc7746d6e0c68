package oracle.rules.rl.engine.shrt;

/**
 * Represents a common interface for all entities that belong to a Modular context.
 */
public interface Modular
{
   /**
    * Gets the name of the entity.
    * @return {@link String}
    */
   String getName();

   /**
    * Gets the containing ruleset.
    * @return {@link String}
    */
   String getRuleset();
}
