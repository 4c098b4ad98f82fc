/*
 * Packs three helpers into one class, selected by constructor and held in the untyped data and
 * tracker fields. In record mode a SimpleArrayMap gives each Key a pooled PooledRecord whose size
 * bits mark pending (1), pre (4) and post (8) callbacks; a record returns to PooledRecord.POOL
 * when cleared or when its last callback bit is consumed. In index-cache mode data is an int array
 * where -1 means unknown, grown by doubling and shifted by insertItems and removeItems, which move
 * tracked SpanGapItem positions alike. The DialogBuilder mode tests children's extents against the
 * padded parent through one reused BoundFlags.
 */
package app.core;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The fields change meaning with the constructor. Type 1 leaves data and tracker null until
 * ensureCapacity makes data an int index cache. Other types start with a record map and a child
 * list. The DialogBuilder constructor holds the builder and a BoundFlags for bounds checks.
 */
public final class LayoutHelper {

    /**
     * clearAll treats 0 as record mode and every other value as index-cache mode.
     */
    public final int mode;
    public Object data;
    public Object tracker;

    public LayoutHelper(int type) {
        mode = type;
        // If type is not 1, initialize the helper components
        if (type != 1) {
            data = new SimpleArrayMap();
            tracker = new ChildList();
        }
    }

    /**
     * Drops bit 1 but leaves the record mapped even if no bits remain; an unknown key does
     * nothing.
     */
    public final void clearPendingFlag(Key key) {
        PooledRecord entry = (PooledRecord) ((SimpleArrayMap) data).get(key);
        if (entry == null) return;
        entry.size &= ~1;
    }

    /**
     * Invalidates cache entries from k up to the next tracked gap item and returns the exclusive
     * end of that range, or -1 with no cache or k past its end. A gap item at exactly k is
     * discarded first, then the first remaining item at or after k is removed and bounds the
     * range. Example: length 11, items at 3 and 5, k 3: item 3 goes, item 5 is taken, slots 3 to 5
     * become -1 and 6 is returned.
     */
    public final int findNextPosition(int k) {
        if (data == null) {
            return -1;
        }
        int i2 = -1;
        if (k >= ((int[]) data).length) {
            return -1;
        }
        Object h = tracker;
        if (h != null) {
            List mGapIgnoredViews = (List) h;
            SpanGapItem gapItem = null;
            if (mGapIgnoredViews != null) {
                for (int size = mGapIgnoredViews.size() - 1; size >= 0; size--) {
                    SpanGapItem gapItem2 = (SpanGapItem) ((List) tracker).get(size);
                    if (gapItem2.position == k) {
                        gapItem = gapItem2;
                        break;
                    }
                }
            }
            if (gapItem != null) {
                ((List) tracker).remove(gapItem);
            }
            int size2 = ((List) tracker).size();
            int i3 = 0;
            while (true) {
                if (i3 < size2) {
                    if (((SpanGapItem) ((List) tracker).get(i3)).position >= k) {
                        break;
                    } else {
                        i3++;
                    }
                } else {
                    i3 = -1;
                    break;
                }
            }
            if (i3 != -1) {
                SpanGapItem gapItem3 = (SpanGapItem) ((List) tracker).get(i3);
                ((List) tracker).remove(i3);
                i2 = gapItem3.position;
            }
        }
        // No bounding item: everything from k to the end is cleared and the array length returned.
        if (i2 == -1) {
            int[] iArr = (int[]) data;
            Arrays.fill(iArr, k, iArr.length, -1);
            return ((int[]) data).length;
        }
        int i4 = Math.min(i2 + 1, ((int[]) data).length);
        int[] iArr2 = (int[]) data;
        Arrays.fill(iArr2, k, i4, -1);
        return i4;
    }

    /**
     * Fetches or creates the key's record, stores the callback in head and sets bit 8;
     * consumeCallback with flag 8 returns head.
     */
    public final void setPostCallback(Key key, ScreenRect callback) {
        PooledRecord record = (PooledRecord) ((SimpleArrayMap) data).get(key);
        if (record == null) {
            record = PooledRecord.obtain();
            ((SimpleArrayMap) data).put(key, record);
        }
        record.head = callback;
        record.size |= 8;
    }

    /**
     * Mirror of setPostCallback: tail and bit 4, returned by consumeCallback with flag 4.
     */
    public final void setPreCallback(Key key, ScreenRect callback) {
        PooledRecord record = (PooledRecord) ((SimpleArrayMap) data).get(key);
        if (record == null) {
            record = PooledRecord.obtain();
            ((SimpleArrayMap) data).put(key, record);
        }
        record.tail = callback;
        record.size |= 4;
    }

    /**
     * Detaches key from both structures: the highest ChildList slot holding that exact reference
     * is marked with LockHolder.lock and garbage set, then the map record is reset and released to
     * the pool.
     */
    public final void clearEntry(Key key) {
        for (int i = ((ChildList) this.tracker).size() - 1; i >= 0; i--) {
            if (key == ((ChildList) this.tracker).valueAt(i)) {
                ChildList viewList = (ChildList) this.tracker;
                Object[] items = viewList.values;
                if (items[i] != LockHolder.lock) {
                    items[i] = LockHolder.lock;
                    viewList.garbage = true;
                }
                break;
            }
        }

        PooledRecord record = (PooledRecord) ((SimpleArrayMap) this.data).remove(key);
        if (record != null) {
            record.size = 0;
            record.tail = null;
            record.head = null;
            PooledRecord.POOL.release(record);
        }
    }

    /**
     * Creates or grows the index cache, never shrinking it. First call: max(minCapacity, 10) + 1
     * slots, e.g. 3 gives 11. Growth doubles until the length exceeds minCapacity, e.g. length 11
     * and 30 give 22 then 44; old values are copied and new slots set to -1.
     */
    public final void ensureCapacity(int minCapacity) {
        Object mData = data;
        if (((int[]) mData) == null) {
            data = new int[Math.max(minCapacity, 10) + 1];
            Arrays.fill((int[]) data, -1);
        } else if (minCapacity >= ((int[]) mData).length) {
            int[] oldData = (int[]) mData;
            int newCapacity = ((int[]) mData).length;
            while (newCapacity <= minCapacity) {
                newCapacity *= 2;
            }
            data = new int[newCapacity];
            System.arraycopy(oldData, 0, (int[]) data, 0, oldData.length);
            Arrays.fill((int[]) data, oldData.length, ((int[]) data).length, -1);
        }
    }

    /**
     * Returns the callback for flag 4 (tail) or 8 (head) and clears that bit; null when the key is
     * absent or the bit is not set.
     */
    public final ScreenRect consumeCallback(Key key, int flag) {
        int i = ((SimpleArrayMap) data).indexOf(key);
        if (i < 0) {
            return null;
        }
        PooledRecord entry = (PooledRecord) ((SimpleArrayMap) data).valueAt(i);
        if (entry == null || (entry.size & flag) == 0) {
            return null;
        }
        entry.size = (~flag) & entry.size;
        ScreenRect d = null;
        if (flag == 4) {
            d = entry.tail;
        } else if (flag == 8) {
            d = entry.head;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // 12 covers both callback bits, so bit 1 alone does not keep the record. Example: size 13
        // (1|4|8), consuming 4 leaves 9 and keeps it; consuming 8 then leaves 1, so the record is
        // removed and pooled.
        if ((entry.size & 12) == 0) {
            ((SimpleArrayMap) data).removeAt(i);
            entry.size = 0;
            entry.tail = null;
            entry.head = null;
            PooledRecord.POOL.release(entry);
        }
        return d;
    }

    /**
     * Fetches or creates the key's record and sets bit 1.
     */
    public final void setPendingFlag(Key key) {
        PooledRecord get = (PooledRecord) ((SimpleArrayMap) data).get(key);
        if (get == null) {
            get = PooledRecord.obtain();
            ((SimpleArrayMap) data).put(key, get);
        }
        get.size |= 1;
    }

    /**
     * Computes the parent's inner range, from left padding to width minus right padding when the
     * builder's tag is 0, otherwise from top padding to height minus bottom padding, e.g. width
     * 100 with padding 8 gives 8 to 92. The child's extent comes from the builder's decorated
     * positions, and the shared BoundFlags is overwritten on each call.
     */
    public final boolean isChildAcceptable(View child) {
        BoundFlags rect = (BoundFlags) tracker;
        DialogBuilder orientationHelper = (DialogBuilder) data;
        boolean isHorizontal = orientationHelper.tag == 0;
        int start,end,childStart,childEnd;
        if (isHorizontal) {
            start = ((ChildPositions) orientationHelper.data).getPaddingLeft();
        } else {
            start = ((ChildPositions) orientationHelper.data).getPaddingTop();
        }
        DialogBuilder orientationHelper2 = (DialogBuilder) data;
        boolean isHorizontal2 = orientationHelper2.tag == 0;
        if (isHorizontal2) {
            end = ((ChildPositions) orientationHelper2.data).width - ((ChildPositions) orientationHelper2.data).getPaddingRight();
        } else {
            end = ((ChildPositions) orientationHelper2.data).height - ((ChildPositions) orientationHelper2.data).getPaddingBottom();
        }
        childStart = ((DialogBuilder) data).getDecoratedLeft(child);
        childEnd = ((DialogBuilder) data).getDecoratedEnd(child);
        rect.parentStart = start;
        rect.parentEnd = end;
        rect.childStart = childStart;
        rect.childEnd = childEnd;
        // Required bound flags for a fully visible child
        ((BoundFlags) this.tracker).flags = 24579;
        return ((BoundFlags) this.tracker).matches();
    }

    /**
     * Removes l positions at k: values after the range slide left by l and the last l slots become
     * -1. Example: length 11, k 2, l 3: slots 5 to 10 move to 2 to 7 and 8 to 10 are cleared. Gap
     * items inside [k, k+l) are dropped and later ones move down by l.
     */
    public final void removeItems(int k, int l) {
        int[] intarray = (int[]) data;
        if (intarray == null || k >= intarray.length) {
            return;
        }
        int end = k + l;
        ensureCapacity(end);
        int[] iArr = (int[]) data;
        // Shift elements
        System.arraycopy(iArr, end, iArr, k, (iArr.length - k) - l);
        // Fill the tail with -1
        Arrays.fill((int[]) data, ((int[]) data).length - l, ((int[]) data).length, -1);

        // Update tracker references
        if (tracker != null) {
            for (int i = ((List) tracker).size() - 1; i >= 0; i--) {
                SpanGapItem gapItem = (SpanGapItem) ((List) tracker).get(i);
                int i3 = gapItem.position;
                if (i3 >= k) {
                    if (i3 < end) {
                        ((List) tracker).remove(i);
                    } else {
                        gapItem.position = i3 - l;
                    }
                }
            }
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, toIndex excluded. A child passing flags1 is
     * returned at once; otherwise the last child passing flags2 is kept as the fallback. A zero
     * flag set skips its test, and equal indices return null.
     */
    public final View findFirstMatchingView(int fromIndex, int toIndex, int flags1, int flags2) {
        int start, end;
        DialogBuilder orientationHelper = (DialogBuilder) data;
        boolean isHorizontal = orientationHelper.tag == 0;
        if (isHorizontal) {
            start = ((ChildPositions) orientationHelper.data).getPaddingLeft();
        } else {
            start = ((ChildPositions) orientationHelper.data).getPaddingTop();
        }

        DialogBuilder orientationHelper2 = (DialogBuilder) data;
        boolean isHorizontal2 = orientationHelper2.tag == 0;
        if (isHorizontal2) {
            end = ((ChildPositions) orientationHelper2.data).width - ((ChildPositions) orientationHelper2.data).getPaddingRight();
        } else {
            end = ((ChildPositions) orientationHelper2.data).height - ((ChildPositions) orientationHelper2.data).getPaddingBottom();
        }

        int next = toIndex > fromIndex ? 1 : -1;
        View backupMatch = null;
        int current = fromIndex;
        while (current != toIndex) {
            View child;
            DialogBuilder orientationHelper3 = (DialogBuilder) data;
            boolean isHorizontal3 = orientationHelper3.tag == 0;
            if (isHorizontal3) {
                child = ((ChildPositions) orientationHelper3.data).getChildAt(current);
            } else {
                child = ((ChildPositions) orientationHelper3.data).getChildAt(current);
            }
            int childStart = ((DialogBuilder) data).getDecoratedLeft(child);
            int childEnd = ((DialogBuilder) data).getDecoratedEnd(child);
            BoundFlags rect = (BoundFlags) tracker;
            rect.parentStart = start;
            rect.parentEnd = end;
            rect.childStart = childStart;
            rect.childEnd = childEnd;
            if (flags1 != 0) {
                ((BoundFlags) tracker).flags = flags1;
                if (((BoundFlags) tracker).matches()) {
                    return child;
                }
            }
            if (flags2 != 0) {
                ((BoundFlags) tracker).flags = flags2;
                if (((BoundFlags) tracker).matches()) {
                    backupMatch = child;
                }
            }
            current += next;
        }
        return backupMatch;
    }

    /**
     * Record mode empties map and list; index-cache mode resets each slot to -1 at the same length
     * and drops the gap list.
     */
    public final void clearAll() {
        switch (this.mode) {
            case 0:
                ((SimpleArrayMap) this.data).clear();
                ((ChildList) this.tracker).clear();
                break;
            default:
                int[] mIndexCache = (int[]) this.data;
                if (mIndexCache != null) {
                    Arrays.fill(mIndexCache, -1);
                }
                this.tracker = null;
                break;
        }
    }

    /**
     * Opens l empty slots at k: values from k slide right by l, the last l values are lost, and
     * slots k to k+l-1 become -1. Example: length 11, k 2, l 3: slots 2 to 7 move to 5 to 10. Gap
     * items at or after k move up by l.
     */
    public final void insertItems(int k, int l) {
        int[] intarray = (int[]) data;
        if (intarray == null || k >= intarray.length) {
            return;
        }
        int end = k + l;
        ensureCapacity(end);
        int[] iArr = (int[]) data;
        // Shift elements to the right
        System.arraycopy(iArr, k, iArr, end, (iArr.length - k) - l);
        // Fill the gap
        Arrays.fill((int[]) data, k, end, -1);

        // Update tracker references
        if (tracker != null) {
            for (int i = ((List) tracker).size() - 1; i >= 0; i--) {
                SpanGapItem gapItem = (SpanGapItem) ((List) tracker).get(i);
                int i3 = gapItem.position;
                if (i3 >= k) {
                    gapItem.position = i3 + l;
                }
            }
        }
    }

    /**
     * Mode 2 uses data as the orientation source and tracker as a reusable BoundFlags for the bounds
     * tests.
     */
    public LayoutHelper(DialogBuilder builder) {
        this.mode = 2;
        this.data = builder;
        BoundFlags rect2 = new BoundFlags();
        rect2.flags = 0;
        this.tracker = rect2;
    }
}
