/*
 * Maps an expandable tree onto table rows. An expanded entry's childCounts is a prefix-sum buffer
 * with one value per child, and updateAncestors stores each expanded child's getChildCount() + 1
 * there. rowTotal is read from the root's totals. getNodeAt walks down from the root to the child
 * whose span covers the row, while rowOf walks up from a node adding spans. createNode and
 * releaseNode keep rowCache and rowCount in step, and getEditor configures one of two shared
 * renderers for the requested cell.
 */
package app.core;

/**
 * Table model over a tree with a hidden root; rowCache holds one TreeNodeExpansion per tracked node,
 * counted by rowCount.
 */
public final class TreeTableModel extends TableModelBase {

   public final TreeNodeExpansion rootNode;
   public final CellRenderer leadRow;
   public final TreeNodeCellRenderer childRow;
   public TreeNodeExpansion[] rowCache;
   public int rowCount;
   public ChildListNode treeModel;


   public TreeTableModel(ChildListNode root) {
      ServiceHolder holder = new ServiceHolder(this);
      this.rowCache = new TreeNodeExpansion[64];
      this.leadRow = new CellRenderer(this);
      this.childRow = new TreeNodeCellRenderer(this);
      this.selectable = true;
      if(this.actions == null) {
         this.actions = new DialogBuilder(8);
      }

      DialogBuilder actions = this.actions;
      // Two SelectionTask actions, with modes 0 and 1, are bound to the expand and collapse names.
      actions.addTask(1, new SelectionTask(this, 0), "expandLeadRow");
      actions.addTask(1, new SelectionTask(this, 1), "collapseLeadRow");
      if(this.treeModel != null) {
         ChildListNode previous = (ChildListNode)this.treeModel;
         previous.slots = (ServiceHolder[])CompatHelpers.removeFromArray(holder, previous.slots);
      }

      this.source = root;
      this.treeModel = root;
      this.rowCache = new TreeNodeExpansion[64];
      this.rowCount = 0;
      // The holder built with this model is appended to the root's slots.
      root.slots = (ServiceHolder[])CompatHelpers.appendToArray(root.slots, holder, ServiceHolder.class);
      this.rootNode = this.createNode(root);
      this.rootNode.depth = -1;
      this.rootNode.expanded = true;
      // The hidden root is forced to be expanded and given counts, so rowTotal can be read from it
      // at once.
      this.rootNode.createCounts();
      this.rowTotal = this.rootNode.childCounts.total();
      this.layoutMode = 2;
      this.invalidateLayout();
      this.invalidate();
   }

   public final TreeNodeExpansion createNode(TreeNode node) {
      TreeNode parent = node.getParent();
      // parentEntry is null both for a tree root and for a parent that is not yet in rowCache.
      TreeNodeExpansion parentEntry = parent != null?(TreeNodeExpansion)ChainedEntry.findNode(this.rowCache, parent):null;
      TreeNodeExpansion entry = new TreeNodeExpansion(this, node, parentEntry);
      this.rowCache = (TreeNodeExpansion[])ChainedEntry.resize(this.rowCache, ++this.rowCount);
      ChainedEntry.insertNode(this.rowCache, entry);
      return entry;
   }

   public final void releaseNode(TreeNodeExpansion entry) {
      if(entry != null) {
         --this.rowCount;
         ChainedEntry.removeNode(this.rowCache, entry);
         // Children are released recursively, so one call drops a whole subtree from rowCache and
         // rowCount.
         TreeNodeExpansion[] children = entry.children;
         if(children != null) {
            int i = 0;

            for(int count = children.length; i < count; ++i) {
               this.releaseNode(children[i]);
            }
         }
      }

   }

   public final int rowOf(TreeNode node) {
      int row = -1;
      TreeNode parent = node.getParent();

      TreeNodeExpansion parentEntry;
      for(TreeNode child = node; parent != null; parent = parent.getParent()) {
         parentEntry = (TreeNodeExpansion)ChainedEntry.findNode(this.rowCache, parent);
         // Returns -1 when any ancestor is untracked, does not contain the child, or is collapsed
         // with no counts.
         if(parentEntry == null) {
            return -1;
         }

         int index = parent.indexOf(child);
         if(index < 0) {
            return -1;
         }

         if(parentEntry.childCounts == null) {
            if(!parentEntry.expanded) {
               return -1;
            }

            // Counts for an expanded ancestor are built lazily, the first time a row is asked for.
            parentEntry.createCounts();
         }

         row += parentEntry.childCounts.prefixSum(index) + 1;
         child = parent;
      }

      return row;
   }

   public final boolean updateAncestors(TreeNodeExpansion entry) {
      TreeNodeExpansion parent;
      while(true) {
         boolean expanded = entry.expanded;
         parent = entry.parent;
         // Climbing stops at the first collapsed entry or at the root, and the result is true only
         // when the root was reached.
         if(!expanded || parent == null) {
            break;
         }

         parent.childCounts.updateValue(((TreeNode)parent.key).indexOf((TreeNode)entry.key), entry.getChildCount() + 1);
         entry = parent;
      }

      // rowTotal is refreshed even when climbing stopped early.
      this.rowTotal = this.rootNode.childCounts.total();
      return parent == null;
   }

   @Override
   public final Object getValueAt(int row, int column, TreeNode node) {
      TreeNode target = node;
      if(node == null) {
         target = this.getNodeAt(row);
      }

      // column is passed as the child index, so the cell value is the node's child at that
      // position.
      return target.getChildAt(column);
   }

   @Override
   public final Object activate(int row, int column) {
      TreeNode node = this.getNodeAt(row);
      if(node != null) {
         node.detach();
      }

      return null;
   }

   @Override
   public final SceneHost getEditor(int row, int column, TreeNode node) {
      if(node == null) {
         node = this.getNodeAt(row);
      }

      if(column == 0) {
         Object value = node.getChildAt(column);
         if(node.isRoot()) {
            CellRenderer renderer = this.leadRow;
            // depth of the node, counted from the hidden root
            int level = -2;
            // A node with exactly one ancestor gets level 0, and each further ancestor adds one.
            for(; node != null; node = node.getParent()) {
               ++level;
            }

            renderer.level = level;
            SceneHost editor = renderer.delegate.createEditor(column, value);
            renderer.current = editor;
            if(editor != null) {
               editor.update(row, column, value);
            }

            return renderer;
         }

         TreeNodeExpansion entry = (TreeNodeExpansion)ChainedEntry.findNode(this.rowCache, node);
         // An untracked node gets an entry on demand so that its depth can drive the renderer.
         if(entry == null) {
            entry = this.createNode(node);
         }

         TreeNodeCellRenderer renderer = this.childRow;
         renderer.nodeModel = entry;
         SceneHost editor = renderer.delegate.createEditor(column, value);
         renderer.current = editor;
         if(editor != null) {
            editor.update(row, column, value);
         }

         renderer.level = entry.depth;
         return renderer;
      }

      return super.getEditor(row, column, node);
   }

   @Override
   public final void setListener(SharedLoggerContract listener) {
      super.setListener(listener);
      this.registerRenderer(this.leadRow);
      this.registerRenderer(this.childRow);
   }

   @Override
   public final TreeNode getNodeAt(int row) {
      TreeNodeExpansion entry = this.rootNode;

      while(true) {
         PrefixSumBuffer counts = entry.childCounts;
         Object node = entry.key;
         int index;
         int span;
         if(counts == null) {
            // Without counts, every child spans one row. With 3 children and row 1: index is 1 and
            // span is 2, so row becomes -1 and removeChildAt(1) supplies the result. With row 5,
            // index is 2 and the walk descends with row 2.
            index = Math.min(((TreeNode)node).getChildCount() - 1, row);
            span = index + 1;
         } else {
            index = counts.findIndex(row);
            span = entry.childCounts.prefixSum(index) + 1;
         }

         row -= span;
         if(row < 0) {
            return ((TreeNode)node).removeChildAt(index);
         }

         // The remaining row is looked up inside the chosen child's subtree.
         entry = entry.children[index];
      }
   }

   @Override
   public final String getTypeName() {
      return "treetable";
   }

}
