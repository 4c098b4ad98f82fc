/*
 * Keeps a ScrollList's item count, first visible row, selection and dirty flag in step with range
 * and reset notifications. Positions shift by the range length, and the list is redrawn when the
 * change touches the visible window.
 */
package app.core;

public final class DocumentListener implements ListUpdateListener, Runnable {
    public final ScrollList document;

    public DocumentListener(ScrollList document) {
        this.document = document;
    }

    @Override // ListUpdateListener
    public void onItemRangeInserted(int start, int end) {
        // Ranges are inclusive: start 3, end 5 gives 3 items. With firstVisible 10 the list
        // scrolls to 7, and a window that overlaps 3..5 scrolls to 3.
        int docLen = (end - start) + 1;
        this.document.itemCount -= docLen;
        int wsEnd = this.document.firstVisible + this.document.rows.length - 1;
        if (this.document.firstVisible > end) {
            this.document.scrollTo(this.document.firstVisible - docLen);
        } else if (this.document.firstVisible <= end && wsEnd >= start) {
            this.document.scrollTo(start);
        }
        // A selection past the range moves back by its length; a selection inside the range is
        // cleared to -1.
        if (this.document.selectedIndex > end) {
            this.document.select(this.document.selectedIndex - docLen, false, MouseEventType.MODEL_CHANGED);
        } else if (this.document.selectedIndex >= start && this.document.selectedIndex <= end) {
            this.document.select(-1, false, MouseEventType.MODEL_CHANGED);
        }
    }

    @Override // ListUpdateListener
    public void onItemRangeRemoved(int start, int end) {
        int remLen = (end - start) + 1;
        int oldCount = this.document.itemCount;
        this.document.itemCount = oldCount + remLen;
        int firstVisible = this.document.firstVisible;
        // Scrolling forward is skipped while the old count is below rows.length.
        if (firstVisible >= start && oldCount >= this.document.rows.length) {
            firstVisible += remLen;
            this.document.scrollTo(firstVisible);
        }
        int selected = this.document.selectedIndex;
        if (selected >= start) {
            this.document.select(selected + remLen, false, MouseEventType.MODEL_CHANGED);
        }
        if (start <= this.document.firstVisible + this.document.rows.length - 1 && end >= firstVisible) {
            this.document.dirty = true;
        }
    }

    @Override // ListUpdateListener
    public void onChanged() {
        // A reset recounts from the adapter, or uses 0 without one, then clears the selection and
        // scrolls to the top.
        this.document.itemCount = this.document.adapter != null ? this.document.adapter.count() : 0;
        this.document.select(-1, false, MouseEventType.MODEL_CHANGED);
        this.document.scrollTo(0);
        this.document.dirty = true;
    }

    @Override // Runnable
    public void run() {
        // scrollTo receives the scroller value multiplied by rowHeight.
        this.document.scrollTo(this.document.scroller.value * this.document.rowHeight);
    }
}
