package app.core;

/**
 * Immutable pair. The value is taken as Cloneable and stored as Object.
 */
public final class KeyValuePair {
    public final Object value;
    public final String key;

    public KeyValuePair(String key, Cloneable value) {
        this.key = key;
        this.value = value;
    }
}
