/*
 * Converts an animator's float progress into an alpha for the fast-scroll thumb and track. It then
 * invalidates the RecyclerView so both bars are redrawn faded.
 */
package app.core;

import android.animation.ValueAnimator;

public final class AlphaAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScrollDecoration owner;

    public AlphaAnimListener(FastScrollDecoration owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // The animated value must be a Float. A value of 0.5 scales to 127.5, and the cast
        // truncates it to alpha 127.
        int alpha = (int) (value * 255.0f);
        FastScrollDecoration inst = this.owner;
        inst.verticalThumb.setAlpha(alpha);
        inst.verticalTrack.setAlpha(alpha);
        inst.recyclerView.invalidate();
    }
}
