/*
 * Runnable that sets the value of one tree row's expansion node: true in mode 0 and false in every
 * other mode. The row index is read from expectedModCount of the IterCursor held by tree.states.
 * Nothing happens when states is null or the index falls outside 0 to rowCount - 1.
 */
package app.core;

public final class SelectionTask implements Runnable
{
    public final int mode;
    public final TreeTableModel owner;

    public SelectionTask(TreeTableModel owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        final int mode = this.mode;
        final TreeTableModel tree = this.owner;
        switch (mode)
        {
            case 0:
                final SelectionController selCtrl = tree.states;
                if (selCtrl != null)
                {
                    IterCursor store = (IterCursor) selCtrl.store;
                    int rowId = store.expectedModCount;
                    if (rowId >= 0 && rowId < tree.rowCount)
                    {
                        // The row is prepared before its node is fetched. The node's entry in
                        // rowCache is reused when present; otherwise createNode makes one.
                        tree.prepareRow(rowId);
                        final TreeNode rowNode = tree.getNodeAt(rowId);
                        final TreeNodeExpansion cachedNode = (TreeNodeExpansion) ChainedEntry.findNode(tree.rowCache, rowNode);
                        (cachedNode == null ? tree.createNode(rowNode) : cachedNode).setValue(true);
                    }
                }
                return;
            // Same steps as mode 0, but the node value is set to false.
            default:
                final SelectionController selCtrl2 = tree.states;
                if (selCtrl2 != null)
                {
                    IterCursor store2 = (IterCursor) selCtrl2.store;
                    int rowId2 = store2.expectedModCount;
                    if (rowId2 >= 0 && rowId2 < tree.rowCount)
                    {
                        tree.prepareRow(rowId2);
                        final TreeNode rowNode2 = tree.getNodeAt(rowId2);
                        final TreeNodeExpansion cachedNode2 = (TreeNodeExpansion) ChainedEntry.findNode(tree.rowCache, rowNode2);
                        (cachedNode2 == null ? tree.createNode(rowNode2) : cachedNode2).setValue(false);
                    }
                }
        }
    }
}
