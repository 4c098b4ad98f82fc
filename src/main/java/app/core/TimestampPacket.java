package app.core;

/**
 * The server's message 162 (TypeSupplier 3), a time stamp (timestamp, TimeSpan.ZERO until read).
 * Its wire layout and what it does are not in the client's code, so reading it fails loudly
 * instead of guessing.
 */
public final class TimestampPacket extends Message2 {
    public TimeSpan timestamp;

    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("TimestampPacket: the layout of message 162 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("TimestampPacket: what message 162 does is not in the client's code");
    }
}
