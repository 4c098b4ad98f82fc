package app.core;


/**
 * A table: the model's rows (source) one under another, rowHeight high, each cell in its column.
 * A cell whose value is a widget (a row's button) is shown and placed by the cell widget adapter
 * registered for its class, a text cell by a label; a row touched goes to the row listeners.
 */
public class GridWidget extends TableView {
    /** The adapter that lays out the cells of each widget class. */
    public final java.util.HashMap<Class, Object> cellAdapters = new java.util.HashMap<>();

    /** Registers the adapter that lays out the cells holding widgets of the class. */
    public void registerCellWidget(Class type, Object adapter) {
        this.cellAdapters.put(type, adapter);
    }

    /** The column headers (createColumns), one per column of the model, across the table's top. */
    public ColumnHeader[] headers = new ColumnHeader[0];

    /** Whether the headers show above the rows. */
    public boolean headerVisible;

    /** Shows or hides the column headers above the rows. */
    public void setHeaderVisible(boolean arg0) {
        this.headerVisible = arg0;
        for (ColumnHeader header : this.headers) {
            header.setVisible(arg0);
        }
        invalidateLayout();
    }

    /** Makes one header per column of the model, titled by the model's column name; a click sorts by it. */
    public void createColumns() {
        for (ColumnHeader header : this.headers) {
            removeChild(header);
        }
        int columns = this.source == null ? 0 : this.source.size3();
        this.headers = new ColumnHeader[columns];
        for (int column = 0; column < columns; column++) {
            ColumnHeader header = new ColumnHeader(this);
            header.column = column;
            header.setText2(this.source.nameAt(column));
            header.setVisible(this.headerVisible);
            addChild(this.headers[column] = header);
        }
        invalidateLayout();
    }

    public int selectedIndex;

    /** Marks the column the rows are sorted by and its order: that column's header shows selected. */
    public Object sortBy(int arg0, int arg1) {
        this.sortColumn = arg0;
        this.sortOrder = arg1;
        for (ColumnHeader header : this.headers) {
            header.states.setEnabled(Button3.selectedKey, header.column == arg0);
        }
        return this.headers;
    }

    /** A header's click (ColumnHeader): the table's hook, under each name the tables give it. */
    @Override
    public void toggleSort(int column) {
        onHeaderClick(column);
        onColumnClicked(column);
        clickColumn(column);
        onColumnSelected(column);
    }

    public Object[] rowListeners;

    public ColumnSet columnSet;

    public CellSource source;

    /** Registers the adapter that lays out the cells holding widgets of the class (registerCellWidget). */
    public void setRenderer(Class type, Object adapter) {
        registerCellWidget(type, adapter);
    }

    public void setSortable(boolean arg0) {
    }

    public void setSelection(SelectionController arg0) {
    }

    public Object firstVisibleRow;

    public MarkerInterface style;

    public Object columnCount;

    public Sorter sorter;

    public void addSorter(ListSorter arg0) {
    }

    public void setSelectable(boolean arg0) {
    }

    public void clearSelection() {
    }

    public void rebuild() {
    }

    /** The height of each row, in pixels. */
    public int rowHeight = 32;

    /** The shown cells' widgets, by row and column; null where a cell shows nothing. */
    public Widget[][] cellWidgets = new Widget[0][];

    /** Builds the cells' widgets again from the model (its rows changed) and lays them out. */
    public void refresh() {
        for (Widget[] row : this.cellWidgets) {
            for (Widget cell : row) {
                if (cell != null) {
                    removeChild(cell);
                }
            }
        }
        int rows = this.source == null ? 0 : this.source.size2();
        int columns = this.source == null ? 0 : this.source.size3();
        // The rows' count, against which the social window's row menus (ItemBinder) check a row.
        this.count = rows;
        this.cellWidgets = new Widget[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                Object value = getValueFor(row, column, null);
                Widget cell = value instanceof CharSequence ? new TextLabel3(value) : null;
                if (value instanceof Widget) {
                    LayoutHost2 adapter = cellAdapter(value.getClass());
                    if (adapter != null) {
                        adapter.update(row, column, value);
                    }
                    cell = adapter == null ? (Widget) value : adapter.resolveOrigin(null);
                }
                if (cell != null) {
                    addChild(this.cellWidgets[row][column] = cell);
                }
            }
        }
        invalidateLayout();
    }

    /** The adapter registered for the class or the nearest class it extends; null when none. */
    public LayoutHost2 cellAdapter(Class type) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            if (this.cellAdapters.get(c) instanceof LayoutHost2) {
                return (LayoutHost2) this.cellAdapters.get(c);
            }
        }
        return null;
    }

    /** A column's width: the one set for it, else an equal share of the width the set ones leave. */
    public int columnWidth(int column) {
        int columns = this.source == null ? 0 : this.source.size3();
        int free = getInnerWidth();
        int unset = 0;
        for (int c = 0; c < columns; c++) {
            int set = c < this.columnWidths.length ? this.columnWidths[c] : 0;
            free -= set;
            unset += set > 0 ? 0 : 1;
        }
        int set = column < this.columnWidths.length ? this.columnWidths[column] : 0;
        return set > 0 ? set : Math.max(0, free) / Math.max(1, unset);
    }

    /** The row under y (in the table's own space), or -1 when none is there. */
    public int rowAt(int y) {
        int row = y < computeStart() ? -1 : (y - computeStart()) / this.rowHeight;
        return row < (this.source == null ? 0 : this.source.size2()) ? row : -1;
    }

    /**
     * A touch on a row: the press picks it (selectedIndex), the release on the same row tells the
     * row listeners (a row's menu).
     */
    @Override
    public boolean handleInput(KeyEvent2 event) {
        int row = rowAt(event.y - getAbsoluteY());
        if ((event.type == 3 || event.type == 4) && row >= 0) {
            if (event.type == 3) {
                this.selectedIndex = row;
            } else if (row == this.selectedIndex && this.rowListeners != null) {
                for (Object listener : this.rowListeners) {
                    ((Binder) listener).bindAt(row, event);
                }
            }
            return true;
        }
        return super.handleInput(event);
    }

    /** The columns' widths set, and 100 for each column with none, across. */
    @Override
    public int getPreferredWidth() {
        int columns = this.source == null ? 0 : this.source.size3();
        int width = 0;
        for (int c = 0; c < columns; c++) {
            width += c < this.columnWidths.length && this.columnWidths[c] > 0 ? this.columnWidths[c] : 100;
        }
        return width + this.padLeft + this.padRight;
    }

    /** The rows, one under another, under the padding. */
    @Override
    public int getPreferredHeight() {
        return computeStart() + (this.source == null ? 0 : this.source.size2()) * this.rowHeight + this.padBottom;
    }

    /** Marks the sorted column and order (sortBy). */
    public void setSortIndicator(int arg0, int arg1) {
        sortBy(arg0, arg1);
    }

    public void detach() {
    }

    public void beginResize(int arg0, int arg1) {
    }

    public int cachedSize;

    /** Rows start to start + count went away: the cells are built again. */
    public void endResize(int start, int count) {
        refresh();
    }

    /** Rows start to start + count came or changed: the cells are built again. */
    public void relayoutAt(int start, int count) {
        refresh();
    }

    public void setRoute(String arg0) {
    }

    /** Draws cells of the class given with the renderer given (registerCellWidget). */
    public void registerRenderer(Class type, Object renderer) {
        registerCellWidget(type, renderer);
    }

    public void layoutColumns() {
    }

    /** The widths set for the columns, by column; 0 where none was set. */
    public int[] columnWidths = new int[0];

    /** Sets a column's width; the next layout of the columns uses it. */
    public void setColumnWidth(int column, int width) {
        if (column >= this.columnWidths.length) {
            this.columnWidths = java.util.Arrays.copyOf(this.columnWidths, column + 1);
        }
        this.columnWidths[column] = width;
    }

    public Object scrollRow;

    /** Marks the sorted column and order (sortBy). */
    public void applySort(int arg0, int arg1) {
        sortBy(arg0, arg1);
    }

    /** Marks the sorted column and order (sortBy). */
    public void setSort(int arg0, int arg1) {
        sortBy(arg0, arg1);
    }

    /** Places each cell's widget in its row and column (through its adapter, if it has one). */
    public void layout() {
        if (this.rebuildPending) {
            this.rebuildPending = false;
            refresh();
        }
        this.viewWidth = getInnerWidth();
        int left = getInnerX();
        for (ColumnHeader header : this.headers) {
            header.setPosition(left, getInnerY());
            header.setSize(columnWidth(header.column), headerSize());
            left += columnWidth(header.column);
        }
        for (int row = 0; row < this.cellWidgets.length; row++) {
            int x = getInnerX();
            for (int column = 0; column < this.cellWidgets[row].length; column++) {
                Widget cell = this.cellWidgets[row][column];
                int width = columnWidth(column);
                LayoutHost2 adapter = cell == null ? null : cellAdapter(cell.getClass());
                if (adapter != null) {
                    adapter.drawRegion(cell, x, computeStart() + rowOffset(row), width, this.rowHeight);
                } else if (cell != null) {
                    cell.setPosition(x, computeStart() + rowOffset(row));
                    cell.setSize(width, this.rowHeight);
                }
                x += width;
            }
        }
    }

    public void sort() {
    }

    public Object getValue(int column, int row) {
        return null;
    }

    public Object getValueFor(int column, int row, TreeNode view) {
        return null;
    }

    public TreeNode getNode(int nodeId) {
        return null;
    }

    public String getWidgetType() {
        return null;
    }

    public void onColumnSelected(int i) {
    }

    public void setMode(int mode) {
    }

    public void clickColumn(int col) {
    }

    public void onShow(DrawContext ctx) {
    }

    public void onHeaderClick(int column) {
    }

    public void onAttached(DrawContext context) {
    }

    public void onColumnClicked(int column) {
    }

    public int count;

    /** The headers' height while they show: one row's (rowHeight), else 0. */
    public int headerSize() {
        return this.headerVisible && this.headers.length > 0 ? this.rowHeight : 0;
    }

    public int viewWidth;

    /** Where the first row starts down, in the table's own space: under the padding and the header. */
    public int computeStart() {
        return getInnerY() + headerSize();
    }

    /** A row's top, from the first row's. */
    public int rowOffset(int row) {
        return row * this.rowHeight;
    }

    public Object rowCount;

    /**
     * The model's rows changed (a player's note added or taken off; the callers hand the table's own
     * model): the rows are built again from it, as refresh does, at the table's next layout, so what
     * the callers make after this call (the notes' Delete buttons, the model's last column) is in them.
     */
    public void refresh(RecordTableModel arg0) {
        this.rebuildPending = true;
        invalidateLayout();
    }

    /** Whether the rows are to be built again at the next layout (refresh(RecordTableModel)). */
    public boolean rebuildPending;
}
