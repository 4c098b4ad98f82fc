/*
 * Finishes an ActionBarController animation, with kind choosing the path. Kind 0 completes a hide:
 * it resets content offsets, takes the bar container out of layout, ends its transition and
 * destroys any deferred action mode. Any other kind only drops the animator and requests a fresh
 * layout of the container.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarHideListener extends CallbackBase {
    public final int kind;
    public final ActionBarController host;

    public ActionBarHideListener(ActionBarController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void end() {
        ActionBarController actionBar = this.host;
        switch (this.kind) {
            default: {
                actionBar.animator = null;
                actionBar.container.requestLayout();
                return;
            }
            // Offsets are reset only when content animations are on and a content view exists,
            // because only then were they shifted.
            case 0: {
                if (actionBar.contentAnimations) {
                    View contentView = actionBar.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        actionBar.container.setTranslationY(0.0F);
                    }
                }
                // 8 is View.GONE, so the hidden bar no longer takes layout space.
                actionBar.container.setVisibility(8);
                actionBar.container.setTransitioning(false);
                actionBar.animator = null;
                // The deferred mode is destroyed once and both deferred fields are cleared
                // together, so a later end call cannot destroy it again.
                ActionModeCallback actionModeCallback = actionBar.deferredCallback;
                if (actionModeCallback != null) {
                    actionModeCallback.onDestroyActionMode(actionBar.deferredMode);
                    actionBar.deferredMode = null;
                    actionBar.deferredCallback = null;
                }
                // Insets are requested again so the overlay can account for the bar being gone.
                ActionBarOverlayLayout overlayLayout = actionBar.overlayLayout;
                if (overlayLayout != null) {
                    InsetsHelper.requestInsets(overlayLayout);
                }
                return;
            }
        }
    }
}
