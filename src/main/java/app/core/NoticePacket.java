package app.core;

/**
 * The server's message 171 (TypeSupplier 13), a notice. Its wire layout and what it does are not
 * in the client's code, so reading it fails loudly instead of guessing.
 */
public final class NoticePacket extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("NoticePacket: the layout of message 171 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("NoticePacket: what message 171 does is not in the client's code");
    }
}
