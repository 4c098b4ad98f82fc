/*
 * Supplies empty implementations of every Application.ActivityLifecycleCallbacks method, so
 * subclasses override only the lifecycle events they care about. Each callback does nothing except
 * pass its parameters, with their names, to GameDataKt.checkNotNullParam.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Abstract although every callback has a body, so it is used only through subclasses.
 */
public abstract class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The Bundle is not checked here because Android passes null to onActivityCreated when
        // there is no saved state.
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        GameDataKt.checkNotNullParam(activity, "activity");
        GameDataKt.checkNotNullParam(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }
}
