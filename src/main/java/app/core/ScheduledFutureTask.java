/*
 * A StateNode that is also a ScheduledFuture. It schedules a DataHub task when constructed and
 * forwards delay and ordering queries to the resulting future. Cancelling passes the interrupt
 * choice based on the node's current value.
 */
package app.core;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureTask extends StateNode implements ScheduledFuture {
    /**
     * The constant is 0.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public final ScheduledFuture future;

    public ScheduledFutureTask(TaskScheduler4 taskScheduler4) {
        // Scheduling starts inside the constructor, with this node handed to the DataHub task.
        this.future = taskScheduler4.schedule(new DataHub(12, this));
    }

    @Override
    public final void cancelTask() {
        Future future = this.future;
        Object obj = value;
        // mayInterruptIfRunning is true only when value is an Outcome whose success is set. For
        // any other value, null included, it is false.
        future.cancel((obj instanceof Outcome) && ((Outcome) obj).success);
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a Delayed, otherwise the cast throws ClassCastException.
        return this.future.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
