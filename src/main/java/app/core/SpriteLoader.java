/*
 * Resolves an array of texture regions for a code and index, trying three sources in order. Frame
 * catalog slots are used when Clock2 reports a frame count, cached segments when flag is set, and
 * otherwise the children of an atlas spec. The single instance is built in the static block with
 * empty maps; atlas and palette start null, so atlas must be assigned before the atlas path runs.
 */
package app.core;

public final class SpriteLoader {

    public static final SpriteLoader INSTANCE;
    public IntKeyMap cacheA;
    public IntKeyMap cacheB;
    public ShortKeyHashMap mesh;
    public SequenceCounter palette;
    public AssetContext atlas;
    public byte filter;
    public byte mipLevel;
    public byte[][] pixelData;

    public final TextureCacheRegion[] loadTiles(byte code, short index, boolean flag) {
        short frameCount = Clock2.getFrameCount(index);
        if (frameCount > 0) {
            // Each region spans the whole pixmap of its slot.
            TextureCache[] tiles = FrameCatalog.INSTANCE.lookup((byte) 10, frameCount, false).getSlots();
            TextureCacheRegion[] regions = new TextureCacheRegion[tiles.length];
            for (int i = 0; i < tiles.length; i++)
                regions[i] = new TextureCacheRegion(tiles[i], 0, 0, tiles[i].pixmapWidth, tiles[i].pixmapHeight);
            return regions;
        }
        if (flag) {
            // cache key: code in the high bits, index in the low bits
            int key = code << 16 | index;
            SegmentSource source = (SegmentSource) cacheB.get(key);
            // A key missing from cacheB skips caching entirely; segments built here are stored in
            // cacheA and returned from there on later calls. A null result from createSegments
            // falls through to the atlas path.
            if (source != null) {
                TextureCacheRegion[] frame = (TextureCacheRegion[]) cacheA.get(key);
                if (frame != null)
                    return frame;
                frame = source.createSegments(filter, mipLevel, TextureWrap.ClampToEdge);
                if (frame != null) {
                    cacheA.setItem(key, frame);
                    return frame;
                }
            }
        }
        // Bit 0x20 of code is passed as a flag and its low five bits (0 to 31) as a selector; a
        // resolved frame of 0 or less becomes negative here and returns null.
        int index1 = Clock2.resolveFrame(index, (code & 0x20) != 0, false, code & 0x1F) - 1;
        if ((short) index1 < 0)
            return null;
        short frameId = Clock2.findTileIndex(code & 0x1F, index);
        TileSpec slice;
        // Example for the fallback: a resolved frame of 10 gives spec 4105, or 6105 when bit 0x40
        // of code is set.
        if (frameId > 0)
            slice = atlas.findSpec(frameId);
        else {
            int index2 = Clock2.resolveFrame(index, (code & 0x20) != 0, false, code & 0x1F);
            short frameIndex = (short) (index2 + 4095);
            if ((code & 0x40) != 0)
                frameIndex = (short) (frameIndex + 2000);
            slice = atlas.findSpec(frameIndex);
        }
        TextureCacheRegion[] regions = new TextureCacheRegion[slice.children.length];
        int index2 = 0;
        while (index2 < regions.length) {
            // Atlas regions pass -1 for width and height, while catalog regions above use the
            // pixmap sizes.
            regions[index2] = new TextureCacheRegion(slice.children[index2], 0, 0, -1, -1);
            index2++;
        }
        return regions;
    }

    static {
        // Filter and mip level start at 0, and pixelData is a 4 by 4 byte array.
        SpriteLoader loader = new SpriteLoader();
        loader.cacheA = new IntKeyMap();
        loader.cacheB = new IntKeyMap();
        loader.mesh = new ShortKeyHashMap();
        loader.filter = 0;
        loader.mipLevel = 0;
        loader.pixelData = new byte[4][4];
        INSTANCE = loader;
    }
}
