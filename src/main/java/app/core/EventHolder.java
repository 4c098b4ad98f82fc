package app.core;

/**
 * The server's message 2 (ObjectFactory7 21) received once the login is accepted (AUTHED). Its
 * wire layout and what it does are not in the client's code, so reading it fails loudly instead of
 * guessing.
 */
public final class EventHolder extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("EventHolder: the layout of message 2 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("EventHolder: what message 2 does is not in the client's code");
    }
}
