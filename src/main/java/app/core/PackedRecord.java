/*
 * Mutable record with short offsets, health and flags and an int score.
 */
package app.core;

public final class PackedRecord
{
    public short xOffset;
    public short yOffset;
    public short health;
    public int score;
    public short flags;
}
