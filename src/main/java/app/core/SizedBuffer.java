package app.core;

/**
 * A tile behaviour registered with a size (tile code 190 on channel 2); it keeps the size and
 * otherwise acts as the plain handler.
 */
public final class SizedBuffer extends BaseHandler {
    public final int size;

    public SizedBuffer(int size) {
        this.size = size;
    }
}
