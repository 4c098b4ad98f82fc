/*
 * On every animator update it invalidates the parent view of the contentView held by the wrapper's
 * target, cast to ActionBarController, so that parent is redrawn.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateOnUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final CompatWrapper owner;

    public InvalidateOnUpdate(CompatWrapper compatWrapper, View view) {
        this.owner = compatWrapper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((ActionBarController) this.owner.target).contentView.getParent()).invalidate();
    }
}
