package app.core;

/**
 * The tile behaviour registered with a count (tile code 3 on channel 1); it keeps the count it is
 * given and otherwise acts as the plain handler.
 */
public final class CountHandler extends BaseHandler {
    public final int count;

    public CountHandler(int count) {
        this.count = count;
    }
}
