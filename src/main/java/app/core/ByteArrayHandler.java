package app.core;

/**
 * A tile behaviour that carries a table of bytes given when it is registered; it acts as the
 * plain handler.
 */
public final class ByteArrayHandler extends BaseHandler {
    public final byte[] data;

    public ByteArrayHandler(byte[] data) {
        this.data = data;
    }
}
