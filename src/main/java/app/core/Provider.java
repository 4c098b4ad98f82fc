package app.core;

/**
 * Creates a value for a given key.
 */
public interface Provider {
    /**
     * Builds and returns the asset for the given key.
     */
    Object create(AssetKey key);
}
