/*
 * Item handle that is always active, ignores remove, and reports its settable position field as
 * its size.
 */
package app.core;

public final class IndexIterator implements ItemHandle {
    public int position;

    @Override
    public final void remove() {
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final int size() {
        return this.position;
    }
}
