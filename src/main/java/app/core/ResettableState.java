/*
 * Holds six mutable fields for reuse through Releasable; release zeroes the numbers and drops the
 * mode reference.
 */
package app.core;

/** All fields are cleared on {@link #release()}. */
public final class ResettableState implements Releasable {
    public int frame;
    public float scale;
    public StateRecord2 mode;
    public int count;
    public float speed;
    public int state;

    @Override
    public void release() {
        state = 0; frame = 0; count = 0; mode = null;
        scale = 0; speed = 0;
    }
}
