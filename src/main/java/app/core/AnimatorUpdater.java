/*
 * Applies each frame's Float value to an end icon view, with mode choosing the property. Mode 0
 * sets both scales, mode 1 sets alpha on a clear-text delegate, and any other mode sets alpha on a
 * FadeView.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final EndIconDelegate target;

    public AnimatorUpdater(EndIconDelegate target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int updateMode = this.mode;
        EndIconDelegate target = this.target;
        // The target must be of the class its mode expects, and the animated value must be a
        // Float. Otherwise a cast throws ClassCastException.
        switch (updateMode) {
            case 0:
                ClearTextEndIconDelegate ctEndIcon = (ClearTextEndIconDelegate) target;
                ctEndIcon.getClass();
                float scaleValue = (Float) animation.getAnimatedValue();
                View iconView = ctEndIcon.endIconView;
                // X and Y get the same value, so the icon scales evenly.
                iconView.setScaleX(scaleValue);
                iconView.setScaleY(scaleValue);
                break;
            case 1:
                ClearTextEndIconDelegate ctEndIcon2 = (ClearTextEndIconDelegate) target;
                ctEndIcon2.getClass();
                float alphaValue = (Float) animation.getAnimatedValue();
                ctEndIcon2.endIconView.setAlpha(alphaValue);
                break;
            default:
                FadeView errorAnimator = (FadeView) target;
                errorAnimator.getClass();
                float progress = (Float) animation.getAnimatedValue();
                errorAnimator.endIconView.setAlpha(progress);
                break;
        }
    }
}
