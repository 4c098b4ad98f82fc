package app.core;

import android.view.MenuItem;

/**
 * Callbacks of a contextual action mode: creating and preparing its menu, a click on one of its
 * items and the end of the mode.
 */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionBar mode, MenuBuilder menu);

    boolean onPrepareActionMode(ActionBar mode, MenuBuilder menu);

    boolean onActionItemClicked(ActionBar mode, MenuItem item);

    void onDestroyActionMode(ActionBar mode);
}
