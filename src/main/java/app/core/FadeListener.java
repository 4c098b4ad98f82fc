/*
 * Ends a FastScrollDecoration fade. When the animation finishes at value 0 the owner returns to
 * state 0; otherwise it is set to 2 and its RecyclerView is redrawn.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeListener extends AnimatorListenerAdapter {
    public final FastScrollDecoration owner;
    public boolean cancelled = false;

    public FadeListener(FastScrollDecoration owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android also calls onAnimationEnd after a cancel; this flag makes that one end a no-op,
        // and it is reset there.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            this.cancelled = false;
        } else {
            FastScrollDecoration owner = this.owner;
            if ((Float) owner.animator.getAnimatedValue() == 0.0F) {
                owner.animationState = 0;
                owner.setState(0);
            } else {
                owner.animationState = 2;
                owner.recyclerView.invalidate();
            }

        }
    }
}
