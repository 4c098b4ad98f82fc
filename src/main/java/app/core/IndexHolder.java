/*
 * Immutable holder for a single int index.
 */
package app.core;

public final class IndexHolder {
    public final int index;

    public IndexHolder(int i) {
        this.index = i;
    }
}
