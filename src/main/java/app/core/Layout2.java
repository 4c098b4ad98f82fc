package app.core;

import java.util.ArrayList;

/**
 * A table layout: widgets placed in rows and columns of cells.
 */
public class Layout2 {
    /** The least width the table needs: the widest its columns can shrink to, with its padding. */
    public float getMinWidth() {
        if (sizeInvalid) {
            computeSize();
        }
        return tableMinWidth;
    }

    /** The least height the table needs. */
    public float getMinHeight() {
        if (sizeInvalid) {
            computeSize();
        }
        return tableMinHeight;
    }

    public float prefHeight() {
        if (sizeInvalid) {
            computeSize();
        }
        return this.tablePrefHeight;
    }

    public int layoutMode;

    public BrokerWindow host;

    /** The table widget this layout places the cells of. */
    public TableWidget2 table;

    /** Starts a new row: the row holding cells so far is ended; an empty one is kept. */
    public void beginRow() {
        row();
    }

    /** The label's text changed: the table measures its cells again before the next layout. */
    public void invalidateCell(TextLabel3 label) {
        sizeInvalid = true;
        needsLayout = true;
    }

    /** Measures and lays the cells out again before the table is next drawn. */
    public void refresh() {
        sizeInvalid = true;
        needsLayout = true;
    }

    /**
     * Ends the current row, as a table's row() (TableWidget2.currentLayout between the cells of a
     * column, the battle panel's bar row), and returns the next row's defaults (addRow).
     */
    public Cell2 currentCell() {
        return addRow();
    }

    public boolean needsLayout;

    public float prefWidth() {
        if (sizeInvalid) {
            computeSize();
        }
        return this.tablePrefWidth;
    }

    /**
     * Works out the rows and columns from the cells and the least and asked-for size of each, and
     * the table's totals with its padding; layoutChildren places the cells from these.
     */
    public void computeSize() {
        sizeInvalid = false;
        ArrayList list = cells == null ? new ArrayList() : cells;
        int columns = 0;
        int rows = 0;
        for (Object each : list) {
            Cell2 cell = (Cell2) each;
            columns = Math.max(columns, cell.column + Math.max(1, cell.colspan));
            rows = Math.max(rows, cell.row + 1);
        }
        columnCount = columns;
        rowCount = rows;
        columnMinWidth = new float[columns];
        columnPrefWidth = new float[columns];
        columnWidth = new float[columns];
        expandWidth = new float[columns];
        rowMinHeight = new float[rows];
        rowPrefHeight = new float[rows];
        rowHeight = new float[rows];
        expandHeight = new float[rows];
        for (Object each : list) {
            Cell2 cell = (Cell2) each;
            if (cell.ignore != null && cell.ignore) {
                continue;
            }
            float padX = cell.computedPadLeft + cell.computedPadRight;
            float padY = cell.computedPadTop + cell.computedPadBottom;
            if (Math.max(1, cell.colspan) == 1) {
                columnMinWidth[cell.column] = Math.max(columnMinWidth[cell.column], cellWidthOf(cell.minWidthValue, cell) + padX);
                columnPrefWidth[cell.column] = Math.max(columnPrefWidth[cell.column], cellWidthOf(cell.prefWidthValue, cell) + padX);
                if (cell.expandXValue > 0) {
                    expandWidth[cell.column] = Math.max(expandWidth[cell.column], cell.expandXValue);
                }
            }
            rowMinHeight[cell.row] = Math.max(rowMinHeight[cell.row], cellHeightOf(cell.minHeightValue, cell) + padY);
            rowPrefHeight[cell.row] = Math.max(rowPrefHeight[cell.row], cellHeightOf(cell.prefHeightValue, cell) + padY);
            if (cell.expandYValue > 0) {
                expandHeight[cell.row] = Math.max(expandHeight[cell.row], cell.expandYValue);
            }
        }
        // A column's defaults (column, cellAt) give its least and asked-for width.
        for (int i = 0; i < Math.min(columns, columnDefaults.size()); i++) {
            Cell2 column = (Cell2) columnDefaults.get(i);
            if (column != null) {
                columnMinWidth[i] = Math.max(columnMinWidth[i], column.minWidthValue);
                columnPrefWidth[i] = Math.max(columnPrefWidth[i], column.prefWidthValue);
            }
        }
        float padX = widthOf(padLeft) + widthOf(padRight);
        float padY = heightOf(padTop) + heightOf(padBottom);
        tableMinWidth = padX;
        tablePrefWidth = padX;
        for (int i = 0; i < columns; i++) {
            columnPrefWidth[i] = Math.max(columnPrefWidth[i], columnMinWidth[i]);
            tableMinWidth += columnMinWidth[i];
            tablePrefWidth += columnPrefWidth[i];
        }
        // The columns are spacingX apart.
        tableMinWidth += spacingX * Math.max(0, columns - 1);
        tablePrefWidth += spacingX * Math.max(0, columns - 1);
        tableMinHeight = padY;
        tablePrefHeight = padY;
        for (int i = 0; i < rows; i++) {
            rowPrefHeight[i] = Math.max(rowPrefHeight[i], rowMinHeight[i]);
            tableMinHeight += rowMinHeight[i];
            tablePrefHeight += rowPrefHeight[i];
        }
        // The rows are spacingY apart.
        tableMinHeight += spacingY * Math.max(0, rows - 1);
        tablePrefHeight += spacingY * Math.max(0, rows - 1);
    }

    /** Adds a cell holding the widget (or an empty cell for null) at the end of the current row; the widget becomes the table's child. */
    public Cell2 add(Object arg0) {
        if (cells == null) {
            cells = new ArrayList();
        }
        Cell2 cell = new Cell2();
        if (defaults != null) {
            cell.applyDefaults(defaults);
        }
        cell.table = this;
        cell.layout = this;
        cell.setWidget(arg0);
        Cell2 last = cells.isEmpty() ? null : (Cell2) cells.get(cells.size() - 1);
        if (last != null) {
            cell.row = last.endRow ? last.row + 1 : last.row;
            cell.column = last.endRow ? 0 : last.column + Math.max(1, last.colspan);
        }
        cell.colspan = 1;
        cell.index = cells.size();
        cells.add(cell);
        sizeInvalid = true;
        needsLayout = true;
        return cell;
    }

    /** How many columns the cells added so far span (for a cell spanning the whole table). */
    public int countColumns() {
        int columns = 0;
        if (cells != null) {
            for (Object each : cells) {
                Cell2 cell = (Cell2) each;
                columns = Math.max(columns, cell.column + Math.max(1, cell.colspan));
            }
        }
        return columns;
    }

    /** How many cells were added. */
    public int getCellCount() {
        return cells == null ? 0 : cells.size();
    }

    /** Ends the current row, so the next cell added starts a new one; returns the row's last cell. */
    public Cell2 row() {
        if (cells == null || cells.isEmpty()) {
            return null;
        }
        Cell2 last = (Cell2) cells.get(cells.size() - 1);
        last.endRow = true;
        sizeInvalid = true;
        return last;
    }

    /** Ends the current row and adds an empty cell starting the next one; returns that cell. */
    public Cell2 newCell() {
        row();
        return add(null);
    }

    /** The defaults of the column given (as column): a fresh table's columns are set up through it before any cell is added. */
    public Cell2 cellAt(int arg0) {
        return column(arg0);
    }

    /** The cell whose settings every new cell starts from. */
    public Cell2 defaults = new Cell2();

    /** The cells in the order added. */
    public ArrayList cells = new ArrayList();

    public boolean sizeInvalid;

    public Object padLeft;

    public Object padRight;

    public Object padTop;

    public Object padBottom;

    public int columnCount;

    public float[] expandWidth;

    public int rowCount;

    public float[] expandHeight;

    public float tablePrefWidth;

    public float tableMinWidth;

    public float[] columnMinWidth;

    public Object columnWidthBuffer;

    public float[] columnPrefWidth;

    public float tablePrefHeight;

    public float tableMinHeight;

    public float[] rowMinHeight;

    public Object rowHeightBuffer;

    public float[] rowPrefHeight;

    public float[] columnWidth;

    public float[] rowHeight;

    public int align;

    /** Aligns the cells to the top (bits: 1 centre, 2 top, 4 bottom). */
    public Layout2 top() {
        this.align = (this.align | 2) & ~4;
        return this;
    }

    /** Centres the cells. */
    public Layout2 center() {
        this.align = 1;
        return this;
    }

    /** The debug drawing mode; 1 draws nothing. */
    public int debugMode = 1;

    /** The toolkit that keeps the table's debug rectangles. */
    public Clock2 debugRenderer = ShapeRenderer.INSTANCE;

    public void setText(String arg0) {
    }

    public Cell2 cellDefaults = defaults;

    /** The space between rows and between columns. */
    public void setSpacing(float arg0) {
        setSpacingX(arg0);
        setSpacingY(arg0);
    }

    /** Adds a label showing the text given. */
    public Cell2 addText(String text) {
        return add(new TextLabel3(text));
    }

    /** Adds a label showing the text with the id given. */
    public Cell2 addLocalizedLabel(int arg0) {
        return add(new TextLabel3(Strings2.get(arg0)));
    }

    public void resetDefaults() {
    }

    public Cell2 defaultCell = defaults;

    /** Makes every new cell start from defaultCell, which the caller then sets up. */
    public void enableDefaults() {
        defaults = defaultCell;
    }

    /** The defaults of each column, made on first use (column). */
    public final ArrayList columnDefaults = new ArrayList();

    /** The defaults the cells of the column given take; made on first use. */
    public Cell2 column(int arg0) {
        while (columnDefaults.size() <= arg0) {
            columnDefaults.add(null);
        }
        Cell2 cell = (Cell2) columnDefaults.get(arg0);
        if (cell == null) {
            cell = new Cell2();
            columnDefaults.set(arg0, cell);
        }
        return cell;
    }

    /** Adds a label showing the text with the id given, in the style class named. */
    public Cell2 addStringCell(int arg0, String arg1) {
        return addTextCell(Strings2.get(arg0), arg1);
    }

    /** Adds a label showing the text, in the style class named. */
    public Cell2 addTextCell(String arg0, String arg1) {
        TextLabel3 label = new TextLabel3(arg0);
        label.setStyleClass(arg1);
        return add(label);
    }

    /** Adds a label showing the text, in the style class named (as addTextCell). */
    public Cell2 createLabelItem(String text, String style) {
        return addTextCell(text, style);
    }

    /** Adds a label showing the text with the id given, in the style class named (as addStringCell). */
    public Cell2 createImageItem(int id, String style) {
        return addStringCell(id, style);
    }

    public Object getCell(HotkeyBar arg0) {
        return null;
    }

    public void fill() {
    }

    public void setMinHeight(float arg0) {
    }

    public void setMinWidth(float arg0) {
    }

    public void setMaxHeight(float arg0) {
    }

    public void setCellPadding(float arg0) {
    }

    /** The defaults of each row, made on first use (getRow). */
    public final ArrayList rowDefaults = new ArrayList();

    /** The defaults the cells of the row given take; made on first use. */
    public Cell2 getRow(int arg0) {
        while (rowDefaults.size() <= arg0) {
            rowDefaults.add(null);
        }
        Cell2 cell = (Cell2) rowDefaults.get(arg0);
        if (cell == null) {
            cell = new Cell2();
            rowDefaults.set(arg0, cell);
        }
        return cell;
    }

    public MarkerInterface defaultStyle;

    public void updateLayout() {
    }

    public Object getWidth() {
        return null;
    }

    public Object getHeight() {
        return null;
    }

    public Layout2() {
    }

    public Layout2(ShapeRenderer arg0) {
    }

    public void clearState() {
    }

    public boolean visible;

    /** A padding value as a width: a number is taken as it is, anything else is none. */
    public float widthOf(Object arg0) {
        return arg0 instanceof Number ? ((Number) arg0).floatValue() : 0f;
    }

    /** A padding value as a height. */
    public float heightOf(Object arg0) {
        return arg0 instanceof Number ? ((Number) arg0).floatValue() : 0f;
    }

    /** The buffer if it holds at least size values, else a new one of that size. */
    public static float[] ensureSize(int arg0, Object arg1) {
        if (arg1 instanceof float[] && ((float[]) arg1).length >= arg0) {
            return (float[]) arg1;
        }
        return new float[arg0];
    }

    /**
     * A cell's width value: a size set on the cell, or (when none is) its widget's asked-for width,
     * at least its least (a scroll pane asks for none: its theme gives its least).
     */
    public static float cellWidthOf(Object arg0, Cell2 arg1) {
        float value = arg0 instanceof Number ? ((Number) arg0).floatValue() : 0f;
        if (value > 0f) {
            return value;
        }
        Object actor = arg1.actor;
        if (actor instanceof Widget) {
            return Math.max(((Widget) actor).getPreferredWidth(), ((Widget) actor).getMinWidth());
        }
        if (actor instanceof Layout2) {
            return ((Layout2) actor).prefWidth();
        }
        return 0f;
    }

    /** A cell's height value: a size set on the cell, or its widget's asked-for height, at least its least. */
    public static float cellHeightOf(Object arg0, Cell2 arg1) {
        float value = arg0 instanceof Number ? ((Number) arg0).floatValue() : 0f;
        if (value > 0f) {
            return value;
        }
        Object actor = arg1.actor;
        if (actor instanceof Widget) {
            return Math.max(((Widget) actor).getPreferredHeight(), ((Widget) actor).getMinHeight());
        }
        if (actor instanceof Layout2) {
            return ((Layout2) actor).prefHeight();
        }
        return 0f;
    }

    /**
     * Empties the table as it starts afresh (a table built again, TableBuilder's history): its
     * cells, the header row's among them, and the widgets in them leave the table.
     */
    public void reset() {
        clear();
    }

    /** Pads the table on all sides. */
    public void setPadding(float arg0) {
        padLeft = arg0;
        padRight = arg0;
        padTop = arg0;
        padBottom = arg0;
        sizeInvalid = true;
    }

    /** The space between columns. */
    public float spacingX;

    /** The space between rows. */
    public float spacingY;

    public void setSpacingX(float arg0) {
        spacingX = arg0;
        sizeInvalid = true;
    }

    public void setSpacingY(float arg0) {
        spacingY = arg0;
        sizeInvalid = true;
    }

    /** Puts the table's content at the top of the table (align bit 2). */
    public void alignTop() {
        align = (align & ~4) | 2;
    }

    /** Puts the table's content at the left of the table (align bit 8). */
    public void alignLeft() {
        align = (align & ~16) | 8;
    }

    /** Removes every cell and takes the cells' widgets off the table, so none is left under what comes next. */
    public void clear() {
        if (cells != null) {
            for (Object each : cells) {
                Widget widget = ((Cell2) each).widget;
                if (widget != null) {
                    table.removeChild(widget);
                }
            }
            cells.clear();
        }
        sizeInvalid = true;
    }

    public void setCellWidth(float arg0) {
    }

    public void setCellHeight(float arg0) {
    }

    /** Ends the current row, so the next cell added starts a new one; returns that row's defaults (getRow). */
    public Cell2 addRow() {
        Cell2 last = row();
        return getRow(last == null ? 0 : last.row + 1);
    }

    /** The space between rows (a settings tab's rows are 5 apart). */
    public void setGap(float arg0) {
        setSpacingY(arg0);
    }

    public Object items;

    public Object spacing;

    public Object fillMode;

    public void setHGap(float arg0) {
    }

    public void setVGap(float arg0) {
    }

    public void setVisible(boolean arg0) {
        this.visible = arg0;
    }

    /** Adds a label showing the text. */
    public Cell2 addLabel(String arg0) {
        return add(new TextLabel3(arg0));
    }

    public Object alignMode;

    public void useDefaults() {
    }

    /** Pads the table on all sides (as setPadding: the battle's party panel, the event list). */
    public void padAll(float arg0) {
        setPadding(arg0);
    }

    /** Adds an empty cell (a spacer) at the row's end and returns it. */
    public Cell2 beginCell() {
        return add(null);
    }

    /** The cell holding the widget; a widget not yet placed here gets a new cell at the row's end. */
    public Cell2 cellOf(Widget widget) {
        if (cells != null) {
            for (Object cell : cells) {
                if (((Cell2) cell).widget == widget) {
                    return (Cell2) cell;
                }
            }
        }
        return add(widget);
    }

    /** Pads the table at the top. */
    public void padTop(float arg0) {
        padTop = arg0;
        sizeInvalid = true;
    }

    /** Pads the table at the left. */
    public void padLeft(float arg0) {
        padLeft = arg0;
        sizeInvalid = true;
    }

    /** Pads the table at the bottom. */
    public void padBottom(float arg0) {
        padBottom = arg0;
        sizeInvalid = true;
    }
}
