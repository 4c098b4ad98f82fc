/*
 * Tracks whether one tree node is expanded for TreeTableModel, keeping per-child visible row
 * counts in PrefixSumBuffers. The constructor places this entry in its parent's children array at
 * the node's index. setValue updates the counts on each ancestor and recomputes the model's row
 * total. It then reports the node's rows as inserted, removed or changed, scrolls to show newly
 * expanded rows, and runs the registered listeners.
 */
package app.core;

public final class TreeNodeExpansion extends ChainedEntry implements ToggleSource {
    public final TreeNodeExpansion parent;
    public boolean empty;
    public final TreeTableModel tree;
    public int depth;
    public Runnable[] listeners;
    public TreeNodeExpansion[] children;
    public PrefixSumBuffer childCounts;
    public boolean expanded;

    public TreeNodeExpansion(TreeTableModel tree, TreeNode data, TreeNodeExpansion parent) {
        super(data);
        this.tree = tree;
        this.parent = parent;
        // The root has depth 0; each level below adds one.
        this.depth = parent != null ? parent.depth + 1 : 0;

        if (parent != null) {
            if (parent.children == null) {
                // The parent's children array is sized from its node's child count the first time
                // a child is created.
                parent.children = new TreeNodeExpansion[((TreeNode) parent.key).getChildCount()];
            }
            parent.children[((TreeNode) parent.key).indexOf(data)] = this;
        }
    }

    @Override
    public final void postToMain(Runnable listener) {
        // Removes listener from the array that setValue runs after each change; postToBackground
        // adds to it.
        this.listeners = (Runnable[]) CompatHelpers.removeFromArray(listener, this.listeners);
    }

    public final int getChildCount() {
        // With counts present, this is the sum of the visible rows under all children. Otherwise
        // it is the raw child count, and empty records whether that count is zero.
        if (this.childCounts != null) {
            return this.childCounts.total();
        } else {
            int numChildren = ((TreeNode) this.key).getChildCount();
            this.empty = numChildren == 0;
            return numChildren;
        }
    }

    @Override
    public final void setValue(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            TreeTableModel tree = this.tree;
            TreeNode node = (TreeNode) this.key;
            int count = getChildCount();
            // A collapsed node contributes no rows beneath it.
            int visible = this.expanded ? count : 0;
            // propagate the new visible row count up to the root
            TreeNode parentNode = node.getParent();
            TreeNode child = node;
            TreeNode nextParent;
            for (; parentNode != null; parentNode = nextParent) {
                // Each ancestor node is expected to have an entry in rowCache.
                TreeNodeExpansion entry = (TreeNodeExpansion) ChainedEntry.findNode(tree.rowCache, parentNode);
                if (entry.childCounts == null) {
                    entry.createCounts();
                }
                int index = ((TreeNode) entry.key).indexOf(child);
                // Each child's entry holds its visible rows plus one for its own row; for example,
                // expanding a node with 3 children stores 4 at its index.
                entry.childCounts.updateValue(index, visible + 1);
                // The parent's new sum becomes the value stored at the next ancestor up.
                visible = entry.childCounts.total();
                nextParent = parentNode.getParent();
                child = parentNode;
            }
            // The root entry's sum gives the total number of visible rows in the model.
            tree.rowTotal = tree.rootNode.childCounts.total();
            int row = tree.rowOf(node);
            if (this.expanded) {
                // The count rows directly below the node are reported inserted on expand and
                // removed on collapse.
                tree.notifyRowsInserted(row + 1, count);
            } else {
                tree.notifyRowsRemoved(row + 1, count);
            }
            tree.notifyRowsChanged(row, 1);
            if (this.expanded) {
                ListWidget scroller = ListWidget.findScrollPane(tree);
                if (scroller != null) {
                    scroller.validateLayout();
                    int top = tree.getRowTop(row);
                    // Scrolls to show the node row through its last child row, passing half the
                    // row height as the third argument.
                    scroller.scrollVerticalToRange(top, tree.getRowBottom(row + count) - top, tree.rowHeight / 2);
                }
            }
            CompatHelpers.runAll(listeners);
        }
    }

    public final void createCounts() {
        this.childCounts = new PrefixSumBuffer();
        // elementSize is set to 1, and resize gives the buffer one slot per child of this node.
        this.childCounts.elementSize = 1;
        this.childCounts.resize(((TreeNode) this.key).getChildCount());
    }

    @Override
    public final boolean getValue() {
        return expanded;
    }

    @Override
    public final void postToBackground(Runnable listener) {
        this.listeners = (Runnable[]) CompatHelpers.appendToArray(this.listeners, listener, Runnable.class);
    }
}
