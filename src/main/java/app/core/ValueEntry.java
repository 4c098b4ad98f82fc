package app.core;

/**
 * An entry holding one value (IndexedValue holds an index).
 */
public interface ValueEntry {
}
