package app.core;

/**
 * Keeps a fixed reference to the fragment it was built for.
 */
public final class QueryHolder {
    public final Fragment2 source;

    public QueryHolder(Fragment2 source) {
        this.source = source;
    }
}
