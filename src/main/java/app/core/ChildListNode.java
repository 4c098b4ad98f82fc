/*
 * Base tree node whose child count and child index come from an ArrayList. Its parent, root and
 * detach members return fixed results. removeChildFromSlots pushes a one-child insertion at a
 * given index into the TreeTableModel of each ServiceHolder. For each model it finds the node's
 * expansion record, opens a gap at that index in the record's prefix-sum counts and child array,
 * and reports one inserted row if the model's ancestors changed.
 */
package app.core;

import java.util.ArrayList;

public abstract class ChildListNode extends GameDataKt implements TreeNode {
    public final ArrayList children = new ArrayList<>();
    public ServiceHolder[] slots;

    @Override
    public final TreeNode getParent() {
        return null;
    }

    @Override
    public final Object getChildAt(int index) {
        return null;
    }

    @Override
    public final int getChildCount() {
        return this.children.size();
    }

    @Override
    public final int indexOf(TreeNode node) {
        ArrayList list = this.children;
        int size = list.size();

        for (int index = 0; index < size; index++) {
            // Matching uses identity (==), not equals, and an absent node gives -1.
            if (list.get(index) == node) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final TreeNode removeChildAt(int index) {
        return (TreeNode) this.children.get(index);
    }

    @Override
    public final boolean isRoot() {
        return false;
    }

    @Override
    public final void detach() {
    }

    public final void removeChildFromSlots(int index, TreeNode node) {
        ServiceHolder[] holders = this.slots;
        // A null slots array makes this method do nothing.
        if (holders != null) {
            int count = holders.length;

            int slot;
            for (slot = 0; slot < count; ++slot) {
                TreeTableModel services = holders[slot].services;
                TreeNodeExpansion binding = (TreeNodeExpansion) ChainedEntry.findNode(services.rowCache, node);

                // Models with no expansion record for the node are skipped.
                if (binding != null) {
                    PrefixSumBuffer counts = binding.childCounts;
                    if (counts != null) {
                        // This shifts the stored counts so that a new entry of size 1 sits at
                        // index.
                        counts.insertRange(index, 1);
                    }

                    if (binding.children != null) {
                        // The new array is sized by node.getChildCount(), which must already include
                        // the new child. Example: 3 old children with index 1 become [old0, null,
                        // old1, old2], which needs a count of at least 4.
                        TreeNodeExpansion[] grown = new TreeNodeExpansion[node.getChildCount()];
                        System.arraycopy(binding.children, 0, grown, 0, index);
                        System.arraycopy(binding.children, index, grown, index + 1, binding.children.length - index);
                        binding.children = grown;
                    }

                    // The inserted row is reported only when updateAncestors returns true. The row
                    // is looked up from the child that node.removeChildAt(index) returns.
                    if (services.updateAncestors(binding)) {
                        services.notifyRowsInserted(services.rowOf(node.removeChildAt(index)), 1);
                    }
                }
            }
        }
    }
}
