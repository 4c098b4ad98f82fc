/*
 * Runnable that, when run, first aligns the view's translation with the stored transition through
 * InsetsAnimationUtil.syncTranslation and only then starts the animator, so the animator starts
 * after the translation has been synced.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorStarter implements Runnable {
    public final View view;
    public final FileStore transition;
    public final ValueAnimator animator;

    @Override
    public final void run() {
        InsetsAnimationUtil.syncTranslation(this.view, this.transition);
        this.animator.start();
    }

    public AnimatorStarter(View view, AnimationBackend animationBackend, FileStore layoutTransition, ValueAnimator valueAnimator) {
        this.view = view;
        this.transition = layoutTransition;
        this.animator = valueAnimator;
    }
}
