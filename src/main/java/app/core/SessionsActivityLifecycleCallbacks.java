/*
 * Activity lifecycle callbacks, shared through INSTANCE, that forward pauses and resumes as
 * messages 2 and 1 to a SessionLifecycleClient kept in a static field. Every callback null-checks
 * its arguments through GameDataKt.checkNotNullParam; only pause and resume do anything more. A
 * resume that arrives while no client is set is remembered in pendingForeground.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SessionsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final SessionsActivityLifecycleCallbacks INSTANCE = new SessionsActivityLifecycleCallbacks();
    /**
     * Set to true on a resume with no client; nothing here clears it.
     */
    public static boolean pendingForeground;
    public static SessionLifecycleClient foregroundListener;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
        // Read into a local once, so the null check and the send use the same client.
        SessionLifecycleClient messageDispatcher2 = foregroundListener;
        if (messageDispatcher2 != null) {
            messageDispatcher2.sendMessage(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
        SessionLifecycleClient messageDispatcher2 = foregroundListener;
        // Non-null only when a message went out, which decides the fallback below.
        VoidValue value;
        if (messageDispatcher2 != null) {
            messageDispatcher2.sendMessage(1);
            value = VoidValue.INSTANCE;
        } else {
            value = null;
        }
        // No listener yet: remember that the app came to the foreground.
        if (value == null) {
            pendingForeground = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        GameDataKt.checkNotNullParam(activity, "activity");
        // Both the activity and the outgoing state bundle are checked.
        GameDataKt.checkNotNullParam(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
    }
}
