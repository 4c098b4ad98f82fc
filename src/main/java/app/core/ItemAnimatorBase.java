/*
 * Base for item animators over RecyclerView holders (Key). Subclasses start change and remove
 * animations and report whether any are running. endAnimation hands a finished holder's view back
 * to the recycler through the callback's RecyclerView. The class holds per-kind durations, a
 * pending list and the RecyclerViewUpdater callback, which must be set before endAnimation does
 * any work.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {
    public ArrayList pendingItems;
    public long addDuration;
    public long changeDuration;
    public long moveDuration;

    public long removeDuration;
    public RecyclerViewUpdater callback;

    public abstract boolean animateChange(Key oldHolder, Key newHolder, ScreenRect preInfo, ScreenRect postInfo);

    public abstract void animateRemove(Key holder);
    public abstract boolean isRunning();
    public abstract void runPendingAnimations();

    /**
     * Ignored holders are skipped. Otherwise, when flag bit 4 is clear and the holder has an owner
     * view, the owner is asked for the holder's adapter position.
     */
    public static void dispatchRecycle(Key holder) {
        int flags = holder.flags;
        if (holder.shouldIgnore()) {
            return;
        } else {
            if ((flags & 4) == 0) {
                RecyclerView ownerView = holder.ownerView;
                if (ownerView != null) {
                    ownerView.getAdapterPositionInRecyclerView(holder);
                }
            }
        }
    }

    /**
     * With no callback this does nothing. Otherwise the holder is made recyclable and unlinked
     * from its shadow partners, and its view is removed and recycled if it is gone or hidden.
     */
    public final void endAnimation(Key holder) {
        RecyclerViewUpdater updater = this.callback;
        if (updater != null) {
            holder.setIsRecyclable(true);
            boolean removed = false;
            // The shadowed link is dropped only when no shadowing holder exists. The shadowing
            // link is cleared in every case.
            if (holder.shadowedHolder != null && holder.shadowingHolder == null) {
                holder.shadowedHolder = null;
            }

            holder.shadowingHolder = null;
            // Holders with flag bit 16 set skip all view removal below.
            if ((holder.flags & 16) == 0) {
                RecyclerView recyclerView = updater.recyclerView;
                // Layout requests are intercepted while the child list is changed, and released by
                // the stop call further down.
                recyclerView.startInterceptRequestLayout();
                ChildViewHelper childHelper = recyclerView.mChildHelper;
                RecyclerViewUpdater childCallback = childHelper.callback;
                ViewGroup parent = childCallback.recyclerView;
                View itemView = holder.itemView;
                int index = parent.indexOfChild(itemView);
                // The view is removed only if it is not attached or is still marked hidden.
                if (index == -1) {
                    childHelper.releaseHiddenView(itemView);
                    removed = true;
                } else {
                    ChainedBitSet bits = childHelper.bits;
                    // An attached view is removed only while its hidden bit is set. Its bit is
                    // cleared first, so the child helper's hidden bookkeeping stays in step with
                    // the removed view.
                    if (bits.getBit(index)) {
                        bits.removeBit(index);
                        childHelper.releaseHiddenView(itemView);
                        childCallback.removeViewAndClearAnimation(index);
                        removed = true;
                    }
                }

                if (removed) {
                    // The holder is read back from the view so the recycler unscraps and recycles
                    // the holder actually bound to it.
                    Key removedHolder = RecyclerView.getChildViewHolderInt(itemView);
                    Recycler recycler = recyclerView.mRecycler;
                    recycler.unscrapView(removedHolder);
                    recycler.recycleHolder(removedHolder);
                }

                // This passes the negation of removed: removed=true gives false, and removed=false
                // gives true.
                recyclerView.stopInterceptRequestLayout(true ^ removed);
                if (!removed) {
                    // A view that was not removed but is detached is taken out of the detached
                    // list instead.
                    if (holder.isDetached()) {
                        recyclerView.removeDetachedView(itemView, false);
                    }
                }
            }
        }
    }
}
