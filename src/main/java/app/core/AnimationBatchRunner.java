/*
 * Runs one queued batch of item-view animations for a ViewItemAnimator, with opType choosing the
 * kind. 0 animates moved views back to zero translation, 1 cross-animates the old and new holders
 * of a change, and any other value fades added views in. Before each animation starts, its holder
 * is recorded in one of the animator's tracking lists, and a listener object built with the
 * animator and that view is attached. After every animation in the batch has started, the batch
 * list is cleared and removed from the animator's matching batch list, so running it again finds
 * an empty list and starts nothing.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationBatchRunner implements Runnable {
    /**
     * Selects the branch in run: 0 for moves, 1 for changes, any other value for additions.
     */
    public final int opType;
    public final ViewItemAnimator animator;
    /**
     * The batch being run; its elements are Grid, ChangeInfo or Key objects depending on opType,
     * and run empties it.
     */
    public final ArrayList pending;

    public AnimationBatchRunner(ViewItemAnimator viewItemAnimator, ArrayList arrayList, int i) {
        this.opType = i;
        this.animator = viewItemAnimator;
        this.pending = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int i2 = 1;
        final int i3 = 0;
        int i4 = this.opType;
        ViewItemAnimator viewItemAnimator = this.animator;
        final ArrayList arrayList = this.pending;
        switch (i4) {
            case 0:
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Grid grid = (Grid) it.next();
                    Key key = grid.bounds;
                    viewItemAnimator.getClass();
                    final View view = key.itemView;
                    // A nonzero difference means the view is offset on that axis, and only those
                    // axes get a translation-to-zero target, so an axis that did not move is left
                    // alone; for example endIndex 120 and columnCount 100 give 20 and animate
                    // translationX back to 0.
                    int i5 = grid.endIndex - grid.columnCount;
                    final int i6 = grid.startIndex - grid.rowCount;
                    if (i5 != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (i6 != 0) {
                        view.animate().translationY(0.0f);
                    }
                    final ViewPropertyAnimator animate = view.animate();
                    // The holder is registered in fadeOutViews before start, and the listener is
                    // given both offsets, the view and this same ViewPropertyAnimator.
                    viewItemAnimator.fadeOutViews.add(key);
                    final int i7 = i5;
                    final Key key2 = key;
                    animate.setDuration(viewItemAnimator.removeDuration).setListener(new MoveAnimationListener(viewItemAnimator, key2, i7, view, i6, animate)).start();
                }
                // Clearing the list and then dropping it from moveBatches marks this batch as
                // consumed.
                arrayList.clear();
                viewItemAnimator.moveBatches.remove(arrayList);
                return;
            case 1:
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ChangeInfo changeInfo = (ChangeInfo) it2.next();
                    viewItemAnimator.getClass();
                    final Key key3 = changeInfo.oldHolder;
                    // Either holder of a change may be null, and each half below is guarded
                    // separately, so a change with only one side animates just that side.
                    final View view2 = key3 == null ? null : key3.itemView;
                    final Key key4 = changeInfo.newHolder;
                    final View view3 = key4 != null ? key4.itemView : null;
                    ArrayList arrayList2 = viewItemAnimator.rotateViews;
                    long j = viewItemAnimator.moveDuration;
                    if (view2 != null) {
                        ViewPropertyAnimator duration = view2.animate().setDuration(j);
                        arrayList2.add(changeInfo.oldHolder);
                        // The old view slides the full distance from its old to its new position
                        // while fading to alpha 0; for example fromX 10 and toX 40 give
                        // translationX 30. The final listener argument, 0 here and 1 for the new
                        // view, tells the two listeners apart.
                        duration.translationX(changeInfo.toX - changeInfo.fromX);
                        duration.translationY(changeInfo.toY - changeInfo.fromY);
                        duration.alpha(0.0f).setListener(new ChangeAnimatorListener(viewItemAnimator, changeInfo, duration, view2, i3)).start();
                    }
                    if (view3 != null) {
                        ViewPropertyAnimator animate2 = view3.animate();
                        arrayList2.add(changeInfo.newHolder);
                        // The new view is animated from wherever its translation currently is to
                        // translation 0 and alpha 1 over the same moveDuration, so the two views
                        // cross-fade together.
                        animate2.translationX(0.0f).translationY(0.0f).setDuration(j).alpha(1.0f).setListener(new ChangeAnimatorListener(viewItemAnimator, changeInfo, animate2, view3, i2)).start();
                    }
                }
                arrayList.clear();
                viewItemAnimator.changeBatches.remove(arrayList);
                return;
            default:
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    final Key key5 = (Key) it3.next();
                    viewItemAnimator.getClass();
                    final View view4 = key5.itemView;
                    final ViewPropertyAnimator animate3 = view4.animate();
                    viewItemAnimator.scaleViews.add(key5);
                    // Additions fade to alpha 1 over changeDuration, and their holders are tracked
                    // in scaleViews until the listener handles the end.
                    animate3.alpha(1.0f).setDuration(viewItemAnimator.changeDuration).setListener(new FadeAnimatorListener(viewItemAnimator, key5, view4, animate3)).start();
                }
                arrayList.clear();
                viewItemAnimator.additionBatches.remove(arrayList);
                return;
        }
    }
}
