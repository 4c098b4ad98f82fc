package app.core;

/**
 * Named values attached to a frame state, kept in a hash map.
 */
public class AttributeMap {
    public final OpenHashMap entries = new OpenHashMap();
}
