/*
 * Listens to a ViewPropertyAnimator running on one item view and does the owner's bookkeeping when
 * it stops. The constructor used picks the behavior through `mode`. In mode 0, the end of the
 * animation resets alpha to 1 and drops the holder from the owner's `fadeInViews`. In mode 1, a
 * cancel resets alpha, and the end drops the holder from `scaleViews`. Both end paths detach the
 * listener, call `endAnimation`, and then call `dispatchFinishedIfIdle` last.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final ViewItemAnimator owner;
    public final Key holder;
    public final ViewPropertyAnimator animator;
    public final View view;
    /**
     * Set only by which constructor runs: 1 when the view argument comes before the animator, 0
     * when the animator comes first.
     */
    public final int mode;

    public FadeAnimatorListener(ViewItemAnimator owner, Key holder, View view, ViewPropertyAnimator animator) {
        this.mode = 1;
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    public FadeAnimatorListener(ViewItemAnimator owner, Key holder, ViewPropertyAnimator animator, View view) {
        this.mode = 0;
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                // Mode 0 adds nothing on cancel, because `onAnimationEnd` still follows and
                // restores alpha there.
                super.onAnimationCancel(animation);
                break;
            case 1:
                // Mode 1 never touches alpha on end, so this cancel path is where a stopped view
                // gets full opacity back.
                this.view.setAlpha(1.0f);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                // Clearing the listener first means later animations on the same view's
                // ViewPropertyAnimator no longer call back into this object.
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                this.owner.endAnimation(this.holder);
                this.owner.fadeInViews.remove(this.holder);
                // Runs after the holder is removed from the owner's list.
                this.owner.dispatchFinishedIfIdle();
                return;
            case 1:
                this.animator.setListener(null);
                this.owner.endAnimation(this.holder);
                this.owner.scaleViews.remove(this.holder);
                this.owner.dispatchFinishedIfIdle();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
