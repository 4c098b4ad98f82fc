/*
 * Android animator listener that keeps a ViewMetrics reference and overrides no callbacks.
 */
package app.core;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewMetrics mViewBounds;

    public ViewBoundsAnimatorListener(ViewMetrics bounds) {
        mViewBounds = bounds;
    }

}
