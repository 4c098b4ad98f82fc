package app.core;

import java.util.HashMap;

/**
 * The table widget's base (TreeTableModel is one): rows of a fixed height, each cell drawn by the
 * cell renderer registered for its value's class; it keeps the row count, checks row indices and
 * lays itself out again when rows come, go or change.
 */
public abstract class TableModelBase extends Widget {
    /** The key actions the table runs (a tree table's expand and collapse of the lead row). */
    public DialogBuilder actions;
    /** The data the table shows. */
    public Object source;
    /** The rows the table shows. */
    public int rowTotal;
    /** Each row's height in pixels, as the theme gives it ("rowHeight"). */
    public int rowHeight = 32;
    /** The renderers by the class of the values they draw. */
    public final HashMap<Class, SceneHost> renderers = new HashMap<>();
    /** The theme the table and its renderers take their sizes from; null before one is applied. */
    public SharedLoggerContract theme;

    /** The tree node shown in row. */
    public abstract TreeNode getNodeAt(int row);

    /** The value of the cell at row, column (node, when given, is the row's node). */
    public abstract Object getValueAt(int row, int column, TreeNode node);

    /** Acts on the cell at row, column (a click on it); the result is the cell's new value, if any. */
    public abstract Object activate(int row, int column);

    /** The renderer for the cell at row, column, with the cell's value set on it. */
    public SceneHost getEditor(int row, int column, TreeNode node) {
        Object value = getValueAt(row, column, node);
        SceneHost renderer = createEditor(column, value);
        if (renderer != null) {
            renderer.update(row, column, value);
        }
        return renderer;
    }

    /** The renderer registered for the value's class or its nearest superclass; null for none. */
    public SceneHost createEditor(int column, Object value) {
        if (value == null) {
            return null;
        }
        for (Class type = value.getClass(); type != null; type = type.getSuperclass()) {
            SceneHost renderer = this.renderers.get(type);
            if (renderer != null) {
                return renderer;
            }
        }
        return null;
    }

    /** Draws the values of the class given with the renderer, which takes the table's theme. */
    public void registerRenderer(Class type, SceneHost renderer) {
        this.renderers.put(type, renderer);
        registerRenderer(renderer);
    }

    /** Gives the renderer the table's theme, when one is applied. */
    public void registerRenderer(SceneHost renderer) {
        if (this.theme != null) {
            renderer.setListener(this.theme);
        }
    }

    /** Takes the theme: the row height, and the theme of every registered renderer. */
    @Override
    public void setListener(SharedLoggerContract listener) {
        super.setListener(listener);
        this.theme = listener;
        if (listener instanceof ParameterMapImpl) {
            this.rowHeight = (Integer) ((ParameterMapImpl) listener).getValue("rowHeight", false, Integer.class, this.rowHeight);
        }
        for (SceneHost renderer : this.renderers.values()) {
            renderer.setListener(listener);
        }
    }

    /** Throws IndexOutOfBoundsException for a row the table does not show. */
    public void prepareRow(int row) {
        if (row < 0 || row >= this.rowTotal) {
            throw new IndexOutOfBoundsException("row");
        }
    }

    /** count rows were inserted at row. */
    public void notifyRowsInserted(int row, int count) {
        invalidate();
    }

    /** count rows were removed at row. */
    public void notifyRowsRemoved(int row, int count) {
        invalidate();
    }

    /** The count rows from row have new values. */
    public void notifyRowsChanged(int row, int count) {
        invalidateLayout();
    }

    /** The top of row, in pixels from the table's top. */
    public int getRowTop(int row) {
        return row * this.rowHeight;
    }

    /** The bottom of row, in pixels from the table's top. */
    public int getRowBottom(int row) {
        return (row + 1) * this.rowHeight;
    }
}
