package app.core;

/**
 * The case number of each texel format (TileType, by index) in Tex0Loader.decodeTexture: 1 for
 * 3-bit alpha with 5-bit index, 2 to 4 for the 4, 16 and 256 colour palettes, 5 for 5-bit alpha
 * with 3-bit index, and 0 for the formats it does not decode.
 */
public final class TexelFormatSwitchMap {
    public static final int[] switchMap = new int[TileType.values().length];

    static {
        switchMap[TileType.A3I5.index] = 1;
        switchMap[TileType.SMALL.index] = 2;
        switchMap[TileType.MEDIUM.index] = 3;
        switchMap[TileType.PALETTE256.index] = 4;
        switchMap[TileType.A5I3.index] = 5;
    }

    private TexelFormatSwitchMap() {
    }
}
