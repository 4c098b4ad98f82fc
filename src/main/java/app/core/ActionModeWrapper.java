/*
 * Adapts an ActionBarContextView to the ActionBar and MenuCallback interfaces so that it can serve
 * as an action mode. Title, subtitle and custom-view calls are forwarded to the context view. Menu
 * preparation, item clicks and teardown are routed to the ActionModeCallback, each passing this
 * wrapper in. The wrapper is finished through collapseActionView, which notifies the callback
 * once.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/** ActionMode backed by an ActionBarContextView. */
public final class ActionModeWrapper extends ActionBar implements MenuCallback {
  public ActionBarContextView actionBarContextView;
  public Context context;
  public ActionModeCallback callback;

  public MenuBuilder menu;
  public WeakReference<View> customViewRef;
  /**
   * Set by collapseActionView so that onDestroyActionMode reaches the callback at most once; any
   * later call returns early.
   */
  public boolean finished;

  @Override
  public final void collapseActionView() {
    if (finished) {
      return;
    }
    finished = true;

    callback.onDestroyActionMode(this);
  }

  @Override
  public final void setTitle(CharSequence title) {
    actionBarContextView.setTitle(title);
  }

  @Override
  public final void setSubtitle(CharSequence subtitle) {
    actionBarContextView.setSubtitle(subtitle);
  }

  @Override
  public final MenuInflater getMenuInflater() {
    return new CompatMenuInflater(actionBarContextView.getContext());
  }

  @Override
  public final void invalidateOptionsMenu() {
    MenuBuilder menu = this.menu;
    // The stored menu goes to the callback unchanged, so callers must assign menu before
    // invalidating, or the callback receives null.
    callback.onPrepareActionMode(this, menu);
  }

  @Override
  public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
    return callback.onActionItemClicked(this, item);
  }

  @Override
  public final void onMenuClosed(MenuBuilder menu) {
    // A closed menu is first re-prepared through the callback, then the overflow is shown again,
    // but only when the context view has a presenter.
    invalidateOptionsMenu();
    final ActionMenuPresenter presenter = actionBarContextView.mActionMenuPresenter;
    if (presenter != null) {
      presenter.showOverflowMenu();
    }
  }

  @Override
  public final void setCustomView(View view) {
    actionBarContextView.setCustomView(view);
    // Only a weak reference is kept, so getCustomView can return null after the view is collected;
    // passing null clears it.
    customViewRef = view != null ? new WeakReference<View>(view) : null;
  }

  @Override
  public final CharSequence getTitle() {
    return actionBarContextView.getTitle();
  }

  @Override
  public final CharSequence getSubtitle() {
    return actionBarContextView.getSubtitle();
  }

  @Override
  public final void setHomeButtonEnabled(boolean enable) {
    overlayShown = enable;
    actionBarContextView.setTitleOptional(enable);
  }

  @Override
  public final void setDisplayOptions(int options) {
    // The int is resolved as a string resource through context and shown as the title;
    // setNavigationMode does the same for the subtitle.
    setTitle(context.getString(options));
  }

  @Override
  public final void setNavigationMode(int navigationMode) {
    setSubtitle(context.getString(navigationMode));
  }

  @Override
  public final MenuBuilder getSelectedTab() {
    return menu;
  }

  @Override
  public final View getCustomView() {
    return customViewRef != null ? customViewRef.get() : null;
  }

  @Override
  public final boolean isShowing() {
    // Reports the context view's title-optional flag, which is the same flag setHomeButtonEnabled
    // writes.
    return actionBarContextView.mTitleOptional;
  }
}
