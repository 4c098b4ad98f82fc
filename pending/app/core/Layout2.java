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

    public Cell2 add(Object arg0) {
        return null;
    }

    public Object minHeight;

    public String[] table;

    public Cell2 row() {
        return null;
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
