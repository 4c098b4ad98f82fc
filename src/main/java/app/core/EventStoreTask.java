/*
 * Holds three untyped slots, a delay and a kind so one object can serve as a Producer, a
 * TaskScheduler4 or a DeferredHandler, and each role casts the slots to the types it needs. The
 * four-argument constructor fills them for produce, which bumps the attempt count of a batch of
 * stored events and then records a retry time of clock now plus delay. The five-argument
 * constructor sets the kind that schedule reads, and handle reads the slots as two strings and a
 * StaticSessionData. Calling a role on an object built for another role fails with a
 * ClassCastException at the first cast.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventStoreTask implements Producer, TaskScheduler4, DeferredHandler {
    public final Object first;
    public final Object second;
    public final Object unit;
    public final long delay;
    /**
     * Read only by schedule; the four-argument constructor sets it to 0.
     */
    public final int kind;

    public EventStoreTask(Transaction transaction, Iterable events, DeliveryContext context, long delay) {
        this.kind = 0;
        this.first = transaction;
        this.second = events;
        this.unit = context;
        this.delay = delay;
    }

    @Override
    public final void handle(Supplier2 supplier) {
        String name = (String) this.first;
        String value = (String) this.second;
        long time = this.delay;
        StaticSessionData session = (StaticSessionData) this.unit;
        ((ServerLink) supplier.get()).reportEvent(name, value, time, session);
    }

    @Override
    public final ScheduledFuture schedule(DataHub hub) {
        // Kind 1 wraps the second slot as a Callable in ExecutorTask; any other kind, including 0,
        // wraps it as a Runnable in ExecutorTask2. Either way the wrapped task goes on the
        // executor's own scheduler after delay in the given TimeUnit.
        int mode = this.kind;
        long delayTime = this.delay;
        switch(mode) {
            default:
                DelegatingScheduledExecutorService executor = (DelegatingScheduledExecutorService) this.first;
                Runnable runnable = (Runnable) this.second;
                TimeUnit timeUnit = (TimeUnit) this.unit;
                ExecutorTask2 runnableTask = new ExecutorTask2(executor, runnable, hub, 2);
                return executor.scheduler.schedule(runnableTask, delayTime, timeUnit);
            case 1:
                DelegatingScheduledExecutorService callableExecutor = (DelegatingScheduledExecutorService) this.first;
                Callable callable = (Callable) this.second;
                TimeUnit callableUnit = (TimeUnit) this.unit;
                ExecutorTask callableTask = new ExecutorTask(callableExecutor, callable, hub);
                return callableExecutor.scheduler.schedule(callableTask, delayTime, callableUnit);
        }
    }

    @Override
    public final Object produce() {
        Transaction tx = (Transaction) this.first;
        Iterable events = (Iterable) this.second;
        DeliveryContext unit = (DeliveryContext) this.unit;

        Store store = (Store) tx.store;

        // With no events both statements are skipped, but the retry time is still recorded below.
        boolean hasEvents = events.iterator().hasNext();
        if (hasEvents) {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ");
            sqlBuilder.append(Store.joinIds(events));
            String updateSql = sqlBuilder.toString();

            // Both statements go to BumpAttemptsTask; this one counts events at 16 or more
            // attempts per transport.
            String countSql = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";

            BumpAttemptsTask task = new BumpAttemptsTask(store, updateSql, countSql, 3);
            store.execute(task);
        }

        long scheduledTime = ((Clock) tx.clock).now() + delay;
        RetryUpdate retryUpdate = new RetryUpdate(scheduledTime, unit);
        store.execute(retryUpdate);

        return null;
    }

    public EventStoreTask(Object first, Object second, long delay, Object unit, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.delay = delay;
        this.unit = unit;
    }
}
