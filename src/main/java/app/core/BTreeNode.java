/*
 * Implements a node of an ordered multiway tree whose entries are TextCursor objects, compared by
 * distanceTo against a (length, offset) key pair. Inner nodes hold BTreeNode children and the
 * bottom level holds the entries themselves. Each node copies the length and offset of its last
 * child through updateBounds, so its own key is the highest key beneath it, which binarySearch
 * relies on when routing a key to a child. The depth argument counts levels down to the entries,
 * and a node sees childDepth 0 when its children are entries. insert splits full children on the
 * way down, while remove and deleteRange merge or redistribute underfull siblings, and nodes on
 * one level are chained through prev and next.
 */
package app.core;

import java.util.Arrays;

public final class BTreeNode extends TextCursor
{
 /**
  * Links to the neighbouring nodes on the same level; split inserts the new node into this chain
  * and removeNodeAt unlinks a node before it is dropped.
  */
 public BTreeNode prev;
 public BTreeNode next;
 /**
  * Number of used slots at the front of children; removeAt and split null the slots they vacate at
  * or after size.
  */
 public int size;
 /**
  * Fixed-capacity slot array whose length is the node's fan-out and the basis of isUnderfull.
  */
 public final TextCursor[] children;

 /**
  * numC is the capacity; split passes the same capacity to the node it creates.
  */
 public BTreeNode(int numC)
 {  children = new TextCursor[numC];
 }

 /**
  * Spreads the combined entries of two siblings across them, and the left node gets the smaller
  * half: with 7 entries, left gets 3 and right gets 4. Both bounds are then refreshed from the new
  * last entries.
  */
 public static void distributeHalves(Object[] distLeft, BTreeNode leftNode, BTreeNode rightNode)
 {  int len = distLeft.length;
    int left = (leftNode.size = len / 2);
    int distRight = (rightNode.size = len - left);
    System.arraycopy(distLeft, 0, leftNode.children, 0, left);
    System.arraycopy(distLeft, leftNode.size, rightNode.children, 0, distRight);
    leftNode.updateBounds();
    rightNode.updateBounds();
 }

 // Moves every key at or after offset down by bound; entries that fall below offset are dropped.
 // Returns true when this node ends up empty.
 public final boolean deleteRange(int offset, int bound, int targetDepth)
 {  targetDepth--;
    final Object[] srcCpHolder = children;
    boolean cpDeviates;
    if (targetDepth > 0)
    {  cpDeviates = false;
       // Children are walked from the right, and once a child's bound is below offset all earlier
       // children are too, so the loop stops.
       for (int index = size - 1; index >= 0; index--)
       {  BTreeNode child;
          if ((child = (BTreeNode)srcCpHolder[index]).length < offset)
          {    break;
          }
          boolean nodeDrained;
          // An emptied child is unlinked and removed; removal shifts only the slots after it,
          // which were already visited, so the leftward index stays valid.
          if (nodeDrained = child.deleteRange(offset, bound, targetDepth))
          {    removeNodeAt(index);
          }
          // Records whether any surviving child fell below half capacity.
          cpDeviates |= nodeDrained ? false : child.isUnderfull();
       }
       // Two children are merged or rebalanced as a pair. With more children, triples are
       // rebalanced from the right, and index steps back by two after a merge because two nodes
       // were removed. With size 5, the triple (2,3,4) is tried first, then (0,1,2) if it merged.
       if (cpDeviates && size > 1)
       {    if (size == 2)
            {    mergeChildren();
            }
            else
            {  for (int index = size - 1; index > 1; )
               {    if (mergeAt(index - 1))
                    {    index -= 2;
                    }
                    else
                    {    index--;
                    }
               }
            }
       }
    }
    else
    {  for (int index = size - 1; index >= 0; index--)
       {  TextCursor item = (TextCursor)srcCpHolder[index];
          int itemLength;
          // Entries at or past offset are shifted down by bound, and an entry that lands below
          // offset lay inside the deleted span and is removed. With offset 10 and bound 5, length
          // 20 becomes 15 and stays, while length 12 becomes 7 and is removed.
          if ((itemLength = item.length) >= offset)
          {  if ((item.length = itemLength - bound) < offset)
             {    removeAt(index);
             }
          }
          else
          {    break;
          }
       }
    }

    // An emptied node reports true so its parent removes it. Otherwise its key is refreshed;
    // updateBounds reads children[size - 1] and cannot run on an empty node.
    if (size == 0)
    {    return true;
    }
    else
    {  updateBounds();
       return false;
    }
 }

 /**
  * Moves the upper half into a new sibling that is linked right after this node. With size 5, mid
  * is 2, so this node keeps 2 entries and the new node gets 3. insert places the returned node in
  * the parent.
  */
 public final BTreeNode split()
 {  BTreeNode child = new BTreeNode(children.length);
    int mid = size / 2;
    int moved;
    System.arraycopy(children, mid, child.children, 0, moved = size - mid);
    // Vacated slots are nulled so only the first size slots hold entries.
    Arrays.fill(children, mid, size, null);
    child.size = moved;
    child.updateBounds();
    child.prev = this;
    child.next = next;
    size = mid;
    updateBounds();
    next = child;
    // The old successor, if any, must point back to the new node to keep the chain two-way.
    BTreeNode following;
    if ((following = child.next) != null)
    {    following.prev = child;
    }

    return child;
 }

 // Rebalances the children around index; returns true when two of the three were merged away.
 public final boolean mergeAt(int index)
 {  Object[] items = children;
    BTreeNode left = (BTreeNode)items[index - 1];
    BTreeNode middle = (BTreeNode)items[index];
    BTreeNode right = (BTreeNode)items[index + 1];
    // Nothing changes unless at least one of the three siblings is under half full.
    if (left.isUnderfull() || middle.isUnderfull() || right.isUnderfull())
    {  int total = left.size + middle.size + right.size;
       int capacity = items.length;
       TextCursor[] leftItems = left.children;
       TextCursor[] middleItems = middle.children;
       TextCursor[] rightItems = right.children;
       // If everything fits in one node, middle and right are emptied into left and both are
       // removed. Right is removed first so that middle's index is still correct.
       if (total < capacity)
       {  System.arraycopy(middleItems, 0, leftItems, left.size, middle.size);
          System.arraycopy(rightItems, 0, leftItems, left.size + middle.size, right.size);
          left.size = total;
          left.updateBounds();
          removeNodeAt(index + 1);
          removeNodeAt(index);
          return true;
       }

       Object[] merged = new Object[total];
       System.arraycopy(leftItems, 0, merged, 0, left.size);
       System.arraycopy(middleItems, 0, merged, left.size, middle.size);
       System.arraycopy(rightItems, 0, merged, left.size + middle.size, right.size);
       // With less than two full nodes' worth, the entries are spread over left and middle and
       // right is removed, still returning false. Otherwise they are split three ways: a total of
       // 20 gives 6, 7 and 7.
       if (total < items.length * 2)
       {  distributeHalves(merged, left, middle);
          removeNodeAt(index + 1);
       }
       else
       {  left.size = total / 3;
          middle.size = (total - left.size) / 2;
          right.size = total - (left.size + middle.size);
          System.arraycopy(merged, 0, leftItems, 0, left.size);
          System.arraycopy(merged, left.size, middleItems, 0, middle.size);
          System.arraycopy(merged, left.size + middle.size, rightItems, 0, right.size);
          left.updateBounds();
          middle.updateBounds();
          right.updateBounds();
       }
    }

    return false;
 }

 // Moves every key at or after offset up by amount.
 public final void insertRange(int offset, int amount, int depth)
 {  depth--;
    final Object[] cpRef = children;
    int dataItemIndex;
    if (depth > 0)
    {  for (dataItemIndex = size - 1; dataItemIndex >= 0; dataItemIndex--)
       {  BTreeNode child;
          if ((child = (BTreeNode)cpRef[dataItemIndex]).length < offset)
          {    break;
          }

          child.insertRange(offset, amount, depth);
       }
    }
    else
    {  for (dataItemIndex = size - 1; dataItemIndex >= 0; dataItemIndex--)
       {  TextCursor textItem = (TextCursor)cpRef[dataItemIndex];
          int textLength;
          if ((textLength = textItem.length) >= offset)
          {    textItem.length = textLength + amount;
          }
          else
          {    break;
          }
       }
    }

    // The node's key follows its last child, which may have been shifted.
    updateBounds();
 }

 /**
  * Rebalances a parent with exactly two children when either is under half full. They merge into
  * the left child when their total is below capacity; otherwise their entries are split evenly
  * between them.
  */
 public final void mergeChildren()
 {  TextCursor[] cpRef = children;
    BTreeNode leftN = (BTreeNode)cpRef[0];
    BTreeNode rightN = (BTreeNode)cpRef[1];
    if (leftN.isUnderfull() || rightN.isUnderfull())
    {  int cpLenA;
       if ((cpLenA = leftN.size + rightN.size) < cpRef.length)
       {    System.arraycopy(cpRef = rightN.children, 0, leftN.children, leftN.size, rightN.size);
            leftN.size = cpLenA;
            leftN.updateBounds();
            removeNodeAt(1);
       }
       else
       {  Object[] merged = new Object[cpLenA];
          System.arraycopy(leftN.children, 0, merged, 0, leftN.size);
          System.arraycopy(rightN.children, 0, merged, leftN.size, rightN.size);
          distributeHalves(merged, leftN, rightN);
       }
    }
 }

 // Unlinks the child node from its siblings, then removes it from this node.
 public final void removeNodeAt(int nodeIndex)
 {  BTreeNode node = (BTreeNode)children[nodeIndex];
    BTreeNode nxt = node.next;
    if (nxt != null)
    {    nxt.prev = node.prev;
    }

    BTreeNode prv = node.prev;
    if (prv != null)
    {    prv.next = nxt;
    }

    // The removed node's own links are cleared so it no longer points into the level chain.
    node.next = null;
    node.prev = null;
    removeAt(nodeIndex);
 }

 /**
  * Removes and returns the entry that distanceTo reports as equal to the key pair, or null when
  * none matches. Inner nodes search only the first size - 1 children, so a key past every earlier
  * bound goes to the last child.
  */
 public final TextCursor remove(int offsetA, int offsetB, int depth)
 {  int childDepth = depth - 1;
    Object[] items = children;
    TextCursor found;
    if (childDepth == 0)
    {  int pos;
       if ((pos = binarySearch(offsetA, offsetB, size)) != size)
       {  int removedAt;
          if ((found = (TextCursor)items[pos]).distanceTo(offsetA, offsetB) == 0)
          {    removedAt = pos;
               removeAt(pos);
               // Bounds are refreshed only when the removed entry was the last one, since the key
               // is copied from it, and only if entries remain.
               if ((pos = size) == removedAt && pos > 0)
               {    updateBounds();
               }

               return found;
          }
       }

       return null;
    }
    else
    {  int childIdx = binarySearch(offsetA, offsetB, size - 1);
       BTreeNode child = (BTreeNode)items[childIdx];
       if ((found = child.remove(offsetA, offsetB, childDepth)) != null)
       {  if (child.size == 0)
          {    removeNodeAt(childIdx);
          }
          else if (child.isUnderfull() && size != 0 && size != 1)
          {  int count = size;
             if (count == 2)
             {    mergeChildren();
             }
             else if (childIdx + 1 == count)
             {    childIdx--;
                  mergeAt(childIdx);
             }
             else if (childIdx == 0)
             {    mergeAt(1);
             }
             else
             {    mergeAt(childIdx);
             }
          }

          if (size > 0)
          {    updateBounds();
          }
       }

       return found;
    }
 }

 /**
  * Closes the gap at index by shifting later slots left and nulls the freed slot. index must be
  * below size, and callers refresh bounds themselves.
  */
 public final void removeAt(int index)
 {  int remaining = --size;
    TextCursor[] items = children;
    System.arraycopy(items, index + 1, items, index, remaining - index);
    items[size] = null;
 }

 /**
  * Searches children[0, end). It returns the index of an entry whose distanceTo is 0, otherwise
  * the first entry that compares greater (a positive distanceTo), or end.
  */
 public final int binarySearch(int key, int key2, int end)
 {  int low = 0;
    while (low < end)
    {    int mid = low + end >>> 1;
         int cmp = children[mid].distanceTo(key, key2);
         if (cmp > 0)
         {    end = mid;
         }
         else if (cmp >= 0)
         {    return mid;
         }
         else
         {    low = mid + 1;
         }
    }

    return low;
 }

 /**
  * Copies the key of the last used child; size must be at least 1.
  */
 public final void updateBounds()
 {  int last = size - 1;
    length = (children[last]).length;
    offset = (children[last]).offset;
 }

 /**
  * Under half full: with 8 slots, sizes 0 to 3 count as underfull and 4 does not.
  */
 public final boolean isUnderfull()
 {  return size * 2 < children.length;
 }

 /**
  * Opens a gap at index by shifting later slots right, so size must be below capacity. Bounds
  * change only when the item is appended as the new last entry.
  */
 public final void insertAt(int index, TextCursor item)
 {  Object[] items = children;
    System.arraycopy(items, index, items, index + 1, size - index);
    items[index] = item;
    if (index == size++)
    {    updateBounds();
    }

 }

 /**
  * An entry with an equal key is replaced in place. false means the record could not be placed
  * because the target node is full, so the parent splits this node and retries.
  */
 public final boolean insert(int depth, SheetRecord record)
 {  int childDepth = depth - 1;
    int pos = 0;
    Object[] items = children;
    if (childDepth == 0)
    {  if ((pos = binarySearch(record.length, record.offset, size)) < size && ((TextCursor)items[pos]).distanceTo(record.length, record.offset) == 0)
       {    items[pos] = record;
            return true;
       }

       if (size == items.length)
       {    return false;
       }

       insertAt(pos, record);
       return true;
    }
    else
    {  boolean ret = false;
       // When the chosen child is full and this node has room, the child is split, the new half is
       // inserted after it, and the search repeats, because the record may now belong in the new
       // half.
       while (true)
       {    int childIdx = binarySearch(record.length, record.offset, size - 1);
            BTreeNode ch = (BTreeNode)items[childIdx];
            if (!ch.insert(childDepth, record))
            {  if (size == items.length)
               {    return ret;
               }

               BTreeNode spl = ch.split();
               insertAt(childIdx + 1, spl);
               continue;
            }

            // The key mirrors the last child, which the insert may have raised.
            updateBounds();
            return true;
       }
    }
 }
}
