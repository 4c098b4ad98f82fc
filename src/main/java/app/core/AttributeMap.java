package app.core;

/**
 * Named values attached to a frame state, kept in a hash map.
 */
public class AttributeMap {
    public final OpenHashMap entries = new OpenHashMap();

    /** The value stored under key, or null when none is. */
    public final Object getProperty(String key) {
        return this.entries.get(key);
    }
}
