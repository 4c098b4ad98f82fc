package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.pokejia.client.R;

import java.util.List;

/**
 * Window insets animations before API 30, where the platform does not run them: the animation
 * itself (a Tween driven by a ValueAnimator) and the steps that hand it to every view of a tree
 * that registered a callback (a TranslationBinder, found through the view's WindowInsetsAnimator
 * tag). A callback keeps its view where it was while the keyboard moves: prepare records the
 * view's place, start moves it back there with a translation, progress eases that translation to
 * 0 and end clears it.
 */
public final class InsetsAnimationUtil extends Tween {

    /** Showing the keyboard: a slight overshoot. */
    public static final PathInterpolator OVERSHOOT_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    /** Hiding the keyboard: fast out, linear in. */
    public static final Interpolator ANIMATION_HELPER = new OvershootCurve();
    /** Showing the system bars. */
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    /** Hiding the system bars. */
    public static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);

    public InsetsAnimationUtil(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }

    /** The callback a view registered for insets animations, or null. */
    public static TranslationBinder getAnimationCallback(View view) {
        Object listener = view.getTag(R.id.tag_window_insets_animation_callback);
        return listener instanceof WindowInsetsAnimator ? ((WindowInsetsAnimator) listener).callback : null;
    }

    /**
     * Passes the insets on to the view itself, unless an insets listener of its own (kept in a
     * tag) already had them.
     */
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return insets;
        }
        return view.onApplyWindowInsets(insets);
    }

    /** Prepare: each callback records the insets being animated to and its view's place. */
    public static void dispatchAnimationStart(View view, WindowInsetHolder insets, boolean stopDispatch) {
        TranslationBinder callback = getAnimationCallback(view);
        if (callback != null) {
            callback.source = insets;
            if (!stopDispatch) {
                View target = (View) callback.view;
                target.getLocationOnScreen(callback.location);
                callback.position = callback.location[1];
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchAnimationStart(group.getChildAt(i), insets, stopDispatch);
            }
        }
    }

    /**
     * Start: the layout already shows the end state, so each callback's view is moved back to
     * where it was by the difference, which progress then eases away.
     */
    public static void syncTranslation(View view, FileStore bounds) {
        TranslationBinder callback = getAnimationCallback(view);
        if (callback != null) {
            View target = (View) callback.view;
            target.getLocationOnScreen(callback.location);
            callback.offset = callback.position - callback.location[1];
            target.setTranslationY(callback.offset);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                syncTranslation(group.getChildAt(i), bounds);
            }
        }
    }

    /** Progress: each callback follows the running animations. */
    public static void dispatchProgress(View view, WindowInsetHolder insets, List running) {
        TranslationBinder callback = getAnimationCallback(view);
        if (callback != null) {
            callback.applyTranslation(insets, running);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchProgress(group.getChildAt(i), insets, running);
            }
        }
    }

    /** End: each callback's view goes back to no translation. */
    public static void resetTranslation(View view) {
        TranslationBinder callback = getAnimationCallback(view);
        if (callback != null) {
            ((View) callback.view).setTranslationY(0f);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                resetTranslation(group.getChildAt(i));
            }
        }
    }
}
