package app.core;

/**
 * A tile map's cache of loaded pieces; the map holds one per instance and nothing reads it yet.
 */
public final class ResourceCache {
}
