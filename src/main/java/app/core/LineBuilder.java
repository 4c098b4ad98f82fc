package app.core;

import java.util.ArrayList;

public final class LineBuilder {
    public final NodeGroup2 document;
    public final ArrayList items;

    public final ArrayList floats;
    public final ArrayList rightFloats;

    public final HtmlView context;
    public final int leftOffset;
    public final int lineWidth;

    public final StringBuilder buffer;

    public final int baseLeft;
    public final int rightPadding;
    public final boolean preformatted;

    public int elementIndex;
    public int flushedCount;
    public ContainerNode style;
    public String label;

    public int maxExtent;

    public int cursorY;

    public int lineStart;
    public int lastPos;
    public int lineHeight;

    public int marginLeft;
    public int marginRight;
    public int contentLeft;

    public int firstLineLeft;
    public int trailingSpace;
    public int marginTop;

    public int fontLineHeight;
    public int freeSpace;
    public int minFree;
    public TextAlignment alignment;
    public boolean forced;
    public boolean wrapped;
    public boolean pendingFlush;

    public final void pruneFloats() {
        for (int i = this.floats.size(); --i >= 0;) {
            LayoutNode2 element = (LayoutNode2) this.floats.get(i);
            if (element.totalSize() <= this.cursorY) {
                this.floats.remove(i);
            }
        }
        for (int i = this.rightFloats.size(); --i >= 0;) {
            LayoutNode2 element = (LayoutNode2) this.rightFloats.get(i);
            if (element.totalSize() <= this.cursorY) {
                this.rightFloats.remove(i);
            }
        }
        updateBounds();
    }

    public final int rightBound(int boundY) {
        int result = (this.leftOffset + this.lineWidth) - Math.max(0, boundY - this.rightPadding);
        for (int i = 0, n = this.rightFloats.size(); i < n; i++) {
            LayoutNode2 element = (LayoutNode2) this.rightFloats.get(i);
            result = Math.min(result, element.scrollX - Math.max(element.minHeight, boundY));
        }
        return result;
    }
    public final int leftBound(int boundY) {
        int result = this.leftOffset + Math.max(0, boundY - this.baseLeft);
        for (int i = 0, n = this.floats.size(); i < n; i++) {
            LayoutNode2 element = (LayoutNode2) this.floats.get(i);
            int right = element.scrollX + element.scrollY;
            result = Math.max(result, right + Math.max(element.maxWidth, boundY));
        }
        return result;
    }
    public final int clampX(int x) {
        return Math.max(this.maxExtent, this.cursorY + x);
    }
    public final int computeFreeSpace() {
        return Math.max(0, this.freeSpace - this.firstLineLeft + this.contentLeft);
    }

    public final void commitRun(int startX, int width) {
        while (this.elementIndex < this.document.extraNodes.size()) {
            LayoutNode2 element = (LayoutNode2) this.document.extraNodes.get(this.elementIndex++);
            if (element.width == 0) {
                element.startX = startX;
                element.width = width;
            }
        }
        if (this.lineStart > this.flushedCount) {
            this.buffer.append('\u0000');
            this.buffer.append((char) (this.lineStart - this.flushedCount));
        }
        if (startX > this.lastPos) {
            this.buffer.append((char) startX);
            this.buffer.append('\u0000');
        }
        this.buffer.append((char) (this.lastPos = startX + width));
        this.buffer.append((char) (this.items.size() - this.lineStart));
        this.flushedCount = this.items.size();
    }

    public final void updateBounds() {
        int left = leftBound(marginLeft);
        int free = rightBound(marginRight);
        contentLeft = left;
        freeSpace = Math.max(0, free - left);
        if (isEmpty()) {
            firstLineLeft = contentLeft;
        }
        free = computeFreeSpace();
        minFree = Math.min(minFree, free);
    }

    public final boolean isEmpty() {
        return this.lineStart == this.items.size();
    }

    public final void advanceTo(int targetY) {
        endLine(false);
        if (targetY > cursorY) {
            cursorY = targetY;
            pruneFloats();
        }
    }

    public final void clearFloats(Direction dir) {
        if (dir != Direction.NONE) {
            int clearY = -1;
            if (dir == Direction.LEFT || dir == Direction.BOTH) {
                for (int pi = 0, pn = floats.size(); pi < pn; pi++) {
                    LayoutNode2 float_ = (LayoutNode2) floats.get(pi);
                    if (float_.width != 32767) {
                        clearY = Math.max(clearY, float_.startX + float_.width);
                    }
                }
            }
            if (dir == Direction.RIGHT || dir == Direction.BOTH) {
                for (int pi = 0, pn = rightFloats.size(); pi < pn; pi++) {
                    LayoutNode2 float_ = (LayoutNode2) rightFloats.get(pi);
                    clearY = Math.max(clearY, float_.startX + float_.width);
                }
            }
            if (clearY >= 0) {
                advanceTo(clearY);
            }
        }
    }

    public final void clearFloatsUntil(int requiredWidth, int neededY, int neededRight) {
        if (Math.max(0, rightBound(neededRight) - leftBound(neededY)) >= requiredWidth) {
            return;
        }
        endLine(false);
        while (true) {
            int nextY = Integer.MAX_VALUE;
            if (!floats.isEmpty() && ((LayoutNode2) DuelUtils.fromEnd(floats, 1)).width != 32767) {
                nextY = Math.min(nextY, ((LayoutNode2) DuelUtils.fromEnd(floats, 1)).totalSize());
            }
            if (!rightFloats.isEmpty()) {
                nextY = Math.min(nextY, ((LayoutNode2) DuelUtils.fromEnd(rightFloats, 1)).totalSize());
            }
            if (nextY == Integer.MAX_VALUE || nextY < cursorY) {
                break;
            }
            cursorY = nextY;
            pruneFloats();
            if (Math.max(0, rightBound(neededRight) - leftBound(neededY)) >= requiredWidth) {
                break;
            }
        }
    }

    public final LayoutNode2 addElement(StyledBase style) {
        LayoutNode2 element = new LayoutNode2(style);
        element.startX = cursorY;
        element.scrollX = leftOffset;
        element.scrollY = lineWidth;
        document.extraNodes.add(element);
        return element;
    }

    public final void buildText() {
        endLine(false);
        clearFloats(Direction.BOTH);
        commitRun(cursorY, 0);
        document.ranges = new char[buffer.length()];
        buffer.getChars(0, document.ranges.length, document.ranges, 0);
    }

    public final boolean endLine(boolean doesNotForce) {
        if (isEmpty() && (this.pendingFlush || !doesNotForce)) {
            this.pendingFlush = !doesNotForce;
            return false;
        }
        int free = computeFreeSpace();
        this.minFree = Math.min(this.minFree, free);
        int height = this.cursorY;
        int rowHeight = this.lineHeight;

        if (isEmpty()) {
            rowHeight = Math.max(rowHeight, this.fontLineHeight);
        } else {
            for (int i = this.lineStart; i < this.items.size(); i++) {
                rowHeight = Math.max(rowHeight, ((LayoutNode2) this.items.get(i)).width);
            }

            LayoutNode2 last = (LayoutNode2) DuelUtils.fromEnd(this.items, 1);
            int trailingSpace = (this.contentLeft + this.freeSpace) - (last.scrollX + last.scrollY);
            switch (this.alignment.ordinal()) {
                case 1: {
                    // push the whole line against the right edge
                    for (int i = this.lineStart; i < this.items.size(); i++) {
                        ((LayoutNode2) this.items.get(i)).scrollX += trailingSpace;
                    }
                    break;
                }
                case 2: {
                    int shift = trailingSpace / 2;
                    for (int i = this.lineStart; i < this.items.size(); i++) {
                        ((LayoutNode2) this.items.get(i)).scrollX += shift;
                    }
                    break;
                }
                case 3: {
                    // spread the slack over the gaps only when it is small enough
                    if (trailingSpace < this.freeSpace / 4) {
                        int gaps = this.items.size() - this.lineStart;
                        for (int i = 1; i < gaps; i++) {
                            LayoutNode2 item = (LayoutNode2) this.items.get(this.lineStart + i);
                            item.scrollX += (i * trailingSpace) / (gaps - 1);
                        }
                    }
                    break;
                }
            }

            for (int i = this.lineStart; i < this.items.size(); i++) {
                LayoutNode2 item = (LayoutNode2) this.items.get(i);
                VerticalAlignment vAlign = (VerticalAlignment) item.owner.style
                        .resolveProperty(StyleProperty.VERTICAL_ALIGNMENT);
                switch (vAlign.ordinal()) {
                    case 0: {
                        item.startX = 0;
                        break;
                    }
                    case 1: {
                        item.startX = (rowHeight - item.width) / 2;
                        break;
                    }
                    case 2: {
                        item.startX = rowHeight - item.width;
                        break;
                    }
                    case 3: {
                        item.startX = 0;
                        item.width = rowHeight;
                        break;
                    }
                }

                height = Math.max(height, clampX(item.minWidth - item.startX));
                this.trailingSpace = Math.max(this.trailingSpace, item.totalSize() - rowHeight);
            }

            for (int i = this.lineStart; i < this.items.size(); i++) {
                ((LayoutNode2) this.items.get(i)).startX += height;
            }
        }

        commitRun(height, rowHeight);
        this.lineHeight = 0;
        this.lineStart = this.items.size();
        this.pendingFlush = !doesNotForce;
        this.cursorY = height + rowHeight;
        this.maxExtent = Math.max(this.maxExtent, this.cursorY + this.trailingSpace);
        this.trailingSpace = 0;
        this.marginTop = 0;
        pruneFloats();
        return true;
    }

    public LineBuilder(HtmlView context, NodeGroup2 root, int left, int right, int top,
            boolean preserveWhitespace) {
        this.floats = new ArrayList();
        this.rightFloats = new ArrayList();
        this.buffer = new StringBuilder();
        this.context = context;
        this.document = root;
        this.items = this.document.children;
        this.leftOffset = left;
        this.lineWidth = Math.max(0, root.scrollY - left - right);
        this.baseLeft = left;
        this.rightPadding = right;
        this.preformatted = preserveWhitespace;
        this.firstLineLeft = left;
        this.cursorY = top;
        this.contentLeft = left;
        this.freeSpace = this.lineWidth;
        this.minFree = this.lineWidth;
        this.alignment = TextAlignment.LEFT;
    }

    public final void applyStyle(ContainerNode style, MarkerInterface font, boolean force) {
        this.fontLineHeight = font != null ? ((FontRenderer) font).getLineHeight() : 0;
        if (force) {
            endLine(false);
            this.forced = true;
        }

        int width = this.lineWidth;
        if (force || (!this.forced && isEmpty())) {
            this.marginLeft = Math.max(0, this.context.resolveLength(style, StyleProperty.MARGIN_LEFT, width, 0));
            this.marginRight = Math.max(0, this.context.resolveLength(style, StyleProperty.MARGIN_RIGHT, width, 0));
            this.alignment = (TextAlignment) style.resolveProperty(StyleProperty.HORIZONTAL_ALIGNMENT);
            updateBounds();

            this.firstLineLeft = Math.max(0,
                    this.context.resolveLength(style, StyleProperty.TEXT_INDENT, width, 0) + this.contentLeft);
        }

        this.marginTop = Math.max(0, this.context.resolveLength(style, StyleProperty.MARGIN_TOP, width, 0));
    }

}
