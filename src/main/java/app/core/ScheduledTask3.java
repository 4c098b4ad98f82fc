/*
 * Deferred scheduling request that stores a command, initial delay, period and time unit, and
 * submits them to the owner's ScheduledExecutorService only when schedule is called with a
 * DataHub. The command is wrapped in an ExecutorTask2 together with the owner and that sink. Mode
 * 0 schedules with fixed delay and passes wrapper flag 1; any other mode schedules at fixed rate
 * and passes flag 0.
 */
package app.core;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask3 implements TaskScheduler4
{
    public final int mode;
    public final DelegatingScheduledExecutorService owner;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    
    public ScheduledTask3(final DelegatingScheduledExecutorService owner, final Runnable command, final long initialDelay, final long period, final TimeUnit unit, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.command = command;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }
    
    /**
     * Each call builds a new wrapper and submits a new periodic task, so calling it twice runs the
     * command on two independent schedules.
     */
    @Override
    public final ScheduledFuture schedule(final DataHub eventSink) {
        switch (this.mode) {
            default: {
                final DelegatingScheduledExecutorService owner = this.owner;
                final Runnable command = this.command;
                final long initialDelay = this.initialDelay;
                final long period = this.period;
                final TimeUnit unit = this.unit;
                final ScheduledExecutorService executor = owner.scheduler;
                final ExecutorTask2 runnable = new ExecutorTask2(owner, command, eventSink, 0);
                // Fixed rate: a run starts every period after initialDelay, measured from start to
                // start, as ScheduledExecutorService defines it.
                return executor.scheduleAtFixedRate(runnable, initialDelay, period, unit);
            }
            case 0: {
                final DelegatingScheduledExecutorService owner2 = this.owner;
                final Runnable command2 = this.command;
                final long initialDelay2 = this.initialDelay;
                final long period2 = this.period;
                final TimeUnit unit2 = this.unit;
                final ScheduledExecutorService executor2 = owner2.scheduler;
                final ExecutorTask2 runnable2 = new ExecutorTask2(owner2, command2, eventSink, 1);
                // Fixed delay: each run starts one period after the previous run has finished.
                return executor2.scheduleWithFixedDelay(runnable2, initialDelay2, period2, unit2);
            }
        }
    }
}
