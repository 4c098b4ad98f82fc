package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The window's action bar: the container holding the bar, the context bar an action mode shows
 * in, and the overlay layout around the content. It tracks the running action mode; while
 * destroying is deferred (during a hide animation) the ending mode and its callback wait in
 * deferredMode and deferredCallback until the animation ends.
 */
public final class ActionBarController {
    public Context context;
    public ActionBarOverlayLayout overlayLayout;
    public ActionBarContainer container;
    public ActionBarContextView contextView;
    public View contentView;
    public ActionModeImpl actionMode;
    public boolean deferDestroy;
    public ActionBar deferredMode;
    public ActionModeCallback deferredCallback;
    public boolean hideOnContentScroll;
    public boolean contentAnimations = true;
    public ViewPropertyAnimator animator;

    /** Whether the overflow menu is open, and the listeners told when that changes. */
    public boolean overflowMenuOpen;
    public final java.util.ArrayList pendingItems = new java.util.ArrayList();

    /** The context the bar's views are themed with. */
    public Context getThemedContext() {
        return context;
    }

    /**
     * Shows the context bar for an action mode, or hides it when the mode ends. The overlay stops
     * hiding the bar on content scroll while a mode is shown.
     */
    public void animateToMode(boolean toActionMode) {
        if (overlayLayout != null) {
            overlayLayout.setHideOnContentScrollEnabled(!toActionMode && hideOnContentScroll);
        }
        if (contextView != null) {
            contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
        }
    }
}
