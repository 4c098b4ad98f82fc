package app.core;

/**
 * The server's message 177 (TypeSupplier 19), a query. Its wire layout and what it does are not in
 * the client's code, so reading it fails loudly instead of guessing.
 */
public final class QueryPacket extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("QueryPacket: the layout of message 177 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("QueryPacket: what message 177 does is not in the client's code");
    }
}
