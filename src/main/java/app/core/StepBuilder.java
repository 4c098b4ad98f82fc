package app.core;

/**
 * Builds the battle step that plays a creature's evolution (DeferredAction: queued for a creature
 * whose flagBits names the new form; forced as Config6.select passes it). The step's animation is
 * not in this build, so like an unbuilt scene it is ready at once and the battle goes on.
 */
public final class StepBuilder {
    public static final StepBuilder INSTANCE = new StepBuilder();

    /** The evolution step for the creature; ready at once. */
    public StatusSource build(PokemonInstance pokemon, boolean forced) {
        return () -> true;
    }
}
