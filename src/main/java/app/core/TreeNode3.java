/*
 * A tree node with a required parent, an optional child list and a selected flag. When the flag
 * changes, setSelected finds this node's index under its parent and walks up to the root. For each
 * service model held at the root, it then reports the rows that changed, but only if they are
 * visible.
 */
package app.core;

import java.util.ArrayList;

public abstract class TreeNode3 implements TreeNode {
  public final TreeNode parent;
  public boolean selected;
  public ArrayList children;

  public TreeNode3(TreeNode parent) {
    if (parent == null) {
      // A null parent is rejected here, so getParent never returns null for this type.
      throw new NullPointerException("parent");
    }
    this.parent = parent;
  }

  @Override
  public final int indexOf(TreeNode item) {
    if (children != null) {
      for (int i = 0, size = children.size(); i < size; i++) {
        // Children are compared by identity, so an equal but different object is not found. A
        // missing child list also gives -1.
        if (children.get(i) == item) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public final int getChildCount() {
    return children != null ? children.size() : 0;
  }

  @Override
  public final void detach() {
  }

  @Override
  public final TreeNode removeChildAt(int index) {
    return (TreeNode) children.get(index);
  }

  @Override
  public final TreeNode getParent() {
    return parent;
  }

  public final void setSelected(boolean selected) {
    // Setting the same value again sends no row notification.
    if (this.selected != selected) {
      this.selected = selected;
      TreeNode node0 = parent;
      int index = node0.indexOf(this);
      // A node that is not found among its parent's children triggers no notification.
      if (index >= 0) {
        TreeNode root = node0;
        while (true) {
          TreeNode next = root.getParent();
          if (next == null) {
            // The walk stops at the node whose getParent is null, and that node is cast to
            // ChildListNode.
            ServiceHolder[] services = ((ChildListNode) root).slots;
            if (services != null) {
              for (ServiceHolder service : services) {
                TreeTableModel model = service.services;
                TreeNodeExpansion row = (TreeNodeExpansion) ChainedEntry.findNode(model.rowCache, node0);
                if (row != null) {
                  // the row is only shown when it and all its ancestors are expanded
                  TreeNodeExpansion node3 = row;
                  while (true) {
                    boolean expanded = node3.expanded;
                    if (expanded) {
                      node3 = node3.parent;
                      if (node3 != null) {
                        continue;
                      }
                    }
                    if (expanded) {
                      // Without child counts, the changed range is the one row at the parent's row
                      // plus 1 plus index. For example, a parent at row 4 with index 2 gives rows
                      // 7 up to 8.
                      int subs1 = model.rowOf(node0) + 1;
                      int start = subs1 + index;
                      int end = start + 1;
                      PrefixSumBuffer source = row.childCounts;
                      if (source != null) {
                        // With child counts, prefix sums give where this child's block of rows
                        // starts and ends, so a child spanning several rows is reported as a
                        // whole.
                        start = source.prefixSum(index) + subs1;
                        end = row.childCounts.prefixSum(index + 1) + subs1;
                      }
                      model.notifyRowsChanged(start, end - start);
                    }
                    break;
                  }
                }
              }
            }
            return;
          }
          root = next;
        }
      }
    }
  }

  @Override
  public final boolean isRoot() {
    return selected;
  }
}
