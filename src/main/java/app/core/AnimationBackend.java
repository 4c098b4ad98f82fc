/*
 * Chooses the animation implementation by platform level. From API 30 it wraps a helper-built
 * insets animation, and below that it uses InsetsAnimationUtil. Either way the result is exposed
 * as the Tween field animator.
 */
package app.core;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationBackend {
    public Tween animator;

    public AnimationBackend(final int translationMask, final Interpolator interpolator, final long duration) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.animator = new InsetsAnimationWrapper(InsetsApi30Helper.createInsetsAnimation(translationMask, interpolator, duration));
        } else {
            this.animator = new InsetsAnimationUtil(translationMask, interpolator, duration);
        }
    }
}
