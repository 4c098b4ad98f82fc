package app.core;

/**
 * Plain holder with public mutable fields and no validation.
 */
public final class RegionData {
    public LayoutTable[] tables;
    public short type;
    public int offset;
    public int count;
    /** Where the frame data starts, counted like offset (TileSetLoader reads both). */
    public int dataOffset;
}
