package app.core;

public final class Wrapper3 {
    /**
     * Holds a single LongPair2 that is fixed at construction.
     */
    public final LongPair2 inner;

    public Wrapper3(final LongPair2 inner) {
        this.inner = inner;
    }

}
