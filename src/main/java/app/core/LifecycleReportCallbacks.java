/*
 * Each activity gets its own instance through registerIn. The Post callbacks for create, start and
 * resume and the Pre callbacks for pause, stop and destroy each forward one LifecycleEvent to
 * AppHelper.dispatchLifecycleEvent. The plain callbacks and the save-state callback do nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * From API 29 on, hands each activity's lifecycle events to its lifecycle (as the report fragment
 * does below 29): the up events after the activity's own callback, the down events before it.
 */
public final class LifecycleReportCallbacks implements Application.ActivityLifecycleCallbacks {

    /** Registers a fresh instance on the activity. */
    public static void registerIn(Activity activity) {
        // The callbacks are registered on this one activity, so they see only its events, not
        // those of every activity in the application.
        activity.registerActivityLifecycleCallbacks(new LifecycleReportCallbacks());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle bundle) {
        // Sent after the activity's onCreate has returned, so observers see an activity that has
        // finished creating.
        AppHelper.dispatchLifecycleEvent(activity, LifecycleEvent.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        AppHelper.dispatchLifecycleEvent(activity, LifecycleEvent.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        AppHelper.dispatchLifecycleEvent(activity, LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        // Sent before onPause runs, so observers are told while the activity is still resumed.
        AppHelper.dispatchLifecycleEvent(activity, LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        AppHelper.dispatchLifecycleEvent(activity, LifecycleEvent.ON_STOP);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        // Sent before the activity's onDestroy, in the same order as the pause and stop events.
        AppHelper.dispatchLifecycleEvent(activity, LifecycleEvent.ON_DESTROY);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
