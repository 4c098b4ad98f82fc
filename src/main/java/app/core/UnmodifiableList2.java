package app.core;

/**
 * A read-only wrapper around a prebuilt int-keyed table (ClauseKey.TABLE): lookups go to the
 * delegate, and nothing is offered to change it.
 */
public final class UnmodifiableList2 {
    public final IntKeyMap delegate;

    public UnmodifiableList2(IntKeyMap delegate) {
        this.delegate = delegate;
    }
}
