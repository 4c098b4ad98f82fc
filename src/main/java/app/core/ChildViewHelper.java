package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView's children as the layout manager sees them: views kept only while they animate
 * out are hidden (their bit set in bits), and the plain child calls skip them. The unfiltered
 * calls see every child.
 */
public final class ChildViewHelper {
    public final RecyclerViewUpdater callback;
    /** One bit per child index: set while that child is hidden. */
    public final ChainedBitSet bits = new ChainedBitSet(0);
    public final ArrayList<View> hiddenViews = new ArrayList<>();

    public ChildViewHelper(RecyclerViewUpdater callback) {
        this.callback = callback;
    }

    /** The child index of the index-th visible child, or -1. */
    public int getOffset(int index) {
        if (index < 0) {
            return -1;
        }
        int limit = this.callback.recyclerView.getChildCount();
        int offset = index;
        while (offset < limit) {
            int diff = index - (offset - this.bits.countBitsBelow(offset));
            if (diff == 0) {
                while (this.bits.getBit(offset)) {
                    offset++;
                }
                return offset;
            }
            offset += diff;
        }
        return -1;
    }

    /** Adds a child at index among the visible children (-1 for the end); hidden hides it at once. */
    public void addView(View child, int index, boolean hidden) {
        int offset = index < 0 ? this.callback.recyclerView.getChildCount() : getOffset(index);
        this.bits.insertBit(offset, hidden);
        if (hidden) {
            hideViewInternal(child);
        }
        this.callback.recyclerView.addView(child, offset);
    }

    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params, boolean hidden) {
        int offset = index < 0 ? this.callback.recyclerView.getChildCount() : getOffset(index);
        this.bits.insertBit(offset, hidden);
        if (hidden) {
            hideViewInternal(child);
        }
        this.callback.recyclerView.attachViewToParentInternal(child, offset, params);
    }

    public void detachViewFromParent(int index) {
        int offset = getOffset(index);
        this.bits.removeBit(offset);
        this.callback.recyclerView.detachViewFromParentInternal(offset);
    }

    public void removeViewAt(int index) {
        int offset = getOffset(index);
        View view = this.callback.recyclerView.getChildAt(offset);
        if (view == null) {
            return;
        }
        if (this.bits.removeBit(offset)) {
            releaseHiddenView(view);
        }
        this.callback.removeViewAndClearAnimation(offset);
    }

    public void removeAllViewsUnfiltered() {
        this.bits.clearAll();
        for (int i = this.hiddenViews.size() - 1; i >= 0; i--) {
            releaseHiddenView(this.hiddenViews.get(i));
        }
        this.hiddenViews.clear();
        this.callback.recyclerView.removeAllViews();
    }

    public int getChildCount() {
        return this.callback.recyclerView.getChildCount() - this.hiddenViews.size();
    }

    public View getChildAt(int index) {
        return this.callback.recyclerView.getChildAt(getOffset(index));
    }

    public int getUnfilteredChildCount() {
        return this.callback.recyclerView.getChildCount();
    }

    public View getUnfilteredChildAt(int index) {
        return this.callback.recyclerView.getChildAt(index);
    }

    public boolean isHidden(View view) {
        return this.hiddenViews.contains(view);
    }

    /** Hides an attached child: it stays drawn but the layout manager no longer sees it. */
    public void hide(View view) {
        int offset = this.callback.recyclerView.indexOfChild(view);
        if (offset < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        }
        this.bits.setBit(offset);
        hideViewInternal(view);
    }

    public void hideViewInternal(View view) {
        this.hiddenViews.add(view);
        Key holder = RecyclerView.getChildViewHolderInt(view);
        if (holder != null) {
            holder.setIsRecyclable(false);
        }
    }

    /** Shows a hidden child to the layout manager again. */
    public void unhide(View view) {
        int offset = this.callback.recyclerView.indexOfChild(view);
        if (offset >= 0) {
            this.bits.clearBit(offset);
        }
        releaseHiddenView(view);
    }

    /** Forgets that a view was hidden; true when it was. */
    public boolean releaseHiddenView(View view) {
        if (!this.hiddenViews.remove(view)) {
            return false;
        }
        Key holder = RecyclerView.getChildViewHolderInt(view);
        if (holder != null) {
            holder.setIsRecyclable(true);
        }
        return true;
    }
}
