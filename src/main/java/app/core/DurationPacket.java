package app.core;

/**
 * The server's message 163 (TypeSupplier 4), a duration (duration, TimeSpan.ZERO until read). Its
 * wire layout and what it does are not in the client's code, so reading it fails loudly instead of
 * guessing.
 */
public final class DurationPacket extends Message2 {
    public TimeSpan duration;

    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("DurationPacket: the layout of message 163 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("DurationPacket: what message 163 does is not in the client's code");
    }
}
