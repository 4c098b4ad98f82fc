package app.core;

/**
 * Sprite frames asked of a SpriteCache by id: pending maps each id to the texture id it is drawn
 * from, and output takes the frames (TextureCache[]) of each id whose texture the cache holds.
 * The cache resolves a request once, then drops pending.
 */
public final class SpriteRequest {
    public ShortShortMap pending = new ShortShortMap();
    public final ShortKeyHashMap output = new ShortKeyHashMap();
}
