/*
 * On each frame of a window insets animation, advances the owner's animator and builds insets that
 * blend the start and end states for the changed types. It then dispatches those insets to the
 * target view, with the owner as the only running animation.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class PathMorphListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationBackend owner;
    public final WindowInsetHolder startState;
    public final WindowInsetHolder endState;
    public final int changedMask;
    public final View targetView;

    public PathMorphListener(final AnimationBackend owner, final WindowInsetHolder startState, final WindowInsetHolder endState, final int changedMask, final View targetView) {
        this.owner = owner;
        this.startState = startState;
        this.endState = endState;
        this.changedMask = changedMask;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float animatedFraction = valueAnimator.getAnimatedFraction();
        // The animator's interpolated progress, not the raw fraction, drives the blend.
        this.owner.animator.setProgress(animatedFraction);
        final float interpolatedProgress = this.owner.animator.getInterpolatedProgress();
        final PathInterpolator interpolator = InsetsAnimationUtil.OVERSHOOT_INTERPOLATOR;
        final WindowInsetsBuilderImpl listener;
        // The builder class is chosen by SDK level (34, 30, 29 or older), and each is seeded from
        // the start state.
        if (Build.VERSION.SDK_INT >= 34) {
            listener = new WindowInsetsBuilder34(this.startState);
        }
        else if (Build.VERSION.SDK_INT >= 30) {
            listener = new ChannelWriter(this.startState);
        }
        else if (Build.VERSION.SDK_INT >= 29) {
            listener = new WindowInsetsBuilder(this.startState);
        }
        else {
            listener = new WindowInsetsBuilderBase(this.startState);
        }
        // i walks the ten single-bit type masks 1, 2, 4 and so on up to 512. Types outside
        // changedMask keep their start insets.
        for (int i = 1; i <= 512; i <<= 1) {
            InsetsBox e;
            if ((this.changedMask & i) == 0x0) {
                e = this.startState.impl.getInsetsForType(i);
            }
            else {
                final InsetsBox fromInsets = this.startState.impl.getInsetsForType(i);
                final InsetsBox toInsets = this.endState.impl.getInsetsForType(i);
                // Each side shifts by the start-minus-end difference times 1 − progress, rounded
                // by adding 0.5 and truncating. For example, top going from 100 to 40 at progress
                // 0.25 gives 60 × 0.75 = 45.
                final float n = 1.0f - interpolatedProgress;
                e = WindowInsetHolder.subtractInsets(fromInsets, (int)((fromInsets.left - toInsets.left) * n + 0.5), (int)((fromInsets.top - toInsets.top) * n + 0.5), (int)((fromInsets.right - toInsets.right) * n + 0.5), (int)((fromInsets.bottom - toInsets.bottom) * n + 0.5));
            }
            listener.setListenerForMask(i, e);
        }
        // The builder's holder is read only after all ten types are set.
        final WindowInsetHolder insetsHolder = listener.getInsetsHolder();
        final List singletonList = Collections.singletonList(this.owner);
        InsetsAnimationUtil.dispatchProgress(this.targetView, insetsHolder, singletonList);
    }
}
