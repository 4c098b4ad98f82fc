package app.core;

/**
 * The server's message 218 (ObjectFactory7 26) (ObjectFactory7 names it ItemHolder, the name of
 * another type here). Its wire layout and what it does are not in the client's code, so reading it
 * fails loudly instead of guessing.
 */
public final class Message218 extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("Message218: the layout of message 218 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("Message218: what message 218 does is not in the client's code");
    }
}
