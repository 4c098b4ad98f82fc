package app.core;

public final class Wrapper3 {
    /**
     * Holds a single StorageMetrics that is fixed at construction.
     */
    public final StorageMetrics inner;

    public Wrapper3(final StorageMetrics inner) {
        this.inner = inner;
    }

}
