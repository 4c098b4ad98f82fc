package app.core;

/**
 * The server's message 209 (ObjectFactory7 15). Its wire layout and what it does are not in the
 * client's code, so reading it fails loudly instead of guessing.
 */
public final class ControlHolder extends Message2 {
    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("ControlHolder: the layout of message 209 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("ControlHolder: what message 209 does is not in the client's code");
    }
}
