package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener with two kinds: kind 0 forwards start, end and cancel to a
 * {@link StateListener}; other kinds finish the backend's progress and reset the
 * view when the animation ends.
 */
public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    public final int kind;

    /** Kind 0: the {@link StateListener}; other kinds: the {@link AnimationBackend}. */
    public final Object target;

    public final Object source;
    /** The view reset when the animation ends. */
    public final Object animation;

    /**
     * The parameter order (source, target, animation, kind) differs from the field order. No
     * callback reads source.
     */
    public AnimatorCallbacks(Object source, Object target, Object animation, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator a) {
        // Kind 0 reports a cancel to the listener as onComplete. Other kinds do nothing.
        switch (this.kind) {
            case 0: // captured listener
                StateListener animationListener = (StateListener) this.target;
                animationListener.onComplete();
                break;
            default:
                super.onAnimationCancel(a);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator a) {
        switch (this.kind) {
            case 0: // captured listener
                StateListener animationListener = (StateListener) this.target;
                animationListener.onStart();
                break;
            default:
                // target must be an AnimationBackend and animation a View, or these casts throw.
                // Progress is set to 1.0f before the view's translation is reset.
                AnimationBackend animationBackend = (AnimationBackend) this.target;
                animationBackend.animator.setProgress(1.0f);
                InsetsAnimationUtil.resetTranslation((View) this.animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator a) {
        switch (this.kind) {
            case 0: // captured listener
                StateListener animationListener = (StateListener) this.target;
                animationListener.onStop();
                break;
            default:
                super.onAnimationStart(a);
                break;
        }
    }
}
