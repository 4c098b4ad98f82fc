package app.core;

public interface NameResolver {
    /**
     * Maps a name to a texture region; unknown names are up to implementations.
     */
    TextureRegion3 resolve(String name);
}
