package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Keeps a RecyclerView's item holders for reuse: the scrap (detached during a layout, taken back
 * by position), a small cache of recently removed holders (reused without rebinding when their
 * position comes back) and a pool of holders to rebind.
 */
public final class Recycler {
    public final RecyclerView recyclerView;
    public final ArrayList<Key> mAttachedScrap = new ArrayList<>();
    public final ArrayList<Key> mCachedViews = new ArrayList<>();
    public final ArrayList<Key> pool = new ArrayList<>();
    /** How many removed holders the cache keeps, before prefetch asks for more. */
    public int mRequestedCacheMax = 2;
    public int mViewCacheMax = 2;

    public Recycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Grows the cache by what the last prefetch pass needed, shrinking it to fit. */
    public void updateViewCacheSize() {
        ChildPositions layout = this.recyclerView.mLayout;
        int extra = layout != null ? layout.prefetchMaxCountObserved : 0;
        this.mViewCacheMax = this.mRequestedCacheMax + extra;
        for (int i = this.mCachedViews.size() - 1; i >= 0 && this.mCachedViews.size() > this.mViewCacheMax; i--) {
            recycleCachedViewAt(i);
        }
    }

    /** The view for position: from scrap or cache as laid out, else a pooled or new holder bound anew. */
    public View getViewForPosition(int position) {
        Key holder = null;
        for (int i = 0; i < this.mAttachedScrap.size(); i++) {
            Key scrap = this.mAttachedScrap.get(i);
            if (scrap.getLayoutPosition() == position && (scrap.flags & Key.FLAG_INVALID) == 0 && !scrap.isRemoved()) {
                holder = scrap;
                this.mAttachedScrap.remove(i);
                break;
            }
        }
        if (holder == null) {
            for (int i = 0; i < this.mCachedViews.size(); i++) {
                Key cached = this.mCachedViews.get(i);
                if (cached.mPosition == position && (cached.flags & Key.FLAG_INVALID) == 0) {
                    holder = cached;
                    this.mCachedViews.remove(i);
                    break;
                }
            }
        }
        AdapterBase adapter = this.recyclerView.mAdapter;
        boolean bind = false;
        if (holder == null) {
            if (!this.pool.isEmpty()) {
                holder = this.pool.remove(this.pool.size() - 1);
            } else {
                holder = adapter.onCreateViewHolder(this.recyclerView);
            }
            bind = true;
        } else if ((holder.flags & (Key.FLAG_UPDATE | Key.FLAG_INVALID)) != 0) {
            bind = true;
        }
        if (bind) {
            holder.mPosition = position;
            holder.mOldPosition = -1;
            holder.mPreLayoutPosition = -1;
            holder.ownerView = this.recyclerView;
            adapter.onBindViewHolder(holder, position);
            holder.flags &= ~(Key.FLAG_UPDATE | Key.FLAG_INVALID | Key.FLAG_ADAPTER_FULLUPDATE);
            holder.payloads = null;
        }
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        AnchoredLayoutParams params;
        if (lp instanceof AnchoredLayoutParams) {
            params = (AnchoredLayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            params = new AnchoredLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            params = new AnchoredLayoutParams(lp);
        } else {
            params = new AnchoredLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.anchor = holder;
        params.autoPosition = bind;
        view.setLayoutParams(params);
        return view;
    }

    /** Puts a detached holder in the scrap. */
    public void scrapView(Key holder) {
        this.mAttachedScrap.add(holder);
    }

    /** Takes a holder out of the scrap, if it is there. */
    public void unscrapView(Key holder) {
        this.mAttachedScrap.remove(holder);
        holder.flags &= ~Key.FLAG_TMP_DETACHED;
    }

    /** Keeps a removed holder in the cache, pushing the oldest to the pool once it is full. */
    public void recycleHolder(Key holder) {
        if (holder == null || holder.shouldIgnore() || !holder.isRecyclable()) {
            return;
        }
        ItemAnimatorBase.dispatchRecycle(holder);
        if (this.mViewCacheMax > 0 && (holder.flags & (Key.FLAG_INVALID | Key.FLAG_REMOVED | Key.FLAG_UPDATE)) == 0) {
            if (this.mCachedViews.size() >= this.mViewCacheMax && !this.mCachedViews.isEmpty()) {
                recycleCachedViewAt(0);
            }
            this.mCachedViews.add(holder);
        } else {
            addToPool(holder);
        }
    }

    /** Moves the cached holder at index to the pool. */
    public void recycleCachedViewAt(int index) {
        addToPool(this.mCachedViews.remove(index));
    }

    public void addToPool(Key holder) {
        holder.flags = 0;
        holder.mPosition = -1;
        holder.mOldPosition = -1;
        holder.mPreLayoutPosition = -1;
        holder.payloads = null;
        this.pool.add(holder);
    }

    /** Marks every cached holder invalid, for a data set change. */
    public void markKnownViewsInvalid() {
        for (int i = this.mCachedViews.size() - 1; i >= 0; i--) {
            recycleCachedViewAt(i);
        }
        int count = this.recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int i = 0; i < count; i++) {
            Key holder = RecyclerView.getChildViewHolderInt(this.recyclerView.mChildHelper.getUnfilteredChildAt(i));
            if (holder != null && !holder.shouldIgnore()) {
                holder.addFlags(Key.FLAG_UPDATE | Key.FLAG_INVALID);
            }
        }
    }

    public void markItemDecorInsetsDirty() {
        for (Key holder : this.mCachedViews) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof AnchoredLayoutParams) {
                ((AnchoredLayoutParams) lp).dirty = true;
            }
        }
    }

    /** Scrap left after a layout was not laid out again: its views leave the list. */
    public void clearScrap() {
        for (int i = this.mAttachedScrap.size() - 1; i >= 0; i--) {
            Key holder = this.mAttachedScrap.get(i);
            holder.flags &= ~Key.FLAG_TMP_DETACHED;
            this.recyclerView.removeDetachedViewInternal(holder.itemView, false);
            recycleHolder(holder);
        }
        this.mAttachedScrap.clear();
    }

    public void clear() {
        this.mAttachedScrap.clear();
        for (int i = this.mCachedViews.size() - 1; i >= 0; i--) {
            recycleCachedViewAt(i);
        }
    }
}
