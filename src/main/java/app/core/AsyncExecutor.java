package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs asset loading steps on a fixed pool of daemon threads that all carry one name. Each
 * submitted task runs its job's next step (LoadTask) and is tracked through the returned holder.
 */
public final class AsyncExecutor {
    public final ExecutorService executor;

    public AsyncExecutor(int maxConcurrent, String name) {
        this.executor = Executors.newFixedThreadPool(maxConcurrent, new NamedThreadFactory4(this, name));
    }

    public FutureHolder submit(AssetLoadTask task) {
        if (executor.isShutdown()) {
            throw new IllegalStateException("Cannot run tasks on an executor that has been shutdown (disposed)");
        }
        return new FutureHolder(executor.submit(new LoadTask(task)));
    }
}
