package app.core;

/**
 * What a toggle model belongs to (a theme section, or none); ElementBase keeps it as its cache.
 */
public interface ElementOwner {
}
