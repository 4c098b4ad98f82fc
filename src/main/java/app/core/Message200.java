package app.core;

/**
 * The server's message 200 (ObjectFactory7 11) (ObjectFactory7 names it StateHolder, the name of
 * another class here). Its wire layout and what it does are not in the client's code, so reading
 * it fails loudly instead of guessing.
 */
public final class Message200 extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("Message200: the layout of message 200 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("Message200: what message 200 does is not in the client's code");
    }
}
