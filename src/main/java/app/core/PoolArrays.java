/*
 * Allocates two parallel arrays of length n, for values and for listener handles, that share one
 * index.
 */
package app.core;

public final class PoolArrays {
    public final Object[] valueArray;
    public final ChangeListener[] handleArray;

    public PoolArrays(final ContextElement contextElement, final int n) {
        this.valueArray = new Object[n];
        this.handleArray = new ChangeListener[n];
    }
}
