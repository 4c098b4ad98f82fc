/*
 * Singleton mapping item ids to two TextureCaches each: a normal one tinted with the registered
 * color and an alternate one built with the highlight flag and no color. Lookups pick the map by
 * the highlight flag and fall back to the static fallback when the id is absent. resolve tries the
 * item's base value first, then its own id.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TileCache {
    public static final TileCache instance = new TileCache();
    /**
     * Null until assigned, and lookup returns it for any id not registered in the chosen map.
     */
    public static TextureCache fallback;
    public static final TextureCache empty = new TextureCache(ScratchBitmap.SHARED_POOL);
    public ShortKeyHashMap normalTiles = new ShortKeyHashMap();
    public ShortKeyHashMap alternateTiles = new ShortKeyHashMap();

    public static TileCache getInstance() { return instance; }

    public final void register(short itemId, Color color,
            Archive archive, short spriteIndex, short version,
            Renderer renderer) {
        // The first registration for an id wins, and later calls with a different color or sprite
        // are ignored.
        if (normalTiles.containsKey(itemId)) return;
        TextureCache normal = new TextureCache(
                new TileDefinition(archive, spriteIndex, false, version, renderer, (byte) 2, color));
        TextureCache alternate = new TextureCache(
                new TileDefinition(archive, spriteIndex, true, version, renderer, (byte) 2, null));
        normalTiles.put(itemId, normal);
        alternateTiles.put(itemId, alternate);
    }

    public final TextureCache getTile(short itemId) {
        // Always uses the normal, non-highlighted map.
        return resolve(ItemRegistry2.INSTANCE.getOrCreate(itemId), false);
    }

    public final TextureCache lookup(short itemId, boolean highlighted) {
        TextureCache t = (TextureCache) (highlighted ? alternateTiles : normalTiles).get(itemId);
        return t == null ? fallback : t;
    }

    public final TextureCache getTileOrEmpty(short itemId, boolean highlighted) {
        // Zero and negative ids return the empty cache without going to the item registry.
        if (itemId < 1) return empty;
        return resolve(ItemRegistry2.INSTANCE.getOrCreate(itemId), highlighted);
    }

    public final TextureCache resolve(GameItem item, boolean highlighted) {
        if (item == null) return empty;
        TextureCache result = lookup(item.getBaseValue(), highlighted);
        // This is an identity check against the shared empty cache. A plain miss returns fallback,
        // so the item-id lookup runs only when the first result is the empty cache itself.
        if (result != empty) return result;
        return lookup(item.itemId, highlighted);
    }
}
