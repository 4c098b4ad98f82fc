/*
 * Mutable holder of a byte payload, its owning lane, and size and offset fields.
 */
package app.core;

public final class DataRecord {

    public byte[] payload;
    public Lane owner;
    public int width;
    public int offsetX;
    public int offsetY;
    public short tag;
    public short heightCode;
}
