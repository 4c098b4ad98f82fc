package app.core;


public class GridWidget extends Widget {
    /** The adapter that lays out the cells of each widget class. */
    public final java.util.HashMap<Class, Object> cellAdapters = new java.util.HashMap<>();

    /** Registers the adapter that lays out the cells holding widgets of the class. */
    public void registerCellWidget(Class type, Object adapter) {
        this.cellAdapters.put(type, adapter);
    }

    public void setStyleClass(String arg0) {
    }

    public void setHeaderVisible(boolean arg0) {
    }

    public void createColumns() {
    }

    public int selectedIndex;

    public Object sortBy(int arg0, int arg1) {
        return null;
    }

    public Object[] rowListeners;

    public ColumnSet columnSet;

    public CellSource source;

    public void setRenderer(Class arg0, Object arg1) {
    }

    public void setTheme(String arg0) {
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

    public void setName(String arg0) {
    }

    public void setSelectable(boolean arg0) {
    }

    public void clearSelection() {
    }

    public void rebuild() {
    }

    public void setStyleName(String arg0) {
    }

    public void refresh() {
    }

    public void setSortIndicator(int arg0, int arg1) {
    }

    public void detach() {
    }

    public void beginResize(int arg0, int arg1) {
    }

    public int cachedSize;

    public void endResize(int arg0, int arg1) {
    }

    public void relayoutAt(int arg0, int arg1) {
    }

    public void setRoute(String arg0) {
    }

    /** The cell renderers (RowButtonAdapter, BoxLayoutAdapter) by the class of cell they draw. */
    public final java.util.HashMap<Class, Object> renderers = new java.util.HashMap<>();

    /** Draws cells of the class given with the renderer given. */
    public void registerRenderer(Class type, Object renderer) {
        this.renderers.put(type, renderer);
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

    public void applySort(int arg0, int arg1) {
    }

    public void setSort(int arg0, int arg1) {
    }

    public void layout() {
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

    public int headerSize() {
        return 0;
    }

    public int viewWidth;

    public int computeStart() {
        return 0;
    }

    public int rowOffset(int arg0) {
        return 0;
    }

    public Object rowCount;

    public void refresh(RecordTableModel arg0) {
    }
}
