/*
 * Groups an executor, a closable main scheduler, a data store and settings as four final fields,
 * assigned once, so they can travel as one object.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorBundle {
    public final Executor executor;
    public final ClosableSource mainScheduler;
    public final Marker36 dataStore;
    public final Flagged settings;

    public ExecutorBundle(Executor executor, ClosableSource mainScheduler, Marker36 dataStore, Flagged settings) {
        this.executor = executor;
        this.mainScheduler = mainScheduler;
        this.dataStore = dataStore;
        this.settings = settings;
    }
}
