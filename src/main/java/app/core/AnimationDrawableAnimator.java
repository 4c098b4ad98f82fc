/*
 * Plays an AnimationDrawable's frames through an ObjectAnimator that steps the drawable's
 * "currentIndex" property from the first frame to the last, or from the last to the first. The
 * constructor copies each frame's duration, in playback order, into a StepInterpolator and sets
 * the animator's length to their sum, so each frame keeps its own time on screen. start, reverse
 * and cancel pass straight to that animator.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class AnimationDrawableAnimator extends Clock2 {
    public final boolean autoReverse;

    public final ObjectAnimator animator;

    public AnimationDrawableAnimator(AnimationDrawable drawable, boolean reversed, boolean autoReverse) {
        int frameCount = drawable.getNumberOfFrames();
        int index = 0;
        int fromFrame = reversed ? frameCount - 1 : 0;
        int toFrame = reversed ? 0 : frameCount - 1;
        StepInterpolator interpolator = new StepInterpolator();
        frameCount = drawable.getNumberOfFrames();
        interpolator.stepCount = frameCount;
        if (interpolator.steps == null || interpolator.steps.length < frameCount) {
            interpolator.steps = new int[frameCount];
        }

        int[] steps = interpolator.steps;
        int total = 0;

        // Frame durations are stored in playback order
        while (index < frameCount) {
            // When reversed, slot 0 takes the last frame's duration: with 3 frames, index 0 reads
            // frame 2, index 1 reads frame 1 and index 2 reads frame 0.
            steps[index] = drawable.getDuration(reversed ? frameCount - index - 1 : index);
            total += steps[index];
            index++;
        }

        interpolator.totalDuration = total;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{fromFrame, toFrame});
        // Starting this animator cancels any other running ObjectAnimator on the same drawable and
        // property.
        objectAnimator.setAutoCancel(true);
        objectAnimator.setDuration(interpolator.totalDuration);
        objectAnimator.setInterpolator(interpolator);
        this.autoReverse = autoReverse;
        this.animator = objectAnimator;
    }

    @Override
    public final void cancel() {
        this.animator.cancel();
    }

    @Override
    public final boolean isAutoReverse() {
        return this.autoReverse;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }
}
