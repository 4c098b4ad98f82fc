/*
 * Caches each mount's direction sprites and per-direction offsets, keyed by mount id and filled on
 * the first request. Sprites start from SpriteLoader's tiles and, for each direction that has a
 * mount image file, are built from that image together with the tile's atlas. Offsets come from a
 * text file of comma-separated pairs, or from a fixed default table when that file is missing.
 */
package app.core;

public final class MountSpriteCache {

    public static final MountSpriteCache INSTANCE = new MountSpriteCache();

    // 键为坐骑 ID，值为 TextureCache 数组（长度与该坐骑的贴图数一致）
    public ShortKeyHashMap mountSprites = new ShortKeyHashMap();
    // 坐骑偏移缓存
    public ShortKeyHashMap mountOffsets = new ShortKeyHashMap();

    // type 为 0 时直接返回原始贴图；否则加载并缓存坐骑专用贴图（缺失的方向为 null）
    public final TextureCache getMountSprite(int direction, int type, short mountId) {
        // Type 0 skips the cache completely and loads the tiles again on every call; it returns
        // null when the loader finds no tiles.
        if (type == 0) {
            TextureCacheRegion[] regions = SpriteLoader.INSTANCE.loadTiles((byte) 0, mountId, false);
            return regions == null ? null : regions[direction].atlas;
        }
        TextureCache[] cached = (TextureCache[]) mountSprites.get(mountId);
        // A cached array serves every direction. The direction must be below the array's length,
        // which equals the number of tiles loaded for that mount.
        if (cached != null) {
            return cached[direction];
        }
        TextureCacheRegion[] regions = SpriteLoader.INSTANCE.loadTiles((byte) 0, mountId, false);
        if (regions == null) {
            return null;
        }
        TextureCache[] out = new TextureCache[regions.length];
        for (int i = 0; i < regions.length; i++) {
            // One image per tile index: for mount 12 and index 2 the path is
            // data/sprites/mounts/12-2.png.
            AssetSourceBase fh = ((AndroidFileResolver) ServiceRegistry2.renderer).internalFile("data/sprites/mounts/" + mountId + "-" + i + ".png");
            if (!fh.exists()) {
                out[i] = null;
                continue;
            }
            AssetSourceBase mobFile = fh;
            Object sizedBuffer = TextureCache.LOCK;
            TextureCache base = regions[i].atlas;
            // Each mount image is paired with the base tile's atlas at the same index.
            MountBitmapSource params = new MountBitmapSource(this, base, mobFile);
            out[i] = new TextureCache(params);
        }
        // The whole array is cached only after every direction has been tried, so later calls
        // never touch the files again, even for directions left null.
        mountSprites.put(mountId, out);
        return out[direction];
    }

    // Loads the four per-direction offsets from the mount's .txt file; a fixed default table is used when the file is missing.
    public final float[][] getMountOffsets(short mountId) {
        float[][] result = (float[][]) mountOffsets.get(mountId);
        if (result != null) {
            return result;
        }
        AssetSourceBase fhFile = ((AndroidFileResolver) ServiceRegistry2.renderer).internalFile(KeyFactory.concatWithInt("data/sprites/mounts/", mountId, ".txt"));
        if (!fhFile.exists()) {
            // The default table is cached the same way as a parsed file, so the existence check
            // runs only once per mount.
            float[][] def = new float[4][2];
            def[0][0] = 9;
            def[0][1] = 11;
            def[1][0] = 9;
            def[1][1] = 11;
            def[2][0] = 7;
            def[2][1] = 11;
            def[3][0] = 12;
            def[3][1] = 11;
            mountOffsets.put(mountId, def);
            return def;
        }
        float[][] data = new float[4][2];
        String[] lines = fhFile.readString().split("\r?\n");
        // Only the first four lines are used. A line that does not split into exactly two comma
        // fields leaves its pair at 0,0; "3.5,10" gives {3.5, 10}. A field that is not a number
        // throws NumberFormatException, and nothing is cached.
        for (int i = 0; i < lines.length && i < 4; i++) {
            String[] parts = lines[i].split(",");
            if (parts.length == 2) {
                data[i][0] = Float.parseFloat(parts[0]);
                data[i][1] = Float.parseFloat(parts[1]);
            }
        }
        mountOffsets.put(mountId, data);
        return data;
    }
}
