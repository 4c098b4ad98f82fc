/*
 * Keeps an owner's set of running animators in step with one animator map: a started animator is
 * added to the owner's runningAnimators, and an ended one is removed from both that set and the
 * map.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorTracker extends AnimatorListenerAdapter {
    public final Object owner;
    public final Object animators;

    public AnimatorTracker(Object owner, ArrayMap2 animators) {
    	this.owner = owner;
        this.animators = animators;
    }

    /**
     * Both Object fields are cast on every call, so the owner must be an ActionVisitor and the map
     * an ArrayMap2.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        ((ArrayMap2)this.animators).remove(animation);
        ((ActionVisitor)this.owner).runningAnimators.remove(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ((ActionVisitor)this.owner).runningAnimators.add(animation);
    }
}
