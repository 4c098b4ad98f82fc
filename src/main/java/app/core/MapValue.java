package app.core;

/** An entry FilterPredicate4's kind 12 keeps only while its map does not hold it as a value. */
public final class MapValue {
}
