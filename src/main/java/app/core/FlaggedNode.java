/*
 * Abstract node holding a byte bitmask of flags and two time-span states, both starting at
 * TimeSpan.ZERO.
 */
package app.core;

public abstract class FlaggedNode extends BufferWriter3 {
    public byte flags = 0;
    public TimeSpan defaultState;
    public TimeSpan currentState = defaultState = TimeSpan.ZERO;

    public abstract byte getKind();

    public final boolean hasFlag(byte b) {
        // True when any bit of b is set, not only when all are.
        return (b & this.flags) != 0;
    }

    public final void addFlag(byte b) {
        this.flags = (byte) (b | this.flags);
    }

    public boolean isBlocked() {
        return !GameDataKt.isSpecialCode(getKind());
    }
}
