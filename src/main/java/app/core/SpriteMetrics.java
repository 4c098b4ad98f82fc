package app.core;

/**
 * One sprite record of a level file: its flags and the extents LevelDataReader reads from the
 * record's shorts.
 */
public final class SpriteMetrics {
    public byte flags;
    public short ascent;
    public short leftBearing;
    public short rightBearing;
    public short top;
    public short bottom;
    public short advance;
    public short descent;
    public short width;
}
