/*
 * Cursor over a BitSource's int table that marks whether any element is available.
 */
package app.core;

public final class IntArrayCursor {
    public final BitSource source;
    public int index;
    public boolean hasNext;
    public boolean enabled;
    public IntArrayCursor(final BitSource source) {
        this.enabled = true;
        this.source = source;
        this.reset();
    }
    /**
     * With hasZero set, hasNext is true and index stays -1. Otherwise the scan stops at the first
     * non-zero slot, so a table of {0, 0, 7} gives index 2.
     */
    public final void reset() {
        this.index = -1;
        if (!this.source.hasZero) {
            final int[] array = this.source.table;
            final int length = array.length;
            // advance to the first occupied slot
            do {
                final int index = this.index + 1;
                this.index = index;
                if (index >= length) {
                    this.hasNext = false;
                    return;
                }
            } while (array[index] == 0);
            this.hasNext = true;
            return;
        }
        this.hasNext = true;
    }
}
