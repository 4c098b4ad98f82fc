package app.core;

import java.util.ArrayList;

/**
 * A table layout: widgets placed in rows and columns of cells.
 */
public class Layout2 {
    public Cell2 addCell(Object arg0) {
        return null;
    }

    public void clearCells() {
    }

    public void clearRows() {
    }

    public float prefHeight() {
        return this.tablePrefHeight;
    }

    public Object layoutMode;

    public BrokerWindow host;

    public Cell2 currentCell() {
        return null;
    }

    public boolean needsLayout;

    public ArrayList cells;

    public float prefWidth() {
        return this.tablePrefWidth;
    }

    public void computeSize() {
    }

    public Object minWidth;

    public void clear() {
    }

    /** Adds a cell holding the widget (or an empty cell for null) at the end of the current row. */
    public Cell2 add(Object arg0) {
        if (cellList == null) {
            cellList = new ArrayList();
            cells = cellList;
        }
        Cell2 cell = new Cell2();
        cell.table = this;
        cell.actor = arg0;
        if (arg0 instanceof Widget) {
            cell.widget = (Widget) arg0;
        }
        Cell2 last = cellList.isEmpty() ? null : (Cell2) cellList.get(cellList.size() - 1);
        if (last != null) {
            cell.row = last.endRow ? last.row + 1 : last.row;
            cell.column = last.endRow ? 0 : last.column + Math.max(1, last.colspan);
        }
        cell.colspan = 1;
        cell.index = cellList.size();
        cellList.add(cell);
        sizeInvalid = true;
        needsLayout = true;
        return cell;
    }

    public Object minHeight;

    /** Ends the current row, so the next cell added starts a new one; returns the row's last cell. */
    public Cell2 row() {
        if (cellList == null || cellList.isEmpty()) {
            return null;
        }
        Cell2 last = (Cell2) cellList.get(cellList.size() - 1);
        last.endRow = true;
        sizeInvalid = true;
        return last;
    }

    public Cell2 addItem(Widget arg0) {
        return null;
    }

    public void nextRow() {
    }

    public Cell2 cellAt(int arg0) {
        return null;
    }

    public Cell2 defaults;

    public ArrayList cellList;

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

    public int debugMode;

    public Clock2 debugRenderer;

    public void setText(String arg0) {
    }

    public Cell2 cellDefaults;

    public void space(float arg0) {
    }

    public Cell2 addLocalizedLabel(int arg0) {
        return null;
    }

    public void resetDefaults() {
    }

    public Cell2 defaultCell;

    public Cell2 column(int arg0) {
        return null;
    }

    public Cell2 addStringCell(int arg0, String arg1) {
        return null;
    }

    public void endRow() {
    }

    public Cell2 addTextCell(String arg0, String arg1) {
        return null;
    }

    public Cell2 addLabel(String arg0, String arg1) {
        return null;
    }

    public void newRow() {
    }

    public Layout2 layout;

    public Cell2 cell(Widget arg0) {
        return null;
    }

    public Object getCell(HotkeyBar arg0) {
        return null;
    }

    public void setSpacing(float arg0) {
    }

    public void setPadding(float arg0) {
    }

    public void newLine() {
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

    public Object getRow(int arg0) {
        return null;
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

    public float widthOf(Object arg0) {
        return 0f;
    }

    public float heightOf(Object arg0) {
        return 0f;
    }

    public static float[] ensureSize(int arg0, Object arg1) {
        return null;
    }

    public static float cellWidthOf(Object arg0, Cell2 arg1) {
        return 0f;
    }

    public static float cellHeightOf(Object arg0, Cell2 arg1) {
        return 0f;
    }

    public void reset() {
    }

    public void pad(int arg0) {
    }

    public void setCellWidth(float arg0) {
    }

    public void setCellHeight(float arg0) {
    }

    public Cell2 addWidget(Object arg0) {
        return null;
    }

    public Cell2 addRow() {
        return null;
    }

    public void setGap(float arg0) {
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

    public void commit() {
    }

    public Cell2 addLabel(String arg0) {
        return null;
    }

    public Object target;

    public Object alignMode;

    public void useDefaults() {
    }

    public void padAll(float arg0) {
    }

    public Cell2 beginCell() {
        return null;
    }

    public Cell2 cellOf(BasePanel arg0) {
        return null;
    }

    public Cell2 addTitle(int arg0, String arg1) {
        return null;
    }
}
