package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import app.core.AnimatorCallbackAdapter;

/**
 * The decor layout that holds the action bar over the content: it slides the bar away and back
 * (for hide-on-content-scroll) with one animation at a time.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    /** The bar at the top that slides. */
    public View mActionBarTop;
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    public final AnimatorCallbackAdapter mTopAnimatorListener = new AnimatorCallbackAdapter(0, this);
    /** Set while the running slide comes from a fling. */
    public boolean mAnimatingForFling;
    public boolean mHideOnContentScroll;

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the running slide, leaving the bar where it is. */
    public void haltActionBarHideOffsetAnimations() {
        ViewPropertyAnimator animator = mCurrentActionBarTopAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /** With it off the bar is brought back to its place. */
    public void setHideOnContentScrollEnabled(boolean enabled) {
        if (enabled != mHideOnContentScroll) {
            mHideOnContentScroll = enabled;
            if (!enabled) {
                haltActionBarHideOffsetAnimations();
                if (mActionBarTop != null) {
                    mActionBarTop.setTranslationY(0.0f);
                }
            }
        }
    }
}
