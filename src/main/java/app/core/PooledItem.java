package app.core;

/**
 * The item an ExPool of size 0 makes; it carries no state of its own (no pool of that size is
 * made in the code).
 */
public final class PooledItem {
}
