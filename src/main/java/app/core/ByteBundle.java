package app.core;

/**
 * The descriptive record of an entry (a sprite sheet, a player, a guild row): its label, flags,
 * per-layer values and the offset of its data.
 */
public class ByteBundle {
    public String label;
    public int flags;
    public short[] shortValues;
    public byte[] rawBytes;
    public byte[] extraBytes;
    public int offset;
}
