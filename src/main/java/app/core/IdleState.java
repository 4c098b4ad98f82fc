/*
 * Shared IdleState built once with element code 0 and a new RetryPolicy2 cache.
 */
package app.core;

public final class IdleState extends ElementBase {
    public static final IdleState INSTANCE;

    static {
        IdleState s = new IdleState();
        s.cache = new RetryPolicy2();
        INSTANCE = s;
    }

    public IdleState() {
        super(0);
    }
}
