/*
 * Static helpers that forward to Window.Callback's overloads taking an action-mode type and a
 * SearchEvent, returning whatever the callback returns.
 */
package app.core;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbacks {
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }

    public static boolean onSearchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }
}
