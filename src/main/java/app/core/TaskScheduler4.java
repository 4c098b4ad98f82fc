package app.core;

import java.util.concurrent.ScheduledFuture;

/**
 * One-method contract that schedules a DataHub task and returns its ScheduledFuture.
 */
public interface TaskScheduler4 {
    ScheduledFuture schedule(DataHub task);
}
