package app.core;

import android.transition.Transition;

/**
 * Runs a step once a fragment's transition has ended (the fragment's transition is then done).
 */
public final class TransitionEndRunner implements Transition.TransitionListener {
    public final Runnable onEnd;

    public TransitionEndRunner(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        onEnd.run();
    }

    @Override
    public void onTransitionStart(Transition transition) {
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
