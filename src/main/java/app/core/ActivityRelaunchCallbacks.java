package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated through the activity thread: if it is paused after the
 * relaunch was asked for but before it started again, its stop is queued at the front of the
 * main thread's queue so the old instance stops before the new one is made.
 */
public final class ActivityRelaunchCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; set from the main thread, then cleared. */
    public Object currentActivity;
    public Activity activity;
    public final int activityHash;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public ActivityRelaunchCallbacks(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity started) {
        if (this.activity == started) {
            this.started = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyedActivity) {
        if (this.activity == destroyedActivity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity paused) {
        if (destroyed && !stopQueued && !started && queueStop(paused)) {
            stopQueued = true;
            currentActivity = null;
        }
    }

    /** Queues the stop of the paused activity when it is the one being recreated. */
    private boolean queueStop(Activity paused) {
        try {
            Object token = ActivityThreadHooks.TOKEN_FIELD.get(paused);
            if (token != currentActivity || paused.hashCode() != activityHash) {
                return false;
            }
            Object mainThread = ActivityThreadHooks.MAIN_THREAD_FIELD.get(paused);
            ActivityThreadHooks.MAIN_HANDLER.postAtFrontOfQueue(new DispatchRunnable5(mainThread, token, 3));
            return true;
        } catch (Throwable e) {
            android.util.Log.e("ActivityRecreator", "Exception while fetching field values", e);
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }
}
