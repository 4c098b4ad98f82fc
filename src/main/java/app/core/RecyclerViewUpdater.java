/*
 * Applies adapter position changes to a RecyclerView's internals by shifting, moving and marking
 * view holders, finding holders by position, removing child views and starting item animations.
 * Each position method walks the attached children through mChildHelper, hidden ones included,
 * then the recycler's mCachedViews, so both sets get the same change. It sets RecyclerView flags
 * such as mStructureChanged, mItemsAddedOrRemoved or mItemsChanged. The animation methods make the
 * holder non-recyclable and queue work on the ViewItemAnimator, skipping the runner post when
 * animateMove returns false.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerViewUpdater {
    public final RecyclerView recyclerView;

    public RecyclerViewUpdater(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Shifts holders at or after positionStart by itemCount; with positionStart 3 and itemCount 2,
     * holders at 3 and 7 become 5 and 9 while 2 stays. Attached holders marked ignore are skipped,
     * attached ones pass false to offsetPosition and cached ones pass true. The layout request
     * follows both passes.
     */
    public final void offsetPositionsFrom(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        int cacheIndex = 0;
        for (int index = 0; index < childCount; index++) {
            Key holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null && !holder.shouldIgnore() && holder.mPosition >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.mState.mStructureChanged = true;
            }
        }
        Recycler recycler = recyclerView.mRecycler;
        ArrayList cachedViews = (ArrayList) recycler.mCachedViews;
        int size = cachedViews.size();
        while (cacheIndex < size) {
            Key cachedHolder = (Key) cachedViews.get(cacheIndex);
            if (cachedHolder != null && cachedHolder.mPosition >= positionStart) {
                cachedHolder.offsetPosition(itemCount, true);
            }
            cacheIndex++;
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Returns the non-removed holder at position, preferring one whose view is not hidden. A
     * hidden match is kept as a fallback, and the last hidden match found wins. Returns null when
     * nothing matches.
     */
    public final Key findViewHolderForPosition(int position) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        Key hiddenHolder = null;
        for (int index = 0; index < childCount; index++) {
            Key holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null && !holder.isRemoved() && holder.mPosition == position) {
                if (!recyclerView.mChildHelper.isHidden(holder.itemView)) {
                    return holder;
                }
                hiddenHolder = holder;
            }
        }
        if (hiddenHolder == null) {
            return null;
        }
        if (!recyclerView.mChildHelper.isHidden(hiddenHolder.itemView)) {
            return null;
        }
        return hiddenHolder;
    }

    /**
     * Clears the child's animation before removing it; removeViewAt is still called when no child
     * exists at index.
     */
    public final void removeViewAndClearAnimation(int index) {
        RecyclerView recyclerView = this.recyclerView;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            RecyclerView.getChildViewHolderInt(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Types 1, 2, 4 and 8 call the layout manager's added, removed, updated and moved callbacks
     * with the op's row and col; any other type is ignored.
     */
    public final void dispatchUpdate(final CellKey updateOp) {
        switch (updateOp.type) {
            case 1:
                this.recyclerView.mLayout.onItemsAdded(updateOp.row, updateOp.col);
                break;
            case 2:
                this.recyclerView.mLayout.onItemsRemoved(updateOp.row, updateOp.col);
                break;
            case 4:
                this.recyclerView.mLayout.onItemsUpdated(updateOp.row, updateOp.col);
                break;
            case 8:
                this.recyclerView.mLayout.onItemsMoved(updateOp.row, updateOp.col);
                break;
        }
    }

    /**
     * Holders in the inclusive range between from and to shift: the one at from jumps by to - from
     * and the rest step one toward the gap. From 2 to 5: 2 becomes 5 and 3, 4, 5 become 2, 3, 4.
     * From 5 to 2: 5 becomes 2 and 2, 3, 4 become 3, 4, 5. When from equals to, only that holder
     * matches and it shifts by zero.
     */
    public final void moveItems(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        int cachedInBetweenOffset = -1;
        int start;
        int end;
        int inBetweenOffset;
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            Key holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null) {
                int position = holder.mPosition;
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.mState.mStructureChanged = true;
                }
            }
        }
        // The cache pass repeats the same range and offsets, with cachedInBetweenOffset -1 for a
        // forward move and 1 otherwise; unlike the child pass, it leaves mStructureChanged alone.
        Recycler recycler = recyclerView.mRecycler;
        int cachedStart;
        int cachedEnd;
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedInBetweenOffset = 1;
        }
        ArrayList cachedViews = (ArrayList) recycler.mCachedViews;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            Key cachedHolder = (Key) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.mPosition;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        cachedHolder.offsetPosition(to - from, false);
                    } else {
                        cachedHolder.offsetPosition(cachedInBetweenOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Marks holders in the half-open range positionStart up to positionStart + itemCount with flag
     * 2; start 4 with count 3 covers 4, 5 and 6. Attached holders also get the payload and
     * autoPosition set on their layout params. Cached ones get flag 2 and are passed to
     * recycleCachedViewAt.
     */
    public final void markRangeUpdated(int positionStart, int itemCount, Object payload) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        int positionEnd = positionStart + itemCount;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.mChildHelper.getUnfilteredChildAt(index);
            Key holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.mPosition;
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2);
                    holder.addChangePayload(payload);
                    ((AnchoredLayoutParams) child.getLayoutParams()).autoPosition = true;
                }
            }
        }
        Recycler recycler = recyclerView.mRecycler;
        ArrayList cachedViews = (ArrayList) recycler.mCachedViews;
        // Walks the cache from its end, so if recycleCachedViewAt removes entry index, the entries
        // not yet visited keep their indices.
        for (int index = cachedViews.size() - 1; index >= 0; index--) {
            Key cachedHolder = (Key) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.mPosition;
                if (position >= positionStart && position < positionEnd) {
                    cachedHolder.addFlags(2);
                    recycler.recycleCachedViewAt(index);
                }
            }
        }
        recyclerView.mItemsChanged = true;
    }

    /**
     * Handles a holder that stays in the list: it is unscrapped, added as an animating view and
     * made non-recyclable. A null after uses the view's current left and top, while before must
     * not be null. A removed or unmoved holder is queued as a pending removal. Otherwise the view
     * is laid out at the new corner with its size kept and animateMove runs from the old corner.
     */
    public final void animatePersistence(Key holder, ScreenRect before, ScreenRect after) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.mRecycler.unscrapView(holder);
        recyclerView.addAnimatingView(holder);
        holder.setIsRecyclable(false);
        ViewItemAnimator viewItemAnimator = (ViewItemAnimator) recyclerView.mItemAnimator;
        int oldLeft = before.left;
        int oldTop = before.top;
        View view = holder.itemView;
        int left = after == null ? view.getLeft() : after.left;
        int top = after == null ? view.getTop() : after.top;
        if (holder.isRemoved() || (oldLeft == left && oldTop == top)) {
            viewItemAnimator.prepareForAnimation(holder);
            viewItemAnimator.pendingRemovals.add(holder);
        } else {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            if (!viewItemAnimator.animateMove(holder, oldLeft, oldTop, left, top)) {
                return;
            }
        }
        recyclerView.postAnimationRunner();
    }

    /**
     * Handles a holder leaving the list. With no before rect, or one whose corner equals after's,
     * the view gets alpha 0 and is queued as a pending removal. Otherwise animateMove runs from
     * before to after, and a false result skips posting the runner. after must not be null
     * whenever before is set.
     */
    public final void animateDisappearance(Key holder, ScreenRect before, ScreenRect after) {
        RecyclerView recyclerView = this.recyclerView;
        holder.setIsRecyclable(false);
        ViewItemAnimator viewItemAnimator = (ViewItemAnimator) recyclerView.mItemAnimator;
        if (before != null) {
            int oldLeft = before.left;
            if (oldLeft != after.left || before.top != after.top) {
                if (!viewItemAnimator.animateMove(holder, oldLeft, before.top, after.left, after.top)) {
                    return;
                }
            } else {
                viewItemAnimator.prepareForAnimation(holder);
                holder.itemView.setAlpha(0.0f);
                viewItemAnimator.pendingRemovals.add(holder);
            }
        } else {
            viewItemAnimator.prepareForAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            viewItemAnimator.pendingRemovals.add(holder);
        }
        recyclerView.postAnimationRunner();
    }
}
