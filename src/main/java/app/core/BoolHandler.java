package app.core;

/**
 * A tile behaviour registered in pairs that differ by one flag (tile codes 211 to 214 on channel
 * 1); it keeps the flag and otherwise acts as the plain handler.
 */
public final class BoolHandler extends BaseHandler {
    public final boolean flag;

    public BoolHandler(boolean flag) {
        this.flag = flag;
    }
}
