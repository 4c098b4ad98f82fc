/*
 * A layout node that holds child LayoutNode2 objects and walks them recursively for binding,
 * measuring, collecting, hit testing and resetting. Every pass adds this node's scrollX and startX
 * as x and y offsets, so child positions are relative to this group. In hit tests scrollY acts as
 * a node's horizontal extent and width as its vertical extent. The ranges array groups children
 * into rows for withOffset, leafNodes are handed out flat by collectItems, and reset clears
 * children, leafNodes and ranges.
 */
package app.core;

import java.util.ArrayList;

public final class NodeGroup2 extends LayoutNode2 {
    public final ArrayList children = new ArrayList<>();
    public final ArrayList leafNodes = new ArrayList<>();
    public final ArrayList extraNodes = new ArrayList<>();
    // Pairs of (row bottom, child count) describing how children are laid out in rows
    public char[] ranges = HtmlView.EMPTY_CHARS;

    public NodeGroup2(StyledBase base) {
        super(base);
    }

    @Override
    public final void onBind(DualSelector selector) {
        // selector.index and selector.counter are shifted by this node's offset while the children
        // bind, then restored in finally, so the selector comes back unchanged even if a child
        // throws.
        int x = selector.index += scrollX;
        int y = selector.counter += startX;
        int scrollY = this.scrollY;
        int width = this.width;
        ((CanvasState) selector.handle).pushClip(x, y, scrollY, width);
        try {
            // When the pushed clip is empty, the children are skipped, but popClip and the offset
            // restore still run.
            if (!((CanvasState) selector.handle).isClipEmpty()) {
                ArrayList children = this.children;
                int size = children.size();
                for (int index = 0; index < size; index++) {
                    ((LayoutNode2) children.get(index)).onBind(selector);
                }
            }
        } finally {
            ((CanvasState) selector.handle).popClip();
            selector.index -= scrollX;
            selector.counter -= startX;
        }
    }

    @Override
    public final void collectItems(ArrayList items, int offsetX, int offsetY) {
        int x = offsetX + scrollX;
        int y = offsetY + startX;
        ArrayList leafNodes = this.leafNodes;
        int leafCount = leafNodes.size();
        for (int index = 0; index < leafCount; index++) {
            // The offset is added into the leaf's own scrollX and startX, and the same object goes
            // into items, so each call moves the leaves again.
            LayoutNode2 leaf = (SpriteRenderer) leafNodes.get(index);
            leaf.scrollX += x;
            leaf.startX += y;
            items.add(leaf);
        }

        ArrayList children = this.children;
        int childCount = children.size();
        for (int index = 0; index < childCount; index++) {
            ((LayoutNode2) children.get(index)).collectItems(items, x, y);
        }
    }

    @Override
    public final LayoutNode2 withOffset(int x, int y) {
        // Converts the point into this group's local coordinates before comparing it with child
        // positions.
        int localX = x - this.scrollX;
        int localY = y - startX;
        int position = 0;
        char rowTop = '\0';
        int firstChild = 0;
        while (true) {
            char[] ranges = this.ranges;
            // Stops when all rows are used up, or when the point lies above the current row's top,
            // and then answers with this group itself.
            if (position >= ranges.length || localY < rowTop) {
                return this;
            }
            char rowBottom = ranges[position];
            char count = ranges[position + 1];
            position += 2;
            // A row with count 0 consumes no children and is only used to move rowTop.
            if (count > '\0') {
                // A rowBottom of 0 means the row has no lower limit. For example, ranges {20,2,
                // 40,3} sends y 0..19 to children 0–1 and y 20..39 to children 2–4, while y 50
                // returns this.
                if (rowBottom == '\0' || localY < rowBottom) {
                    ArrayList children = this.children;
                    for (int offset = 0; offset < count; offset++) {
                        LayoutNode2 child = (LayoutNode2) children.get(firstChild + offset);
                        int childX = child.scrollX;
                        // Example: a child with scrollX 10 and scrollY 30 covers localX 10..39;
                        // with startX 5 and width 20 it covers localY 5..24.
                        if (localX >= childX && localX < childX + child.scrollY) {
                            int childY = child.startX;
                            if (localY >= childY && localY < childY + child.width) {
                                return child.withOffset(localX, localY);
                            }
                        }
                    }
                    // In a bounded row where no child contains the point, a point at or right of
                    // the first child's left edge falls back to the first child starting at or
                    // after localX whose preceding child has the same owner.
                    if (rowBottom > '\0' && localX >= ((LayoutNode2) children.get(firstChild)).scrollX) {
                        LayoutNode2 previous = null;
                        for (int offset = 0; offset < count; offset++) {
                            LayoutNode2 child = (LayoutNode2) children.get(firstChild + offset);
                            if (child.scrollX >= localX && (previous == null || previous.owner == child.owner)) {
                                return child;
                            }
                            previous = child;
                        }
                    }
                }
                // Advances past this row's children, so the next pair's count indexes the next
                // slice of children.
                firstChild += count;
            }
            // Only rows with a nonzero bottom raise rowTop, so an unbounded row leaves the next
            // row's top unchanged.
            if (rowBottom > '\0') {
                rowTop = rowBottom;
            }
        }
    }

    @Override
    public final void measure(int offsetX, int offsetY) {
        int x = offsetX + scrollX;
        int y = offsetY + startX;
        ArrayList children = this.children;
        int size = children.size();
        for (int index = 0; index < size; index++) {
            ((LayoutNode2) children.get(index)).measure(x, y);
        }
    }

    @Override
    public final void reset() {
        // Children are reset recursively before the lists are cleared, while they are still
        // reachable.
        ArrayList children = this.children;
        int size = children.size();
        for (int index = 0; index < size; index++) {
            ((LayoutNode2) children.get(index)).reset();
        }
        children.clear();
        leafNodes.clear();
        ranges = HtmlView.EMPTY_CHARS;
    }

    @Override
    public final boolean sameOwner(LayoutNode2 node) {
        ArrayList children = this.children;
        int size = children.size();
        boolean matched = false;
        for (int index = 0; index < size; index++) {
            // Uses |= rather than returning early, so every child is asked even after one matches.
            matched |= ((LayoutNode2) children.get(index)).sameOwner(node);
        }
        // A matching child marks the whole group; otherwise the base implementation handles the
        // node for this group.
        if (matched) {
            sameOwnerFlag = true;
        } else {
            super.sameOwner(node);
        }
        int childCount = children.size();
        for (int index = 0; index < childCount; index++) {
            LayoutNode2 child = (LayoutNode2) children.get(index);
            // Only selectable children take over the group's resulting flag.
            if (child.selectable) {
                child.sameOwnerFlag = sameOwnerFlag;
            }
        }
        return sameOwnerFlag;
    }
}
