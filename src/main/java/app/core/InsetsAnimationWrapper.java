/*
 * Presents a platform WindowInsetsAnimation as a Tween: the superclass gets 0, null and 0L, and
 * every override reads or writes the wrapped animation instead.
 */
package app.core;

import android.view.WindowInsetsAnimation;

// Thin adapter over Android's WindowInsetsAnimation.
public final class InsetsAnimationWrapper extends Tween
{
    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation animation)
    {
        super(0, null, 0L);
        this.animation = animation;
    }

    @Override
    public int getKind()
    {
        // The kind is the inset type mask, a bit set rather than one value.
        return animation.getTypeMask();
    }

    @Override
    public long getDuration()
    {
        return animation.getDurationMillis();
    }

    @Override
    public float getInterpolatedProgress()
    {
        return animation.getInterpolatedFraction();
    }

    @Override
    public void setProgress(float progress)
    {
        animation.setFraction(progress);
    }
}
