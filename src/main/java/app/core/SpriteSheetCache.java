/*
 * Lazily creates one shared cache, loads a sprite sheet's header and id table from a buffer
 * source, and builds texture regions from them. load must run first: it stores the source, fills
 * tileSheet, staticTiles and animTiles, and hands the resolved sheet ids to the table readers and
 * the text source that produce bitmaps. getVariant then memoizes one TextureCache per combination
 * of five flags, each built by TileBitmapBuilder from this cache.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;

public final class SpriteSheetCache {

    public static SpriteSheetCache instance;

    /**
     * The first call creates the instance with its empty variant map, which getVariant depends on;
     * an instance made with new directly has no map.
     */
    public static SpriteSheetCache getInstance() {
        if (instance == null) {
            SpriteSheetCache created = new SpriteSheetCache();
            created.cache = new HashMap<>();
            instance = created;
        }
        return instance;
    }

    public TileImage tileSheet;
    public TextureCacheRegion[] staticTiles;
    public TextureCacheRegion[] animTiles;

    public int frameCount;

    public BufferSource source;
    public HashMap cache;

    public final void load(final BufferSource source) {
        // Only type-0 sources load; any other type leaves every field unchanged.
        if (source.getType() != 0) return;
        this.source = source;
        final ByteBuffer buf = source.getBuffer();
        VariableScope ctx = source.scope;

        // Sheet header: only the sheet id and the frame count are used
        ((Buffer) buf).position(ctx.resolve(VariableScope.SHEET_HEADER));
        buf.getInt();
        buf.getInt();
        buf.getInt();
        // A flag bit is cleared from each stored id and from the count before use.
        int charResId = GameDataKt.clearFlagBit(buf.getInt());
        buf.getInt();
        buf.getInt();
        frameCount = GameDataKt.clearFlagBit(buf.getInt());

        ComponentFactory5 charColorMode = ComponentFactory5.LIGHTWEIGHT;

        tileSheet = new TileImage(
                charResId,
                1, 1,
                charColorMode, source.getBuffer()
        );

        // Ten sheet ids, each followed by an unused int
        ((Buffer) buf).position(ctx.resolve(VariableScope.SHEET_IDS));
        // The ten ids stay in extra, and the whole array goes to each TableReader along with an
        // index from 0 to 3.
        int[] extra = new int[10];
        for (int i = 0; i < 10; i++) {
            extra[i] = GameDataKt.clearFlagBit(buf.getInt());
            buf.getInt();
        }

        // Only the first id opens ownerSheet.
        TileImage ownerSheet = new TileImage(
                extra[0],
                4, 28,
                charColorMode, source.getBuffer()
        );

        Object lock = TextureCache.LOCK;
        TextureCache emoteBmp  = new TextureCache(new TableReader(source, ownerSheet, extra, 0));
        TextureCache venueBmp1 = new TextureCache(new TableReader(source, ownerSheet, extra, 1));
        TextureCache venueBmp2 = new TextureCache(new TableReader(source, ownerSheet, extra, 2));
        TextureCache venueBmp3 = new TextureCache(new TableReader(source, ownerSheet, extra, 3));
        staticTiles = new TextureCacheRegion[7];

        // Each static tile is a 32x32 cell at y = index*32, taken from one of four caches; for
        // example, entry 6 sits at y 192 in venueBmp2.
        staticTiles[0] = new TextureCacheRegion(emoteBmp, 0, 0,   32, 32);
        staticTiles[1] = new TextureCacheRegion(emoteBmp, 0, 32, 32, 32);
        staticTiles[4] = new TextureCacheRegion(emoteBmp, 0, 128, 32, 32);
        staticTiles[2] = new TextureCacheRegion(venueBmp1, 0, 64,  32, 32);
        staticTiles[3] = new TextureCacheRegion(venueBmp1, 0, 96,  32, 32);
        staticTiles[6] = new TextureCacheRegion(venueBmp2, 0, 192, 32, 32);
        staticTiles[5] = new TextureCacheRegion(venueBmp3, 0, 160, 32, 32);

        // charSprite draws through a TextSource that holds this cache, the source and the id
        // array.
        TextSource charBmp = new TextSource();
        charBmp.current = this;
        charBmp.source = source;
        charBmp.store = extra;
        TextureCache charSprite = new TextureCache(charBmp);
        animTiles = new TextureCacheRegion[10];
        // Ten 8x16 cells stacked in one column, with cell i at y = i*16; for example, cell 9 sits
        // at y 144.
        for (int i = 0; i < 10; i++) {
            animTiles[i] = new TextureCacheRegion(charSprite, 0, i * 16, 8, 16);
        }

    }

    public final TextureCache getVariant(boolean hasDigits, boolean hasSeasonIcon, boolean hasEffect,
                         boolean hasExtraIcon, boolean hasText) {
        // Packs the five flags into a 0..31 key, one bit each; for example, hasEffect plus hasText
        // gives 4|16 = 20, and that key's TextureCache is built once and then reused.
        int key = (hasDigits ? 1 : 0)
                | (hasSeasonIcon ? 2 : 0)
                | (hasEffect ? 4 : 0)
                | (hasExtraIcon ? 8 : 0)
                | (hasText ? 16 : 0);
        if (!cache.containsKey(key)) {
            cache.put(key, new TextureCache(
                new TileBitmapBuilder(this, hasDigits, hasSeasonIcon, hasEffect, hasExtraIcon, hasText)));
        }
        return (TextureCache) cache.get(key);
    }
}
