package app.core;

/**
 * A grid of cells laid out in rows and columns, whose cells may show a widget of their own over
 * them (Cursor3.drawRange places those widgets in container). index holds the column the cursor
 * stands on.
 */
public class CellGridView extends SlotOwner {
    /** The widget the cells' own widgets are placed in. */
    public Widget container;

    /** The columns' left edges; the rows' top edges. */
    public final Edges layout = new Edges();
    public final Edges rows = new Edges();

    /** The renderer every cell is drawn with; nothing sets it yet. */
    public WidgetCellRenderer renderer;

    /** How far the grid is scrolled across and down, in pixels. */
    public int scrollX;
    public int scrollY;

    /** The renderer for the cell at row and column; every cell shares one. */
    public WidgetCellRenderer rendererAt(int row, int column, Object value) {
        return this.renderer;
    }

    /** Puts the cursor on column. */
    public void setCursor(int column) {
        this.index = column;
    }

    /** Where column ends: where the next one starts. */
    public int columnEnd(int column) {
        return this.layout.offsetAt(column + 1);
    }

    /** Where row starts. */
    public int lineOffset(int row) {
        return this.rows.offsetAt(row);
    }

    /** Where row ends: where the next one starts. */
    public int lineEnd(int row) {
        return this.rows.offsetAt(row + 1);
    }

    /** The horizontal shift of the cells on screen. */
    public int getHorExtend() {
        return -this.scrollX;
    }

    /** The vertical shift of the cells on screen. */
    public int getVerExtend() {
        return -this.scrollY;
    }

    /** Edges along one axis: edge i is where line i starts; past the last, the last edge holds. */
    public static final class Edges {
        public int[] offsets = new int[1];

        public int offsetAt(int index) {
            int[] offsets = this.offsets;
            return offsets[Math.max(0, Math.min(index, offsets.length - 1))];
        }
    }
}
