package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * An executor that runs tasks on one service and schedules delayed ones on another; scheduled
 * tasks hand their work on to the first service when they fire.
 */
public class DelegatingScheduledExecutorService implements Executor {

    public final ExecutorService executorService;
    public final ScheduledExecutorService scheduler;

    public DelegatingScheduledExecutorService(ExecutorService executorService, ScheduledExecutorService scheduler) {
        this.executorService = executorService;
        this.scheduler = scheduler;
    }

    @Override
    public void execute(Runnable command) {
        executorService.execute(command);
    }
}
