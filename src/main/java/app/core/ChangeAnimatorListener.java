package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one half of an item change animation: which 0 is the old holder's view sliding and fading
 * out, 1 the new holder's view coming in. At the end the view is put back to rest and its holder
 * finishes.
 */
public final class ChangeAnimatorListener extends AnimatorListenerAdapter {
    public final ViewItemAnimator owner;
    public final ChangeInfo change;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final int which;

    public ChangeAnimatorListener(ViewItemAnimator owner, ChangeInfo change, ViewPropertyAnimator animator, View view, int which) {
        this.owner = owner;
        this.change = change;
        this.animator = animator;
        this.view = view;
        this.which = which;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animator.setListener(null);
        this.view.setAlpha(1.0f);
        this.view.setTranslationX(0.0f);
        this.view.setTranslationY(0.0f);
        Key holder = this.which == 0 ? this.change.oldHolder : this.change.newHolder;
        this.owner.endAnimation(holder);
        this.owner.rotateViews.remove(holder);
        this.owner.dispatchFinishedIfIdle();
    }
}
