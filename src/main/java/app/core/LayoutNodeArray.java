/*
 * A DataHolder that also carries an array of child DataHolders.
 */
package app.core;

public final class LayoutNodeArray extends DataHolder {
    public DataHolder[] children;

    public LayoutNodeArray(final int n) {
        super(n);
    }
}
