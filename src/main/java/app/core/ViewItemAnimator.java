/*
 * Queues and ends item-view animations through the translation and alpha of Android Views.
 * animateMove and animateChange offset the views first, then record Grid or ChangeInfo entries in
 * pendingMoves or pendingChanges. animateRemove ends everything tracked for one holder across all
 * lists. runPendingAnimations snaps pending and batched entries to their end state, with
 * translation 0 and alpha 1, calling endAnimation for each, and cancels the animations of views in
 * the four view lists. isRunning reports whether any tracked list still holds work.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class ViewItemAnimator extends ItemAnimatorBase {
    /**
     * Shared by every instance. It is created lazily from a default ValueAnimator's interpolator
     * on the first prepareForAnimation.
     */
    public static TimeInterpolator interpolator;
    public boolean animating;
    public ArrayList scaleViews;
    /**
     * Holders waiting for removal. runPendingAnimations and animateRemove set their alpha back to
     * 1.
     */
    public ArrayList pendingRemovals;
    /**
     * The batch fields hold lists of lists, and a batch is dropped from its outer list once it is
     * empty.
     */
    public ArrayList additionBatches;
    public ArrayList pendingAdditions;
    /**
     * ChangeInfo entries recorded by animateChange.
     */
    public ArrayList pendingChanges;
    public ArrayList fadeOutViews;
    public ArrayList fadeInViews;
    public ArrayList changeBatches;
    public ArrayList moveBatches;
    public ArrayList rotateViews;
    /**
     * Grid entries recorded by animateMove, one for each recorded move.
     */
    public ArrayList pendingMoves;

    /** Starts with every list empty and the default durations: 120 ms to add or remove, 250 to move or change. */
    public ViewItemAnimator() {
        this.pendingRemovals = new ArrayList();
        this.pendingAdditions = new ArrayList();
        this.pendingMoves = new ArrayList();
        this.pendingChanges = new ArrayList();
        this.additionBatches = new ArrayList();
        this.moveBatches = new ArrayList();
        this.changeBatches = new ArrayList();
        this.fadeInViews = new ArrayList();
        this.fadeOutViews = new ArrayList();
        this.scaleViews = new ArrayList();
        this.rotateViews = new ArrayList();
        this.pendingItems = new ArrayList();
        this.addDuration = 120L;
        this.removeDuration = 120L;
        this.moveDuration = 250L;
        this.changeDuration = 250L;
    }

    /**
     * Walks from the end and cancels the animation of each Key's view. The list keeps its entries.
     */
    public static void cancelAll(ArrayList arraylist) {
        int i = arraylist.size() - 1;
        while (i >= 0) {
            ((Key) arraylist.get(i)).itemView.animate().cancel();
            --i;
        }
    }

    @Override
    public final boolean animateChange(Key key, Key key2, ScreenRect fromRect, ScreenRect toRect) {
        int toX;
        int toY;
        int fromX = fromRect.left;
        int fromY = fromRect.top;
        if(key2.isRemoved()) {
            toX = ((ScreenRect)fromRect).left;
            toY = ((ScreenRect)fromRect).top;
        }
        else {
            toX = ((ScreenRect)toRect).left;
            toY = ((ScreenRect)toRect).top;
        }

        if(key == key2) {
            return this.animateMove(key, fromX, fromY, toX, toY);
        }

        View oldView = key.itemView;
        // The old view's translation and alpha are read first because prepareForAnimation ends its
        // tracked animations and may reset them to 0 and 1. They are restored right after.
        float prevTranslationX = oldView.getTranslationX();
        float prevTranslationY = oldView.getTranslationY();
        float prevAlpha = oldView.getAlpha();
        this.prepareForAnimation(key);
        oldView.setTranslationX(prevTranslationX);
        oldView.setTranslationY(prevTranslationY);
        oldView.setAlpha(prevAlpha);
        this.prepareForAnimation(key2);
        View newView = key2.itemView;
        // The new view is offset back so it starts where the old view appears. For example, fromX
        // 10, toX 50 and an old translation of 5 give a translation of -(40 - 5) = -35.
        newView.setTranslationX(((float)(-((int)(((float)(toX - fromX)) - prevTranslationX)))));
        newView.setTranslationY(((float)(-((int)(((float)(toY - fromY)) - prevTranslationY)))));
        // The view starts fully transparent, and endChangeForView sets its alpha back to 1.
        newView.setAlpha(0f);

        ArrayList changes = this.pendingChanges;

        var obj = new app.core.ChangeInfo();
        obj.oldHolder = key;
        obj.newHolder = key2;
        obj.fromX = fromX;
        obj.fromY = fromY;
        obj.toX = toX;
        obj.toY = toY;
        // Nothing moves yet: the entry waits in pendingChanges for runPendingAnimations or
        // animateRemove.
        changes.add(obj);

        return true;
    }

    public final boolean animateMove(Key key, int fromX, int fromY, int toX, int toY) {
        View view = key.itemView;
        // The current translation is added so that a view already shifted starts where it is seen.
        // For example, fromX 0 with translation 20 and toX 100 gives deltaX 80 and a new
        // translation of -80.
        fromX += ((int)view.getTranslationX());
        fromY += ((int)key.itemView.getTranslationY());
        // This runs after the translation is read, because ending earlier animations can reset it
        // to 0.
        this.prepareForAnimation(key);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Zero distance means nothing to record, so the holder is ended at once and false is
        // returned.
        if(deltaX == 0 && deltaY == 0) {
            this.endAnimation(key);
            return false;
        }

        if(deltaX != 0) {
            view.setTranslationX(((float)(-deltaX)));
        }

        if(deltaY != 0) {
            view.setTranslationY(((float)(-deltaY)));
        }

        ArrayList moves = this.pendingMoves;
        // Grid's fields hold the move: bounds holds the holder, columnCount and rowCount the
        // start, and endIndex and startIndex the target.
        var obj = new Grid();
        obj.bounds = key;
        obj.columnCount = fromX;
        obj.rowCount = fromY;
        obj.endIndex = toX;
        obj.startIndex = toY;
        moves.add(obj);
        return true;
    }

    @Override
    public final boolean isRunning() {
        // True while any of these eleven lists is non-empty. pendingItems is not checked.
        return !this.pendingRemovals.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingAdditions.isEmpty() || !this.fadeOutViews.isEmpty() || !this.fadeInViews.isEmpty() || !this.scaleViews.isEmpty() || !this.rotateViews.isEmpty() || !this.moveBatches.isEmpty() || !this.additionBatches.isEmpty() || !this.changeBatches.isEmpty() ? true : false;
    }

    /**
     * Gives the holder's view the shared interpolator. It then calls animateRemove, which ends
     * everything still tracked for the holder before a new animation is recorded.
     */
    public final void prepareForAnimation(Key key) {
        if(ViewItemAnimator.interpolator == null) {
            ViewItemAnimator.interpolator = new ValueAnimator().getInterpolator();
        }

        key.itemView.animate().setInterpolator(ViewItemAnimator.interpolator);
        this.animateRemove(key);
    }

    @Override
    public final void runPendingAnimations() {
        Grid move;
        Key holder;
        ArrayList addItems;
        ArrayList changeBatch;
        ArrayList moveBatches;
        int index;
        View view;
        ArrayList pendingMoves = this.pendingMoves;
        // Each list is walked from the end, so removing by index never skips an entry.
        for(index = pendingMoves.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            move = (Grid) pendingMoves.get(index);
            view = ((Grid)move).bounds.itemView;
            // A move ends at translation 0, the view's laid-out position.
            view.setTranslationY(((float)0));
            view.setTranslationX(((float)0));
            this.endAnimation(((Grid)move).bounds);
            pendingMoves.remove(index);
            --index;
        }

        addItems = this.pendingAdditions;
        for(index = addItems.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            holder = (Key) addItems.get(index);
            this.endAnimation(holder);
            addItems.remove(index);
            --index;
        }

        moveBatches = this.pendingRemovals;
        for(index = moveBatches.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            holder = (Key) moveBatches.get(index);
            // Removals and additions both end fully opaque.
            holder.itemView.setAlpha(1f);
            this.endAnimation(holder);
            moveBatches.remove(index);
            --index;
        }

        changeBatch = this.pendingChanges;
        for(index = changeBatch.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            ChangeInfo change = (ChangeInfo) changeBatch.get(index);
            if(((ChangeInfo)change).oldHolder != null) {
                // Both holders of each change are ended. The entries stay in the list until the
                // clear below.
                this.endChangeForView(((ChangeInfo)change), ((ChangeInfo)change).oldHolder);
            }

            if(((ChangeInfo)change).newHolder != null) {
                this.endChangeForView(((ChangeInfo)change), ((ChangeInfo)change).newHolder);
            }
            --index;
        }

        changeBatch.clear();
        // If only the pending lists held work, the batch and view lists are skipped.
        if(!this.isRunning()) {
            return;
        }

        moveBatches = this.moveBatches;
        for(index = moveBatches.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            ArrayList moveBatch = (ArrayList) moveBatches.get(index);
            int inner = moveBatch.size() - 1;
            while(true) {
                if(inner < 0) {
                    break;
                }

                move = (Grid) moveBatch.get(inner);
                view = ((Grid)move).bounds.itemView;
                view.setTranslationY(((float)0));
                view.setTranslationX(((float)0));
                this.endAnimation(((Grid)move).bounds);
                moveBatch.remove(inner);
                // An emptied batch is dropped from its outer list. Only batches after it shift,
                // and those have already been visited.
                if(moveBatch.isEmpty()) {
                    moveBatches.remove(moveBatch);
                }
                --inner;
            }

            --index;
        }

        addItems = this.additionBatches;
        for(index = addItems.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            ArrayList addBatch = (ArrayList) addItems.get(index);
            int addIndex = addBatch.size() - 1;
            while(true) {
                if(addIndex < 0) {
                    break;
                }

                holder = (Key) addBatch.get(addIndex);
                holder.itemView.setAlpha(1f);
                this.endAnimation(holder);
                addBatch.remove(addIndex);
                if(addBatch.isEmpty()) {
                    addItems.remove(addBatch);
                }
                --addIndex;
            }

            --index;
        }

        changeBatch = this.changeBatches;
        for(index = changeBatch.size() - 1; true;) {
            if(index < 0) {
                break;
            }

            ArrayList changelist = (ArrayList) changeBatch.get(index);
            int changeIndex = changelist.size() - 1;
            while(true) {
                if(changeIndex < 0) {
                    break;
                }

                ChangeInfo change = (ChangeInfo) changelist.get(changeIndex);
                if(((ChangeInfo)change).oldHolder != null) {
                    this.endChangeForView(((ChangeInfo)change), ((ChangeInfo)change).oldHolder);
                }

                if(((ChangeInfo)change).newHolder != null) {
                    this.endChangeForView(((ChangeInfo)change), ((ChangeInfo)change).newHolder);
                }

                if(changelist.isEmpty()) {
                    changeBatch.remove(changelist);
                }
                --changeIndex;
            }

            --index;
        }

        // Animations of the views in these four lists are cancelled, and the entries stay in the
        // lists.
        cancelAll(this.fadeInViews);
        cancelAll(this.fadeOutViews);
        cancelAll(this.scaleViews);
        cancelAll(this.rotateViews);

        ArrayList pendingList = this.pendingItems;
        if(pendingList.size() > 0) {
            DuelUtils.requireNull(pendingList.get(0));
            throw null;
        }

        pendingList.clear();
    }

    /**
     * Ends key's part in each change of the list and removes a change once both of its holders are
     * cleared. Walking backward keeps the indices still to visit valid after a removal.
     */
    public final void endChangeBatch(Key key, ArrayList arraylist) {
        int i;
        for(i = arraylist.size() - 1; i >= 0; --i) {
            ChangeInfo change = (ChangeInfo) arraylist.get(i);
            if(this.endChangeForView(change, key)) {
                if(((ChangeInfo)change).oldHolder == null && ((ChangeInfo)change).newHolder == null) {
                    arraylist.remove(change);
                }
            }
        }
    }

    /**
     * Clears whichever holder of change equals key, checking newHolder first, and returns false
     * without touching the view when neither matches. On a match, the view is reset to alpha 1 and
     * translation 0 and endAnimation runs.
     */
    public final boolean endChangeForView(ChangeInfo change, Key key) {
        if(((ChangeInfo)change).newHolder == key) {
            ((ChangeInfo)change).newHolder = null;
        }
        else {
            if(((ChangeInfo)change).oldHolder != key) {
                return false;
            }

            ((ChangeInfo)change).oldHolder = null;
        }

        key.itemView.setAlpha(1f);
        View view = key.itemView;
        view.setTranslationX(((float)0));
        view.setTranslationY(((float)0));
        this.endAnimation(key);
        return true;
    }

    public final void dispatchFinishedIfIdle() {
        // Acts only when isRunning is false.
        if(!this.isRunning()) {
            ArrayList pendingList = this.pendingItems;
            if(pendingList.size() > 0) {
                DuelUtils.requireNull(pendingList.get(0));
                throw null;
            }

            pendingList.clear();
        }
    }

    /**
     * Ends every animation tracked for key rather than scheduling one. Its view animation is
     * cancelled, and it is dropped from every pending, batch and view list, with translation or
     * alpha reset where a move, change, addition or removal held it. The idle check runs last.
     */
    @Override
    public final void animateRemove(Key key) {
        Grid move;
        int index;
        View view = key.itemView;
        view.animate().cancel();
        ArrayList pendingMoves = this.pendingMoves;
        // The loop continues after a match, so every pending move of the same holder is ended.
        for(index = pendingMoves.size() - 1; true; --index) {
            if(index < 0) {
                break;
            }

            if(((Grid)pendingMoves.get(index)).bounds == key) {
                view.setTranslationY(((float)0));
                view.setTranslationX(((float)0));
                this.endAnimation(key);
                pendingMoves.remove(index);
            }
        }

        this.endChangeBatch(key, this.pendingChanges);
        if(this.pendingAdditions.remove(key)) {
            view.setAlpha(1f);
            this.endAnimation(key);
        }

        if(this.pendingRemovals.remove(key)) {
            view.setAlpha(1f);
            this.endAnimation(key);
        }

        ArrayList changeBatches = this.changeBatches;
        for(index = changeBatches.size() - 1; true; --index) {
            if(index < 0) {
                break;
            }

            ArrayList changeItems = (ArrayList) changeBatches.get(index);
            this.endChangeBatch(key, changeItems);
            // A change batch emptied by this removal is dropped.
            if(changeItems.isEmpty()) {
                changeBatches.remove(index);
            }
        }

        ArrayList moveBatches = this.moveBatches;
        for(index = moveBatches.size() - 1; true; --index) {
            if(index < 0) {
                break;
            }

            ArrayList moveItems = (ArrayList) moveBatches.get(index);
            int inner = moveItems.size() - 1;
            while(true) {
                if(inner < 0) {
                    break;
                }

                move = (Grid) moveItems.get(inner);
                if(move.bounds == key) {
                    view.setTranslationY(((float) 0));
                    view.setTranslationX(((float) 0));
                    this.endAnimation(key);
                    moveItems.remove(inner);
                    if(moveItems.isEmpty()) {
                        moveBatches.remove(index);
                    }
                    // Only the first move for key in each batch is ended before going on to the
                    // next batch.
                    break;
                }
                --inner;
            }
        }


        ArrayList additionBatches = this.additionBatches;
        for(index = additionBatches.size() - 1; true; --index) {
            if(index < 0) {
                break;
            }

            ArrayList addItems = (ArrayList) additionBatches.get(index);
            if(addItems.remove(key)) {
                view.setAlpha(1f);
                this.endAnimation(key);
                if(addItems.isEmpty()) {
                    additionBatches.remove(index);
                }
            }
        }

        // These view lists only lose the holder, and its view is not reset here.
        this.fadeInViews.remove(key);
        this.scaleViews.remove(key);
        this.rotateViews.remove(key);
        this.fadeOutViews.remove(key);
        this.dispatchFinishedIfIdle();
    }
}
