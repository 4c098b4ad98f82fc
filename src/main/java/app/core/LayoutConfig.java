/*
 * Layout settings with their defaults: margins and cell spacing of 8, a maximum cell size of 16,
 * one column of 16 rows and no limit on items. Each instance also gets its own cell pool and grid
 * listener.
 */
package app.core;

public final class LayoutConfig {
    public int marginStart;
    public int marginEnd;
    public int marginTop;
    public final int cellSpacing;
    public final int maxCellSize;
    public int offsetX;
    public boolean snapToGrid;
    public boolean clipToBounds;
    public final int columnCount;
    public final int rowCount;
    public final PlaceholderTask cellPool;
    public boolean wrapContent;
    public final int maxItems;
    public final CompatWrapper gridListener;
    /** Whether the text field's Delete and Enter key presses are turned into text edits. */
    public boolean sendKeysAsText;

    public LayoutConfig() {
        super();
        this.marginStart = 8;
        this.marginEnd = 8;
        this.marginTop = 8;
        this.cellSpacing = 8;
        this.maxCellSize = 16;
        this.offsetX = 0;
        // true | false evaluates to true, so snapToGrid, clipToBounds and wrapContent all start
        // true, while sendKeysAsText keeps Java's default of false.
        this.snapToGrid = (true | false);
        this.clipToBounds = (true | false);
        this.columnCount = 1;
        this.rowCount = 16;
        this.cellPool = new PlaceholderTask();
        this.wrapContent = (true | false);
        this.maxItems = Integer.MAX_VALUE;
        // The listener receives this and is created last, after every other field has been given
        // its value.
        this.gridListener = new CompatWrapper(29, this);
    }
}
