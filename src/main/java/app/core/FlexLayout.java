/*
 * Lays out widgets in a grid of rows and columns. The helper methods wrap text, lookup strings or
 * image ids in label widgets and add them through add, returning the new cell. layoutChildren runs
 * the whole pass: it sizes each column and row between its minimum and preferred size for the
 * space available, and fits each actor into its lane. It then hands leftover space to expanding
 * columns and rows by weight, widens columns under spanning cells, aligns the content block,
 * places each actor, optionally records debug outlines, and at the end moves and resizes the
 * placed widgets.
 */
package app.core;

import java.util.ArrayList;

public class FlexLayout extends Layout2 {
    public FlexLayout() {
        super(ShapeRenderer.INSTANCE);
    }

    /**
     * Wraps the text in a TextLabel3 and stores value as its description before adding it, so the
     * returned cell holds the described widget.
     */
    public final Cell2 createLabelItem(String label, String value) {
        Widget widget = new TextLabel3(label);
        widget.setDescription(value);
        return add(widget);
    }

    /**
     * Works like createLabelItem, but the widget is a LocalizedLabel built from imageId.
     */
    public final Cell2 createImageItem(int imageId, String value) {
        Widget lt = new LocalizedLabel(imageId);
        lt.setDescription(value);
        return add(lt);
    }

    /**
     * Clearing state here asks the table to lay itself out again; the cast fails if table is not a
     * TableWidget2.
     */
    @Override
    public final void clearState() {
        ((TableWidget2) this.table).relayout();
    }

    /**
     * Looks key up through Strings2.get and adds the result as a plain label.
     */
    public final Cell2 createLookupItem(int key) {
        return add(new TextLabel3(Strings2.get(key)));
    }

    public final Cell2 createTextItem(String text) {
        return add(new TextLabel3(text));
    }

    /** The cell holding the widget, or null when the widget has no cell in this table. */
    public final Cell2 cellFor(Widget widget) {
        // A null cell list gives null. Widgets are compared by identity, and when several cells
        // match, the first one wins.
        if (cells != null) {
            for (Object cell : cells) {
                if (((Cell2) cell).widget == widget) {
                    return (Cell2) cell;
                }
            }
        }
        return null;
    }

    /** The scale the table is drawn at (1 for its own size). */
    public float scale = 1.0F;

    public final void setScale(float scale) {
        this.scale = scale;
    }

    /** Adds a label showing text in the given style class; returns its cell. */
    public final Cell2 addStyledLabel(String text, String styleClass) {
        TextLabel3 label = new TextLabel3(text);
        label.setStyleClass(styleClass);
        return add(label);
    }

    public final void layoutChildren() {
        // The available area is the table widget's current width and height.
        Widget layout = (TableWidget2) this.table;
        // The cells are placed in the table's own space (a child's x is from its parent's left).
        float x = 0;
        float y = 0;
        float availW = layout.getWidth();
        float availH = layout.getHeight();

        ArrayList cells = this.cells;
        // Recompute the min, preferred and expand arrays first when they are stale, since every
        // later step reads them.
        if (sizeInvalid) {
            computeSize();
        }

        float leftTotal = widthOf(padLeft) + widthOf(padRight);
        float topTotal = heightOf(padTop) + heightOf(padBottom);
        // The space between rows (spacingY) and columns (spacingX) counts with the padding.
        topTotal += spacingY * Math.max(0, rowCount - 1);
        leftTotal += spacingX * Math.max(0, columnCount - 1);

        // These are the sums of the expand weights; when a sum is zero, the leftover-space step
        // for that axis is skipped.
        float totalColSpan = 0;
        for (int i = 0; i < columnCount; i++) {
            totalColSpan += expandWidth[i];
        }
        float totalRowSpan = 0;
        for (int i = 0; i < rowCount; i++) {
            totalRowSpan += expandHeight[i];
        }

        // Each column moves from its min toward its pref by the share of the table's min-to-pref
        // range that the available width covers. For example, with table min 100, pref 200 and
        // availW 150, extra is 50, so a column with min 40 and pref 80 gets 40 + 40/100*50 = 60.
        // Above pref, extra stops at 100 and columns get pref; below min, extra is 0 and they get
        // min.
        float colProgress = tablePrefWidth - tableMinWidth;
        float[] colSizes;
        // With no range, the min-width array itself is used, which also avoids dividing by zero.
        if (colProgress == 0) {
            colSizes = columnMinWidth;
        } else {
            float extra = Math.min(colProgress, Math.max(0, availW - tableMinWidth));
            // The array from ensureSize is kept in columnWidthBuffer for later passes.
            colSizes = Layout2.ensureSize(columnCount, columnWidthBuffer);
            columnWidthBuffer = colSizes;
            for (int i = 0; i < columnCount; i++) {
                float targetSize = columnPrefWidth[i];
                float minSize = columnMinWidth[i];
                colSizes[i] = minSize + (targetSize - minSize) / colProgress * extra;
            }
        }

        // Rows use the same min-to-pref blend against the available height.
        float rowProgress = tablePrefHeight - tableMinHeight;
        float[] rowSizes;
        {
            if (rowProgress == 0) {
                rowSizes = rowMinHeight;
            } else {
                rowSizes = Layout2.ensureSize(rowCount, rowHeightBuffer);
                rowHeightBuffer = rowSizes;
                float extra = Math.min(rowProgress, Math.max(0, availH - tableMinHeight));
                for (int i = 0; i < rowCount; i++) {
                    float targetSize = rowPrefHeight[i];
                    float minSize = rowMinHeight[i];
                    rowSizes[i] = minSize + (targetSize - minSize) / rowProgress * extra;
                }
            }
        }

        int cellCount = cells.size();
        // First pass: cap each actor to its lane and raise the column and row floors.
        for (int i = 0; i < cellCount; i++) {
            Cell2 cell = (Cell2) cells.get(i);
            if (cell.ignore) {
                continue;
            }

            int columnIndex = cell.column;
            int span = cell.colspan;
            float totalSize = 0;
            for (int col = columnIndex, colEnd = columnIndex + span; col < colEnd; col++) {
                totalSize += colSizes[col];
            }
            float rowSize = rowSizes[cell.row];
            // After the next two lines, minWidth holds the larger of the cell's min and preferred
            // widths, and maxWidth the larger of its min and preferred heights; minHeight and
            // maxHeight start as the cell's max width and max height.
            float minWidth = Layout2.cellWidthOf(cell.minWidthValue, cell);
            float maxWidth = Layout2.cellHeightOf(cell.minHeightValue, cell);
            float prefWidth = Layout2.cellWidthOf(cell.prefWidthValue, cell);
            float prefHeight = Layout2.cellHeightOf(cell.prefHeightValue, cell);
            float minHeight = Layout2.cellWidthOf(cell.maxWidthValue, cell);
            float maxHeight = Layout2.cellHeightOf(cell.maxHeightValue, cell);
            minWidth = minWidth < prefWidth ? prefWidth : minWidth;
            maxWidth = maxWidth < prefHeight ? prefHeight : maxWidth;
            // A positive limit only applies when the preferred size exceeds it
            if (!(minHeight > 0 && minWidth > minHeight)) {
                minHeight = minWidth;
            }
            if (!(maxHeight > 0 && maxWidth > maxHeight)) {
                maxHeight = maxWidth;
            }
            // Here the actor is capped at its lane minus padding; for example, a 60 lane with
            // padding 5 and 5 allows at most 50.
            cell.actorWidth = Math.min(totalSize - cell.computedPadLeft - cell.computedPadRight, minHeight);
            cell.actorHeight = Math.min(rowSize - cell.computedPadTop - cell.computedPadBottom, maxHeight);
            // Only single-column cells raise a column's width; spanning cells are handled after
            // the expand step.
            if (cell.colspan == 1) {
                columnWidth[cell.column] = Math.max(columnWidth[cell.column], totalSize);
            }
            rowHeight[cell.row] = Math.max(rowHeight[cell.row], rowSize);
        }

        // Width left after padding, spacing and column widths goes to the columns by weight; for
        // example, 90 left over with weights 1 and 2 gives 30 and 60.
        if (totalColSpan > 0) {
            float extraSpace = availW - leftTotal;
            for (int i = 0; i < columnCount; i++) {
                extraSpace -= columnWidth[i];
            }
            if (extraSpace > 0) {
                float totalWeight = 0;
                int lastExpand = 0;
                for (int i = 0; i < columnCount; i++) {
                    float weight = expandWidth[i];
                    if (weight == 0) {
                        continue;
                    }
                    float delta = weight * extraSpace / totalColSpan;
                    columnWidth[i] += delta;
                    totalWeight += delta;
                    lastExpand = i;
                }
                // The last expanding column takes whatever float rounding left over, so the shares
                // add up to the leftover.
                columnWidth[lastExpand] = extraSpace - totalWeight + columnWidth[lastExpand];
            }
        }

        // Rows get the same weighted split of the leftover height.
        if (totalRowSpan > 0) {
            float extraSpace = availH - topTotal;
            for (int i = 0; i < rowCount; i++) {
                extraSpace -= rowHeight[i];
            }
            if (extraSpace > 0) {
                float totalWeight = 0;
                int lastExpand = 0;
                for (int i = 0; i < rowCount; i++) {
                    float weight = expandHeight[i];
                    if (weight == 0) {
                        continue;
                    }
                    float delta = weight * extraSpace / totalRowSpan;
                    rowHeight[i] += delta;
                    totalWeight += delta;
                    lastExpand = i;
                }
                rowHeight[lastExpand] = extraSpace - totalWeight + rowHeight[lastExpand];
            }
        }

        int cellCount2 = cells.size();
        // A spanning cell whose blended lane is wider than its columns' current widths shares the
        // difference, less its padding, equally across them. For example, two columns blended to
        // 60 and 60 but now at 40 and 40, with padding 10, each gain (40-10)/2 = 15.
        for (int i = 0; i < cellCount2; i++) {
            Cell2 cell = (Cell2) cells.get(i);
            if (cell.ignore || cell.colspan == 1) {
                continue;
            }

            float totalGrowWidth = 0;
            int colStart = cell.column;
            for (int col = colStart, colEnd = colStart + cell.colspan; col < colEnd; col++) {
                totalGrowWidth += colSizes[col] - columnWidth[col];
            }

            float excess = (totalGrowWidth - Math.max(0, cell.computedPadLeft + cell.computedPadRight)) / cell.colspan;
            if (excess > 0) {
                int colStart2 = cell.column;
                for (int col = colStart2, colEnd = colStart2 + cell.colspan; col < colEnd; col++) {
                    columnWidth[col] += excess;
                }
            }
        }

        // Content size is padding and spacing plus all column widths and row heights.
        float contentWidth = leftTotal;
        for (int i = 0; i < columnCount; i++) {
            contentWidth += columnWidth[i];
        }
        float contentHeight = topTotal;
        for (int i = 0; i < rowCount; i++) {
            contentHeight += rowHeight[i];
        }

        float xOffset = widthOf(padLeft) + x;
        // Bit 16 pushes the block to the far x edge, bit 8 keeps it at the left padding, and
        // otherwise it is centered; for example, availW 300 and contentWidth 200, centered, add
        // 50.
        if ((align & 16) != 0) {
            xOffset += availW - contentWidth;
        } else if ((align & 8) == 0) {
            xOffset += (availW - contentWidth) / 2;
        }

        float yOffset = heightOf(padTop) + y;
        // Bits 4 and 2 do the same along y; with neither set, the block is centered vertically.
        if ((align & 4) != 0) {
            yOffset += availH - contentHeight;
        } else if ((align & 2) == 0) {
            yOffset += (availH - contentHeight) / 2;
        }

        int cellIndex = cells.size();
        float cursorX = xOffset;
        float cursorY = yOffset;

        // Second pass: walk the cells in order with a lane cursor and place each actor.
        for (int i = 0; i < cellIndex; i++) {
            Cell2 cell = (Cell2) cells.get(i);
            if (cell.ignore) {
                continue;
            }

            int colStart = cell.column;
            int colEnd = colStart + cell.colspan;
            float totalLaneWidth = 0;
            for (int col = colStart; col < colEnd; col++) {
                totalLaneWidth += columnWidth[col];
            }
            float laneInnerWidth = totalLaneWidth - (cell.computedPadLeft + cell.computedPadRight);
            float cellStartX = cursorX + cell.computedPadLeft;

            // Filling takes the fillX share of the inner lane width, never less than the preferred
            // width, capped by a positive max width.
            if (cell.fillX > 0) {
                cell.actorWidth = Math.max(cell.fillX.floatValue() * laneInnerWidth, Layout2.cellWidthOf(cell.prefWidthValue, cell));
                float maxW = Layout2.cellWidthOf(cell.maxWidthValue, cell);
                if (maxW > 0) {
                    cell.actorWidth = Math.min(cell.actorWidth, maxW);
                }
            }
            // For height the fill share is of the whole row height, and the padding is subtracted
            // after scaling.
            if (cell.fillY > 0) {
                float laneInnerHeight = rowHeight[cell.row];
                cell.actorHeight = Math.max(cell.fillY.floatValue() * laneInnerHeight - cell.computedPadTop - cell.computedPadBottom,
                        Layout2.cellHeightOf(cell.prefHeightValue, cell));
                float maxH = Layout2.cellHeightOf(cell.maxHeightValue, cell);
                if (maxH > 0) {
                    cell.actorHeight = Math.min(cell.actorHeight, maxH);
                }
            }

            // Within the inner lane, bit 8 aligns left, bit 16 aligns right, and otherwise the
            // actor is centered.
            if ((cell.align & 8) != 0) {
                cell.actorX = cellStartX;
            } else if ((cell.align & 16) != 0) {
                cell.actorX = cellStartX + laneInnerWidth - cell.actorWidth;
            } else {
                cell.actorX = cellStartX + (laneInnerWidth - cell.actorWidth) / 2;
            }

            // Bit 2 aligns to the top padding, bit 4 to the bottom padding, and otherwise the
            // actor is centered between the two paddings.
            if ((cell.align & 2) != 0) {
                cell.actorY = cursorY + cell.computedPadTop;
            } else if ((cell.align & 4) != 0) {
                cell.actorY = cursorY + rowHeight[cell.row] - cell.actorHeight - cell.computedPadBottom;
            } else {
                cell.actorY = cursorY + (rowHeight[cell.row] - cell.actorHeight + cell.computedPadTop - cell.computedPadBottom) / 2;
            }

            // A row end moves down by the row height plus spacing and returns to the content's
            // left edge.
            if (cell.endRow) {
                cursorY += rowHeight[cell.row];
                cursorY += spacingY;
                cursorX = xOffset;
            } else {
                // The next cell starts after this lane's right padding and the column gap, which is
                // cursorX plus the whole lane width and spacingX.
                cursorX = laneInnerWidth + cell.computedPadRight + cellStartX + spacingX;
            }
        }

        // Any mode other than 1 clears earlier shapes. Mode 2 draws everything, 3 the table and
        // content bounds, 5 the actor boxes and 4 the padded lanes.
        if (debugMode != 1) {
            Clock2 debug = debugRenderer;
            debug.clearShapes(this);
            if (debugMode == 3 || debugMode == 2) {
                debug.drawShape(this, 3, x, y, availW, availH);
                debug.drawShape(this, 3, xOffset, yOffset, contentWidth - leftTotal, contentHeight - topTotal);
            }
            int cellIdx = cells.size();
            // This repeats the placement walk with its own cursor to recover each lane's
            // rectangle.
            float drawX = xOffset;
            float drawY = yOffset;
            for (int i = 0; i < cellIdx; i++) {
                Cell2 cell = (Cell2) cells.get(i);
                if (cell.ignore) {
                    continue;
                }

                if (debugMode == 5 || debugMode == 2) {
                    debug.drawShape(this, 5, cell.actorX, cell.actorY, cell.actorWidth, cell.actorHeight);
                }

                int colStart = cell.column;
                int colEnd = colStart + cell.colspan;
                float totalLaneWidth = 0;
                for (int col = colStart; col < colEnd; col++) {
                    totalLaneWidth += columnWidth[col];
                }
                float laneInnerWidth = totalLaneWidth - (cell.computedPadLeft + cell.computedPadRight);
                float cellStartX = drawX + cell.computedPadLeft;

                if (debugMode == 4 || debugMode == 2) {
                    float offsetY = drawY + cell.computedPadTop;
                    float laneHeight = rowHeight[cell.row] - cell.computedPadTop - cell.computedPadBottom;
                    debug.drawShape(this, 4, cellStartX, offsetY, laneInnerWidth, laneHeight);
                }

                if (cell.endRow) {
                    drawY += rowHeight[cell.row];
                    drawY += spacingY;
                    drawX = xOffset;
                } else {
                    drawX = laneInnerWidth + cell.computedPadRight + cellStartX + spacingX;
                }
            }
        }

        // A null ignore counts as not ignored; an empty cell (a spacer, Layout2.beginCell) places
        // nothing. The int casts truncate, for example 12.9 becomes 12.
        int cellCountFinal = cells.size();
        for (int i = 0; i < cellCountFinal; i++) {
            Cell2 cell = (Cell2) cells.get(i);
            if ((cell.ignore == null || !cell.ignore) && cell.actor != null) {
                Widget widget = (Widget) cell.actor;
                widget.setPosition((int) cell.actorX, (int) cell.actorY);
                widget.resize((int) cell.actorWidth, (int) cell.actorHeight);
            }
        }
    }

    /** The settings (padding) of the header row's cells, fresh from startHeader. */
    public Cell2 headerCell;

    /** Begins the header row: its cell settings start fresh. */
    public final void startHeader() {
        this.headerCell = new Cell2();
    }
}
