/*
 * Reads a signed count byte, then that many pairs of a short and a flag byte, into two arrays of
 * the same length. A flag is true only when its byte is exactly 1. apply stores both arrays on the
 * session as keys and keyFlags.
 */
package app.core;

public final class FlagArrayRecord extends Message2 {

    public short[] values;
    public boolean[] flags;

    @Override
    public final void readFields() {
        int size = buffer.get();
        values = new short[size];
        flags = new boolean[values.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = buffer.getShort();
            flags[i] = buffer.get() == 1;
        }
    }

    @Override
    public final void apply() {
        GameSession state = this.getSession();
        state.keys = values;
        state.keyFlags = flags;
    }
}
