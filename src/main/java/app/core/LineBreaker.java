/*
 * Breaks a paragraph's inline layout nodes into lines around left and right floats and records
 * where each line sits. Callers add nodes to the paragraph's children and call applyStyle,
 * advanceUntilFits, clearFloats or advanceTo as layout proceeds. finishLine closes the current
 * line: it aligns the nodes from itemCursor onward horizontally and vertically, then moves cursorY
 * below the line. The float lists, margins and the derived contentEnd and contentWidth are shared
 * state, kept current by updateWidths and pruneFloats. finish must be called last; it closes the
 * final line and publishes the encoded line table to the paragraph's hitIndex.
 */
package app.core;

import java.util.ArrayList;

public final class LineBreaker {
    public final HtmlView measurer;
    public final NodeGroup paragraph;
    public final ArrayList<LayoutNode> leftFloats;
    public final ArrayList<LayoutNode> rightFloats;
    public final ArrayList<LayoutNode> items;
    /**
     * Usable width between left and rightPadding, never negative; for example, a group width of
     * 300 with left 10 and rightPadding 20 gives 270.
     */
    public final int availableWidth;
    public final boolean allowOverflow;
    public final int leftOffset;
    public final int baseOffset;
    public final int rightPadding;
    /**
     * The x at which the next line's text begins; it differs from contentEnd by the text indent.
     */
    public int textStart;
    public int contentEnd;
    public int contentWidth;
    /**
     * Smallest remaining line width seen so far; it starts at availableWidth and only ever
     * decreases.
     */
    public int maxY;
    public int cursorY;
    /**
     * Lowest y the next line may start at; it is raised by content that hangs below a finished
     * line.
     */
    public int minimumY;
    public int bottomExtra;
    public int lineHeight;
    public boolean pendingBreak;
    public boolean wasForced;
    public int marginLeft;
    public int marginRight;
    public TextAlignment textAlign;
    public int pendingHeight;
    public int marginTop;
    /**
     * Index into items of the first node on the open line; nodes before it belong to finished
     * lines.
     */
    public int itemCursor;
    /**
     * Index into paragraph.pendingNodes of the first box that recordLine has not yet placed.
     */
    public int boxCursor;
    public final StringBuilder breakData;
    public int lastItemCount;
    public int prevEnd;
    public boolean flagSet;
    public String text;
    public ContainerNode style;

    public LineBreaker(HtmlView layoutEngine, NodeGroup nodeGroup, int left, int rightPadding, int startY, boolean allowOverflow) {
        this.measurer = layoutEngine;
        this.leftFloats = new ArrayList<>();
        this.rightFloats = new ArrayList<>();
        this.breakData = new StringBuilder();
        this.paragraph = nodeGroup;
        this.items = nodeGroup.children;
        this.leftOffset = left;
        this.availableWidth = Math.max(0, (nodeGroup.sizeA - left) - rightPadding);
        this.baseOffset = left;
        this.rightPadding = rightPadding;
        this.allowOverflow = allowOverflow;
        this.textStart = left;
        this.cursorY = startY;
        this.contentEnd = left;
        this.contentWidth = availableWidth;
        this.maxY = availableWidth;
        this.textAlign = TextAlignment.LEFT;
    }

    /**
     * Returns at once if the band between the left floats (for leftMargin) and the right floats
     * (for rightMargin) is at least requiredWidth. Otherwise it closes the line and moves cursorY
     * down to the bottom of the most recently added left or right float, pruning floats each time.
     * It stops when the band fits or when no float bottom is left at or below cursorY.
     */
    public final void advanceUntilFits(int requiredWidth, int leftMargin, int rightMargin) {
        int nextY;
        if (Math.max(0, availableWidthAt(rightMargin) - maxFloatEnd(leftMargin)) >= requiredWidth) {
            return;
        }
        finishLine(false);
        do {
            LayoutNode lastLeft;
            // A left float whose offsetA is Short.MAX_VALUE is not used as a stopping point.
            if (!leftFloats.isEmpty() && (lastLeft = (LayoutNode) DuelUtils.fromEnd(leftFloats, 1)).offsetA != Short.MAX_VALUE) {
                nextY = Math.min(Integer.MAX_VALUE, lastLeft.totalSize());
            } else {
                nextY = Integer.MAX_VALUE;
            }
            if (!rightFloats.isEmpty()) {
                nextY = Math.min(nextY, ((LayoutNode) DuelUtils.fromEnd(rightFloats, 1)).totalSize());
            }
            if (nextY == Integer.MAX_VALUE || nextY < cursorY) {
                return;
            }
            cursorY = nextY;
            pruneFloats();
        } while (Math.max(0, availableWidthAt(rightMargin) - maxFloatEnd(leftMargin)) < requiredWidth);
    }

    public final void applyStyle(ContainerNode container, MarkerInterface style, boolean newParagraph) {
        // A null style gives a line height of 0.
        lineHeight = style != null ? ((FontRenderer) style).getLineHeight() : 0;
        if (newParagraph) {
            finishLine(false);
            pendingBreak = true;
        }
        int i = availableWidth;
        // Margins, alignment and indent are taken only at a paragraph start, or when the open line
        // has no nodes yet and no break is pending; a style change mid-line keeps the current line
        // geometry. Lengths resolve against availableWidth and are clamped at 0.
        if (newParagraph || !pendingBreak && isAtEnd()) {
            marginLeft = Math.max(0, measurer.resolveLength(container, StyleProperty.MARGIN_LEFT, i, 0));
            marginRight = Math.max(0, measurer.resolveLength(container, StyleProperty.MARGIN_RIGHT, i, 0));
            textAlign = (TextAlignment) container.getStyleValue(StyleProperty.HORIZONTAL_ALIGNMENT);
            updateWidths();
            textStart = Math.max(0, measurer.resolveLength(container, StyleProperty.TEXT_INDENT, i, 0) + contentEnd);
        }
        marginTop = Math.max(0, measurer.resolveLength(container, StyleProperty.MARGIN_TOP, i, 0));
    }

    public final void advanceTo(int y) {
        finishLine(false);
        // cursorY only ever moves down; a target above it only closes the line.
        if (y > cursorY) {
            cursorY = y;
            pruneFloats();
        }
    }

    public final boolean isAtEnd() {
        return itemCursor == items.size();
    }

    public final LayoutNode createBox(StyledBase styled) {
        LayoutNode layoutNode = new LayoutNode(styled);
        layoutNode.offsetB = cursorY;
        layoutNode.sizeB = leftOffset;
        layoutNode.sizeA = availableWidth;
        // Queued in pendingNodes so that recordLine later gives it the top and height of the line
        // it falls on, provided its offsetA is still 0.
        paragraph.pendingNodes.add(layoutNode);
        return layoutNode;
    }

    public final void pruneFloats() {
        // Drops floats whose bottom is at or above cursorY; walking backwards keeps the indices
        // valid during removal.
        for (int i = leftFloats.size() - 1; i >= 0; i--) {
            if (leftFloats.get(i).totalSize() <= cursorY) {
                leftFloats.remove(i);
            }
        }
        for (int i2 = rightFloats.size() - 1; i2 >= 0; i2--) {
            if (rightFloats.get(i2).totalSize() <= cursorY) {
                rightFloats.remove(i2);
            }
        }
        updateWidths();
    }

    public final int remainingWidth() {
        // Content width minus the indent; for example, contentWidth 200, contentEnd 10 and
        // textStart 30 give 180.
        return Math.max(0, (contentWidth - textStart) + contentEnd);
    }

    public final void clearFloats(Direction direction) {
        if (direction == Direction.NONE) {
            return;
        }
        int clearY = -1;
        if (direction == Direction.LEFT || direction == Direction.BOTH) {
            int size = leftFloats.size();
            for (int i = 0; i < size; i++) {
                LayoutNode layoutNode = leftFloats.get(i);
                // Clearance is the largest offsetA + offsetB among the chosen floats, and left
                // floats with offsetA Short.MAX_VALUE are skipped. With no usable float, clearY
                // stays -1 and the cursor does not move.
                if (layoutNode.offsetA != Short.MAX_VALUE) {
                    clearY = Math.max(clearY, layoutNode.offsetA + layoutNode.offsetB);
                }
            }
        }
        if (direction == Direction.RIGHT || direction == Direction.BOTH) {
            int size2 = rightFloats.size();
            for (int i2 = 0; i2 < size2; i2++) {
                LayoutNode layoutNode2 = rightFloats.get(i2);
                clearY = Math.max(clearY, layoutNode2.offsetA + layoutNode2.offsetB);
            }
        }
        if (clearY >= 0) {
            advanceTo(clearY);
        }
    }

    public final int maxFloatEnd(int requestedLeft) {
        // Only the part of the margin beyond baseOffset shifts the edge, so left 10 and margin 25
        // give an edge at 25. Each left float then pushes the edge to its right side plus the
        // larger of its own spacing and the margin.
        int outsideLeft = Math.max(0, requestedLeft - baseOffset);
        int left = leftOffset + outsideLeft;
        int size = leftFloats.size();
        for (int i = 0; i < size; i++) {
            LayoutNode layoutNode = leftFloats.get(i);
            left = Math.max(left, layoutNode.sizeA + layoutNode.sizeB + Math.max(layoutNode.shortFlagB, requestedLeft));
        }
        return left;
    }

    public final int clampY(int offset) {
        return Math.max(minimumY, cursorY + offset);
    }

    public final void updateWidths() {
        int end = maxFloatEnd(marginLeft);
        // contentWidth is the gap between the two edges, clamped at 0. With no nodes on the line,
        // the text start snaps to the new left edge, which drops any indent.
        int available = availableWidthAt(marginRight);
        contentEnd = end;
        int width = Math.max(0, available - end);
        contentWidth = width;
        if (isAtEnd()) {
            textStart = contentEnd;
        }
        maxY = Math.min(maxY, remainingWidth());
    }

    public final boolean finishLine(boolean soft) {
        // With no nodes on the line, nothing is recorded unless the call is soft and the previous
        // finish was not hard. flagSet remembers whether the last finish was hard, so repeated
        // hard breaks add no empty lines.
        if (isAtEnd() && (flagSet || !soft)) {
            flagSet = !soft;
            return false;
        }
        maxY = Math.min(maxY, remainingWidth());
        int lineTop = cursorY;
        int height = pendingHeight;
        if (isAtEnd()) {
            height = Math.max(height, lineHeight);
        } else {
            // Line height is the tallest node's height, and never less than pendingHeight.
            for (int index = itemCursor; index < items.size(); index++) {
                height = Math.max(height, items.get(index).offsetA);
            }
            LayoutNode last = (LayoutNode) DuelUtils.fromEnd(items, 1);
            // Slack is the distance from the last node's right side to the content's right edge.
            int slack = contentEnd + contentWidth - (last.sizeB + last.sizeA);
            int align = textAlign.ordinal();
            // Alignment depends on the declaration order of TextAlignment. Ordinal 1 shifts every
            // node by the full slack, ordinal 2 by half of it, and ordinal 3 justifies, but only
            // when the slack is under a quarter of contentWidth.
            if (align == 1) {
                for (int index = itemCursor; index < items.size(); index++) {
                    items.get(index).sizeB += slack;
                }
            } else if (align == 2) {
                int half = slack / 2;
                for (int index = itemCursor; index < items.size(); index++) {
                    items.get(index).sizeB += half;
                }
            } else if (align == 3 && slack < contentWidth / 4) {
                // Justified: the slack is spread over the gaps between the line's items
                int count = items.size() - itemCursor;
                // Gap g gets slack*g/(count-1), so the last node ends flush with the right edge.
                // With 3 nodes and a slack of 10, the second node moves 5 and the third moves 10.
                for (int gap = 1; gap < count; gap++) {
                    LayoutNode node = items.get(itemCursor + gap);
                    node.sizeB += slack * gap / (count - 1);
                }
            }
            for (int index = itemCursor; index < items.size(); index++) {
                LayoutNode node = items.get(index);
                ContainerNode nodeStyle = node.owner.style;
                // Vertical offsets are relative to the line top: ordinal 0 is top, 1 is centered,
                // 2 is bottom, and 3 stretches the node to the line height.
                int vertical = ((VerticalAlignment) nodeStyle.getStyleValue(StyleProperty.VERTICAL_ALIGNMENT)).ordinal();
                if (vertical == 0) {
                    node.offsetB = 0;
                } else if (vertical == 1) {
                    node.offsetB = (height - node.offsetA) / 2;
                } else if (vertical == 2) {
                    node.offsetB = height - node.offsetA;
                } else if (vertical == 3) {
                    node.offsetB = 0;
                    node.offsetA = height;
                }
                // The line top is pushed down so that each node's shortFlagC minus its offset
                // stays at or below cursorY and minimumY. bottomExtra keeps track of how far any
                // node hangs below the line.
                lineTop = Math.max(lineTop, clampY(node.shortFlagC - node.offsetB));
                bottomExtra = Math.max(bottomExtra, node.totalSize() - height);
            }
            for (int index = itemCursor; index < items.size(); index++) {
                // Converts the relative offsets to absolute y once the line top is known.
                items.get(index).offsetB += lineTop;
            }
        }
        recordLine(lineTop, height);
        pendingHeight = 0;
        itemCursor = items.size();
        flagSet = !soft;
        cursorY = lineTop + height;
        // The next line cannot start above the overhang of this one.
        minimumY = Math.max(minimumY, cursorY + bottomExtra);
        bottomExtra = 0;
        marginTop = 0;
        pruneFloats();
        return true;
    }

    public final void recordLine(int y, int height) {
        while (boxCursor < paragraph.pendingNodes.size()) {
            LayoutNode layoutNode = (LayoutNode) paragraph.pendingNodes.get(boxCursor);
            boxCursor++;
            if (layoutNode.offsetA == 0) {
                layoutNode.offsetB = y;
                layoutNode.offsetA = height;
            }
        }
        // Lines are encoded into breakData as pairs of chars
        if (itemCursor > lastItemCount) {
            breakData.append((char) 0);
            breakData.append((char) (itemCursor - lastItemCount));
        }
        // A gap between the previous line's bottom and this line's top is written as (y, 0).
        if (y > prevEnd) {
            breakData.append((char) y);
            breakData.append((char) 0);
        }
        // Each line ends with a (bottom, node count) pair; values are stored as chars, so only
        // their low 16 bits are kept. For example, a first line from 0 to 20 with 3 nodes writes
        // (20, 3), and a next line at 25 of height 20 with 2 nodes writes (25, 0) then (45, 2).
        breakData.append((char) (prevEnd = y + height));
        breakData.append((char) (items.size() - itemCursor));
        lastItemCount = items.size();
    }

    public final void finish() {
        finishLine(false);
        clearFloats(Direction.BOTH);
        // A final zero-height entry at the current bottom, written after the floats are cleared,
        // marks where the paragraph's content ends.
        recordLine(cursorY, 0);
        NodeGroup nodeGroup = paragraph;
        StringBuilder sb = breakData;
        int length = sb.length();
        char[] cArr = new char[length];
        sb.getChars(0, length, cArr, 0);
        nodeGroup.hitIndex = cArr;
    }

    public final int availableWidthAt(int requestedRight) {
        // Right edge: the part of the right margin beyond rightPadding pulls it in, and each right
        // float pulls it to its own left side minus the larger of its spacing and the margin.
        int outsideRight = Math.max(0, requestedRight - rightPadding);
        int right = leftOffset + availableWidth - outsideRight;
        int size = rightFloats.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutNode layoutNode = rightFloats.get(i2);
            right = Math.min(right, layoutNode.sizeB - Math.max(layoutNode.shortFlagA, requestedRight));
        }
        return right;
    }
}
