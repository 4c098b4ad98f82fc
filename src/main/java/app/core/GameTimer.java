/*
 * Runs a daemon thread that fires due tasks from its TaskScheduler3 list while holding the shared
 * TaskScheduler3.LOCK. Between rounds it sleeps on that lock for up to 5000 ms. The loop continues
 * only while TaskScheduler3.sharedLooper is this timer and the renderer captured at construction
 * is still current; once either check fails, it disposes itself. pause and resume shift task times
 * by the paused span. The tick runnable is posted when the first listener joins.
 */
package app.core;

public final class GameTimer implements Runnable, Lifecycle {
    public TaskScheduler3 task;
    public final ArrayBase tasks;
    public final ArrayBase listeners;
    public long pausedAt;
    public final ArrayBase waiting;
    public final TaskRunner9 tick;
    public final Marker15 state;
    public final Application2 scheduler;

    /**
     * Registers with the sound pool application through postEvent, then starts the Timer thread.
     * All fields are set before the thread starts, so run sees them initialised.
     */
    public GameTimer() {
        this.tasks = new ArrayBase(1);
        this.listeners = new ArrayBase(2);
        this.waiting = new ArrayBase(2);
        this.tick = new TaskRunner9(14, this);
        this.state = ServiceRegistry2.renderer;
        this.scheduler = ServiceRegistry2.soundPool;
        ((GameActivity)this.scheduler).postEvent(this);
        // The task list is empty at this point, so this call only zeroes pausedAt and wakes any
        // waiters.
        this.resume();
        final Thread thread = new Thread(this, "Timer");
        // Daemon, so this thread alone never keeps the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public final void run() {
        while (true) {
            final Object lock = TaskScheduler3.LOCK;
            synchronized (lock) {
                if (TaskScheduler3.sharedLooper == this && this.state == ServiceRegistry2.renderer) {
                    // Each scheduler's runDueTasks receives the running wait value and returns the
                    // next one.
                    long waitTime = 5000L;
                    // while paused no task runs, the loop only waits
                    if (this.pausedAt == 0L) {
                        // Milliseconds from the monotonic nanoTime clock, the same unit that
                        // pausedAt uses.
                        final long nanoTime = System.nanoTime() / 1000000L;
                        final int size = this.tasks.size;
                        for (int j = 0; j < size; ++j) {
                            try {
                                waitTime = ((TaskScheduler3)this.tasks.get(j)).runDueTasks(this, nanoTime, waitTime);
                            }
                            catch (final Throwable ex) {
                                // A failing task escapes as a GdxRuntimeException naming the
                                // scheduler class. That ends the thread without reaching dispose.
                                throw new GdxRuntimeException("Task failed: " + ((TaskScheduler3)this.tasks.get(j)).getClass().getName(), ex);
                            }
                        }
                    }
                    // Checked again because the tasks that just ran could have replaced the looper
                    // or the renderer.
                    if (TaskScheduler3.sharedLooper == this && this.state == ServiceRegistry2.renderer) {
                        // A zero or negative wait skips sleeping and loops straight back. A
                        // notifyAll from pause, resume or dispose cuts a wait short, and an
                        // interrupt is ignored.
                        if (waitTime > 0L) {
                            try {
                                TaskScheduler3.LOCK.wait(waitTime);
                            }
                            catch (final InterruptedException ex) {
                            }
                        }
                        continue;
                    }
                }
            }
            // Reached only after one of the two checks fails.
            this.dispose();
            return;
        }
    }

    public final void addListener(final ScheduledTask2 rvtask) {
        final ArrayBase listeners = this.listeners;
        synchronized (listeners) {
            // Posts tick to the listener's app only when the list goes from empty to one entry.
            if (this.listeners.isEmpty()) {
                ((GameActivity)rvtask.app).post(this.tick);
            }
            this.listeners.add(rvtask);
        }
    }

    public final void removeListener(final ScheduledTask2 rvtask) {
        final ArrayBase listeners = this.listeners;
        synchronized (listeners) {
            final Object[] items = this.listeners.items;
            // Walks backward so that removing an index never shifts entries still to be checked;
            // every copy of the task is removed.
            for (int i = this.listeners.size - 1; i >= 0; --i) {
                if (items[i] == rvtask) {
                    this.listeners.removeIndex(i);
                }
            }
        }
    }

    @Override
    public final void pause() {
        final Object lock = TaskScheduler3.LOCK;
        synchronized (lock) {
            // A nonzero pausedAt makes run skip all tasks until resume clears it.
            this.pausedAt = System.nanoTime() / 1000000L;
            lock.notifyAll();
        }
    }

    @Override
    public final void resume() {
        synchronized (TaskScheduler3.LOCK) {
            // Paused span in milliseconds. For a pause at 10000 and a resume at 10750, each
            // scheduler's advanceTime receives 750.
            final long n = System.nanoTime() / 1000000L - this.pausedAt;
            for (int size = this.tasks.size, i = 0; i < size; ++i) {
                ((TaskScheduler3)this.tasks.get(i)).advanceTime(n);
            }
            this.pausedAt = 0L;
            TaskScheduler3.LOCK.notifyAll();
        }
    }

    @Override
    public final void dispose() {
        // Gives up the looper slot only if this timer still holds it, and wakes the thread so it
        // exits. postEventNow runs after the lock is released.
        final Object lock = TaskScheduler3.LOCK;
        synchronized (lock) {
            synchronized (this.listeners) {
                this.listeners.clear();
            }
            if (TaskScheduler3.sharedLooper == this) {
                TaskScheduler3.sharedLooper = null;
            }
            this.tasks.clear();
            lock.notifyAll();
        }
        ((GameActivity)this.scheduler).postEventNow(this);
    }
}
