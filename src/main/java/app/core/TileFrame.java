package app.core;

/**
 * Describes a slot placed on a tile grid. The constructor stores maxX, maxY and minX as shorts,
 * which truncates larger values, and sets slotFlags 4 and minY 1. createTileFrame starts from
 * zeros, resets minY to 0, and sets slotIndex with the origin, size and span.
 */
public final class TileFrame extends SlotHolder2 {
    public int sizeW;
    public int originX;

    public int spanX;
    public int originY;

    public int sizeH;
    public int spanY;

    public TileFrame(int maxX, int maxY, int minX) {
        this.maxX = (short) maxX;
        this.maxY = (short) maxY;
        this.minX = (short) minX;
        this.slotFlags = 4;
        this.minY = 1;
    }

    public static TileFrame createTileFrame(int slotIndex, int originX, int originY, int sizeW, int sizeH, int spanX, int spanY) {
        TileFrame frame = new TileFrame(0, 0, 0);
        frame.minY = 0;
        frame.slotIndex = (short) slotIndex;
        frame.originX = originX;
        frame.originY = originY;
        frame.sizeW = sizeW;
        frame.sizeH = sizeH;
        frame.spanX = spanX;
        frame.spanY = spanY;
        return frame;
    }
}
