/*
 * Pairs a final PokemonInstance with a reassignable TimedState target, which getTarget returns as
 * currently set.
 */
package app.core;

public final class ResourceRef {

    public final PokemonInstance source;
    public TimedState target;

    public ResourceRef(PokemonInstance pokemon, TimedState tile) {
        this.source = pokemon;
        this.target = tile;
    }

    public final TimedState getTarget() {
        return this.target;
    }
}
