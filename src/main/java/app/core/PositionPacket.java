package app.core;

/**
 * The server's message 17 (TypeSupplier 17), a position. Its wire layout and what it does are not
 * in the client's code, so reading it fails loudly instead of guessing.
 */
public final class PositionPacket extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("PositionPacket: the layout of message 17 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("PositionPacket: what message 17 does is not in the client's code");
    }
}
