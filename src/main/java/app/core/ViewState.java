/*
 * A mutable holder for a long timestamp and dirty and visible flags.
 */
package app.core;

public final class ViewState {
    public long lastUpdateNanos;
    public boolean dirty;
    public boolean visible;
}
