package app.core;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the executor it wraps; an exception a task throws is logged rather than lost in
 * the executor's thread.
 */
public final class ExecutorWrapper implements Executor {
    public static final Logger2 LOG = LoggerFactory.getLogger(ExecutorWrapper.class);
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        this.delegate.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                LOG.error("Executor task failed", e);
            }
        });
    }
}
