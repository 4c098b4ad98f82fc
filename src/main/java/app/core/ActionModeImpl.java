/*
 * Runs an action mode on top of ActionBarController. It owns a MenuBuilder whose item clicks and
 * close events it forwards to an ActionModeCallback. It hands title, subtitle, custom view and the
 * title-optional flag to the controller's ActionBarContextView. Most operations first check that
 * presenter.actionMode is still this instance, so a finished mode stops acting on the controller.
 * After collapseActionView the callback is null, and menu events are then ignored.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionBar implements MenuCallback {
    public WeakReference customViewRef;
    public final ActionBarController presenter;
    public final Context context;
    public ActionModeCallback callback;
    public final MenuBuilder menu;

    public ActionModeImpl(ActionBarController presenter, Context context, ActionModeCallbackWrapper callback) {
        this.presenter = presenter;
        this.context = context;
        this.callback = callback;
        MenuBuilder modeMenu = new MenuBuilder(context);
        modeMenu.displayMode = 1;
        this.menu = modeMenu;
        // Routes the menu's onMenuItemSelected and onMenuClosed calls back to this mode.
        this.menu.callback = this;
    }

    @Override
    public final void collapseActionView() {
        ActionBarController presenter = this.presenter;
        // Only the mode currently installed on the controller may finish; a stale or already
        // finished mode returns without touching controller state.
        if (presenter.actionMode != this) {
            return;
        }
        // When the controller defers destruction, the mode and its callback are parked on the
        // controller instead of calling onDestroyActionMode now.
        if (presenter.deferDestroy) {
            presenter.deferredMode = this;
            presenter.deferredCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // A null callback turns later onMenuItemSelected and onMenuClosed calls into no-ops.
        // invalidateOptionsMenu relies on the actionMode check instead, because actionMode is
        // cleared at the end of this method.
        this.callback = null;
        presenter.animateToMode(false);
        ActionBarContextView contextView = presenter.contextView;
        if (contextView.mClose == null) {
            contextView.killMode();
        }
        presenter.overlayLayout.setHideOnContentScrollEnabled(presenter.hideOnContentScroll);
        presenter.actionMode = null;
    }

    @Override
    public final void setNavigationMode(int resId) {
        // The argument is used as a string resource id, and the resolved text becomes the subtitle
        // through setSubtitle.
        this.setSubtitle(this.presenter.context.getResources().getString(resId));
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        ActionModeCallback callback = this.callback;
        if (callback != null) {
            return callback.onActionItemClicked(this, item);
        }
        return false;
    }

    @Override
    public final MenuBuilder getSelectedTab() {
        return this.menu;
    }

    @Override
    public final boolean isShowing() {
        // Reports the context view's title-optional flag, the same value setHomeButtonEnabled
        // writes.
        return this.presenter.contextView.mTitleOptional;
    }

    @Override
    public final CharSequence getTitle() {
        return this.presenter.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.presenter.contextView.getSubtitle();
    }

    @Override
    public final void setDisplayOptions(int resId) {
        // The argument is used as a string resource id, and the resolved text becomes the title.
        this.setTitle(this.presenter.context.getResources().getString(resId));
    }

    @Override
    public final void setHomeButtonEnabled(boolean overlayShown) {
        // Keeps the flag on this mode and mirrors it into the context view, which isShowing reads
        // back.
        this.overlayShown = overlayShown;
        this.presenter.contextView.setTitleOptional(overlayShown);
    }

    @Override
    public final void onMenuClosed(MenuBuilder menu) {
        if (this.callback == null) {
            return;
        }
        // Re-runs onPrepareActionMode for the current menu, then opens the overflow menu if the
        // context view has an overflow presenter.
        this.invalidateOptionsMenu();
        ActionMenuPresenter overflow = this.presenter.contextView.mActionMenuPresenter;
        if (overflow != null) {
            overflow.showOverflowMenu();
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.presenter.contextView.setTitle(title);
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.presenter.contextView.setSubtitle(subtitle);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.context);
    }

    @Override
    public final void invalidateOptionsMenu() {
        if (this.presenter.actionMode != this) {
            return;
        }
        MenuBuilder menu = this.menu;
        // beginDispatch and endDispatch bracket the callback; the finally keeps the pair balanced
        // even if onPrepareActionMode throws.
        menu.beginDispatch();
        try {
            // callback is non-null here because the actionMode check above only passes before
            // collapseActionView has run.
            this.callback.onPrepareActionMode(this, menu);
        } finally {
            menu.endDispatch();
        }
    }

    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        // Returns null both when no view was ever set and when the weakly held view has been
        // collected.
        return reference != null ? (View) reference.get() : null;
    }

    @Override
    public final void setCustomView(View view) {
        this.presenter.contextView.setCustomView(view);
        // The view is held weakly, so this mode does not keep it alive.
        this.customViewRef = new WeakReference<>(view);
    }
}
