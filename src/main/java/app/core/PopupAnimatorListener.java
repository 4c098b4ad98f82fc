/*
 * Listens to the owner's animations and acts only when one ends. If the owner's edit text still
 * has its dropdown open at that point, showDropDown is called again so the list is shown once more
 * after the animation; start, repeat and cancel do nothing.
 */
package app.core;

import android.animation.Animator;

public final class PopupAnimatorListener implements Animator.AnimatorListener {
    public final AndroidInput owner;

    public PopupAnimatorListener(AndroidInput owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        AndroidInput handler = this.owner;
        // Only an already open dropdown is shown again; a closed one stays closed.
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
