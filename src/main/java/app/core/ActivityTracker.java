/*
 * Forwards activity callbacks into one shared LifecycleHolder, so many activities drive a single
 * lifecycle: post-resume calls its onResumed, and post-start counts started activities.
 */
package app.core;

import android.app.Activity;

public final class ActivityTracker extends ActivityCallbacksAdapter {
    final LifecycleHolder holder;

    public ActivityTracker(LifecycleHolder lifecycleHolder) {
        holder = lifecycleHolder;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
        holder.onResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
        LifecycleHolder lifecycle = holder;
        lifecycle.startedCount++;
        // Only the first start after a stop sends ON_START and clears stopped; later starts just
        // raise the count.
        if (lifecycle.startedCount == 1 && lifecycle.stopped) {
            lifecycle.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            lifecycle.stopped = false;
        }
    }
}
