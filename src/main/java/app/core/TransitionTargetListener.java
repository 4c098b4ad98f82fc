/*
 * A transition listener that, when the transition starts, asks its TransitionImpl to replace
 * targets for each non-null target object, using that object's view list. The constructor fills
 * only the enter and shared pairs and leaves the exit pair null. The listener removes itself when
 * the transition ends, and cancel, pause and resume do nothing.
 */
package app.core;

import android.transition.Transition;

import java.util.ArrayList;

public final class TransitionTargetListener implements Transition.TransitionListener {
    public final TransitionImpl owner;
    public final Object enterTarget;
    public final ArrayList enterViews;
    public final Object exitTarget;
    public final ArrayList exitViews;
    public final Object sharedTarget;
    public final ArrayList sharedViews;

    public TransitionTargetListener(TransitionImpl impl, Object enterTarget, ArrayList enterViews, Object sharedTarget, ArrayList sharedViews) {
        this.owner = impl;
        this.enterTarget = enterTarget;
        this.enterViews = enterViews;
        this.exitTarget = null;
        this.exitViews = null;
        this.sharedTarget = sharedTarget;
        this.sharedViews = sharedViews;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Removing itself at the end stops the start handling from running again if the same
        // Transition is reused.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Object obj = this.enterTarget;
        if (obj != null) {
            // Each replacement passes null as the third argument to replaceTargets2.
            this.owner.replaceTargets2(obj, this.enterViews, null);
        }
        Object obj2 = this.exitTarget;
        if (obj2 != null) {
            this.owner.replaceTargets2(obj2, this.exitViews, null);
        }
        Object obj3 = this.sharedTarget;
        if (obj3 != null) {
            this.owner.replaceTargets2(obj3, this.sharedViews, null);
        }
    }
}
