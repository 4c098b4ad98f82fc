/*
 * Turns one layout data source into texture caches and regions held by a shared singleton.
 * parseData reads the source's buffer, type and variable scope. Type 1 builds four panel regions
 * over a tile image found at the scope's panel offset. Any other type reads a 20-entry table at
 * the scope's tile table offset and fills the tiles, sprites and overlays maps under keys 0 to 19.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class LayoutLoader {

    public static final LayoutLoader INSTANCE;
    /**
     * Keyed by table index; each sprites entry is a region of the tiles cache that has the same
     * index.
     */
    public HashMap tiles;
    public HashMap sprites;
    public HashMap overlays;

    public TextureCacheRegion[] panels;

    static {
        LayoutLoader loader = new LayoutLoader();
        loader.tiles = new HashMap<>();
        new HashMap<>();
        loader.overlays = new HashMap<>();
        loader.sprites = new HashMap<>();
        INSTANCE = loader;
    }

    public final void parseData(BufferSource source) {
        ByteBuffer buf = source.getBuffer();

        byte mode = source.getType();
        VariableScope scope = source.scope;

        switch (mode) {
            case 1: {
                int panelOffset = scope.resolve(VariableScope.PANEL_OFFSET);
                ComponentFactory5 prototype = ComponentFactory5.LIGHTWEIGHT;
                TileImage tileImage = new TileImage(panelOffset, 1, 8, prototype, buf);
                // Each type-1 parse replaces the whole array with a new one.
                this.panels = new TextureCacheRegion[4];
                for (int i = 0; i < panels.length; i++) {
                    Object emptyRegion = TextureCacheRegion.EMPTY;
                    Object defaultCache = TextureCache.EMPTY;
                    // Panel sources start 32 apart: offsets 0, 32, 64 and 96 for indexes 0 to 3.
                    int offset = i * 32;
                    PanelTileSource rowTask = new PanelTileSource(offset, 5, this, tileImage, source);
                    TextureCache cache = new TextureCache(rowTask);
                    TextureCacheRegion region = new TextureCacheRegion(cache, 0, 0, 16, 16);
                    panels[i] = region;
                }
                break;
            }
            default: {
                for (int i = 0; i < 20; i++) {
                    // Each table entry holds five ints
                    ((Buffer) buf).position(i * 20 + scope.resolve(VariableScope.TILE_TABLE_OFFSET));
                    // Each of the five values passes through clearFlagBit before use.
                    int tileStart = GameDataKt.clearFlagBit(buf.getInt());
                    int tileLength = GameDataKt.clearFlagBit(buf.getInt());
                    int overlayStart = GameDataKt.clearFlagBit(buf.getInt());
                    int overlayLength = GameDataKt.clearFlagBit(buf.getInt());
                    int align = GameDataKt.clearFlagBit(buf.getInt());

                    Object defaultCache = TextureCache.EMPTY;
                    TextureCache cache = new TextureCache(new SpriteTask(source, tileStart, tileLength, align, 0, false));
                    // put replaces any earlier value for the same index, so a second parse
                    // overwrites all 20 entries in each map.
                    tiles.put(i, cache);
                    sprites.put(i, new TextureCacheRegion(cache, 240, 0, 272, 112));
                    TextureCache sprite = new TextureCache(new SpriteTask(source, overlayStart, overlayLength, align, 2, true));
                    overlays.put(i, sprite);
                    new TextureCache(new SpriteTask(source, overlayStart, overlayLength, align, 2, true));
                }
            }
        }
    }
}
