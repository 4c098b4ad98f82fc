package app.core;

import android.animation.Animator;

/**
 * Only the end event acts.
 */
public final class PopupAnimatorListener implements Animator.AnimatorListener {
    public final Session2 owner;

    public PopupAnimatorListener(Session2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Session2 handler = this.owner;
        // The dropdown is re-shown only if it is already showing.
        if (handler.getEditText().isPopupShowing()) {
            handler.getEditText().showDropDown();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
