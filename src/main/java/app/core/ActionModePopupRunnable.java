/*
 * Works through the host's shared fields, so its steps must run in order: it shows the popup,
 * stops any animator the host still holds, and then either starts a new fade or sets the bar
 * straight to its final state.
 */
package app.core;

import android.view.Gravity;

/**
 * Shows the action mode popup at the top of the window, fading the mode bar in when animations
 * are on.
 */
public final class ActionModePopupRunnable implements Runnable {

    public final AppCompatWindowDelegate host;
    public final int kind;

    public ActionModePopupRunnable(AppCompatWindowDelegate host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AppCompatWindowDelegate host = this.host;
        host.actionModePopup.showAtLocation(host.actionBarContextView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // Cancelling first keeps an earlier fade from fighting the alpha set below.
        if (host.animator != null) {
            host.animator.cancelAnimation();
        }
        // A fade needs the decor view laid out.
        if (host.animationEnabled && host.decorView != null && host.decorView.isLaidOut()) {
            host.actionBarContextView.setAlpha(0.0f);
            ViewAnimatorHolder fadeIn = ViewHelper.getViewPropertyStore(host.actionBarContextView);
            fadeIn.setAnimationAlpha(1.0f);
            // Kept on the host so the next run can cancel this fade.
            host.animator = fadeIn;
            fadeIn.setAnimationListener(new TransitionAction(0, this));
        } else {
            host.actionBarContextView.setAlpha(1.0f);
            host.actionBarContextView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
