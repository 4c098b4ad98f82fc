package app.core;

import java.util.ArrayList;

/**
 * The rectangles a table layout marks in its debug modes (the table, its lanes, its widgets), kept
 * to be drawn over the table; each layout pass starts the list afresh.
 */
public final class LayoutDebug {
    /** The table the rectangles were taken from. */
    public Layout2 table;

    /** Each rectangle as kind, x, y, width, height. */
    public final ArrayList<float[]> rects = new ArrayList<>();

    /** Starts a new pass for the table. */
    public void begin(Layout2 table) {
        this.table = table;
        rects.clear();
    }

    /** Marks a rectangle of the given kind (3 the table and content, 4 a lane, 5 a widget). */
    public void addRect(Layout2 table, int kind, float x, float y, float width, float height) {
        rects.add(new float[]{kind, x, y, width, height});
    }
}
