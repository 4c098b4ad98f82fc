package app.core;

/**
 * The server's message 165 (TypeSupplier 7), a reference, null until read (its type is not in the
 * code either). Its wire layout and what it does are not in the client's code, so reading it fails
 * loudly instead of guessing.
 */
public final class ReferencePacket extends Message2 {
    public Object reference;

    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("ReferencePacket: the layout of message 165 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("ReferencePacket: what message 165 does is not in the client's code");
    }
}
