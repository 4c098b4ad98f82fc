/*
 * Immutable holder pairing an owner with a short delay and a state value, all fixed at
 * construction.
 */
package app.core;

public final class PendingAction {
    public final Flags owner;

    public final short delay;

    public final PokemonInstance state;

    public PendingAction(
            Flags owner,
            short delay,
            PokemonInstance state) {
        this.owner = owner;
        this.delay = delay;
        this.state = state;
    }
}
