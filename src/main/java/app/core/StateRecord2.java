/*
 * A mutable set of display and sizing fields with no behaviour; callers read and write them
 * directly.
 */
package app.core;

public final class StateRecord2 {
    public short level;
    public short height;
    public short width;
    public boolean enabled;
    public boolean visible;
    public short flags;
    public int count;
    public Vector2 listener;
    public float scale;
    public int bufferSize;
}
