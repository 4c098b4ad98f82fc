package app.core;

import java.util.HashMap;

/**
 * The seasonal tile variants TileListener draws through the image decoder: for a layer type,
 * season (month), tile count and decoder data offset, the colour indices the image is decoded
 * with. The table comes from the game data and none ships, so it starts empty and every tile is
 * built from its own image and palette.
 */
public final class TileMath {
    public static final HashMap<Long, int[]> seasonalIndices = new HashMap<>();

    private TileMath() {
    }

    private static long key(byte layerType, int month, int count, int dataOffset) {
        return ((long) (layerType & 0xFF) << 48) | ((long) (month & 0xFF) << 40) | ((long) (count & 0xFF) << 32) | (dataOffset & 0xFFFFFFFFL);
    }

    /** Whether the tile has seasonal indices to decode its image with. */
    public static boolean shouldUseDecoder(byte layerType, int month, int count, int dataOffset) {
        return seasonalIndices.containsKey(key(layerType, month, count, dataOffset));
    }

    /** The seasonal indices of the tile; null when it has none. */
    public static int[] computeIndices(byte layerType, Tex0Loader tex0, int month, int count, int textureIndex, int dataOffset) {
        return seasonalIndices.get(key(layerType, month, count, dataOffset));
    }
}
