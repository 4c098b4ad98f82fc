/*
 * Counts the wrapped lines before a position for a given line length, with optional SparseIntArray
 * memo tables: one maps positions to counts, the other maps positions to remainders.
 * getCachedWrapCount reads or fills the count table and falls back to countWrappedPositions, which
 * resumes from cached counts and calls getCachedModulo. Both tables are created only in mode 1 and
 * start disabled; callers switch them on through the public flags.
 */
package app.core;

import android.util.SparseIntArray;

public final class LineWrapCache {
    public Object modCache;
    public Object positionCache;
    public boolean modCacheEnabled;
    public boolean positionCacheEnabled;

    /**
     * For any mode other than 1 both tables stay null, so clearModCache, or setting either flag,
     * then ends in NullPointerException.
     */
    public LineWrapCache(final int mode) {
        if (mode != 1) {
            return;
        }
        this.modCache = new SparseIntArray();
        this.positionCache = new SparseIntArray();
        this.modCacheEnabled = false;
        this.positionCacheEnabled = false;
    }

    public final void clearModCache() {
        ((SparseIntArray) this.modCache).clear();
    }

    // Counts the lines before the given position, resuming from the nearest cached position below it.
    public final int countWrappedPositions(final int position, final int lineLength) {
        int count;
        int start;
        int column;
        if (this.positionCacheEnabled) {
            final SparseIntArray sparseIntArray = (SparseIntArray) this.positionCache;
            int low = 0;
            int high = sparseIntArray.size() - 1;
            while (low <= high) {
                // The binary search leaves low at the first key that is not below position, so low
                // - 1 is the largest cached key strictly below it, or -1 when there is none.
                final int mid = high + low >>> 1;
                if (sparseIntArray.keyAt(mid) < position) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            final int index = low - 1;
            int keyAt;
            if (index >= 0 && index < sparseIntArray.size()) {
                keyAt = sparseIntArray.keyAt(index);
            } else {
                keyAt = -1;
            }
            if (keyAt != -1) {
                count = ((SparseIntArray) this.positionCache).get(keyAt);
                start = keyAt + 1;
                // The walk resumes one past the cached key, with column set one past that key's
                // remainder; if this already equals lineLength, a wrap is counted straight away.
                column = this.getCachedModulo(keyAt, lineLength) + 1;
                if (column == lineLength) {
                    count++;
                    column = 0;
                }
            } else {
                column = 0;
                count = 0;
                start = 0;
            }
        } else {
            column = 0;
            count = 0;
            start = 0;
        }

        // Uncached example: position 5 with lineLength 2 steps through columns 1, 0, 1, 0, 1 and
        // counts two wraps, and since 1 + 1 is not above 2 the result is 2.
        for (int j = start; j < position; ++j) {
            if (++column == lineLength) {
                count++;
                column = 0;
            } else if (column > lineLength) {
                count++;
                column = 1;
            }
        }
        return column + 1 > lineLength ? count + 1 : count;
    }

    /**
     * A lineLength of 0 throws ArithmeticException, and -1 marks a missing entry, so a stored
     * remainder of -1 from a negative position is recomputed on every call.
     */
    public final int getCachedModulo(final int position, final int lineLength) {
        int modulo;
        if (!this.modCacheEnabled) {
            modulo = position % lineLength;
        } else {
            modulo = ((SparseIntArray) this.modCache).get(position, -1);
            if (modulo == -1) {
                modulo = position % lineLength;
                ((SparseIntArray) this.modCache).put(position, modulo);
            }
        }
        return modulo;
    }

    /**
     * When the flag is set, each computed count is stored under its position; the table is keyed
     * by position alone, so its entries assume a single lineLength.
     */
    public final int getCachedWrapCount(final int position, final int lineLength) {
        int countWrappedPositions;
        if (!this.positionCacheEnabled) {
            countWrappedPositions = this.countWrappedPositions(position, lineLength);
        } else {
            final int value = ((SparseIntArray) this.positionCache).get(position, -1);
            int countWrappedPositions2;
            if ((countWrappedPositions2 = value) == -1) {
                countWrappedPositions2 = this.countWrappedPositions(position, lineLength);
                ((SparseIntArray) this.positionCache).put(position, countWrappedPositions2);
            }
            countWrappedPositions = countWrappedPositions2;
        }
        return countWrappedPositions;
    }
}
