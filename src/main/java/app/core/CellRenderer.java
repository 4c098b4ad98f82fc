package app.core;

/**
 * The first cell of a tree table's row: it indents the cell by the node's depth and draws the
 * value with the renderer the table picks for it (current); a node with children adds its
 * expand button (TreeNodeCellRenderer).
 */
public class CellRenderer implements SceneHost {
    /** The table the renderer draws for; it picks the renderer of each value. */
    public final TableModelBase delegate;
    /** The node's depth below the hidden root. */
    public int level;
    /** The renderer drawing the cell's value; null for none. */
    public SceneHost current;
    /** The indent per depth step, and the expand button's size, as the theme gives them. */
    public int indentWidth = 10;
    public Size buttonSize = new Size(0, 0);

    public CellRenderer(TableModelBase delegate) {
        this.delegate = delegate;
    }

    /** The theme's name for the renderer. */
    public String getRendererName() {
        return getClass().getSimpleName();
    }

    /** Places the cell's widget (the expand button) in the cell at x, y of the size given. */
    public void drawCell(Widget widget, int x, int y, int width, int height) {
    }

    /** The widget the cell shows besides the value; a leaf shows none. */
    public Widget prepareCell(Widget widget) {
        return null;
    }

    @Override
    public int getSize() {
        return this.current != null ? this.current.getSize() : 1;
    }

    /** The value is set on the current renderer by the table itself. */
    @Override
    public void update(int row, int column, Object value) {
    }

    @Override
    public String getName() {
        return getRendererName();
    }

    /** The row height the cell needs: the value's, and at least the button's. */
    @Override
    public int getCapacity() {
        return this.current != null ? Math.max(this.buttonSize.height, this.current.getCapacity()) : this.buttonSize.height;
    }

    /** The value's widget, indented by the node's depth. */
    @Override
    public Widget createCell(boolean selected, int x, int y, int width, int height) {
        if (this.current != null) {
            int indent = this.level * this.indentWidth;
            return this.current.createCell(selected, x + indent, y, Math.max(0, width - indent), height);
        }
        return null;
    }

    /** Takes the indent ("treeIndent") and the button size ("treeButtonSize") from the theme. */
    @Override
    public void setListener(SharedLoggerContract theme) {
        if (theme instanceof ParameterMapImpl) {
            ParameterMapImpl values = (ParameterMapImpl) theme;
            this.indentWidth = (Integer) values.getValue("treeIndent", false, Integer.class, this.indentWidth);
            Dimension size = (Dimension) values.getValue("treeButtonSize", true, Dimension.class, null);
            this.buttonSize = size != null ? new Size(size.x, size.y) : new Size(0, 0);
        }
    }
}
