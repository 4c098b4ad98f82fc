/*
 * Animation listener that, when the animation ends, posts a TaskRunner9 built with code 7 and this
 * listener onto the container view. The follow-up therefore runs later from the view's message
 * queue rather than inside the callback. The start and end callbacks only check whether
 * FragmentManager verbose logging is on, and the repeat callback does nothing. The view,
 * container, transition info and fragment are kept for that task.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.Objects;

public final class FragmentAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
        TaskRunner9 runner = new TaskRunner9(7, this);
        container.post(runner);
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(fragment);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(fragment);
        }
    }
    public final ViewGroup container;
    public final AssetRequest fragment;
    public final View view;
    public final FragmentAnimationLoader transitionInfo;
    public FragmentAnimationListener(View view, ViewGroup container, FragmentAnimationLoader transitionInfo, AssetRequest fragment2) {
        this.fragment = fragment2;
        this.container = container;
        this.view = view;
        this.transitionInfo = transitionInfo;
    }
}
