package app.core;

import android.transition.Transition;

import java.util.ArrayList;

/**
 * When a fragment transition starts, takes the views its enter and exit transitions were given
 * only for the start off them again, so they animate just the fragments' own views.
 */
public final class TargetReplacingListener implements Transition.TransitionListener {
    public final TransitionImpl impl;
    public final Object enterTransition;
    public final ArrayList enteringViews;
    public final Object exitTransition;
    public final ArrayList exitingViews;

    public TargetReplacingListener(TransitionImpl impl, Object enterTransition, ArrayList enteringViews,
            Object exitTransition, ArrayList exitingViews) {
        this.impl = impl;
        this.enterTransition = enterTransition;
        this.enteringViews = enteringViews;
        this.exitTransition = exitTransition;
        this.exitingViews = exitingViews;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        if (enterTransition != null) {
            impl.replaceTargets2(enterTransition, enteringViews, null);
        }
        if (exitTransition != null) {
            impl.replaceTargets2(exitTransition, exitingViews, null);
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
