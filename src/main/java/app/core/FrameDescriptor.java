/*
 * Holds one frame's immutable size, offset and duration plus three byte attributes.
 */
package app.core;

public class FrameDescriptor
{
    public final short width;
    public final short height;
    public final short offsetX;
    public final short offsetY;
    public final short duration;
    public final byte kind;
    public final byte group;
    public final byte alpha;

    /**
     * Takes the three bytes first and then the five shorts, an order unlike the field
     * declarations, so callers must pass them in this order.
     */
    public FrameDescriptor(byte kind, byte group, byte alpha, short width, short height, short offsetX, short offsetY, short duration)
    {
        this.kind = kind;
        this.group = group;
        this.alpha = alpha;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.duration = duration;
    }
}
