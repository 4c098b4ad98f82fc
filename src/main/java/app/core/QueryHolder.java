/*
 * Wraps a single Fragment reference, fixed at construction and exposed as source.
 */
package app.core;

public final class QueryHolder {
    public final Fragment source;

    public QueryHolder(Fragment source) {
        this.source = source;
    }
}
