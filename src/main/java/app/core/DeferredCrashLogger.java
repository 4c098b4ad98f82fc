/*
 * Passes crash-reporting queries to a ServerLink kept in an atomic reference, and gives safe
 * defaults while that reference is empty. Queries return false, or the shared NOOP report, until a
 * link is stored. Events are wrapped in EventStoreTask objects and queued on the worker. Building
 * the logger also queues a Job on that same worker.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredCrashLogger
        implements ServerLink {
    @Override
    public final void reportEvent(String name, String value, long time, StaticSessionData sessionData) {
        Log.isLoggable("FirebaseCrashlytics", 2);
        EventStoreTask task = new EventStoreTask(name, value, time, sessionData, 3);
        ((LazyHolder) this.worker).addWaiter(task);
    }

    public static final CrashFileReport NOOP = new NoCrashFiles();
    public final AtomicReference delegate = new AtomicReference<Object>(null);
    public final Marker34 worker;

    public DeferredCrashLogger(Marker34 worker) {
        this.worker = worker;
        Job job = new Job(10, this);
        ((LazyHolder) worker).addWaiter(job);
    }

    @Override
    public final boolean isOpen() {
        // The reference is read once into a local, so the null check and the call always use the
        // same link even if another thread swaps it.
        ServerLink link = (ServerLink) this.delegate.get();
        return link != null && link.isOpen();
    }

    @Override
    public final boolean hasChannel(String channel) {
        ServerLink link = (ServerLink) this.delegate.get();
        return link != null && link.hasChannel(channel);
    }

    @Override
    public final CrashFileReport getChannel(String channel) {
        ServerLink link = (ServerLink) this.delegate.get();
        if (link == null) {
            // With no link yet, callers get the shared empty report instead of null.
            return NOOP;
        }
        return link.getChannel(channel);
    }
}
