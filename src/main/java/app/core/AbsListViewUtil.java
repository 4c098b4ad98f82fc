/*
 * Static helpers that read or set whether an AbsListView's selected child view is enabled,
 * delegating each call directly to the view.
 */
package app.core;

import android.widget.AbsListView;

public abstract class AbsListViewUtil
{
    public static boolean isSelectedChildEnabled(AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildEnabled(AbsListView view, boolean b) {
        view.setSelectedChildViewEnabled(b);
    }
}
