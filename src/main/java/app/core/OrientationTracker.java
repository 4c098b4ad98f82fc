/*
 * Watches an activity's content view and keeps its orientation in shared static fields. start
 * finds the content view, stores the current orientation and installs a window-insets listener
 * built around this tracker. close removes that listener if a view was found and drops the input
 * listener given through attach. close only undoes what start installed, since contentView stays
 * null until start runs.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import java.util.WeakHashMap;

public final class OrientationTracker implements Lifecycle3 {
    /**
     * These fields are static, so every tracker shares them, and the most recent start overwrites
     * orientation.
     */
    public static int orientation;
    public static boolean orientationChanged;
    public static int width;
    public static int height;
    public static int offset;
    public View contentView;
    public AndroidInput listener;
    public final Activity activity;

    public OrientationTracker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void attach(AndroidInput session2) {
        this.listener = session2;
    }

    @Override
    public final void close() {
        View view = this.contentView;
        if (view != null) {
            WeakHashMap map = ViewHelper.sViewPropertyCache;
            Api21ViewHelper.setApplyWindowInsetsListener(view, null);
        }
        this.listener = null;
    }

    @Override
    public final void start() {
        this.contentView = this.activity.findViewById(android.R.id.content);
        orientation = this.activity.getResources().getConfiguration().orientation;
        View view = this.contentView;
        DataHub itemListener = new DataHub(0, this);
        WeakHashMap map = ViewHelper.sViewPropertyCache;
        Api21ViewHelper.setApplyWindowInsetsListener(view, itemListener);
    }
}
