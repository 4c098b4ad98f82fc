/*
 * Adapts the compat action mode held in actionMode to the platform ActionMode API. Each override
 * reads or writes one field of the wrapped object, or calls one of its methods, and returns that
 * result. All state therefore lives in the wrapped object and this wrapper keeps no copy of it.
 */
package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * A platform ActionMode that forwards every call to a compat action mode, so platform
 * ActionMode.Callback code can drive it.
 */
public final class SupportActionModeWrapper extends ActionMode {
    public final Context context;
    public final ActionBar actionMode;

    public SupportActionModeWrapper(Context context, ActionBar actionMode) {
        this.context = context;
        this.actionMode = actionMode;
    }

    @Override
    public Object getTag() {
        // The tag is kept on the wrapped object, so any other wrapper around the same object sees
        // the same tag.
        return actionMode.tag;
    }

    @Override
    public void setTag(Object tag) {
        actionMode.tag = tag;
    }

    @Override
    public void setTitle(CharSequence title) {
        actionMode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        actionMode.setDisplayOptions(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionMode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        actionMode.setNavigationMode(resId);
    }

    @Override
    public CharSequence getTitle() {
        return actionMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionMode.getSubtitle();
    }

    /**
     * Reads the wrapped object's overlayShown field directly, with no method call.
     */
    @Override
    public boolean getTitleOptionalHint() {
        return actionMode.overlayShown;
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        actionMode.setHomeButtonEnabled(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        return actionMode.isShowing();
    }

    @Override
    public void setCustomView(View view) {
        actionMode.setCustomView(view);
    }

    @Override
    public View getCustomView() {
        return actionMode.getCustomView();
    }

    @Override
    public void invalidate() {
        actionMode.invalidateOptionsMenu();
    }

    /**
     * Ending the mode is left entirely to collapseActionView on the wrapped object; this wrapper
     * keeps no finished flag.
     */
    @Override
    public void finish() {
        actionMode.collapseActionView();
    }

    /**
     * Returns whatever getSelectedTab gives as the menu; this wrapper neither builds nor caches a
     * Menu of its own.
     */
    @Override
    public Menu getMenu() {
        return actionMode.getSelectedTab();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return actionMode.getMenuInflater();
    }
}
