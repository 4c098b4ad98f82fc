/*
 * Looks up, once at class load, reflective handles into Android's ActivityThread and Activity
 * internals. These are the thread class, the Activity fields holding its main thread and token,
 * two overloads of performStopActivity, and requestRelaunchActivity. Each lookup is wrapped on its
 * own, so a missing member leaves only that constant null, and callers must null-check each one
 * before use. A Handler on the main looper is also made for posting work to the UI thread.
 */
package app.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ActivityThreadHooks {
    public static final Class ACTIVITY_THREAD_CLASS;
    public static final Field MAIN_THREAD_FIELD;
    public static final Handler MAIN_HANDLER;
    public static final Field TOKEN_FIELD;
    public static final Method PERFORM_STOP_WITH_REASON;
    public static final Method PERFORM_STOP;
    public static final Method REQUEST_RELAUNCH;

    static {
        Class threadClass = null;
        try {
            // Every later method lookup depends on this class; if it cannot be loaded, those
            // lookups are skipped and stay null.
            threadClass = Class.forName("android.app.ActivityThread");
        } catch (Throwable ignored) {
        }
        ACTIVITY_THREAD_CLASS = threadClass;

        Field mainThreadCaptured = null;
        try {
            mainThreadCaptured = Activity.class.getDeclaredField("mMainThread");
            mainThreadCaptured.setAccessible(true);
        } catch (Throwable ignored) {
            mainThreadCaptured = null;
        }
        MAIN_THREAD_FIELD = mainThreadCaptured;
        // Created whatever the reflection results; it is bound to the main looper, so its
        // runnables run on the UI thread whichever thread loaded this class.
        MAIN_HANDLER = new Handler(Looper.getMainLooper());

        Field tokenCaptured = null;
        try {
            tokenCaptured = Activity.class.getDeclaredField("mToken");
            tokenCaptured.setAccessible(true);
        } catch (Throwable ignored) {
            tokenCaptured = null;
        }
        TOKEN_FIELD = tokenCaptured;

        Method stopReason = null;
        if (ACTIVITY_THREAD_CLASS != null) {
            try {
                // This overload adds a String reason and is tried separately from the two-argument
                // one below, so either, both or neither may be found.
                stopReason = ACTIVITY_THREAD_CLASS.getDeclaredMethod("performStopActivity",
                        IBinder.class, boolean.class, String.class);
                stopReason.setAccessible(true);
            } catch (Throwable ignored) {
                stopReason = null;
            }
        }
        PERFORM_STOP_WITH_REASON = stopReason;

        Method stopSimple = null;
        if (ACTIVITY_THREAD_CLASS != null) {
            try {
                stopSimple = ACTIVITY_THREAD_CLASS.getDeclaredMethod("performStopActivity",
                        IBinder.class, boolean.class);
                stopSimple.setAccessible(true);
            } catch (Throwable ignored) {
                stopSimple = null;
            }
        }
        PERFORM_STOP = stopSimple;

        Method relaunch = null;
        Class threadCls = ACTIVITY_THREAD_CLASS;
        int sdk = Build.VERSION.SDK_INT;
        // Looked up only on API levels 26 and 27 (O and O_MR1); on any other level
        // REQUEST_RELAUNCH stays null even if such a method exists.
        if ((sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1)
                && threadCls != null) {
            try {
                Method found = threadCls.getDeclaredMethod("requestRelaunchActivity", IBinder.class,
                        List.class, List.class, int.class, boolean.class, Configuration.class,
                        Configuration.class, boolean.class, boolean.class);
                found.setAccessible(true);
                relaunch = found;
            } catch (Throwable ignored) {
            }
        }
        REQUEST_RELAUNCH = relaunch;
    }
}
