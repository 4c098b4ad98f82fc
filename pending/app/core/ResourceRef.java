package app.core;

/**
 * Links a fixed source to a tile target that can be reassigned.
 */
public final class ResourceRef {

    public final PokemonInstance source;
    public TileCell target;

    public ResourceRef(PokemonInstance pokemon, TileCell tile) {
        this.source = pokemon;
        this.target = tile;
    }

    public final TileCell getTarget() {
        return this.target;
    }
}
