/*
 * Plain mutable holder for blue, green, red, alpha and depth bytes plus short width and height.
 */
package app.core;

public final class UnitCounters
{
    public byte blue;
    public byte green;
    public byte red;
    public byte alpha;
    public byte depth;
    public short width;
    public short height;
}
