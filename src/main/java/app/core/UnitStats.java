/*
 * Plain mutable data holder with no behavior; its fields start at zero or null, including the
 * values array.
 */
package app.core;

public final class UnitStats {

    public short range;
    public byte priority;
    public byte level;
    public short speed;
    public int duration;
    public short height;
    public short width;
    public int count;
    public byte stage;
    public TimeSpan entity;
    public PetStats bounds;
    public ModeCode owner;
    public int totalCost;
    public byte phase;
    public short[] values;
}
