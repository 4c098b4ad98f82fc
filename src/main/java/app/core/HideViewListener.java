package app.core;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

/**
 * When an exiting fragment's transition ends, hides the fragment's view and shows again the
 * views that were kept visible for the transition.
 */
public final class HideViewListener implements Transition.TransitionListener {
    public final View fragmentView;
    public final ArrayList exitingViews;

    public HideViewListener(View fragmentView, ArrayList exitingViews) {
        this.fragmentView = fragmentView;
        this.exitingViews = exitingViews;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        fragmentView.setVisibility(View.GONE);
        for (Object view : exitingViews) {
            ((View) view).setVisibility(View.VISIBLE);
        }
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
