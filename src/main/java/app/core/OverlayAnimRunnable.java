/*
 * Animates an action bar's top view vertically. Index 0 slides it back to translation 0, and any
 * other index moves it up by its full height.
 */
package app.core;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimRunnable implements Runnable {
    public final int index;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimRunnable(ActionBarOverlayLayout parent, int index) {
        this.index = index;
        this.layout = parent;
    }

    @Override
    public final void run() {
        int i = this.index;
        ActionBarOverlayLayout parent = this.layout;
        switch (i) {
            case 0:
                // show action bar
                parent.haltActionBarHideOffsetAnimations();
                parent.mCurrentActionBarTopAnimator = parent.mActionBarTop.animate().translationY(0.0f).setListener(parent.mTopAnimatorListener);
                return;
            default:
                // hide action bar
                parent.haltActionBarHideOffsetAnimations();
                // For a bar 56 pixels high this targets a translation of -56, just above its
                // laid-out position.
                parent.mCurrentActionBarTopAnimator = parent.mActionBarTop.animate().translationY(-parent.mActionBarTop.getHeight()).setListener(parent.mTopAnimatorListener);
                return;
        }
    }
}
