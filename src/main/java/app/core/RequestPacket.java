package app.core;

/**
 * The server's message 179 (TypeSupplier 21), a request. Its wire layout and what it does are not
 * in the client's code, so reading it fails loudly instead of guessing.
 */
public final class RequestPacket extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("RequestPacket: the layout of message 179 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("RequestPacket: what message 179 does is not in the client's code");
    }
}
