package app.core;

/**
 * A list an ActivityHolder keeps as its payload (ActionRunnable4 kind 4 scrolls it to a row,
 * then DispatchTask24 kind 9 lifts its item limit): connection holds the scroll position, set and
 * then flushed; eventBus holds how many items it keeps. Nothing makes one yet.
 */
public final class ScrolledList {
    /** The scroll position: set by setPosition, made current by flush. */
    public static final class Position {
        public int x;
        public int y;
        public int row;
        public int offset;
        /** The position in effect, as last flushed. */
        public int[] current = new int[4];

        public void setPosition(int x, int y, int row, int offset) {
            this.x = x;
            this.y = y;
            this.row = row;
            this.offset = offset;
        }

        public void flush() {
            this.current = new int[] {this.x, this.y, this.row, this.offset};
        }
    }

    /** How many items the list keeps. */
    public static final class Limit {
        public int maxItems;

        public void setMaxItems(int maxItems) {
            this.maxItems = maxItems;
        }
    }

    public final Position connection = new Position();
    public final Limit eventBus = new Limit();
}
