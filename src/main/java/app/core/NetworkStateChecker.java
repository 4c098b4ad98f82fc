/*
 * Runs connectivity work on the given executor. Both entry points wrap this checker in a
 * ConnectivityTask, mode 0 for the check and mode 1 for the notify, and submit it. They do so only
 * below API 24 or once the user is unlocked; otherwise they return or create an already-completed
 * task.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import java.util.Set;
import java.util.concurrent.Executor;

public final class NetworkStateChecker implements HeartbeatInfo, Marker4
{
    public final Context context;
    public final Supplier2 helper;
    public final Set listeners;
    public final Executor executor;
    public final Supplier2 callback;

    public NetworkStateChecker(Context context, String callbackType, Set listeners, Supplier2 callback, Executor executor)
    {
        // helper is derived from the context and callbackType, while callback is the Supplier2
        // passed in by the caller.
        this.helper = new ProviderFactory(context, callbackType);
        this.listeners = listeners;
        this.executor = executor;
        this.callback = callback;
        this.context = context;
    }

    public final TaskImpl checkConnectedAsync()
    {
        // On a locked device above API 23 no task is submitted, and the caller gets a completed
        // task holding an empty string.
        if ((Build.VERSION.SDK_INT < 24 ? true : AndroidCompat.isUserUnlocked(this.context)))
        {
            ConnectivityTask task = new ConnectivityTask(this, 0);
            return TaskBase.submit(this.executor, task);
        } else
        {
            return TaskBase.completed("");
        }
    }

    public final void notifyConnectivity()
    {
        // With no listeners nothing is submitted, even on an unlocked device.
        if (this.listeners.size() <= 0)
        {
            TaskBase.completed(null);
        } else if ((Build.VERSION.SDK_INT < 24 ? true : AndroidCompat.isUserUnlocked(this.context)))
        {
            ConnectivityTask task = new ConnectivityTask(this, 1);
            TaskBase.submit(this.executor, task);
        } else
        {
            TaskBase.completed(null);
        }
    }
}
