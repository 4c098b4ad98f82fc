/*
 * Sorts by ascending priority. toString looks up the display string by the item's nameId, so item
 * must be set first.
 */
package app.core;

public final class SortableItem implements Comparable<SortableItem> {
    public int priority;
    public GameItem item;

    @Override public final int compareTo(SortableItem other) {
        return Integer.compare(this.priority, other.priority);
    }

    @Override public final String toString() {
        return Strings2.get(this.item.nameId);
    }
}
