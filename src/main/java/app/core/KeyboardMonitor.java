package app.core;

import android.app.Activity;
import android.view.View;

/**
 * Tracks the on-screen keyboard before API 30 through global layout passes of the content view
 * (GlobalLayoutDispatcher's keyboard case). Heights and last values are static, so every monitor
 * shares them.
 */
public final class KeyboardMonitor implements Lifecycle3 {
    public static int portraitHeight;
    public static int landscapeHeight;
    public static boolean lastVisible;
    public static int lastBottom;
    public static int lastLeft;
    public static int lastRight;
    public static int lastOrientation;
    public final Activity activity;
    public View rootView;
    public AndroidInput listener;
    public GlobalLayoutDispatcher layoutListener;

    public KeyboardMonitor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void attach(AndroidInput session) {
        this.listener = session;
    }

    /** Starts listening to the content view's layout passes. */
    @Override
    public final void start() {
        this.rootView = this.activity.findViewById(android.R.id.content);
        this.layoutListener = new GlobalLayoutDispatcher(4, this);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    /** Stops listening; if start() never ran, only the session is cleared. */
    @Override
    public final void close() {
        if (this.rootView != null && this.layoutListener != null) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        this.rootView = null;
        this.listener = null;
    }
}
