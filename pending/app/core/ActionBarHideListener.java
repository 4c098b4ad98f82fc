package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Kind 0 finishes a hide animation; any other kind only clears the animator and relayouts.
 */
public final class ActionBarHideListener extends CallbackBase {
    public final int kind;
    public final ActionBarHost host;

    public ActionBarHideListener(ActionBarHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void end() {
        ActionBarHost actionBarHost = this.host;
        switch (this.kind) {
            default: {
                actionBarHost.animator = null;
                actionBarHost.container.requestLayout();
                return;
            }
            case 0: {
                // Translation is reset only when content animations are on and a content view
                // exists.
                if (actionBarHost.contentAnimations) {
                    View contentView = actionBarHost.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        actionBarHost.container.setTranslationY(0.0F);
                    }
                }
                // 8 is View.GONE.
                actionBarHost.container.setVisibility(8);
                actionBarHost.container.setTransitioning(false);
                actionBarHost.animator = null;
                ActionModeCallback actionModeCallback = actionBarHost.actionModeCallback;
                // The callback finishes once, and clearing it with the mode stops a repeated end
                // from finishing it again.
                if (actionModeCallback != null) {
                    actionModeCallback.onDestroyActionMode(actionBarHost.actionMode);
                    actionBarHost.actionMode = null;
                    actionBarHost.actionModeCallback = null;
                }
                ActionBarOverlayLayout overlayLayout = actionBarHost.overlayLayout;
                if (overlayLayout != null) {
                    // Insets are requested again after the bar is gone.
                    InsetsHelper.requestInsets(overlayLayout);
                }
                return;
            }
        }
    }
}
