/*
 * Keeps one selected index, -1 meaning none, in step with changes to an underlying list, calling
 * clearAll whenever that index changes. Removal and insertion shift or drop the selection before
 * the base class adjusts its own state. The range callbacks also store start and end into cursor
 * and expectedModCount.
 */
package app.core;

public final class SelectionModel extends IterCursor {
    public int selected;

    public final boolean hasSelection() {
        return this.selected >= 0;
    }

    @Override
    public final void onReset() {
        if (this.hasSelection()) {
            this.selected = -1;
            this.clearAll();
        }
    }

    @Override
    public final boolean matchesIndex(int index) {
        return this.selected == index;
    }

    @Override
    public final void adjustForRemoval(int index, int count) {
        // Example: selected 7, remove 2 at index 3, so 7 lies past the span 3..4 and becomes 5;
        // selected 4 lies inside it and becomes -1; an index below 3 stays and clearAll is
        // skipped.
        boolean adjusted;
        if (this.selected >= index) {
            adjusted = true;
            this.selected = this.selected < index + count ? -1 : this.selected - count;
        } else {
            adjusted = false;
        }
        super.adjustForRemoval(index, count);
        if (adjusted) {
            this.clearAll();
        }
    }

    @Override
    public final void adjustForInsertion(int index, int count) {
        boolean adjusted;
        // Example: selected 3 with 2 items inserted at 3 becomes 5.
        if (this.selected >= index) {
            adjusted = true;
            this.selected += count;
        } else {
            adjusted = false;
        }
        super.adjustForInsertion(index, count);
        if (adjusted) {
            this.clearAll();
        }
    }

    @Override
    public final void onRangeInserted(int start, int end) {
        this.cursor = start;
        this.expectedModCount = end;
        if (this.hasSelection()) {
            // start and end may come in either order; a selection inside the span, both ends
            // included, is dropped.
            int lo = Math.min(start, end);
            int hi = Math.max(start, end);
            if (this.selected >= lo && this.selected <= hi) {
                this.selected = -1;
            }
            this.clearAll();
        }
    }

    @Override
    public final void onRangeRemoved(int start, int end) {
        this.cursor = start;
        this.expectedModCount = end;
        this.selected = this.selected == end ? -1 : end;
        this.clearAll();
    }

    @Override
    public final void onRangeMoved(int start, int end) {
        this.cursor = start;
        this.expectedModCount = end;
        this.selected = end;
        this.clearAll();
    }

    @Override
    public final void onRangeSet(int start, int end) {
        this.cursor = start;
        this.expectedModCount = end;
        this.selected = end;
        this.clearAll();
    }
}
