package app.core;

/**
 * The object TypedObjectFactory's kind 3 pool makes; nothing in this build makes that kind or reads
 * its objects.
 */
public final class PooledEntry {
}
