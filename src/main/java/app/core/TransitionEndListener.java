/*
 * Finishes a fragment view transition when its animator ends. It ends the parent's view
 * transition, applies the fragment's final visibility when removeView is set, and detaches the
 * animation loader.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup parentGroup;
    public final View transitionView;
    public final boolean removeView;
    public final AssetRequest fragment;
    public final FragmentAnimationLoader callback;
    public TransitionEndListener(final ViewGroup parentGroup, final View transitionView, final boolean removeView, final AssetRequest fragment, final FragmentAnimationLoader callback) {
        this.parentGroup = parentGroup;
        this.transitionView = transitionView;
        this.removeView = removeView;
        this.fragment = fragment;
        this.callback = callback;
    }
    @Override
    public final void onAnimationEnd(final Animator animator) {
        // The parent's view transition is ended first, before the visibility change.
        this.parentGroup.endViewTransition(this.transitionView);
        if (this.removeView) {
            ViewUtils3.applyVisibility(this.fragment.finalState, this.transitionView);
        }
        // The effect is detached on every end, whichever branch was taken.
        this.callback.detach();
        // Level 2 is Log.VERBOSE for the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(this.fragment);
        }
    }
}
