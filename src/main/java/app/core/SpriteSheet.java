package app.core;

/**
 * The sheet an avatar sprite cache was cut from; the cache keeps a reference and nothing reads it yet.
 */
public final class SpriteSheet {
}
