/*
 * An abstract holder of a short level and an enabled flag, with no behavior of its own.
 */
package app.core;

public abstract class FrameState2 {
    public short level;
    public boolean enabled;
}
