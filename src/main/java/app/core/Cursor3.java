/*
 * Cursor over a B-tree whose root is node and whose height is depth, with leaves linked through
 * next. collapseRoot shrinks the tree by dropping single-child roots, and drawRange walks leaf
 * entries from a start key up to an end row, either placing or removing each entry's overlay
 * widget in a grid view depending on the SlotRef's index.
 */
package app.core;

public final class Cursor3 {
   public BTreeNode node;
   public int depth;

   public final boolean isRootEmpty() {
      return this.node.size == 0;
   }

   /**
    * Each pass replaces a root that has exactly one child with that child and lowers depth by one,
    * stopping at depth 1; for example, depth 3 with single-child roots on both upper levels ends
    * at depth 1.
    */
   public final void collapseRoot() {
      while (true) {
         int depth = this.depth;
         if (depth <= 1) {
            break;
         }

         BTreeNode root = this.node;
         if (root.size != 1) {
            break;
         }

         BTreeNode child = (BTreeNode)root.children[0];
         this.node = child;
         // The new root has no siblings, so its links into the old level are cleared.
         child.prev = null;
         child.next = null;
         depth--;
         this.depth = depth;
      }

      // An empty root is reset to depth 1 however the loop ended.
      if (this.node.size == 0) {
         this.depth = 1;
      }
   }

   /**
    * Entries at or after start are visited through the leaf chain until one's row (length) exceeds
    * end; only those whose column (offset) lies in 0..maxOffset are handled.
    */
   public final void drawRange(int start, int end, int maxOffset, SlotRef ref) {
      BTreeNode root = this.node;
      TextCursor cursor = root;
      if (root.size > 0) {
         int level = this.depth;
         BTreeNode leaf;
         int index;
         // Descend to the leaf level
         do {
            leaf = (BTreeNode)cursor;
            index = leaf.binarySearch(start, 0, leaf.size - 1);
            cursor = leaf.children[index];
         } while (--level > 0);

         if (cursor.distanceTo(start, 0) < 0) {
            return;
         }

         while (true) {
            int size = leaf.size;
            for (; index < size; index++) {
               TextCursor entry = leaf.children[index];
               int row = entry.length;
               if (row > end) {
                  return;
               }

               int column = entry.offset;
               if (column >= 0 && column <= maxOffset) {
                  int kind = ref.index;
                  CellGridView owner = (CellGridView) ref.owner;
                  // Index 0 draws each overlay into its grid cell; any other index detaches the
                  // overlays instead.
                  switch (kind) {
                     case 0: {
                        SheetRecord record = (SheetRecord)entry;
                        WidgetCellRenderer renderer = (WidgetCellRenderer)owner.rendererAt(row, column, null);
                        Widget wrapper = record.overlay;
                        if (wrapper != null) {
                           Widget parent = wrapper.parent;
                           Widget container = owner.container;
                           // An overlay not yet under the grid container is added to it before
                           // being positioned.
                           if (parent != container) {
                              container.addChild(wrapper);
                           }

                           owner.setCursor(column);
                           int left = owner.layout.offsetAt(column);
                           // Cell bounds come from layout offsets, e.g. column start 100 and end
                           // 180 give width 80, and are shifted by the horizontal and vertical
                           // extents when drawn.
                           int width = owner.columnEnd(column) - left;
                           int top = owner.lineOffset(row);
                           int height = owner.lineEnd(row) - top;
                           renderer.drawRegion(wrapper, owner.getHorExtend() + left, owner.getVerExtend() + top, width, height);
                        }
                        break;
                     }
                     default: {
                        Widget wrapper = ((SheetRecord)entry).overlay;
                        if (wrapper != null) {
                           Widget container = owner.container;
                           int childIndex = container.indexOf(wrapper);
                           if (childIndex >= 0) {
                              container.removeChildAt(childIndex);
                           }
                        }
                        break;
                     }
                  }
               }
            }

            // The walk continues at the first entry of the next linked leaf, and ends at the end
            // of the chain.
            leaf = leaf.next;
            if (leaf == null) {
               return;
            }

            index = 0;
         }
      }
   }
}
