/*
 * Lends its backing array to readers through shareArray and copies it before any change while it
 * is lent. Each overridden mutator calls ensureUnshared first, which moves items into a cleared
 * spare array or a fresh copy when items is the lent array. releaseArray ends a lease: shareCount
 * drops without going below zero, and at zero a lent array that is no longer items is nulled out
 * and kept as the spare.
 */
package app.core;

import java.util.Arrays;
import java.util.Comparator;

public final class SharedArrayList extends ArrayBase
{
    /**
     * Number of shareArray calls not yet matched by releaseArray.
     */
    public int shareCount;
    public Object[] sharedArray;
    public Object[] spareArray;

    @Override
    public final void reverse() {
        this.ensureUnshared();
        super.reverse();
    }

    @Override
    public final void truncate(final int index) {
        this.ensureUnshared();
        super.truncate(index);
    }

    @Override
    public final boolean removeAll(final ArrayBase other, final boolean identity) {
        this.ensureUnshared();
        return super.removeAll(other, identity);
    }

    public final void releaseArray() {
        this.shareCount = Math.max(0, this.shareCount - 1);
        if (this.sharedArray != null) {
            // If items is still the lent array, nothing was changed, so it is not recycled. A
            // detached array is null-filled so the spare holds no stale references.
            if (this.sharedArray != this.items && this.shareCount == 0) {
                this.spareArray = this.sharedArray;
                Arrays.fill(this.spareArray, null);
            }
            this.sharedArray = null;
        }
    }

    // Copies the backing array before a modification while it is handed out by shareArray().
    public final void ensureUnshared() {
        if (this.sharedArray != null && this.sharedArray == this.items) {
            // The spare is reused only if it can hold size elements. Otherwise a fresh array
            // of the full current length is made.
            if (this.spareArray != null && this.spareArray.length >= this.size) {
                // Only size elements are copied; slots past size in the reused spare are already
                // null from releaseArray.
                System.arraycopy(this.items, 0, this.spareArray, 0, this.size);
                this.items = this.spareArray;
                this.spareArray = null;
            }
            else {
                // The fresh copy keeps the full capacity rather than trimming to size.
                this.items = Arrays.copyOf(this.items, this.items.length);
            }
        }
    }

    @Override
    public final void clear() {
        this.ensureUnshared();
        super.clear();
    }

    public final Object[] shareArray() {
        // Because ensureUnshared runs first, a second share while the first is still lent moves
        // items to another array and hands that out, and the earlier borrower keeps the old one.
        this.ensureUnshared();
        final Object[] items = this.items;
        this.shareCount++;
        return this.sharedArray = items;
    }

    @Override
    public final Object pop() {
        this.ensureUnshared();
        return super.pop();
    }

    @Override
    public final void insert(final int index, final Object o) {
        this.ensureUnshared();
        super.insert(index, o);
    }

    @Override
    public final void set(final int index, final Object o) {
        this.ensureUnshared();
        super.set(index, o);
    }

    @Override
    public final Object removeIndex(final int index) {
        this.ensureUnshared();
        return super.removeIndex(index);
    }

    @Override
    public final boolean removeValue(final Object o, final boolean identity) {
        this.ensureUnshared();
        return super.removeValue(o, true);
    }

    @Override
    public final void shrinkTo(final int size) {
        this.ensureUnshared();
        super.shrinkTo(size);
    }

    @Override
    public final void sort(final Comparator comparator) {
        this.ensureUnshared();
        super.sort(comparator);
    }

    public SharedArrayList() {
    }

    public SharedArrayList(final int capacity) {
        super(capacity);
    }

    @Deprecated
    public SharedArrayList(final Class clazz) {
        super(clazz);
    }

    public SharedArrayList(final Object[] array) {
        super(array);
    }

    public SharedArrayList(final ObjectPool pool) {
        super(pool);
    }

    public SharedArrayList(final boolean ordered, final int capacity) {
        super(ordered, capacity);
    }

    @Deprecated
    public SharedArrayList(final boolean ordered, final int capacity, final Class clazz) {
        super(ordered, capacity, clazz);
    }

    public SharedArrayList(final boolean ordered, final Object[] array, final int start, final int count) {
        super(ordered, array, start, count);
    }

    public SharedArrayList(final boolean ordered, final int capacity, final ObjectPool pool) {
        super(ordered, capacity, pool);
    }

    public SharedArrayList(final ArrayBase other) {
        super(other);
    }
}
